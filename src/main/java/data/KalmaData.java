/*
 * Holds static tables indexed 0 to 5 that run in parallel. names, arabicTexts, meanings and
 * englishTexts each hold one entry per kalima, so one index picks the same kalima in all four, and
 * an added or reordered kalima has to change all four arrays alike. showAzanNotification stands
 * apart from the tables. It builds a notification from title, address and id, adds a tap action
 * that opens MainActivity_newactivity and, if asked, a raw sound resource. It then posts the
 * notification through NotificationManager under id.
 */
package data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vallaria.alquran.Activities_main.MainActivity_newactivity;
import com.vallaria.alquran.R;

/**
 * The six kalimas, and the azan notification shown before Android 8.
 */
public class KalmaData {
    /** The six kalimas' names, in the order of the list (indices 0 to 5). */
    public static String[] names = {
            "First Kalima Tayyab (Purity)",
            "Second Kalima Shahadat (Testimony)",
            "Third Kalima Tamjeed (Glorification)",
            "Fourth Kalima Tauheed (Oneness)",
            "Fifth Kalima Astaghfar (Penitence)",
            "Sixth Kalima Radd-e-Kufr (Rejecting Disbelief)"
    };

    /**
     * The Arabic text of each kalima, at the same index as its name in names.
     */
    public static String[] arabicTexts = {
            "لَا إِلٰهَ إِلَّا اللّٰهُ مُحَمَّدٌ رَّسُوْلُ اللّٰهِ",
            "أَشْهَدُ أَنْ لَّا إِلٰهَ إِلَّا اللّٰهُ وَحْدَهُ لَا شَرِيْكَ لَهُ وَأَشْهَدُ أَنَّ مُحَمَّدًا عَبْدُهُ وَرَسُوْلُهُ",
            "سُبْحَانَ اللّٰهِ وَالْحَمْدُ لِلّٰهِ وَلَا إِلٰهَ إِلَّا اللّٰهُ وَاللّٰهُ أَكْبَرُ وَلَا حَوْلَ وَلَا قُوَّةَ إِلَّا بِاللّٰهِ الْعَلِيِّ الْعَظِيْمِ",
            "لَا إِلٰهَ إِلَّا اللّٰهُ وَحْدَهُ لَا شَرِيْكَ لَهُ لَهُ الْمُلْكُ وَلَهُ الْحَمْدُ يُحْيِيْ وَيُمِيْتُ وَهُوَ حَيٌّ لَّا يَمُوْتُ أَبَدًا أَبَدًا ذُو الْجَلَالِ وَالْإِكْرَامِ بِيَدِهِ الْخَيْرُ وَهُوَ عَلٰى كُلِّ شَيْءٍ قَدِيْرٌ",
            "أَسْتَغْفِرُ اللّٰهَ رَبِّيْ مِنْ كُلِّ ذَنْبٍ أَذْنَبْتُهُ عَمَدًا أَوْ خَطَأً سِرًّا أَوْ عَلَانِيَةً وَأَتُوْبُ إِلَيْهِ مِنَ الذَّنْبِ الَّذِيْ أَعْلَمُ وَمِنَ الذَّنْبِ الَّذِيْ لَا أَعْلَمُ إِنَّكَ أَنْتَ عَلَّامُ الْغُيُوْبِ وَسَتَّارُ الْعُيُوْبِ وَغَفَّارُ الذُّنُوْبِ وَلَا حَوْلَ وَلَا قُوَّةَ إِلَّا بِاللّٰهِ الْعَلِيِّ الْعَظِيْمِ",
            "اَللّٰهُمَّ إِنِّيْ أَعُوْذُ بِكَ مِنْ أَنْ أُشْرِكَ بِكَ شَيْئًا وَّأَنَا أَعْلَمُ بِهِ وَأَسْتَغْفِرُكَ لِمَا لَا أَعْلَمُ بِهِ تُبْتُ عَنْهُ وَتَبَرَّأْتُ مِنَ الْكُفْرِ وَالشِّرْكِ وَالْكِذْبِ وَالْغِيْبَةِ وَالْبِدْعَةِ وَالنَّمِيْمَةِ وَالْفَوَاحِشِ وَالْبُهْتَانِ وَالْمَعَاصِيْ كُلِّهَا وَأَسْلَمْتُ وَأَقُوْلُ لَا إِلٰهَ إِلَّا اللّٰهُ مُحَمَّدٌ رَّسُوْلُ اللّٰهِ"
    };

