/*
 * Runs the home screen. It finds a location, either saved in preferences or from GPS, and computes
 * the day's prayer times, Gregorian date and Hijri date into static views and lists. Most tiles
 * fade out and then either show a loaded interstitial ad or open their target screen, map search
 * or share sheet. Prayer settings are read from PrefsHelper keys on every calculation and mapped
 * to numeric codes on PrayerCalcSettings. The results are split into PrayerTimeItem lists, and
 * calculatePrayerTimes also picks the upcoming prayer to display. The static views and lists are
 * assigned in onCreate, so every calculation must run after that point.
 */
package com.vallaria.alquran.Activities_main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GoogleApiAvailability;
import com.vallaria.alquran.AllahNames.AllahName_Activity_new;
import com.vallaria.alquran.AllahNames.Tasbeeh_new;
import com.vallaria.alquran.HijriCalender.MainActivity;
import com.vallaria.alquran.Quran_activities_new.MainActivity_quran_newclass;
import com.vallaria.alquran.R;
import com.vallaria.alquran.RamzanCalender.RamzanCalender_Activity;
import com.vallaria.alquran.sixkalimah.KalmaActivity_main;

import common.PrayerTimeItem;
import prefs.PrefsHelper;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import praytime.PrayerCalcSettings;

import gps.GpsTracker;

import app.ui.MainMenuNavigator;
import app.ui.MainPoller;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Instance fields hold views, ads and GPS state for one screen. Static fields hold what the static
 * calculation methods write to: the displayed views, the last location, both prayer lists and the
 * day offset. onCreate reassigns the static views and lists each time it runs.
 */
public class MainActivity_newactivity extends Activity {
    /**
     * Created in onCreate. It is replaced by a fresh tracker when no latitude is known yet, and
     * its coordinates are then copied into gpsLatitude and gpsLongitude.
     */
    public GpsTracker gpsTracker;
    /**
     * A value of 0.0 stands for "no fix yet". onCreate tests it to choose between starting the
     * background poller and saving a known location.
     */
    public double gpsLatitude = 0.0;
    public double gpsLongitude;
    /**
     * Cleared only on the onCreate branch that already has a location, at the same point where
     * progressBar is hidden.
     */
    public boolean waitingForLocation = true;
    public ProgressBar progressBar;
    /**
     * Tiles of the home grid. Each one gets a click listener in onCreate that usually records a
     * selectedMenu code, plays a fade animation and then navigates.
     */
    public LinearLayout kalmaButton, tasbeehButton, qiblaButton, mosqueButton, shareButton, allahNamesButton, duaButton, ramzanCalendarButton, quranButton, halalButton, hijriCalendarButton;

    /**
     * zoomInAnimation and zoomOutAnimation alternate on headerImage. Each animation's end listener
     * starts the other one.
     */
    public Animation zoomInAnimation;

    public Animation zoomOutAnimation;
    public TextView slidingText;
    public Button soundButton;
    public LinearLayout soundLayout;
    public LinearLayout prayerTimeButton;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public ImageView settingButton;
    public ImageView headerImage;
    public TextView viewAllPrayersText;
    public TextView muteText;
    /**
     * Bound to the same view id as slidingText (R.id.txtSliding) and cast to the typing view. Both
     * fields therefore point at one view.
     */
    public TypeWriter_newactivity typeWriter;
    public Handler handler = new Handler();
    /**
     * When this is true and Play services are available, onResume sets it back to false and starts
     * a MainPoller thread. Clearing it first means one thread is started per time the flag is set.
     */
    public static boolean locationRefreshPending;
    /**
     * Last location used for prayer times. onResume treats a latitude of exactly 0 as "no
     * location" and skips recalculation. saveLocation reads both fields, so they must be set
     * before it is called.
     */
    public static double latitude;
    public static double longitude;
    /**
     * Written only by updateAddress, with the geocoded address lines and locality.
     */
    public static TextView addressText;
    @SuppressLint("StaticFieldLeak")
    public static TextView prayerTimeText;
    @SuppressLint("StaticFieldLeak")
    public static TextView prayerNameText;
    /**
     * Cleared and refilled by calculatePrayerTimes with up to six entries in a fixed order: Fajr,
     * Sunrise, Dhuhr, Asr, Maghrib, Isha. The upcoming-prayer cascade reads indices 0, 2, 3, 4 and
     * 5. The list is created in onCreate and is null before that.
     */
    public static ArrayList<PrayerTimeItem> prayerTimeList;
    /**
     * Same six names in the same order as prayerTimeList, but filled by calculateNextPrayerTimes
     * with timeFormat 1. No display code shown here reads it.
     */
    public static ArrayList<PrayerTimeItem> nextPrayerTimeList;
    @SuppressLint("StaticFieldLeak")
    public static TextView dateText;
    @SuppressLint("StaticFieldLeak")
    public static TextView hijriDateText;
    /**
     * Number of days added to today's Gregorian date before times are computed in both calculation
     * methods. onResume resets it to 0. It does not move the Hijri date, which uses the "days"
     * preference instead.
     */
    public static int dayOffset;
    /**
     * Code of the tile last tapped: 0 prayer times, 1 dua, 2 qibla, 3 Quran, 4 mosque, 5 names of
     * Allah, 6 Ramadan calendar, 7 tasbeeh, 8 kalma, 9 Hijri calendar, 10 halal. Share and
     * view-all leave it unchanged.
     */
    public static int selectedMenu;
    /**
     * Null until onCreate reads the "sound" preference. The sound tile unboxes it on every tap and
     * flips it.
     */
    public Boolean soundEnabled = null;


