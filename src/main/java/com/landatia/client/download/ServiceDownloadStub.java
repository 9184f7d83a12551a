package com.landatia.client.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ServiceDownloadStub extends Binder implements IServiceDownload {

    public ServiceDownloadStub() {
        attachInterface(this, "com.landatia.client.download.IServiceDownload");
    }

    public static IServiceDownload asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.landatia.client.download.IServiceDownload");
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IServiceDownload)) ? new ServiceDownloadProxy(iBinder)
                : (IServiceDownload) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = true;
        long enqueueDownload;
        long queryStatus;
        long queryProgress;
        switch (code) {
            case 1:
                data.enforceInterface("com.landatia.client.download.IServiceDownload");
                enqueueDownload = enqueueDownload(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeLong(enqueueDownload);
                break;
            case 2:
                data.enforceInterface("com.landatia.client.download.IServiceDownload");
                pauseDownload(data.readString());
                reply.writeNoException();
                break;
            case 3:
                data.enforceInterface("com.landatia.client.download.IServiceDownload");
                resumeDownload(data.readString());
                reply.writeNoException();
                break;
            case 4:
                data.enforceInterface("com.landatia.client.download.IServiceDownload");
                queryStatus = queryStatus(data.readString());
                reply.writeNoException();
                reply.writeLong(queryStatus);
                break;
            case 5:
                data.enforceInterface("com.landatia.client.download.IServiceDownload");
                queryProgress = queryProgress(data.readString());
                reply.writeNoException();
                reply.writeLong(queryProgress);
                break;
            case INTERFACE_TRANSACTION:
                reply.writeString("com.landatia.client.download.IServiceDownload");
                break;
            default:
                handled = super.onTransact(code, data, reply, flags);
                break;
        }
        return handled;
    }
}
