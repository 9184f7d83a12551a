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
        IServiceDownload serviceDownload = null;
        if (iBinder == null) {
            return serviceDownload;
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
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean handled = true;
        long enqueueDownload;
        long queryStatus;
        long queryProgress;
        switch (i) {
            case 1:
                parcel.enforceInterface("com.landatia.client.download.IServiceDownload");
                enqueueDownload = enqueueDownload(parcel.readString(), parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                parcel2.writeLong(enqueueDownload);
                break;
            case 2:
                parcel.enforceInterface("com.landatia.client.download.IServiceDownload");
                pauseDownload(parcel.readString());
                parcel2.writeNoException();
                break;
            case 3:
                parcel.enforceInterface("com.landatia.client.download.IServiceDownload");
                resumeDownload(parcel.readString());
                parcel2.writeNoException();
                break;
            case 4:
                parcel.enforceInterface("com.landatia.client.download.IServiceDownload");
                queryStatus = queryStatus(parcel.readString());
                parcel2.writeNoException();
                parcel2.writeLong(queryStatus);
                break;
            case 5:
                parcel.enforceInterface("com.landatia.client.download.IServiceDownload");
                queryProgress = queryProgress(parcel.readString());
                parcel2.writeNoException();
                parcel2.writeLong(queryProgress);
                break;
            case INTERFACE_TRANSACTION:
                parcel2.writeString("com.landatia.client.download.IServiceDownload");
                break;
            default:
                handled = super.onTransact(i, parcel, parcel2, i2);
                break;
        }
        return handled;
    }
}
