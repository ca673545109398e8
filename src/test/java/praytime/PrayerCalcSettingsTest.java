/*
 * Checks PrayerCalcSettings against the adhan library for several methods, juristic settings,
 * high-latitude rules and the 12-hour format. times() builds a calendar for a day, clears all tune
 * offsets and returns seven strings in the order Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha.
 * assertAgrees works out the zone's hour offset on that day, runs both calculations and requires
 * each pair within 2 minutes, using adhan's Maghrib for both the Sunset and Maghrib slots. One
 * instance is reused inside a test, so times() resets tune on every call.
 */
package praytime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.HighLatitudeRule;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PrayerCalcSettingsTest {

    /**
     * The calendar is cleared and set to noon of the day in the default zone; tune gets seven
     * zeros so offsets from an earlier call on the same instance do not carry over.
     */
    static ArrayList<String> times(PrayerCalcSettings s, int y, int m, int d, double lat, double lng, double tz) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(y, m - 1, d, 12, 0);
        s.tune(new int[7]);
        return s.getPrayerTimes(cal, lat, lng, tz);
    }

    static int minutes(String t) {
        String[] p = t.trim().split(":");
        // Turns "HH:mm" into minutes since midnight, e.g. "05:58" gives 358; only the 24-hour form
        // parses here.
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1].trim());
    }

    /** Each of Fajr, Sunrise, Dhuhr, Asr, Sunset/Maghrib, Isha within 2 minutes of adhan's. */
    static void assertAgrees(PrayerCalcSettings s, CalculationParameters p, int y, int m, int d,
                             double lat, double lng, String zone) {
        TimeZone tz = TimeZone.getTimeZone(zone);
        Calendar c = Calendar.getInstance(tz);
        c.set(y, m - 1, d, 12, 0);
        // The offset in hours is taken from the zone at noon of that day, so summer time counts:
        // Karachi gives 18000000 / 3600000 = 5.0 and London in summer gives 1.0.
        ArrayList<String> ours = times(s, y, m, d, lat, lng, tz.getOffset(c.getTimeInMillis()) / 3600000.0);
        PrayerTimes adhan = new PrayerTimes(new Coordinates(lat, lng), new DateComponents(y, m, d), p);
        SimpleDateFormat f = new SimpleDateFormat("HH:mm");
        f.setTimeZone(tz);
        // Seven entries against adhan's six times: Maghrib is repeated for both the sunset and
        // Maghrib slots.
        Date[] theirs = {adhan.fajr, adhan.sunrise, adhan.dhuhr, adhan.asr, adhan.maghrib, adhan.maghrib, adhan.isha};
        for (int i = 0; i < 7; i++) {
            int diff = Math.abs(minutes(ours.get(i)) - minutes(f.format(theirs[i])));
            assertTrue(zone + " #" + i + " " + ours + " vs " + f.format(theirs[i]), diff <= 2);
        }
    }

    @Test
    public void karachiAndMakkahAgreeWithAdhan() {
        PrayerCalcSettings s = new PrayerCalcSettings();
        // Method 1 is checked against adhan's Karachi parameters and method 4 against Umm al-Qura.
        s.calcMethod = 1;
        assertAgrees(s, CalculationMethod.KARACHI.getParameters(), 2024, 1, 15, 24.8607, 67.0011, "Asia/Karachi");
        // Makkah: Isha 90 minutes after Maghrib (outside Ramadan).
        s.calcMethod = 4;
        assertAgrees(s, CalculationMethod.UMM_AL_QURA.getParameters(), 2024, 6, 21, 21.4225, 39.8262, "Asia/Riyadh");
        ArrayList<String> t = times(s, 2024, 6, 21, 21.4225, 39.8262, 3);
        // Index 6 is Isha and index 5 Maghrib; here they must differ by exactly 90 minutes.
        assertEquals(90, minutes(t.get(6)) - minutes(t.get(5)));
    }

    @Test
    public void hanafiAsrIsLaterThanShafii() {
        PrayerCalcSettings s = new PrayerCalcSettings();
        s.calcMethod = 1;
        String shafii = times(s, 2024, 1, 15, 24.8607, 67.0011, 5).get(3);
        // asrJuristic 1 must put Asr more than 30 minutes after the setting of 0.
        s.asrJuristic = 1;
        String hanafi = times(s, 2024, 1, 15, 24.8607, 67.0011, 5).get(3);
        assertTrue(shafii + " " + hanafi, minutes(hanafi) - minutes(shafii) > 30);
    }

    @Test
    public void highLatitudeRulesBoundTheTwilightThatNeverEnds() {
        // London at midsummer: the sun never gets 18 degrees below the horizon.
        PrayerCalcSettings s = new PrayerCalcSettings();
        s.calcMethod = 3;
        // With no high-latitude rule, Fajr and Isha come back as INVALID_TIME.
        s.adjustHighLats = 0;
        ArrayList<String> none = times(s, 2024, 6, 21, 51.5074, -0.1278, 1);
        assertEquals(PrayerCalcSettings.INVALID_TIME, none.get(0));
        assertEquals(PrayerCalcSettings.INVALID_TIME, none.get(6));
        HighLatitudeRule[] rules = {HighLatitudeRule.MIDDLE_OF_THE_NIGHT,
                HighLatitudeRule.SEVENTH_OF_THE_NIGHT, HighLatitudeRule.TWILIGHT_ANGLE};
        for (int i = 0; i < 3; i++) {
            // Settings 1, 2 and 3 are checked against middle-of-night, seventh-of-night and
            // twilight-angle rules on the Muslim World League parameters.
            s.adjustHighLats = i + 1;
            CalculationParameters p = CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
            p.highLatitudeRule = rules[i];
            assertAgrees(s, p, 2024, 6, 21, 51.5074, -0.1278, "Europe/London");
        }
    }

    @Test
    public void jafariMaghribWaitsForTheRednessAndTuneShiftsTimes() {
        PrayerCalcSettings s = new PrayerCalcSettings();
        s.calcMethod = 0;
        ArrayList<String> t = times(s, 2024, 1, 15, 35.6892, 51.3890, 3.5);
        // Maghrib at 4 degrees below the horizon: some 15-20 minutes after sunset.
        int wait = minutes(t.get(5)) - minutes(t.get(4));
        assertTrue(t.toString(), wait >= 15 && wait <= 25);
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(2024, 0, 15);
        s.tune(new int[]{0, 0, 0, 7, 0, 0, 0});
        // Slot 3 of tune is Asr, so the result moves 7 minutes later. This calendar has no time of
        // day set, and the same Asr plus 7 is still expected.
        assertEquals(minutes(t.get(3)) + 7, minutes(s.getPrayerTimes(cal, 35.6892, 51.3890, 3.5).get(3)));
    }

    @Test
    public void twelveHourFormatKeepsTheClockTime() {
        PrayerCalcSettings s = new PrayerCalcSettings();
        s.calcMethod = 1;
        ArrayList<String> h24 = times(s, 2024, 1, 15, 24.8607, 67.0011, 5);
        s.timeFormat = 1;
        ArrayList<String> h12 = times(s, 2024, 1, 15, 24.8607, 67.0011, 5);
        for (int i = 0; i < 7; i++) {
            String t = h12.get(i);
            assertTrue(t, t.matches("\\d\\d:\\d\\d [ap]m"));
            // Maps a 12-hour time back to 24 hours: "12:15 pm" gives 0 + 12 and "12:15 am" gives
            // 0.
            int h = Integer.parseInt(t.substring(0, 2)) % 12 + (t.endsWith("pm") ? 12 : 0);
            assertEquals(minutes(h24.get(i)), h * 60 + Integer.parseInt(t.substring(3, 5)));
        }
        // Two-digit hours are kept, so Karachi's Fajr on that day reads "05:58 am".
        assertEquals("05:58 am", h12.get(0));
    }
}
