/*
 * Wraps the app's private preferences for a first-run flag, and holds a process-wide in-memory
 * flag for an uninstalled APK.
 */
package com.landatia.client.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSettings {

    private static final String PREFS="app_settings";
    private static final String FIRST_RUN="first_run";

    //set when the system installer could not be started; checked by checkInstalledApps
    public static boolean installerPending=false;

    private static SharedPreferences preferences(Context context){
        return context.getSharedPreferences(PREFS,Context.MODE_PRIVATE);
    }

    public static boolean isFirstRun(Context context){
        // Reads true until initialize has stored false.
        return preferences(context).getBoolean(FIRST_RUN,true);
    }

    public static void initialize(Context context){
        preferences(context).edit().putBoolean(FIRST_RUN,false).apply();
    }
}
