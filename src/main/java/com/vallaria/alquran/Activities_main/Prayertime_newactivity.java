/*
 * Shows one day's prayer times, lets the user step between days and share a screenshot, and
 * schedules an alarm for each prayer that posts an azan notification. The day buttons change the
 * static dayOffset in MainActivity_newactivity, ask that class to recalculate, and rebuild the
 * list from its static lists. scheduleFromNow turns a listed "HH:mm" into seconds from now and
 * passes them to scheduleAlarm. scheduleAlarm saves a per-prayer "True" flag and registers an
 * exact broadcast to AlarmReceiver under request code 0–5. When that alarm fires, AlarmReceiver
 * works out tomorrow's times from saved preferences, re-arms the same prayer through
 * scheduleNextDayAlarm and scheduleExactAlarm, and posts the notification.
 */
package com.vallaria.alquran.Activities_main;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vallaria.alquran.R;
import com.vallaria.alquran.Utils.ClockAnimationView_newutils;
import com.nostra13.universalimageloader.core.ImageLoader;

import common.PrayerTimeAdapter;
import common.PrayerTimeItem;
import prefs.PrefsHelper;

import androidx.appcompat.app.AppCompatActivity;

import praytime.PrayerCalcSettings;

import app.ui.AzanNotifier;
import app.ui.PrayerTimeCloser;

import data.KalmaData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The activity also holds the alarm helpers and AlarmReceiver. The helpers are called on plain
 * instances made with new, so they rely only on their Context argument and on static state, never
 * on this activity's views.
 */
public class Prayertime_newactivity extends AppCompatActivity {

    public ImageView backButton, nextButton, prevButton, shareButton;
    /**
     * dateText shows "dd MMM yyyy" for today moved by dayOffset, and dayNameText shows that day's
     * weekday; populateSlideLeft and populateSlideRight rewrite both.
     */
    public TextView dateText, dayNameText;
    public RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on every populate call.
     */
    public PrayerTimeAdapter adapter;
    /**
     * Set by the share button to the screenshot path before the write, so it holds the path even
     * when writing fails.
     */
    public File screenshotFile;
    /**
     * Loaded in onCreate; its listener is a PrayerTimeCloser given this activity.
     */
    public InterstitialAd interstitialAd;
    /**
     * Both are cancelled in onPause and started again in onResume.
     */
    public Animation zoomInAnimation, zoomOutAnimation;
    public ImageView animatedImage;
    /**
     * Saved "Dialog_ampm" value. If it is empty or contains "Time24", the day buttons use
     * calculatePrayerTimes and prayerTimeList. If it contains "Time12", they use
     * calculateNextPrayerTimes and nextPrayerTimeList. Any other value lets the buttons change
     * dayOffset without refreshing the list.
     */
    public String timeFormat = "";

    /**
     * Schedules the alarm for the prayer at position in MainActivity_newactivity.prayerTimeList,
     * whose time must be 24-hour "HH:mm". The target always lies within the next 24 hours. If
     * parsing fails, the dates stay null and the subtraction below throws a NullPointerException.
     */
    public static void scheduleFromNow(int position, Context context) {

        // scheduleAlarm needs only the Context passed in, so a bare instance that is never shown
        // is enough.
        Prayertime_newactivity pt = new Prayertime_newactivity();
        // position must be a valid index into the static prayerTimeList.
        String prayerTime = MainActivity_newactivity.prayerTimeList.get(position).time;
        String prayerName = MainActivity_newactivity.prayerTimeList.get(position).name;

        Date currentDate = null;
        Date point = null;

        // Both strings are parsed with this one pattern in the default time zone. They therefore
        // fall on the same base date, and their difference is only the time-of-day gap.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        try {
            // Formatting and then parsing the current time drops its date, seconds and
            // milliseconds, so 22:30:15 becomes 22:30 on the pattern's base date.
            String currentTime = sdf.format(new Date());

            Log.d("currentDateandTime", "" + currentTime);

            currentDate = sdf.parse(currentTime);
            point = sdf.parse(prayerTime);

        } catch (ParseException e) {

        }

        // Example: now 22:30 and prayer 05:10 give −17 h 20 min. That is negative, so a day is
        // added below, giving 6 h 40 min or 24,000,000 ms. A prayer in the current minute gives 0,
        // so its alarm is set for now, not for tomorrow.
        long diff = point.getTime() - currentDate.getTime();

        if (diff < 0) {
            diff += DateUtils.DAY_IN_MILLIS;
        }