    /**
     * Nine phrases shown in turn by the typing view. The rotation in onCreate wraps its index at
     * 9, so adding or removing entries also needs that constant changed.
     */
    public String[] duaTexts = new String[]{
            "I Intend to keep the fast for month of Ramadan",
            "O Allah! I fasted for you and I believe in you and I put my trust in You and I break my fast with your sustenance.",
            "O Allah (Almighty) I live and die in your name.",
            "In the name of Allah and with the blessings of Allah I begin (eating)",
            "Thanks to Allah Azzawajal who fed us and made us among Muslims",
            "O Allah(\u0639\u064e\u0632\u0651\u064e \u0648\u064e\u062c\u064e\u0644\u0651\u064e)! I ask you for the goodness of the places of entering and exiting.",
            "Oh Allah! Open the doors for me of your Blessings.",
            "Oh Allah! I ask you of your Favour",
            "Thanks to Allah Azzawajal. Pure is he who subdude this, other wise we could not make this obedient."

    };

    /**
     * Builds calculation settings from preferences, writes the Hijri and Gregorian dates, computes
     * the day's times into prayerTimeList, then shows the next prayer. It requires the static
     * views and prayerTimeList to have been assigned in onCreate. dateText is written outside any
     * try, so calling this earlier throws a NullPointerException to the caller.
     */
    public static void calculatePrayerTimes(double lat, double lng) {

        PrayerCalcSettings settings = new PrayerCalcSettings();
        // Format 0 is used here because the cascade below parses each time as hour and minutes
        // split on a colon. calculateNextPrayerTimes uses format 1 instead.
        settings.timeFormat = 0;

        // Checks run in order with contains, so the first matching name wins. A non-empty value
        // matching none of them leaves calcMethod at whatever new PrayerCalcSettings() set. An
        // empty value gets 4, the same code as "Makkah".
        String calculation_method_str = PrefsHelper.getString("prayer_time", "");
        if (!calculation_method_str.equals("")) {
            if (calculation_method_str.contains("Karachi")) {
                settings.calcMethod = 1;
            } else if (calculation_method_str.contains("Egypt")) {
                settings.calcMethod = 5;
            } else if (calculation_method_str.contains("ISNA")) {
                settings.calcMethod = 2;
            } else if (calculation_method_str.contains("Jafari")) {
                settings.calcMethod = 0;
            } else if (calculation_method_str.contains("Makkah")) {
                settings.calcMethod = 4;
            } else if (calculation_method_str.contains("Tehran")) {
                settings.calcMethod = 7;
            } else if (calculation_method_str.contains("MWL")) {
                settings.calcMethod = 3;
            }

        } else {
            settings.calcMethod = 4;
        }
        Log.d("CalcMethod", "" + calculation_method_str);

        // An empty value gets 3, the same code as "AngleBased". A non-empty value matching no name
        // keeps the constructor's adjustHighLats.
        String high_latitude_str = PrefsHelper.getString("Dialog__Hight_lat", "");
        if (!high_latitude_str.equals("")) {
            if (high_latitude_str.contains("AngleBased")) {
                settings.adjustHighLats = 3;
            } else if (high_latitude_str.contains("None")) {
                settings.adjustHighLats = 0;
            } else if (high_latitude_str.contains("MidNight")) {
                settings.adjustHighLats = 1;
            } else if (high_latitude_str.contains("OneSeventh")) {
                settings.adjustHighLats = 2;

            }

        } else {
            settings.adjustHighLats = 3;
        }

        Log.d("Dialog__Hight_lat", "" + high_latitude_str);
        // 0: Shafii (standard), 1: Hanafi

        String Dialog_asr_str = PrefsHelper.getString("Dialog_Asr", "");
        // Any non-empty value without "Hanafi" and an empty value both end up as 0.
        if (!Dialog_asr_str.equals("")) {
            if (Dialog_asr_str.contains("Hanafi")) {
                settings.asrJuristic = 1;
            } else {
                settings.asrJuristic = 0;
            }

        } else {
            settings.asrJuristic = 0;
        }

        Log.d("Dialog_Asr", "" + Dialog_asr_str);

        // Set offset time 0 for default in minutes

        settings.tune(new int[]{0, 0, 0, 0, 0, 0, 0});
        // The zone offset in hours at the current instant, including daylight saving. For example,
        // UTC+5:30 gives 19,800,000 ms / 3,600,000 = 5.5. It is taken for now, not for the day
        // selected by dayOffset.
        double
                timezone = Calendar.getInstance().getTimeZone()
                .getOffset(Calendar.getInstance().getTimeInMillis())
                / (1000.0 * 60 * 60);
        Log.d("timezone", "" + timezone);

        // update days;

        try {

            // Only the exact strings "1", "2", "-11", "-22" and "0" are recognised. "-11" maps to
            // -1 and "-22" to -2, and any other value leaves the shift at 0.
            String days_str = PrefsHelper.getString("days", "");

            int dayShift = 0;
            if (!days_str.equals("")) {
                if (days_str.equals("1")) {
                    dayShift = 1;

                } else if (days_str.equals("2")) {
                    dayShift = 2;
                } else if (days_str.equals("-11")) {
                    dayShift = -1;
                } else if (days_str.equals("-22")) {
                    dayShift = -2;
                } else if (days_str.equals("0")) {
                    dayShift = 0;
                }

            }

            // Starts from the current Hijri date. dayOffset is not applied here, so only the
            // "days" preference moves this date.
            UmmalquraCalendar cal = new UmmalquraCalendar();
            // The shift moves the whole date, so day 1 shifted by -1 is the previous month's last.
            cal.add(Calendar.DATE, dayShift);

            int MHijriyear = cal.get(Calendar.YEAR);
            String MHijrimonthname = cal.getDisplayName(Calendar.MONTH,
                    Calendar.LONG, Locale.ENGLISH);

            int hijrimonthdate = cal.get(Calendar.DATE);

            // For example, day 12 with "-11" stored gives "11 ", followed by the month name and
            // year.
            String hijridate = hijrimonthdate + " "
                    + MHijrimonthname + " "
                    + MHijriyear;
            // Any exception in this block, including a null hijriDateText, is swallowed. The
            // Gregorian date and prayer times below still run.
            hijriDateText.setText(""+ hijridate);
        } catch (Exception e) {

        }

        ArrayList<String> prayerTimes;

        // Today plus dayOffset. This same calendar is later passed to getPrayerTimes, so the
        // displayed date and the computed times refer to the same day.
        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.DATE, dayOffset);

