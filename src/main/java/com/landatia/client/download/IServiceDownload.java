package com.landatia.client.download;

import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceDownload extends IInterface {
    long enqueueDownload(String str, String str2, String str3) throws RemoteException;

    void pauseDownload(String str) throws RemoteException;

    long queryProgress(String str) throws RemoteException;

    long queryStatus(String str) throws RemoteException;

    void resumeDownload(String str) throws RemoteException;
}
