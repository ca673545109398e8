package com.vallaria.alquran.home;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Geocoder that names every position Saddar, Karachi, Pakistan (the screens build their own
 * Geocoder), or none while nowhere is set.
 */
@Implements(Geocoder.class)
public class KarachiGeocoder {
    static boolean nowhere;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (nowhere) return Collections.emptyList();
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "Saddar");
        address.setLocality("Karachi");
        address.setCountryName("Pakistan");
        return Collections.singletonList(address);
    }
}
