package com.landatia.client.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Bound service that exposes the download binder.
 */
public class AppDownloadService extends Service {

    private String logTag="lmgc";

    private ServiceDownloadStub binder;

    public AppDownloadService(){
        binder=new DownloadServiceImpl(this);
    }

    public static DownloadController downloader;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        Log.i(logTag,"AppDownloadService onCreate()");
        downloader = DownloadController.getInstance(getApplicationContext());
    }
}
