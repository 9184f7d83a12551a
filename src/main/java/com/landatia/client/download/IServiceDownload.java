package com.landatia.client.download;

import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceDownload extends IInterface {
    long enqueueDownload(String url, String title, String fileName) throws RemoteException;

    void pauseDownload(String id) throws RemoteException;

    long queryProgress(String id) throws RemoteException;

    long queryStatus(String id) throws RemoteException;

    void resumeDownload(String id) throws RemoteException;
}