        long millisInDay = DateUtils.DAY_IN_MILLIS;

        // Reduces the gap modulo one day; after the step above it is already under a day, so
        // parsed input passes through unchanged.
        diff = diff - ((int) (diff / millisInDay)) * millisInDay;

        // Splits the gap: 24,000,000 ms gives hours 6, and minutes (24,000,000 − 21,600,000) /
        // 60,000 = 40.
        int hours = (int) (diff / (1000 * 60 * 60));
        int minutes = (int) (diff - (1000 * 60 * 60 * hours)) / (1000 * 60);

        if (hours < 0) {
            hours = 24 + hours;
        }

        if (minutes < 0) {
            float temp = (float) minutes / 60f;
            minutes = 60 + minutes;
            hours += temp;
        }

        // Converts both parts to seconds, and zero parts stay zero: 6 h gives 21,600 and 40 min
        // gives 2,400.
        if (hours > 0)
            hours = hours * 60 * 60;

        if (minutes > 0)
            minutes = minutes * 60;

        // For the example, 24,000 s. The largest value, 23 h 59 min, is 86,340 s, so the later
        // time * 1000 in scheduleAlarm stays within int range.
        int totalTimeSecond = hours + minutes;    // Second


        // Codes 0–5 give each prayer its own PendingIntent, so scheduling a prayer again replaces
        // its earlier alarm instead of adding one. cancelAlarm and scheduleNextDayAlarm use the
        // same numbering. Matching uses contains, so the checks run in this order and the first
        // match wins.
        int requestCode;

        // Set Alarm Request Code
        if (prayerName.contains("Fajr")) {
            requestCode = 0;

        } else if (prayerName.contains("Dhuhr")) {
            requestCode = 1;

        } else if (prayerName.contains("Asr")) {

            requestCode = 2;

        } else if (prayerName.contains("Maghrib")) {

            requestCode = 3;

        } else if (prayerName.contains("Isha")) {

            requestCode = 4;

        } else if (prayerName.contains("Sunrise")) {

            requestCode = 5;
        } else {
            // A name that matches no prayer returns here, with no alarm and no flag.
            return;
        }

