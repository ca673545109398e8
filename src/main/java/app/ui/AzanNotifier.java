/*
 * Registers one high-importance notification channel when constructed, with lights, badge and
 * public lock-screen visibility. With sound on, the channel plays the Fajr or regular azan raw
 * resource with alarm audio attributes; with sound off, a channel with no sound is made. The
 * channel id comes from channelId, and the NotificationManager is looked up once and then cached.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;

public class AzanNotifier extends ContextWrapper {
    public NotificationManager notificationManager;

    public AzanNotifier(Context base, boolean isFajr, boolean notifysound) {
        super(base);
        Uri uri;
        if (isFajr){
            // The android.resource URI points at a raw resource in this app's own package.
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/raw/fajar_azan");
        }else {
            uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getPackageName() + "/raw/azan");
        }
        // Alarm usage marks the channel sound as alarm audio rather than a plain notification
        // tone.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
        if (notifysound) {
            // With sound on, isFajr picks both the id and the visible name.
            NotificationChannel one = new NotificationChannel(channelId(isFajr, true), isFajr ? "Channel Fajr" : "Channel One", NotificationManager.IMPORTANCE_HIGH);
            one.enableLights(true);
            one.setSound(uri, audioAttributes);
            one.setLightColor(Color.RED);
            one.setShowBadge(true);
            one.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(one);
        } else {
            NotificationChannel one = new NotificationChannel(channelId(isFajr, false), "Channel Silent", NotificationManager.IMPORTANCE_HIGH);
            // A new channel plays the default notification sound unless told otherwise.
            one.setSound(null, null);
            one.enableLights(true);
            one.setLightColor(Color.RED);
            one.setShowBadge(true);
            one.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            getNotificationManager().createNotificationChannel(one);

        }
    }

    /**
     * Once a channel exists, Android keeps its original sound, so the azan, the Fajr azan and the
     * silent variant each have their own channel id.
     */
    public static String channelId(boolean isFajr, boolean notifysound) {
        // Sound off wins over isFajr: both (true, false) and (false, false) give the silent id.
        if (!notifysound) {
            return "com.vallaria.alquran.SILENT";
        }
        return isFajr ? "com.vallaria.alquran.FAJR" : "com.vallaria.alquran.ONE";
    }

    public final NotificationManager getNotificationManager() {
        // First call fetches the system service; later calls return the stored reference.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
