package com.landatia.client.download;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.landatia.client.util.AppSettings;

public final class DownloadServiceConnector {

    private static Context context;

    static IServiceDownload service;

    private static ServiceConnection connection = new DownloadConnection();

    public static IServiceDownload getService() {
        return service;
    }

    public static void bind(Context context){
        DownloadServiceConnector.context=context;
        context.bindService(new Intent(DownloadServiceConnector.context, AppDownloadService.class), connection, Context.BIND_AUTO_CREATE);
        context.startService(new Intent(DownloadServiceConnector.context, AppDownloadService.class));
        if(AppSettings.isFirstRun(DownloadServiceConnector.context)){
            AppSettings.initialize(DownloadServiceConnector.context);
        }
    }

    public static void unbind(Context context){
        context.unbindService(connection);
    }
}
