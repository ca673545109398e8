package com.vallaria.alquran.home;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Geocoder that names every position Karachi, Pakistan (the screens build their own Geocoder). */
@Implements(Geocoder.class)
public class KarachiGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.getDefault());
        address.setLocality("Karachi");
        address.setCountryName("Pakistan");
        return Collections.singletonList(address);
    }
}