        cal.getTime();
        // destCal is a copy holding the same instant. The four date parts below are formatted from
        // it.
        Calendar destCal = Calendar.getInstance();
        destCal.setTimeInMillis(cal.getTimeInMillis());
        Date getDate = destCal.getTime();
        String day = (String) DateFormat.format("EEEE", getDate);
        String date2 = (String) DateFormat.format("dd", getDate);
        String monthString = (String) DateFormat.format("MMM", getDate);
        String year = (String) DateFormat.format("yyyy", getDate);
        Log.d("cgetTime", "" + getDate);
        // Joins the full day name, two-digit day, short month name and four-digit year with single
        // spaces, in the default locale.
        String currentdate = day + " " + date2 + " " + monthString + " " + year;
        dateText.setText(currentdate);


        // Returns the list whose seven entries are split below. The cascade expects those entries
        // as colon-separated hour and minute text.
        prayerTimes = settings.getPrayerTimes(cal, lat, lng, timezone);

        try {
            Log.d("Calendar", cal + "");
            // Clearing first makes repeat calls replace the list rather than append to it. If an
            // index or parse fails part way, the list keeps only the entries added before the
            // failure.
            prayerTimeList.clear();
            String delims = ",";
            // ArrayList.toString gives "[a, b, c]". Splitting on "," leaves "[" on the first piece
            // and "]" on the last, which are stripped below. The other pieces keep a leading
            // space, for example " b", and that space stays in the stored time text. The trim
            // calls during parsing remove it.
            String prayerTimesEs[] = prayerTimes.toString().split(delims);
            String fajr = prayerTimesEs[0];
            fajr = fajr.replace("[", "");

            PrayerTimeItem timeFajr = new PrayerTimeItem();
            timeFajr.name = "Fajr";
            timeFajr.time = fajr;
            prayerTimeList.add(timeFajr);
            String sunrise = prayerTimesEs[1];
            PrayerTimeItem timeSunrise = new PrayerTimeItem();
            timeSunrise.name = "Sunrise";
            timeSunrise.time = sunrise;
            prayerTimeList.add(timeSunrise);

            String dhuhr = prayerTimesEs[2];
            PrayerTimeItem timedhuhr = new PrayerTimeItem();
            timedhuhr.name = "Dhuhr";
            timedhuhr.time = dhuhr;
            prayerTimeList.add(timedhuhr);

            String asr = prayerTimesEs[3];
            PrayerTimeItem timeasr = new PrayerTimeItem();
            timeasr.name = "Asr";
            timeasr.time = asr;
            prayerTimeList.add(timeasr);

            String maghrib = prayerTimesEs[5];
            PrayerTimeItem timemaghrib = new PrayerTimeItem();
            timemaghrib.name = "Maghrib";
            timemaghrib.time = maghrib;
            prayerTimeList.add(timemaghrib);

            // Index 4 (Sunset) is skipped and Isha is read from index 6, so the result needs at
            // least seven entries. With fewer, this throws, the catch below logs it, and
            // prayerTimeList keeps only the entries added so far.
            String isha = prayerTimesEs[6];
            isha = isha.replace("]", "");
            PrayerTimeItem timeisha = new PrayerTimeItem();
            timeisha.name = "Isha";
            timeisha.time = isha;
            prayerTimeList.add(timeisha);


            // Converts the current time to minutes since midnight using 24-hour "HH:mm". For
            // example, 13:45 gives 13 * 60 + 45 = 825.
            Calendar currentTime = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            String currentTimeStr = dateFormat.format(currentTime.getTime());

            String[] currentTimeParts = currentTimeStr.split(":");
            String hourStr = currentTimeParts[0].trim();
            String minuteStr = currentTimeParts[1].trim();
            int total_time;

            int hoursInMinutes = Integer.parseInt(hourStr);

            if (hoursInMinutes > 0) {
                hoursInMinutes = hoursInMinutes * 60;
            }

            total_time = hoursInMinutes + Integer.parseInt(minuteStr);

            // Fajr is turned into minutes the same way, after trimming each side of the colon. A
            // part that is not a plain number throws NumberFormatException, which the catch at the
            // end logs; the displayed texts then keep their previous values.
            String fajrTime = prayerTimeList.get(0).time;

            String[] fajrParts = fajrTime.split(":");
            String fajrHourStr = fajrParts[0].trim();
            String fajrMinuteStr = fajrParts[1].trim();
            int total_time_fajr;

            int fajrHoursInMinutes = Integer.parseInt(fajrHourStr);

            if (fajrHoursInMinutes > 0) {
                fajrHoursInMinutes = fajrHoursInMinutes * 60;
            }

            total_time_fajr = fajrHoursInMinutes + Integer.parseInt(fajrMinuteStr);


            // The cascade shows the first prayer among Fajr, Dhuhr, Asr, Maghrib and Isha whose
            // time is later than now; Sunrise is never chosen. Example: now 825, Fajr 270, Dhuhr
            // 725, Asr 930. Since 825 is not below 270 or 725 but is below 930, Asr is shown.
            String savedTimeduh__namaz = "";


            //finding current namaz

            if (total_time < total_time_fajr) {
                savedTimeduh__namaz = prayerTimeList.get(0).time;
                prayerTimeText.setText(savedTimeduh__namaz);
                prayerNameText.setText(prayerTimeList.get(0).name);
            } else {
                // Past Fajr: compare against Dhuhr, list index 2, converted to minutes the same
                // way.
                savedTimeduh__namaz = prayerTimeList.get(2).time;
                String[] savedDateduh = savedTimeduh__namaz.split(":");
                String dhuhrHourStr = savedDateduh[0].trim();
                String dhuhrMinuteStr = savedDateduh[1].trim();
                int _total_time_dhu;
                int dhuhrHoursInMinutes = Integer.parseInt(dhuhrHourStr);
                if (dhuhrHoursInMinutes > 0)
                    dhuhrHoursInMinutes = dhuhrHoursInMinutes * 60;
                _total_time_dhu = dhuhrHoursInMinutes + Integer.parseInt(dhuhrMinuteStr);
                if (total_time < _total_time_dhu) {

                    savedTimeduh__namaz = prayerTimeList.get(2).time;
                    prayerTimeText.setText(savedTimeduh__namaz);
                    prayerNameText.setText(prayerTimeList.get(2).name);
                } else {

                    // Past Dhuhr: compare against Asr, list index 3.
                    savedTimeduh__namaz = prayerTimeList.get(3).time;
                    String[] savedDateasr_by = savedTimeduh__namaz.split(":");
                    String asrHourStr = savedDateasr_by[0].trim();
                    String asrMinuteStr = savedDateasr_by[1].trim();
                    int _total_time_3_asr;
                    int asrHoursInMinutes = Integer.parseInt(asrHourStr);
                    if (asrHoursInMinutes > 0)
                        asrHoursInMinutes = asrHoursInMinutes * 60;
                    _total_time_3_asr = asrHoursInMinutes + Integer.parseInt(asrMinuteStr);

                    if (total_time < _total_time_3_asr) {

                        savedTimeduh__namaz = prayerTimeList.get(3).time;
                        prayerTimeText.setText(savedTimeduh__namaz);
                        prayerNameText.setText(prayerTimeList.get(3).name);
                    } else {

                        // Past Asr: compare against Maghrib, list index 4. Index 4 is Maghrib
                        // because Sunset was never added to the list.
                        savedTimeduh__namaz = prayerTimeList.get(4).time;
                        String[] savedDatemag_by = savedTimeduh__namaz.split(":");
                        String maghribHourStr = savedDatemag_by[0].trim();
                        String maghribMinuteStr = savedDatemag_by[1].trim();

                        int _total_time_mghrib_namaz;

                        int maghribHoursInMinutes = Integer.parseInt(maghribHourStr);
                        if (maghribHoursInMinutes > 0)
                            maghribHoursInMinutes = maghribHoursInMinutes * 60;

                        _total_time_mghrib_namaz = maghribHoursInMinutes + Integer.parseInt(maghribMinuteStr);


                        if (total_time < _total_time_mghrib_namaz) {

                            savedTimeduh__namaz = prayerTimeList.get(4).time;
                            prayerTimeText.setText(savedTimeduh__namaz);
                            prayerNameText.setText(prayerTimeList.get(4).name);
                        } else {

                            // Past Maghrib: compare against Isha, list index 5.
                            savedTimeduh__namaz = prayerTimeList.get(5).time;
                            String[] savedDateisha_by = savedTimeduh__namaz.split(":");
                            String ishaHourStr = savedDateisha_by[0].trim();
                            String ishaMinuteStr = savedDateisha_by[1].trim();

                            int _total_time_isha_namaz;

                            int ishaHoursInMinutes = Integer.parseInt(ishaHourStr);
                            if (ishaHoursInMinutes > 0)
                                ishaHoursInMinutes = ishaHoursInMinutes * 60;

                            _total_time_isha_namaz = ishaHoursInMinutes + Integer.parseInt(ishaMinuteStr);

                            // If now is exactly the Isha minute, neither this branch nor the one
                            // below runs, and the two texts keep what they showed before.
                            if (total_time < _total_time_isha_namaz) {

                                savedTimeduh__namaz = prayerTimeList.get(5).time;

                                prayerTimeText.setText(savedTimeduh__namaz);
                                prayerNameText.setText(prayerTimeList.get(5).name);
                            } else if (total_time > _total_time_isha_namaz) {

                                // After Isha, today's Fajr entry from the same list is shown; no
                                // next-day calculation is done.
                                savedTimeduh__namaz = prayerTimeList.get(0).time;
                                prayerTimeText.setText(savedTimeduh__namaz);
                                prayerNameText.setText(prayerTimeList.get(0).name);

                            }
                        }

                    }

                }

            }


            Log.d("current_time", "" + total_time);


        } catch (Exception ex) {
            // Logs any exception from the index reads or number parsing above. Nothing is
            // rethrown, so the caller continues.
            Log.d("time123", ex.toString());
        }

    }

    /**
     * Applies the same preference mapping as calculatePrayerTimes but with timeFormat 1, and fills
     * only nextPrayerTimeList. No view or Hijri date is touched. Nothing here catches exceptions,
     * so a result with fewer than seven entries, or a null list before onCreate, throws to the
     * caller. onCreate calls it inside a try; saveLocation and onResume do not.
     */
    public static void calculateNextPrayerTimes(double lat, double lng) {

        PrayerCalcSettings settings = new PrayerCalcSettings();
        // Format 1 differs from the 0 used in calculatePrayerTimes. The entries stored here are
        // never parsed as numbers, so their text form is not restricted.
        settings.timeFormat = 1;

        // Same order-sensitive contains checks as in calculatePrayerTimes. An empty value gives 4,
        // and an unmatched non-empty value keeps the constructor default.
        String calculation_method_str = PrefsHelper.getString("prayer_time", "");
        if (!calculation_method_str.equals("")) {
            if (calculation_method_str.contains("Karachi")) {
                settings.calcMethod = 1;
            } else if (calculation_method_str.contains("Egypt")) {
                settings.calcMethod = 5;
            } else if (calculation_method_str.contains("ISNA")) {
                settings.calcMethod = 2;
            } else if (calculation_method_str.contains("Jafari")) {
                settings.calcMethod = 0;
            } else if (calculation_method_str.contains("Makkah")) {
                settings.calcMethod = 4;
            } else if (calculation_method_str.contains("Tehran")) {
                settings.calcMethod = 7;
            } else if (calculation_method_str.contains("MWL")) {
                settings.calcMethod = 3;
            }

        } else {
            settings.calcMethod = 4;
        }

        // An empty value gives 3. Unlike calculatePrayerTimes, the method value above is not
        // logged here.
        String high_latitude_str = PrefsHelper.getString("Dialog__Hight_lat", "");
        if (!high_latitude_str.equals("")) {
            if (high_latitude_str.contains("AngleBased")) {
                settings.adjustHighLats = 3;
            } else if (high_latitude_str.contains("None")) {
                settings.adjustHighLats = 0;
            } else if (high_latitude_str.contains("MidNight")) {
                settings.adjustHighLats = 1;
            } else if (high_latitude_str.contains("OneSeventh")) {
                settings.adjustHighLats = 2;

            }

        } else {
            settings.adjustHighLats = 3;
        }

        Log.d("Dialog__Hight_lat", "" + high_latitude_str);
        // 0: Shafii (standard), 1: Hanafi

        String Dialog_asr_str = PrefsHelper.getString("Dialog_Asr", "");
        if (!Dialog_asr_str.equals("")) {
            if (Dialog_asr_str.contains("Hanafi")) {
                settings.asrJuristic = 1;
            } else {
                settings.asrJuristic = 0;
            }

        } else {
            settings.asrJuristic = 0;
        }


        // Set offset time 0 for default in minutes

        settings.tune(new int[]{0, 0, 0, 0, 0, 0, 0});
        // Hours east of UTC at the current instant, for example 5.5 for a +5:30 zone.
        double

                timezone = Calendar.getInstance().getTimeZone().getOffset(Calendar.getInstance().getTimeInMillis()) / (1000.0 * 60 * 60);


        Calendar cal = Calendar.getInstance();

        // Uses the same dayOffset as calculatePrayerTimes, so both lists describe the same day.
        cal.add(Calendar.DATE, dayOffset);

        ArrayList<String> prayerTimes = settings.getPrayerTimes(cal, lat, lng, timezone);

        // Cleared before refilling, so each call leaves at most six entries.
        nextPrayerTimeList.clear();
        String delims = ",";
        // Same split as in calculatePrayerTimes. The brackets are removed from the first and last
        // pieces, and the middle pieces keep their leading space.
        String prayerTimesEs[] = prayerTimes.toString().split(delims);
        String fajr = prayerTimesEs[0];
        fajr = fajr.replace("[", "");
        PrayerTimeItem timeFajr = new PrayerTimeItem();
        timeFajr.name = "Fajr";
        timeFajr.time = fajr;
        nextPrayerTimeList.add(timeFajr);
        String sunrise = prayerTimesEs[1];
        PrayerTimeItem timeSunrise = new PrayerTimeItem();
        timeSunrise.name = "Sunrise";
        timeSunrise.time = sunrise;
        nextPrayerTimeList.add(timeSunrise);

        String dhuhr = prayerTimesEs[2];
        PrayerTimeItem timedhuhr = new PrayerTimeItem();
        timedhuhr.name = "Dhuhr";
        timedhuhr.time = dhuhr;
        nextPrayerTimeList.add(timedhuhr);

        String asr = prayerTimesEs[3];
        PrayerTimeItem timeasr = new PrayerTimeItem();
        timeasr.name = "Asr";
        timeasr.time = asr;
        nextPrayerTimeList.add(timeasr);

        // Index 4 is skipped here too, and Isha comes from index 6.
        String maghrib = prayerTimesEs[5];
        PrayerTimeItem timemaghrib = new PrayerTimeItem();
        timemaghrib.name = "Maghrib";
        timemaghrib.time = maghrib;
        nextPrayerTimeList.add(timemaghrib);

        String isha = prayerTimesEs[6];
        isha = isha.replace("]", "");
        PrayerTimeItem timeisha = new PrayerTimeItem();
        timeisha.name = "Isha";
        timeisha.time = isha;
        nextPrayerTimeList.add(timeisha);


    }

    /**
     * Binds the views, resolves a location, sets up ads and animations, restores saved
     * preferences, and attaches every tile's click handler. The static views and lists are
     * assigned before any calculation can run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Assigned first because calculatePrayerTimes, called later in this method or by
        // saveLocation, writes through these static fields.
        hijriDateText = (TextView) findViewById(R.id.hijriDates);

        dateText = (TextView) findViewById(R.id.Geocoder_tv);
        // Fresh lists on every onCreate. They replace any lists a previous instance left in the
        // static fields.
        prayerTimeList = new ArrayList<>();
        nextPrayerTimeList = new ArrayList<>();
        settingButton = (ImageView) findViewById(R.id.setting_btn);
        prayerTimeText = (TextView) findViewById(R.id.time_tv);
        prayerNameText = (TextView) findViewById(R.id.namazName);
        ramzanCalendarButton = (LinearLayout) findViewById(R.id.M_name);
        soundButton = (Button) findViewById(R.id.sound_btn);
        soundLayout = (LinearLayout) findViewById(R.id.sound);
        muteText = (TextView) findViewById(R.id.mute_tv);
        duaButton = (LinearLayout) findViewById(R.id.dua_btn);
        allahNamesButton = (LinearLayout) findViewById(R.id.Allahnames_btn);
        quranButton = (LinearLayout) findViewById(R.id.quran_btn);
        shareButton = (LinearLayout) findViewById(R.id.share_btn);
        addressText = (TextView) findViewById(R.id.address_tv);
        prayerTimeButton = (LinearLayout) findViewById(R.id.prayertime_btn);
        qiblaButton = (LinearLayout) findViewById(R.id.qibla_btn);
        tasbeehButton = (LinearLayout) findViewById(R.id.tasbeeh);
        hijriCalendarButton = (LinearLayout) findViewById(R.id.hijriCalender);
        kalmaButton = (LinearLayout) findViewById(R.id.kalma);
        TextView tv = (TextView) findViewById(R.id.tv);
        slidingText = (TextView) findViewById(R.id.txtSliding);
        viewAllPrayersText = (TextView) findViewById(R.id.view_all_namaz);
        mosqueButton = (LinearLayout) findViewById(R.id.mosque_btn);
        halalButton = (LinearLayout) findViewById(R.id.halal_btn);

        final LocationManager manager_1 = (LocationManager) getSystemService(Context.LOCATION_SERVICE);




        // Uses the same id as slidingText. The cast requires the layout to declare this view as
        // the typing view type.
        typeWriter = (TypeWriter_newactivity) findViewById(R.id.txtSliding);
        typeWriter.setCharacterDelay(30);
        progressBar = (ProgressBar) findViewById(R.id.pb);


        // If location can be read and no latitude is known, a MainPoller thread is started with
        // this activity. The tracker is then recreated and its coordinates are copied into the
        // instance fields, not the static latitude and longitude.
        gpsTracker = new GpsTracker(MainActivity_newactivity.this);
        if (gpsTracker.canGetLocation) {
            if (this.gpsLatitude == 0.0d) {
                new Thread(new MainPoller(this)).start();
                this.gpsTracker = new GpsTracker(MainActivity_newactivity.this);
                this.gpsLatitude = this.gpsTracker.getLatitude();
                this.gpsLongitude = this.gpsTracker.getLongitude();
            } else {
                // Location already known: it is copied into the static fields, stored and used for
                // calculation, and the progress bar is hidden.
                latitude = this.gpsLatitude;
                longitude = this.gpsLongitude;
                saveLocation();
                progressBar.setVisibility(View.GONE);
                waitingForLocation = false;
            }

        } else {
            // Taken when the tracker reports that location cannot be read. The tracker's own
            // settings prompt is shown, and nothing else about location happens in onCreate.
            gpsTracker.showSettingsAlert();
        }

        // Initialize ImageLoader with created configuration. Do it once: only the first
        // configuration in the process is kept.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build());

        // Must run before the preference reads below. saveLocation, reached earlier on one GPS
        // branch, calls init itself.
        PrefsHelper.init(getApplicationContext());

        headerImage = (ImageView) findViewById(R.id.image);
        String url = "drawable://" + R.drawable.home_header;
        ImageLoader.getInstance().displayImage(url, headerImage);

        // load animation
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zommin);
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        // start ImageView Animation
        headerImage.setAnimation(zoomInAnimation);
        // The second setAnimation replaces the first. The end listeners attached below then keep
        // the zoom-in and zoom-out animations alternating.
        headerImage.setAnimation(zoomOutAnimation);

        //FULL Screen Ads

        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource, and loading starts at once so an ad may be
        // ready by the time a tile is tapped.
        interstitialAd.setAdUnitId(getString(R.string.intertisial));

        // Request for Ads
        AdRequest interstitialRequest = new AdRequest.Builder().build();


        // Load ads into Interstitial Ads
        interstitialAd.loadAd(interstitialRequest);
        // The listener receives this activity. It is attached after loadAd has been called.
        interstitialAd.setAdListener(new MainMenuNavigator(this));


        // Look up the AdView as a resource and load a request.
        adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads independently of the interstitial and is released in onDestroy.
        adView.loadAd(adRequest);


        // Shows one dua every 10 seconds. Each run types the current text, advances the index and
        // reposts itself on the typing view.
        final Runnable r1 = new Runnable() {
            int no = 0;

            public void run() {
                typeWriter.startTyping(duaTexts[no]);
                typeWriter.animate();
                no++;
                // Wraps after index 8, which matches the nine entries of duaTexts.
                if (no == 9)
                    no = 0;
                typeWriter.postDelayed(this, 10000);
            }
        };

        // The first dua is typed right away; after that the runnable's own postDelayed calls take
        // over.
        typeWriter.post(r1);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in);
        slidingText.startAnimation(animation);
        // Repeat count and duration are set after startAnimation has been called on the same
        // object.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(500);

        java.text.DateFormat df = java.text.DateFormat.getDateInstance();
        // Default-locale date shown until calculatePrayerTimes replaces it, which happens below
        // only when a location is saved.
        String date = df.format(Calendar.getInstance().getTime());

        Log.d("date_time",date);

        dateText.setText(date);

        try {

            PrefsHelper.init(getApplicationContext());
            // Defaults to true when no value has been stored. The icon and label are set to match.
            soundEnabled = PrefsHelper.getBoolean("sound", true);
            if (soundEnabled) {
                soundButton.setBackgroundResource(R.drawable.on_sound);
                muteText.setText("MUTE");
            } else {
                soundButton.setBackgroundResource(R.drawable.sound_off);
                muteText.setText("UN MUTE");
            }



            // Read in the "lat//lng" form written by saveLocation. For example, "24.86//67.01"
            // splits into 24.86 and 67.01.
            String latlong = PrefsHelper.getString("location", "");
            if (!latlong.equals("")) {
                String values[] = latlong.split("//");
                double lat = Double.parseDouble(values[0]);
                double lng = Double.parseDouble(values[1]);
                latitude = lat;
                longitude = lng;
                // Both lists are filled before the address lookup. A failure in any of these steps
                // is caught below and skips the steps after it.
                MainActivity_newactivity.calculatePrayerTimes(lat, lng);
                MainActivity_newactivity.calculateNextPrayerTimes(lat, lng);
                updateAddress(lat, lng);
            }

        } catch (Exception e) {
            // Logs any failure here, such as a malformed stored value or a short prayer result.
            // The remaining setup still runs.
            Log.d("SingleTon",e.toString());

        }



        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starting the opposite animation at each end is what keeps the header zooming in
                // and out continuously.
                headerImage.startAnimation(zoomOutAnimation);

            }
        });

        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Completes the loop begun by the zoom-in listener.
                headerImage.startAnimation(zoomInAnimation);

            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is finished after starting settings, so it is not left under the
                // settings screen in the back stack.
                Intent intent = new Intent(MainActivity_newactivity.this, SettingActivity_newactivity.class);
                startActivity(intent);
                finish();

            }
        });

        qiblaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Code 2 is recorded before the ad check, so it is set whether or not the ad is
                // shown.
                selectedMenu = 2;
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // When interstitialAd.isLoaded() is true, only show() is called and this handler
                        // starts no screen.
                        if(interstitialAd.isLoaded()){
                            interstitialAd.show();
                        }
                        else {
                            PrefsHelper.init(getApplicationContext());
                            // The saved value picks the Qibla screen or the map screen. A
                            // non-empty value containing neither marker starts nothing.
                            String mainState = PrefsHelper.getString("qibla_last_state","");

                            if(!mainState.equals("")){
                                if(mainState.contains("qibla_activity")){
                                    Intent intent = new Intent(MainActivity_newactivity.this, QiblaActivity_newactivity.class);
                                    startActivity(intent);

                                }
                                else if(mainState.contains("maps_activity")){
                                    Intent intent = new Intent(MainActivity_newactivity.this, MapsActivity_newactivity.class);
                                    startActivity(intent);

                                }

                            }else {
                                // An empty value, meaning no saved state, opens the map screen.
                                Intent intent = new Intent(MainActivity_newactivity.this, MapsActivity_newactivity.class);
                                startActivity(intent);

                            }

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });



        hijriCalendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Code 9 is recorded. Without a loaded ad, the Hijri calendar's MainActivity opens
                // after the fade.
                selectedMenu = 9;
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(interstitialAd.isLoaded()){
                            interstitialAd.show();
                        }
                        else {

                            Intent i = new Intent(MainActivity_newactivity.this,
                                    MainActivity.class);
                            startActivity(i);
                        }



                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        kalmaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Code 8 is recorded. Without a loaded ad, the kalma screen opens after the fade.
                selectedMenu = 8;
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(interstitialAd.isLoaded()){
                            interstitialAd.show();
                        }
                        else {

                            Intent i = new Intent(MainActivity_newactivity.this,
                                    KalmaActivity_main.class);
                            startActivity(i);
                        }



                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        prayerTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Code 0 is recorded. Without a loaded ad, the prayer time list opens after the
                // fade.
                selectedMenu = 0;
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        if(interstitialAd.isLoaded()){
                            interstitialAd.show();
                        }
                        else {
                            Intent i = new Intent(MainActivity_newactivity.this,
                                    Prayertime_newactivity.class);
                            startActivity(i);
                        }


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
        tasbeehButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Code 7 is recorded. Without a loaded ad, the tasbeeh screen opens after the
                // fade.
                selectedMenu = 7;
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(interstitialAd.isLoaded()){
                            interstitialAd.show();
                        }
                        else {
                            Intent i = new Intent(MainActivity_newactivity.this,
                                    Tasbeeh_new.class);
                            startActivity(i);
                        }



                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }
        });

        quranButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Code 3 is recorded, but the ad is never checked: the Quran screen always opens
                // after the fade.
                selectedMenu = 3;
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {


                        // Starts the Quran screen directly, regardless of the interstitial.
                        Intent i = new Intent(MainActivity_newactivity.this,
                                MainActivity_quran_newclass.class);
                        startActivity(i);



                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }
        });

        halalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Code 10 is recorded before the ad check.
                selectedMenu = 10;
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(interstitialAd.isLoaded()){
                            interstitialAd.show();
                        }
                        else {

                            // Coordinates 0,0 with a query asks the map app to search for the
                            // text, typically around the user's position.
                            Uri gmmIntentUri = Uri.parse("geo:0,0?q=halal restaurants");
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

                            // Restricting the intent to the Google Maps package means
                            // startActivity throws ActivityNotFoundException when that app is not
                            // installed. Nothing in this handler catches it.
                            mapIntent.setPackage("com.google.android.apps.maps");

                            startActivity(mapIntent);

                        }


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        mosqueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Code 4 is recorded, but this tile never checks the interstitial.
                selectedMenu = 4;
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Every exception from building or starting the map intent is caught and
                        // ignored. If Maps is missing, the tap does nothing visible.
                        try {
                            // Create a Uri from an intent string. Use the result
                            // to create an
                            // Intent.
                            Uri gmmIntentUri = Uri.parse("geo:0,0?q=mosque");
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

                            // Make the Intent explicit by setting the Google Maps
                            // package.
                            mapIntent.setPackage("com.google.android.apps.maps");

                            // Attempt to start an activity that can handle the
                            // Intent.
                            startActivity(mapIntent);
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The link text is built from this app's own package name at runtime, so
                        // it follows the installed package id.
                        String strText = "Check Best Islamic App : https://play.google.com/store/apps/details?id="
                                + MainActivity_newactivity.this.getPackageName();
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_SEND);
                        i.putExtra(Intent.EXTRA_TEXT, strText);
                        i.setType("text/plain");
                        // ACTION_SEND with plain text is handed to the system, which lets the user
                        // pick an app that accepts shared text.
                        MainActivity_newactivity.this.startActivity(i);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        viewAllPrayersText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {


                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Opens the same prayer time screen as the prayer tile. It skips both the
                        // ad check and selectedMenu.
                        Intent intent = new Intent(MainActivity_newactivity.this,
                                Prayertime_newactivity.class);

                        startActivity(intent);




                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

        allahNamesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Code 5 is recorded before the ad check.
                selectedMenu = 5;
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                       if(interstitialAd.isLoaded()) {
                           interstitialAd.show();
                       }
                       else {
                           Intent intent = new Intent(MainActivity_newactivity.this,
                                   AllahName_Activity_new.class);
                           startActivity(intent);
                       }



                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        duaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Code 1 is recorded before the ad check.
                selectedMenu = 1;
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if(interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        else {
                            Intent intent = new Intent(MainActivity_newactivity.this,
                                    Dua_newactivity.class);
                            startActivity(intent);
                        }



                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

        ramzanCalendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Code 6 is recorded before the ad check.
                selectedMenu = 6;
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);
                animAlpha.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                       if(interstitialAd.isLoaded()){
                           interstitialAd.show();
                       }
                       else {
                           Intent intent_m_name = new Intent(MainActivity_newactivity.this, RamzanCalender_Activity.class);
                           startActivity(intent_m_name);
                       }




                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


            }
        });

        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The fade plays, but the toggle below runs at once instead of waiting for the
                // animation to end.
                final Animation animAlpha = AnimationUtils.loadAnimation(MainActivity_newactivity.this, R.anim.anim_alpha);
                v.startAnimation(animAlpha);
                animAlpha.setDuration(500);

                // Flips the flag, stores it under "sound", and updates the icon and label. "MUTE"
                // is shown while sound is on, and "UN MUTE" while it is off.
                if (soundEnabled) {

                    soundEnabled = false;
                    muteText.setText("UN MUTE");
                    PrefsHelper.putBoolean("sound", false);
                    soundButton.setBackgroundResource(R.drawable.sound_off);
                }

                else {
                    soundEnabled = true;
                    PrefsHelper.putBoolean("sound", true);
                    soundButton.setBackgroundResource(R.drawable.on_sound);
                    muteText.setText("MUTE");
                }

            }
        });

    }

    /**
     * Releases the banner ad when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        // The ad is released before super.onDestroy().
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Play services are checked on every resume. The poller restart below depends on the
        // result.
        GoogleApiAvailability googleApi = GoogleApiAvailability.getInstance();
        int resultCode = googleApi.isGooglePlayServicesAvailable(this);
        boolean servicesAvailable;
        // 0 means Google Play services are available
        if (resultCode != 0) {
            // Shows the library's resolution dialog for this error code, using request code 2.
            googleApi.getErrorDialog(this, resultCode, 2).show();
            servicesAvailable = false;
        } else {
            servicesAvailable = true;
        }
        if (servicesAvailable) {
            if(locationRefreshPending){
                locationRefreshPending = false;
                // Runs the poller off the main thread with this activity. What it does with the
                // location is outside this class.
                new Thread(new MainPoller(this)).start();
            }

        } else{
            // Shown after the error dialog when the services check fails. The pending flag is left
            // set in that case.
            Toast.makeText(this, "Google service are not avalible on this device", Toast.LENGTH_SHORT).show();
        }

        // Reset so that returning to this screen always shows today.
        dayOffset = 0;

        // The float 0.0f widens to 0.0 for the comparison, so only an exactly zero latitude skips
        // recalculation.
        if(latitude != 0.0f){
            PrefsHelper.init(getApplicationContext());
            // "Time24", or no stored value, runs calculatePrayerTimes, which updates the visible
            // texts. "Time12" runs only calculateNextPrayerTimes, which refreshes
            // nextPrayerTimeList and leaves the texts as they were. Any other value recomputes
            // nothing.
            String Dialog_ampm_str = PrefsHelper.getString("Dialog_ampm", "");
            if (!Dialog_ampm_str.equals("")) {
                if (Dialog_ampm_str.contains("Time24")) {
                    calculatePrayerTimes(latitude, longitude);
                } else if (Dialog_ampm_str.contains("Time12")) {
                    calculateNextPrayerTimes(latitude, longitude);


                }
            }else{
                calculatePrayerTimes(latitude, longitude);
            }




        }

    }
    /**
     * Looks up one address for the coordinates and shows its lines plus the locality in
     * addressText. It is called from onCreate and saveLocation after times are computed.
     */
    public void updateAddress(double latitude, double longitude) {

        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Only IOException is caught below. The IllegalArgumentException that Geocoder throws
            // for a latitude outside -90..90 or a longitude outside -180..180 goes to the caller.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            StringBuilder builder = new StringBuilder();
            // With no result, the text is left unchanged.
            if(addresses != null && addresses.size() >0){
                Address address = addresses.get(0);

                // getMaxAddressLineIndex returns -1 when the address has no lines, so the loop is
                // skipped and only the locality remains.
                for (int i = 0; i <= address.getMaxAddressLineIndex();i++){
                    builder.append(address.getAddressLine(i)).append("\n");
                }
                // A null locality is appended by StringBuilder as the text "null".
                builder.append(address.getLocality());
                builder.append("\t");
                addressText.setText(builder.toString());
                Time now = new Time(Time.getCurrentTimezone());
                now.setToNow();

            }


        } catch (IOException e) {

            // Thrown when the lookup service or network is unavailable. The stack trace is
            // printed, and the address text keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * Stores the static location, recomputes both prayer lists and refreshes the address. The
     * caller must set latitude and longitude first.
     */
    public void saveLocation() {
        PrefsHelper.init(getApplicationContext());
        // Written in the "lat//lng" form that onCreate splits on "//". For example, 24.86 and
        // 67.01 become "24.86//67.01".
        PrefsHelper.putString("location", "" + latitude + "//"
                + longitude);

        // calculate prayer times

        MainActivity_newactivity.calculatePrayerTimes(latitude, longitude);
        // Called after calculatePrayerTimes. Any exception it throws is not caught here and skips
        // the address update.
        MainActivity_newactivity.calculateNextPrayerTimes(latitude, longitude);
        updateAddress(latitude, longitude);
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving. "No" has a null listener, so it only closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle("Really Exit?")
                .setMessage("Are you sure you want to exit?")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface arg0, int arg1) {
                                // Sets RESULT_OK with an "EXIT" extra set to true before
                                // finishing, for whichever screen started this one for a result.
                                setResult(RESULT_OK,
                                        new Intent().putExtra("EXIT", true));
                                finish();
                            }
                        }).create().show();
    }

    /**
     * Adds nothing beyond the platform's own pause handling.
     */
    @Override
    public void onPause() {
        super.onPause();

    }
}
