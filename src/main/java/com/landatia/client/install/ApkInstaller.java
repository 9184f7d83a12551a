/*
 * Offers installation again for finished downloads: each record with status SUCCESS whose file is
 * still on disk and whose APK package is not installed gets the system installer started.
 */
package com.landatia.client.install;

import android.content.Context;

import com.landatia.client.db.RecordDatabase;
import com.landatia.client.model.DownloadRecord;
import com.landatia.client.status.DownloadStatus;
import com.landatia.client.util.InstallUtils;

import java.io.File;

public final class ApkInstaller {

    /**
     * Starts the installer again for each downloaded APK whose package is not installed yet.
     */
    public final void installPending(Context context,RecordDatabase database){
        for(DownloadRecord r:database.findByStatus(DownloadStatus.SUCCESS)){
            // An APK whose package name can't be read yields null, which isInstalled counts as not
            // installed, so the installer still starts.
            if(new File(r.getFilePath()).exists()
                    && !InstallUtils.isInstalled(context,InstallUtils.getApkPackageName(context,r.getFilePath()))){
                InstallUtils.install(context,r.getFilePath());
            }
        }
    }
}