        pt.scheduleAlarm(totalTimeSecond, prayerName, requestCode, context);
    }

    /**
     * Builds the azan notification but does not post it; AlarmReceiver posts it on Android O and
     * later. A tap opens MainActivity_newactivity through a PendingIntent with request code 1, and
     * the notification then clears itself. The sound and fajar flags choose the channel id from
     * AzanNotifier.channelId, and on those versions the channel controls the sound.
     */
    @SuppressLint("WrongConstant")
    public static Notification.Builder buildAzanNotification(Context context, String title, int id, boolean sound, boolean fajar, String address) {

        /*****************   Open Activity On Notification Click   **********************/

        Intent notificationIntent = new Intent(context, MainActivity_newactivity.class);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setAction(Intent.ACTION_MAIN);

        /******************   Click Action  *******************/

        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, notificationIntent, 0);

        /*******************   Notification Sound  *********************/

        String adhanURL;

        if (fajar) {
            adhanURL = "android.resource://" + context.getPackageName() + "/raw/fajar_azan";

        } else {

            adhanURL = "android.resource://" + context.getPackageName() + "/raw/azan";

        }

        Uri notificationSound = Uri.parse(adhanURL);

        // address is the city name carried in the alarm's extras, shown in the body text.
        String body = "View prayer times times in " + address;


        Notification.Builder builder;

        if (sound) {
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder = new Notification.Builder(context, AzanNotifier.channelId(fajar, true));

        } else {
            builder = new Notification.Builder(context, AzanNotifier.channelId(fajar, false));

        }


        // setNumber(id) shows id as the notification's count; AlarmReceiver always passes 1.
        builder.setSmallIcon(R.mipmap.logo)
                .setContentTitle(title)
                .setContentText(body)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setNumber(id)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        return builder;
    }

    /**
     * Rebuilds the list with a fresh adapter and a left-slide layout animation. It then sets the
     * header to the date dayOffset days from today; for example, offset -1 on 20 Jun 2013 gives
     * "19 Jun 2013" and "Wednesday". dateText receives this date.
     */
    public void populateSlideLeft(ArrayList<PrayerTimeItem> list) {

        LayoutAnimationController layoutAnimation = AnimationUtils.loadLayoutAnimation
                (this, R.anim.layout_animation_slide_left);

        // A new layout manager and adapter are made on each call, so the list shows exactly the
        // list passed in.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new PrayerTimeAdapter(this, list);

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutAnimation(layoutAnimation);

        adapter.notifyDataSetChanged();

        Calendar calendar = Calendar.getInstance();
        // dayOffset is static state shared with MainActivity_newactivity and changed by the next
        // and previous buttons; 0 shows today.
        calendar.add(Calendar.DATE, MainActivity_newactivity.dayOffset);

        Date time = calendar.getTime();

        Calendar cal = Calendar.getInstance();
        // cal is set to the same instant as calendar, so c is the same moment as time.
        cal.setTimeInMillis(calendar.getTimeInMillis());

        Date c = cal.getTime();

        String dayName = (String) DateFormat.format("EEEE", c); // Thursday
        String day = (String) DateFormat.format("dd", c); // 20
        String monthString = (String) DateFormat.format("MMM", c); // Jun
        String monthNumber = (String) DateFormat.format("MM", c); // 06
        String year = (String) DateFormat.format("yyyy", c); // 2013

        Log.d("cgetTime", "" + time);

        dateText.setText(day + " " + monthString + " " + year);
        dayNameText.setText(dayName);
    }

    /**
     * Same steps and header as populateSlideLeft, but with the right-slide layout animation.
     * onCreate uses it for the first fill and the next button for each step; both methods must
     * change together if the header format changes.
     */
    public void populateSlideRight(ArrayList<PrayerTimeItem> list) {

        LayoutAnimationController layoutAnimation = AnimationUtils.loadLayoutAnimation
                (this, R.anim.layout_animation_slide_right);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new PrayerTimeAdapter(this, list);

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutAnimation(layoutAnimation);

        adapter.notifyDataSetChanged();

        Calendar calendar = Calendar.getInstance();
        // Header date is today moved by dayOffset days, as in populateSlideLeft.
        calendar.add(Calendar.DATE, MainActivity_newactivity.dayOffset);

        Date time = calendar.getTime();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(calendar.getTimeInMillis());

        Date c = cal.getTime();

        String dayName = (String) DateFormat.format("EEEE", c); // Thursday
        String day = (String) DateFormat.format("dd", c); // 20
        String monthString = (String) DateFormat.format("MMM", c); // Jun
        String monthNumber = (String) DateFormat.format("MM", c); // 06
        String year = (String) DateFormat.format("yyyy", c); // 2013

        Log.d("cgetTime", "" + time);

        dateText.setText(day + " " + monthString + " " + year);
        dayNameText.setText(dayName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Several views below copy text from MainActivity_newactivity's static views, so that
        // activity must have set them up before this one opens.
        setContentView(R.layout.prayertime);

        nextButton = (ImageView) findViewById(R.id.next_ramzan_btn);
        prevButton = (ImageView) findViewById(R.id.pre_ramzan_btn);
        shareButton = (ImageView) findViewById(R.id.share_namaz_time_btn);

        dateText = (TextView) findViewById(R.id.address);
        dayNameText = (TextView) findViewById(R.id.dayName);
        TextView namazTimeText = (TextView) findViewById(R.id.namaz_time);

        // Copies the prayer time text currently shown on the main screen; the clock face below is
        // parsed from the same text.
        namazTimeText.setText("" + MainActivity_newactivity.prayerTimeText.getText().toString());

        TextView address = (TextView) findViewById(R.id.address_tv_prayer);

        address.setText("" + MainActivity_newactivity.addressText.getText());

        recyclerView = (RecyclerView) findViewById(R.id.lv);

        ArrayList<PrayerTimeItem> prayerTimesItems = new ArrayList<>();

        ArrayList<PrayerTimeItem> prayerTimesItems2 = new ArrayList<>();

        backButton = (ImageView) findViewById(R.id.prayer_back_btn);

        // PrefsHelper.init runs before each read or write in this file, with the application
        // Context or the Context passed in.
        PrefsHelper.init(getApplicationContext());
        String savedFormat = PrefsHelper.getString("Dialog_ampm", "");

        // The saved format picks the first list: empty or "Time24" uses prayerTimeList, and
        // "Time12" uses nextPrayerTimeList. Any other value leaves the list without an adapter.
        if (savedFormat.equals("") || savedFormat.contains("Time24")) {
            populateSlideRight(MainActivity_newactivity.prayerTimeList);
        } else if (savedFormat.contains("Time12")) {
            populateSlideRight(MainActivity_newactivity.nextPrayerTimeList);
        }

        PrefsHelper.init(getApplicationContext());
        // Read again and kept in timeFormat for the day-button handlers.
        timeFormat = PrefsHelper.getString("Dialog_ampm", "");
        animatedImage = (ImageView) findViewById(R.id.image);

        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.prayer_header, animatedImage);

        // Load animations
        zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.zommin);
        zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.zoomout);

        animatedImage.setAnimation(zoomInAnimation);

        animatedImage.setAnimation(zoomOutAnimation);

        LinearLayout layout = (LinearLayout) findViewById(R.id.prayerTimeMain);

        /***************  Interstitial Ads   ******************/

        interstitialAd = new InterstitialAd(this);

        // The ad unit id comes from the string resource intertisial.
        interstitialAd.setAdUnitId(getString(R.string.intertisial));

        AdRequest interstitialRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(interstitialRequest);

        interstitialAd.setAdListener(new PrayerTimeCloser(this));

        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The banner ad in the layout gets its own separate request.
        mAdView.loadAd(adRequest);

        // The two zoom animations restart each other when they end
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Apply the animation to the image view
                animatedImage.startAnimation(zoomOutAnimation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                animatedImage.startAnimation(zoomInAnimation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The slide animation plays on the tapped button itself.
                Animation slideAnimation = null;

                slideAnimation = AnimationUtils.loadAnimation(
                        Prayertime_newactivity.this, R.anim.slide_right);

                view.startAnimation(slideAnimation);

                // dayOffset changes first, so the header built by populateSlideRight shows the new
                // day.
                MainActivity_newactivity.dayOffset++;

                if (timeFormat == "" || timeFormat.contains("Time24")) {

                    // Recalculates with MainActivity_newactivity's stored coordinates before the
                    // static list is passed to populateSlideRight.
                    MainActivity_newactivity.calculatePrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
                    populateSlideRight(MainActivity_newactivity.prayerTimeList);
                } else if (timeFormat.contains("Time12")) {

                    MainActivity_newactivity.calculateNextPrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
                    populateSlideRight(MainActivity_newactivity.nextPrayerTimeList);
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation slideAnimation = null;


                slideAnimation = AnimationUtils.loadAnimation(
                        Prayertime_newactivity.this, R.anim.slide_left);
                view.startAnimation(slideAnimation);

                // Mirrors the next button; negative offsets show past days, and the left-slide
                // layout animation is used.
                MainActivity_newactivity.dayOffset--;

                if (timeFormat == "" || timeFormat.contains("Time24")) {

                    MainActivity_newactivity.calculatePrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
                    populateSlideLeft(MainActivity_newactivity.prayerTimeList);
                } else if (timeFormat.contains("Time12")) {

                    MainActivity_newactivity.calculateNextPrayerTimes(MainActivity_newactivity.latitude, MainActivity_newactivity.longitude);
                    populateSlideLeft(MainActivity_newactivity.nextPrayerTimeList);
                }

            }
        });

        /// Animation Clock Code ///

        try {
            ClockAnimationView_newutils anim = (ClockAnimationView_newutils) findViewById(R.id.icon);

            // The clock face is set from the main screen's time text: "05:12" gives hours 5 and
            // min 12. Text without a colon, or with a suffix as in "05:12 AM", makes the parse
            // throw; the catch then leaves the clock unset.
            String strtTime = MainActivity_newactivity.prayerTimeText.getText().toString();
            String splitter[] = strtTime.split("[:]");

            Integer hours = Integer.valueOf(splitter[0].trim());
            Integer min = Integer.valueOf(splitter[1].trim());

            anim.setTime(hours, min);

        } catch (Exception ex) {

        }

        //////////////////////////  Share Prayer Timing

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The root view's drawing cache captures the whole window as shown.
                View rootView = findViewById(android.R.id.content).getRootView();
                rootView.setDrawingCacheEnabled(true);
                Bitmap bitmap = rootView.getDrawingCache();

                // A fixed name in the external storage root, so each share overwrites the previous
                // screenshot.
                File imagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
                screenshotFile = imagePath;

                FileOutputStream fos;

                // Write failures are only logged, and the share below still runs with the same
                // file URI.
                try {
                    fos = new FileOutputStream(imagePath);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    Log.e("GREC", e.getMessage(), e);
                } catch (IOException e) {
                    Log.e("GREC", e.getMessage(), e);
                }


                String appPackageName = getApplicationContext().getPackageName();

                // A file URI for the screenshot, sent as EXTRA_STREAM next to the store link text.
                Uri imageUri = Uri.fromFile(imagePath);

                // The store link is built from this app's package name.
                String shareText = "Check Best Islamic App : https://play.google.com/store/apps/details?id=" + appPackageName;

                Intent intent = new Intent(android.content.Intent.ACTION_SEND);

                intent.setType("image/*");

                intent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My current prayer time");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);

                startActivity(Intent.createChooser(intent, "Share via"));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen, as onBackPressed does.
                finish();
            }
        });

    }

    /**
     * Turns one prayer off. It writes "false" under the preference key that scheduleAlarm sets to
     * "True" for requestCode 0–5, then removes that code's alarm. Codes outside 0–5 skip the
     * preference but still cancel by that code. time is used only for the short-lived alarm set
     * before the cancel.
     */
    public void cancelAlarm(int time, int requestCode, Context context) {

        PrefsHelper.init(context);

        switch (requestCode) {
            case 0:
                PrefsHelper.putString("FAJR", "false");
                break;

            case 1:
                PrefsHelper.putString("DHUHR", "false");
                break;

            case 2:
                PrefsHelper.putString("ASR", "false");
                break;

            case 3:
                PrefsHelper.putString("MAGHRIB", "false");
                break;

            case 4:
                PrefsHelper.putString("ISHA", "false");
                break;

            case 5:
                PrefsHelper.putString("SUNRISE", "false");
                break;
            default:
                break;
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        // The same action as scheduleAlarm's intent, so the PendingIntent matches the scheduled one.
        intent.setAction("com.vallaria.alquran.alarm.action.trigger");
        PendingIntent pending = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // cancel removes every alarm holding a matching PendingIntent, including the one just set,
        // so no alarm is left for this code.
        am.set(AlarmManager.RTC, System.currentTimeMillis() + (time * 1000), pending);
        am.cancel(pending);
        Toast.makeText(context, "Alaram Cancel", Toast.LENGTH_SHORT).show();
    }

    /**
     * Arms tomorrow's alarm for one prayer. It puts prayerTime ("H:MM", spaces allowed) on today's
     * date with seconds at zero, then adds 24 h, so " 05:12" gives tomorrow at 05:12:00.
     * AlarmReceiver calls it with tomorrow's calculated time. Time text that cannot be parsed
     * throws out of this method.
     */
    public void scheduleNextDayAlarm(String prayerTime, String prayerName, String cityName, Context context) {

        String[] timeSplit = prayerTime.split(":");

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(System.currentTimeMillis());

        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeSplit[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(timeSplit[1].trim()));

        calendar.set(Calendar.SECOND, 0);

        long milliSecond = calendar.getTimeInMillis();

        // Codes match scheduleFromNow. Each known name adds one day (86,400,000 ms, within int
        // range) and reaches scheduleExactAlarm with the same arguments; unknown names return
        // without an alarm.
        int requestCode;

        // Set Alarm Request Code

        if (prayerName.contains("Fajr")) {
            requestCode = 0;
            milliSecond = calendar.getTimeInMillis() + (1000 * 60 * 60 * 24);

        } else if (prayerName.contains("Dhuhr")) {
            requestCode = 1;
            milliSecond = calendar.getTimeInMillis() + (1000 * 60 * 60 * 24);

        } else if (prayerName.contains("Asr")) {
            requestCode = 2;
            milliSecond = calendar.getTimeInMillis() + (1000 * 60 * 60 * 24);

        } else if (prayerName.contains("Maghrib")) {
            requestCode = 3;

            milliSecond = calendar.getTimeInMillis() + (1000 * 60 * 60 * 24);

        } else if (prayerName.contains("Isha")) {
            requestCode = 4;
            milliSecond = calendar.getTimeInMillis() + (1000 * 60 * 60 * 24);
            scheduleExactAlarm(milliSecond, prayerName, cityName, requestCode, context);
            return;

        } else if (prayerName.contains("Sunrise")) {
            requestCode = 5;
            milliSecond = calendar.getTimeInMillis() + (1000 * 60 * 60 * 24);
        } else {
            return;
        }

        scheduleExactAlarm(milliSecond, prayerName, cityName, requestCode, context);

    }

    /**
     * Arms one prayer's alarm time seconds from now and marks it enabled. The flag keys are FAJR,
     * DHUHR, ASR, MAGHRIB, ISHA and SUNRISE, set to "True". A name that matches none gets an alarm
     * but no flag.
     */
    public void scheduleAlarm(int time, String prayerName, int requestCode, Context context) {

        // Any exception, such as addressText not yet being set, is swallowed. No alarm is set and
        // no toast appears.
        try {

            // Any exception, such as addressText not yet being set, is swallowed, so no alarm is
            // set and no toast appears.
            PrefsHelper.init(context);

            if (prayerName.contains("Fajr")) {
                PrefsHelper.putString("FAJR", "True");
            } else if (prayerName.contains("Dhuhr")) {
                PrefsHelper.putString("DHUHR", "True");
            } else if (prayerName.contains("Asr")) {
                PrefsHelper.putString("ASR", "True");
            } else if (prayerName.contains("Maghrib")) {
                PrefsHelper.putString("MAGHRIB", "True");
            } else if (prayerName.contains("Isha")) {
                PrefsHelper.putString("ISHA", "True");
            } else if (prayerName.contains("Sunrise")) {
                PrefsHelper.putString("SUNRISE", "True");
            }

            // The action and the explicit receiver class must match what cancelAlarm builds, or
            // cancelling cannot find this PendingIntent.
            Intent intent = new Intent("com.vallaria.alquran.alarm.action.trigger");
            intent.setClass(context, AlarmReceiver.class);

            intent.putExtra("Namaz_type", prayerName);
            // The city is read from the static addressText when the alarm is scheduled;
            // AlarmReceiver passes it on to later days.
            intent.putExtra("City_name", MainActivity_newactivity.addressText.getText().toString());

            //FOR TIME

            Date date = new Date(System.currentTimeMillis() + (time * 1000));

            // Namaz_time is the target time as HH:mm: 22:30:15 plus 24,000 s gives "05:10". It
            // appears in the notification title.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

            String formattedDate = dateFormat.format(date);

            intent.putExtra("Namaz_time", formattedDate);

            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with this code,
            // so the latest name, city and time are delivered.
            PendingIntent pending = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Below API 23 setExact is used. From API 23 setExactAndAllowWhileIdle is used, so the
            // alarm can fire in Doze. RTC_WAKEUP wakes the device at the wall-clock time.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (time * 1000), pending);

            } else {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (time * 1000), pending);

            }
            Toast.makeText(context, "Alarm set", Toast.LENGTH_LONG).show();

        } catch (Exception e) {


        }
    }

    /**
     * Registers an alarm like scheduleAlarm, but takes an absolute epoch time in milliseconds and
     * the city as an argument. It writes no preference and shows no toast. Any exception is
     * swallowed, and then no alarm is set.
     */
    public void scheduleExactAlarm(long time, String prayerName, String cityName, int requestCode, Context context) {

        try {

            Intent intent = new Intent("com.vallaria.alquran.alarm.action.trigger");

            intent.setClass(context, AlarmReceiver.class);

            intent.putExtra("Namaz_type", prayerName);

            intent.putExtra("City_name", cityName);


            //FOR TIME

            Date date = new Date(time);

            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

            // Tomorrow at 05:12:00 gives "05:12", which AlarmReceiver puts in the next title.
            String formattedDate = dateFormat.format(date);

            Log.d("FORMATTEDDATE", formattedDate);

            intent.putExtra("Namaz_time", formattedDate);

            PendingIntent pending = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                am.setExact(AlarmManager.RTC_WAKEUP, time, pending);

            } else {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pending);

            }

        } catch (Exception ex) {


        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * onCreate must have run, since both animations are created there.
     */
    @Override
    public void onPause() {
        super.onPause();

        zoomInAnimation.cancel();
        zoomOutAnimation.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        zoomInAnimation.start();
        zoomOutAnimation.start();
    }

    /**
     * A static nested receiver, so it holds no reference to an activity instance.
     */
    public static class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("Receiver-", "Receiver4");

            PrefsHelper.init(context);

            String namazType = intent.getExtras().getString("Namaz_type");
            String cityName = intent.getExtras().getString("City_name");
            String namazTime = intent.getExtras().getString("Namaz_time");

            PrefsHelper.init(context);
            // Stored as "lat//lng"; the default string is used when the key is absent.
            String loc = PrefsHelper.getString("location", "33.485075//73.084611");

            if (!loc.isEmpty()) {

                // "12.5//45.25" gives 12.5 and 45.25. Text without "//", or with non-numeric
                // parts, throws and ends the receiver before any notification.
                String[] latLng = loc.split("//");

                double lati = Double.parseDouble(latLng[0]);
                double longi = Double.parseDouble(latLng[1]);

                PrefsHelper.init(context);

                ArrayList<PrayerTimeItem> TimesStemp = new ArrayList<PrayerTimeItem>();

                // Next day's prayer times, calculated with the user's settings
                PrayerCalcSettings pstemp = new PrayerCalcSettings();
                pstemp.timeFormat = 0;

                // The preference text selects a calcMethod code by substring. An empty value gets
                // the same code as "Makkah", and unmatched text leaves the PrayerCalcSettings
                // default.
                String prayerMethod = PrefsHelper.getString("prayer_time", "");
                if (prayerMethod.equals("")) {
                    pstemp.calcMethod = 4;
                } else if (prayerMethod.contains("Karachi")) {
                    pstemp.calcMethod = 1;
                } else if (prayerMethod.contains("Egypt")) {
                    pstemp.calcMethod = 5;
                } else if (prayerMethod.contains("ISNA")) {
                    pstemp.calcMethod = 2;
                } else if (prayerMethod.contains("Jafari")) {
                    pstemp.calcMethod = 0;
                } else if (prayerMethod.contains("Makkah")) {
                    pstemp.calcMethod = 4;
                } else if (prayerMethod.contains("Tehran")) {
                    pstemp.calcMethod = 7;
                } else if (prayerMethod.contains("MWL")) {
                    pstemp.calcMethod = 3;
                }

                String highLatitudes = PrefsHelper.getString("Dialog__Hight_lat", "");
                // An empty value gets the same code as "AngleBased"; unmatched text leaves the
                // default.
                if (highLatitudes.equals("") || highLatitudes.contains("AngleBased")) {
                    pstemp.adjustHighLats = 3;
                } else if (highLatitudes.contains("None")) {
                    pstemp.adjustHighLats = 0;
                } else if (highLatitudes.contains("MidNight")) {
                    pstemp.adjustHighLats = 1;
                } else if (highLatitudes.contains("OneSeventh")) {
                    pstemp.adjustHighLats = 2;
                }

                String asrMethod = PrefsHelper.getString("Dialog_Asr", "");
                // Only text containing "Hanafi" gives 1; everything else, empty included, gives 0.
                if (!asrMethod.equals("") && asrMethod.contains("Hanafi")) {
                    pstemp.asrJuristic = 1;
                } else {
                    pstemp.asrJuristic = 0;
                }

                int[] offsets = {0, 0, 0, 0, 0, 0, 0};
                // All seven offsets passed to tune are zero.
                pstemp.tune(offsets);

                TimeZone tz = Calendar.getInstance().getTimeZone();
                // The zone offset in hours at the current instant, daylight saving included: +5:30
                // gives 19,800,000 / 3,600,000.0 = 5.5.
                double timezoneStemp = (tz.getOffset(Calendar.getInstance().getTimeInMillis())) / 3600000.0;

                Calendar cal = Calendar.getInstance();
                // Tomorrow at the current clock time; getPrayerTimes receives this calendar.
                cal.add(Calendar.DATE, 1);

                Date time = cal.getTime();

                Calendar cal2 = Calendar.getInstance();
                cal2.setTimeInMillis(cal.getTimeInMillis());

                Date c2 = cal2.getTime();

                ArrayList<String> computedTimes = pstemp.getPrayerTimes(cal, lati, longi, timezoneStemp);

                try {

                    // The list is parsed through its toString form "[a, b, ...]". Brackets are
                    // stripped from the first and last pieces, and every piece after the first
                    // keeps a leading space that scheduleNextDayAlarm trims. Index 4, Sunset, is
                    // not taken; Isha comes from index 6. An exception here leaves TimesStemp
                    // holding only the items added so far.
                    String arr[] = computedTimes.toString().split(",");

                    String Fajr = arr[0].replace("[", "");
                    PrayerTimeItem item1 = new PrayerTimeItem();
                    item1.name = "Fajr";
                    item1.time = Fajr;
                    TimesStemp.add(item1);

                    String Sunrise = arr[1];
                    PrayerTimeItem item2 = new PrayerTimeItem();
                    item2.name = "Sunrise";
                    item2.time = Sunrise;
                    TimesStemp.add(item2);

                    String Dhuhr = arr[2];
                    PrayerTimeItem item3 = new PrayerTimeItem();
                    item3.name = "Dhuhr";
                    item3.time = Dhuhr;
                    TimesStemp.add(item3);

                    String Asr = arr[3];
                    PrayerTimeItem item4 = new PrayerTimeItem();
                    item4.name = "Asr";
                    item4.time = Asr;
                    TimesStemp.add(item4);

                    String Maghrib = arr[5];
                    PrayerTimeItem item5 = new PrayerTimeItem();
                    item5.name = "Maghrib";
                    item5.time = Maghrib;
                    TimesStemp.add(item5);

                    String Isha = arr[6].replace("]", "");
                    PrayerTimeItem item6 = new PrayerTimeItem();
                    item6.name = "Isha";
                    item6.time = Isha;
                    TimesStemp.add(item6);

                } catch (Exception ex) {

                }

                PrayerTimeItem pt = TimesStemp.get(0);

                // TimesStemp positions 0–5 hold Fajr, Sunrise, Dhuhr, Asr, Maghrib and Isha, so
                // each branch re-arms the prayer that just fired. The whole name is compared
                // without regard to case, and an unknown type re-arms nothing.
                if (namazType.equalsIgnoreCase("fajr")) {

                    Prayertime_newactivity prayerTime = new Prayertime_newactivity();
                    prayerTime.scheduleNextDayAlarm(TimesStemp.get(0).time, TimesStemp.get(0).name, cityName, context);

                } else if (namazType.equalsIgnoreCase("sunrise")) {

                    Prayertime_newactivity prayerTime = new Prayertime_newactivity();
                    prayerTime.scheduleNextDayAlarm(TimesStemp.get(1).time, TimesStemp.get(1).name, cityName, context);

                } else if (namazType.equalsIgnoreCase("dhuhr")) {

                    Prayertime_newactivity prayerTime = new Prayertime_newactivity();
                    prayerTime.scheduleNextDayAlarm(TimesStemp.get(2).time, TimesStemp.get(2).name, cityName, context);

                } else if (namazType.equalsIgnoreCase("asr")) {

                    Prayertime_newactivity prayerTime = new Prayertime_newactivity();
                    prayerTime.scheduleNextDayAlarm(TimesStemp.get(3).time, TimesStemp.get(3).name, cityName, context);

                } else if (namazType.equalsIgnoreCase("maghrib")) {

                    Prayertime_newactivity prayerTime = new Prayertime_newactivity();
                    prayerTime.scheduleNextDayAlarm(TimesStemp.get(4).time, TimesStemp.get(4).name, cityName, context);

                } else if (namazType.equalsIgnoreCase("isha")) {

                    Prayertime_newactivity prayerTime = new Prayertime_newactivity();
                    prayerTime.scheduleNextDayAlarm(TimesStemp.get(5).time, TimesStemp.get(5).name, cityName, context);

                }
            }

            // The notification is posted only when both the type and city extras are present.
            if (namazType != null && cityName != null ){

                // Sound defaults to on when the preference was never saved.
                Boolean isSoundOn = PrefsHelper.getBoolean("sound", true);

                // True only for Fajr, which selects the Fajr azan on both paths below.
                Boolean isFajar = namazType.equalsIgnoreCase("fajr");

                if (isSoundOn != null) {
                    if (isSoundOn) {

                        // On O and later, an AzanNotifier built with the same isFajar and sound
                        // values supplies the NotificationManager. Every prayer uses notification
                        // id 1, so a new one replaces any still showing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            AzanNotifier azanNotifier = new AzanNotifier(context,isFajar, true);

                            Notification.Builder nb = buildAzanNotification(context.getApplicationContext(), namazType + " at " + namazTime, 1, true,isFajar,cityName);

                            azanNotifier.getNotificationManager().notify(1, nb.build());

                        } else {


                            // Below O, KalmaData.showAzanNotification receives the same title, id,
                            // sound flag, Fajr flag and city.
                            KalmaData.showAzanNotification(context.getApplicationContext(), namazType + " at " + namazTime, 1, true,isFajar,cityName);


                        }

                    } else {

                        // Same two paths with sound off, which selects the silent channel on O and
                        // later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            AzanNotifier azanNotifier = new AzanNotifier(context,isFajar, false);

                            Notification.Builder nb = buildAzanNotification(context.getApplicationContext(), namazType + " at " + namazTime, 1, false,isFajar,cityName);

                            azanNotifier.getNotificationManager().notify(1, nb.build());

                        } else {

                            KalmaData.showAzanNotification(context.getApplicationContext(), namazType + " at " + namazTime, 1, false,isFajar,cityName);

                        }
                    }
                }
            }
        }
    }
}
