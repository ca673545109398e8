package praytime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Prayer times from the sun's position: declination and equation of time for the Julian date,
 * the hour angle at which the sun reaches each prayer's depression angle, and the Asr shadow
 * length. Set the public fields, then call getPrayerTimes.
 */
public class PrayerCalcSettings {

    /** 0 Jafari, 1 Karachi, 2 ISNA, 3 MWL, 4 Makkah, 5 Egypt, 7 Tehran. */
    public int calcMethod = 0;
    /** Asr shadow factor less one: 0 Shafii (shadow = length), 1 Hanafi (twice the length). */
    public int asrJuristic = 0;
    /** 0 None, 1 MidNight, 2 OneSeventh, 3 AngleBased. */
    public int adjustHighLats = 1;
    /** 0 "HH:mm" 24-hour, 1 "hh:mm am" 12-hour. */
    public int timeFormat = 0;
    /** Minutes added to Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha. */
    public int[] offsets = new int[7];

    /** Shown for a time the sun never reaches (high latitude with adjustHighLats 0). */
    public static final String INVALID_TIME = "-----";

    /**
     * Per method: Fajr angle, Maghrib is minutes (0) or angle (1), Maghrib value, Isha is minutes
     * (0) or angle (1), Isha value. Index 6 (custom) is unused and copies MWL.
     */
    public static final double[][] METHOD_PARAMS = {
            {16, 1, 4, 1, 14},      // Jafari
            {18, 0, 0, 1, 18},      // Karachi
            {15, 0, 0, 1, 15},      // ISNA
            {18, 0, 0, 1, 17},      // MWL
            {18.5, 0, 0, 0, 90},    // Makkah
            {19.5, 0, 0, 1, 17.5},  // Egypt
            {18, 0, 0, 1, 17},      // custom
            {17.7, 1, 4.5, 1, 14},  // Tehran
    };

    public double latitude;
    public double julianDate;

    public void tune(int[] offsetTimes) {
        for (int i = 0; i < 7; i++) {
            offsets[i] = offsetTimes[i];
        }
    }

