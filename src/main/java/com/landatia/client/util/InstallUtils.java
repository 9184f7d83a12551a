package com.landatia.client.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.Date;

public final class InstallUtils {

    private static final String INSTALLS="installs";

    /**
     * One value for every caller; recordInstall stores whatever saveInstallDate set last.
     */
    private static Date installDate;

    /**
     * @return the package name inside the APK, null when the file is missing or unreadable
     */
    public static String getApkPackageName(Context context,String apkPath){
        // Flags 0 read only the basic package fields.
        PackageInfo info=context.getPackageManager().getPackageArchiveInfo(apkPath,0);
        return info==null?null:info.packageName;
    }

    public static boolean isInstalled(Context context,String packageName){
        // A null name comes from a missing or unreadable APK and counts as not installed.
        if(packageName==null){
            return false;
        }
        try {
            // Throws NameNotFoundException when the package is absent.
            context.getPackageManager().getPackageInfo(packageName,0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the system installer for the APK; when none can be found the install is left pending.
     */
    public static void install(Context context,String apkPath){
        Intent intent=new Intent(Intent.ACTION_VIEW);
        // The APK MIME type is what lets the package installer match this intent.
        intent.setDataAndType(Uri.fromFile(new File(apkPath)),"application/vnd.android.package-archive");
        // Needed because the context may be a service or application rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.print("no installer for "+apkPath);
            // A later package-added broadcast starts the installer again and clears this flag.
            AppSettings.installerPending=true;
        }
    }

    public static void saveInstallDate(Date date){
        installDate=date;
    }

    /**
     * Saves the install under the installed package name: the download's package name,
     * its version name and the saved install date.
     */
    public static void recordInstall(Context context,String packageName,String downloadPackageName,String versionName){
        // A later install of the same package overwrites the entry. Example: "com.example.game",
        // "1.0" and a date of 1000 ms give "com.example.game|1.0|1000".
        context.getSharedPreferences(INSTALLS,Context.MODE_PRIVATE).edit()
                .putString(packageName,downloadPackageName+"|"+versionName+"|"+installDate.getTime()).apply();
    }
}
