package hijri;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;

/**
 * Gregorian to Hijri (Umm al-Qura) dates. The conversion itself is done by UmmalquraCalendar.
 */
public class HijriConverter {

    /** The twelve Hijri months, indexed like UmmalquraCalendar.MONTH (0 is Muharram). */
    public static final String[] monthNames = {"Muharram", "Safar", "Rabi' al-Awwal",
            "Rabi' al-Thani", "Jumada al-Ula", "Jumada al-Akhirah", "Rajab", "Sha'ban", "Ramadhan",
            "Shawwal", "Thul-Qi'dah", "Thul-Hijjah"};

    /**
     * Converts the day of the given calendar moved by adjustDays (the -2..2 day shift), which is
     * left unchanged. Returns [0] the weekday (Calendar.SUNDAY..SATURDAY), [1] the Hijri day of
     * month, [2] the Hijri month as an index into monthNames and [3] the Hijri year.
     */
    public static int[] toHijri(Calendar calendar, int adjustDays) {
        Calendar day = (Calendar) calendar.clone();
        day.add(Calendar.DAY_OF_MONTH, adjustDays);
        UmmalquraCalendar hijri = new UmmalquraCalendar();
        hijri.setTime(day.getTime());
        return new int[]{hijri.get(Calendar.DAY_OF_WEEK), hijri.get(Calendar.DAY_OF_MONTH),
                hijri.get(Calendar.MONTH), hijri.get(Calendar.YEAR)};
    }
}
