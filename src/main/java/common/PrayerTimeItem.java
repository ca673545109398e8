package common;

/**
 * One prayer of a day: its name and its time text.
 */
public class PrayerTimeItem {
    public String name;
    public String time;
}
