/*
 * Writes debug-level log lines, under a given tag or the fixed one.
 */
package com.landatia.client.util;

import android.util.Log;

public final class DebugLog {

    private static final String TAG="lmgc";

    public static void print(String tag,String msg){
        Log.d(tag,msg);
    }

    public static void print(String msg){
        Log.d(TAG,msg);
    }
}