    /**
     * Times for the date's year, month and day at lat/lng, in the zone tZone hours east of UTC.
     * Returns Fajr, Sunrise, Dhuhr, Asr, Sunset, Maghrib, Isha as text in timeFormat.
     */
    public ArrayList<String> getPrayerTimes(Calendar date, double lat, double lng, double tZone) {
        latitude = lat;
        julianDate = julianDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH)) - lng / (15.0 * 24.0);

        double[] params = METHOD_PARAMS[calcMethod];
        // First guesses in hours, refined once from the sun's position at those hours.
        double[] t = {5, 6, 12, 13, 18, 18, 18};
        double[] times = new double[7];
        times[0] = sunAngleTime(180 - params[0], t[0]);
        times[1] = sunAngleTime(180 - 0.833, t[1]);
        times[2] = midDay(t[2]);
        times[3] = asrTime(1 + asrJuristic, t[3]);
        times[4] = sunAngleTime(0.833, t[4]);
        times[5] = sunAngleTime(params[2], t[5]);
        times[6] = sunAngleTime(params[4], t[6]);

        for (int i = 0; i < 7; i++) {
            times[i] += tZone - lng / 15.0;
        }
        if (params[1] == 0) {
            times[5] = times[4] + params[2] / 60.0;
        }
        if (params[3] == 0) {
            times[6] = times[5] + params[4] / 60.0;
        }
        if (adjustHighLats != 0) {
            adjustHighLatTimes(times, params);
        }

        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            result.add(formatTime(times[i] + offsets[i] / 60.0));
        }
        return result;
    }

    /** Julian date at 0h UT of the Gregorian date (month 1..12). */
    public static double julianDate(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        double a = Math.floor(year / 100.0);
        double b = 2 - a + Math.floor(a / 4.0);
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /** {declination in degrees, equation of time in hours} for Julian date jd. */
    public static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * dsin(g) + 0.020 * dsin(2 * g));
        double e = 23.439 - 0.00000036 * d;
        double decl = Math.toDegrees(Math.asin(dsin(e) * dsin(l)));
        double ra = fixHour(Math.toDegrees(Math.atan2(dcos(e) * dsin(l), dcos(l))) / 15.0);
        return new double[]{decl, q / 15.0 - ra};
    }

    /** Local solar noon (hours, before the zone shift) near hour t of the day. */
    public double midDay(double t) {
        double eqt = sunPosition(julianDate + t / 24.0)[1];
        return fixHour(12 - eqt);
    }

    /**
     * Hour at which the sun stands angle degrees below the horizon: before noon when angle is
     * over 90 (measured from the other horizon), after noon otherwise. NaN when never reached.
     */
    public double sunAngleTime(double angle, double t) {
        double decl = sunPosition(julianDate + t / 24.0)[0];
        double noon = midDay(t);
        double v = Math.toDegrees(Math.acos((-dsin(angle) - dsin(decl) * dsin(latitude))
                / (dcos(decl) * dcos(latitude)))) / 15.0;
        return noon + (angle > 90 ? -v : v);
    }

    /** Asr: the shadow equals factor times the object's length plus its noon shadow. */
    public double asrTime(int factor, double t) {
        double decl = sunPosition(julianDate + t / 24.0)[0];
        double altitude = Math.toDegrees(Math.atan(1.0 / (factor + Math.tan(Math.toRadians(Math.abs(latitude - decl))))));
        return sunAngleTime(-altitude, t);
    }

    /**
     * Where Fajr, or Maghrib and Isha set by angle, lie further from the night's ends than the chosen
     * portion of the night (sunset to sunrise) allows, or are never reached, they are moved to
     * that portion.
     */
    public void adjustHighLatTimes(double[] times, double[] params) {
        double night = fixHour(times[1] - times[4]);

        double fajrDiff = nightPortion(params[0]) * night;
        if (Double.isNaN(times[0]) || fixHour(times[1] - times[0]) > fajrDiff) {
            times[0] = times[1] - fajrDiff;
        }
        if (params[3] == 1) {
            double ishaDiff = nightPortion(params[4]) * night;
            if (Double.isNaN(times[6]) || fixHour(times[6] - times[4]) > ishaDiff) {
                times[6] = times[4] + ishaDiff;
            }
        }
        if (params[1] == 1) {
            double maghribDiff = nightPortion(params[2]) * night;
            if (Double.isNaN(times[5]) || fixHour(times[5] - times[4]) > maghribDiff) {
                times[5] = times[4] + maghribDiff;
            }
        }
    }

    public double nightPortion(double angle) {
        if (adjustHighLats == 1) {
            return 1 / 2.0;
        } else if (adjustHighLats == 2) {
            return 1 / 7.0;
        }
        return angle / 60.0;
    }

    /** "05:12" for timeFormat 0, "05:12 am" for 1, rounded to the nearest minute. */
    public String formatTime(double time) {
        if (Double.isNaN(time)) {
            return INVALID_TIME;
        }
        time = fixHour(time + 0.5 / 60.0);
        int hours = (int) Math.floor(time);
        int minutes = (int) Math.floor((time - hours) * 60.0);
        if (timeFormat == 1) {
            String suffix = hours >= 12 ? "pm" : "am";
            hours = (hours + 11) % 12 + 1;
            return String.format(Locale.US, "%02d:%02d %s", hours, minutes, suffix);
        }
        return String.format(Locale.US, "%02d:%02d", hours, minutes);
    }

    public static double dsin(double d) {
        return Math.sin(Math.toRadians(d));
    }

    public static double dcos(double d) {
        return Math.cos(Math.toRadians(d));
    }

    public static double fixAngle(double a) {
        a = a - 360.0 * Math.floor(a / 360.0);
        return a < 0 ? a + 360.0 : a;
    }

    public static double fixHour(double a) {
        a = a - 24.0 * Math.floor(a / 24.0);
        return a < 0 ? a + 24.0 : a;
    }
}
