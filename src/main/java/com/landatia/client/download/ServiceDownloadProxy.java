package com.landatia.client.download;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ServiceDownloadProxy implements IServiceDownload {
    private IBinder remote;

    ServiceDownloadProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public final long enqueueDownload(String url, String title, String target) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.landatia.client.download.IServiceDownload");
            data.writeString(url);
            data.writeString(title);
            data.writeString(target);
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void pauseDownload(String target) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.landatia.client.download.IServiceDownload");
            data.writeString(target);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void resumeDownload(String target) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.landatia.client.download.IServiceDownload");
            data.writeString(target);
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final long queryStatus(String target) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.landatia.client.download.IServiceDownload");
            data.writeString(target);
            remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final long queryProgress(String target) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.landatia.client.download.IServiceDownload");
            data.writeString(target);
            remote.transact(5, data, reply, 0);
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
