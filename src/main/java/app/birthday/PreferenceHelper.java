/*
 * Writes one string setting to a statically held preferences store; preferences must be assigned,
 * as SettingsDialog does, before savePreference is called.
 */
package app.birthday;

import android.content.SharedPreferences;

public class PreferenceHelper {
    public static SharedPreferences preferences;

    public static void savePreference(String key, String value) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.commit();
    }
}
