package com.landatia.client.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.landatia.client.util.DebugLog;
import com.landatia.client.util.InstallUtils;
import com.landatia.client.status.DownloadStatus;
import com.landatia.client.model.DownloadRecord;

import java.io.File;

final class DownloadCompleteReceiver extends BroadcastReceiver {

    private DownloadController controller;

    DownloadCompleteReceiver(DownloadController controller){
        this.controller=controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DebugLog.print("intent", intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)+"");
        controller.downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        //a failed or cancelled download completes too
        if(DownloadController.getStatusCode(controller.downloadId+"")!=DownloadManager.STATUS_SUCCESSFUL) return;
        DownloadRecord r = controller.database.findRecord(controller.downloadId+"");
        DebugLog.print("down", "下载完成");
        r.setStatus(DownloadStatus.SUCCESS.toString());
        r.setTitle(InstallUtils.getApkPackageName(controller.context,r.getFilePath()));
        controller.database.update(r);
        File file=new File(r.getFilePath());
        if(file.exists()){
            InstallUtils.install(controller.context, r.getFilePath());
        }
    }
}
