package utils;

/**
 * One row of the Ramadan calendar.
 */
public class PrayerDay {
    public String date;
    public String hijriDate;
    public String sehriTime;
    public String iftarTime;
}
