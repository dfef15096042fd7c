/*
 * The SDK's secure element: keeps the name the app stores, hands back the token kept for this
 * device and the device's id. A plain stand-in for the device service, backed by the app's private
 * preferences; the method names are the ones the SDK's callers use.
 */
package br.com.brilerel.haven;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

public class HavenHSE {

    private static final String PREFERENCES = "haven_hse";
    private static final String KEY_NAME = "name";
    private static final String KEY_TOKEN = "token";

    private final Application application;
    private final SharedPreferences preferences;

    public HavenHSE(Application application) {
        this.application = application;
        this.preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The token kept for this device, or null while none has been kept.
     */
    public String v4pza6qr() {
        return preferences.getString(KEY_TOKEN, null);
    }

    /**
     * Stores the name the app hands in, replacing an earlier one.
     */
    public void ga1m77e3(String name) {
        preferences.edit().putString(KEY_NAME, name).apply();
    }

    /**
     * The device's id (Settings.Secure.ANDROID_ID), or an empty string when the system has none.
     */
    public String tdlc2mx3() {
        String id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