    /** English meanings of the six kalimas. */
    public static String[] meanings = {
            "There is no god but Allah, Muhammad is the Messenger of Allah.",
            "I bear witness that there is no god but Allah, He is One and has no partner, and I bear witness that Muhammad is His servant and Messenger.",
            "Glory be to Allah, all praise is for Allah, there is no god but Allah, and Allah is the Greatest. There is no might or power except with Allah, the Most High, the Most Great.",
            "There is no god but Allah, He is One and has no partner. His is the kingdom and His is the praise. He gives life and causes death, and He is Ever-Living and will never die. Possessor of majesty and honour, in His hand is all good, and He has power over all things.",
            "I seek forgiveness from Allah, my Lord, for every sin I committed knowingly or unknowingly, secretly or openly, and I turn to Him from the sin that I know and from the sin that I do not know. Surely You are the Knower of the hidden, the Concealer of faults and the Forgiver of sins. There is no might or power except with Allah, the Most High, the Most Great.",
            "O Allah, I seek refuge in You from knowingly associating anything with You, and I seek Your forgiveness for what I do not know. I repent of it and free myself from disbelief, polytheism, lying, backbiting, innovation, tale-bearing, indecency, slander and all sins. I submit and I say: there is no god but Allah, Muhammad is the Messenger of Allah."
    };

    /** The kalimas' Arabic written in Latin letters (transliteration). */
    public static String[] englishTexts = {
            "La ilaha illallahu Muhammadur Rasulullah",
            "Ashhadu an la ilaha illallahu wahdahu la sharika lahu wa ashhadu anna Muhammadan 'abduhu wa rasuluhu",
            "Subhanallahi wal hamdu lillahi wa la ilaha illallahu wallahu akbar, wa la hawla wa la quwwata illa billahil 'aliyyil 'azim",
            "La ilaha illallahu wahdahu la sharika lahu, lahul mulku wa lahul hamdu, yuhyi wa yumitu wa huwa hayyul la yamutu abadan abada, dhul jalali wal ikram, biyadihil khair, wa huwa 'ala kulli shay'in qadir",
            "Astaghfirullaha rabbi min kulli dhambin adhnabtuhu 'amadan aw khata'an sirran aw 'alaniyatan wa atubu ilaihi minadh dhambil ladhi a'lamu wa minadh dhambil ladhi la a'lamu, innaka anta 'allamul ghuyubi wa sattarul 'uyubi wa ghaffarudh dhunubi, wa la hawla wa la quwwata illa billahil 'aliyyil 'azim",
            "Allahumma inni a'udhu bika min an ushrika bika shay'an wa ana a'lamu bihi, wa astaghfiruka lima la a'lamu bihi, tubtu 'anhu wa tabarra'tu minal kufri wash shirki wal kidhbi wal ghibati wal bid'ati wan namimati wal fawahishi wal buhtani wal ma'asi kulliha, wa aslamtu wa aqulu la ilaha illallahu Muhammadur Rasulullah"
    };

    /**
     * Posts the azan notification on Android before 8, where there are no channels: with sound
     * on, the notification itself plays fajar_azan for Fajr and azan otherwise. A tap opens the
     * home screen; id is the notification's id and its badge number.
     */
    @SuppressWarnings("deprecation")
    public static void showAzanNotification(Context context, String title, int id, boolean sound, boolean fajr, String address) {
        // Built like a launcher intent, with the MAIN action and the LAUNCHER category, so a tap
        // brings up the home screen as if it had been opened from the launcher.
        Intent notificationIntent = new Intent(context, MainActivity_newactivity.class);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        // Every call uses request code 1 and an equal intent. The system therefore treats these
        // PendingIntents as one and the same across all azan notifications.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, notificationIntent, 0);

        // The builder takes no channel, which is the pre-Android 8 form. setNumber shows id as the
        // badge count, and setAutoCancel removes the notification once it is tapped.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(title)
                .setContentText("View prayer times times in " + address)
                .setNumber(id)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // When sound is false, no sound is attached to the notification at all.
        if (sound) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName()
                    + (fajr ? "/raw/fajar_azan" : "/raw/azan")));
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under an id that is already shown replaces that notification instead of adding a
        // second one.
        manager.notify(id, builder.build());
    }
}
