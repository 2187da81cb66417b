/*
 * Declares download commands keyed by a URL, plus startManage. Stub is a Binder that is also the
 * interface, so a caller in the same process reaches the implementation object directly.
 */
package com.galdetec.download.services;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * DownloadService 的绑定接口（同进程，直接调用，不经过 Parcel）
 */
public interface IDownloadService extends IInterface {

    void addTask(String url) throws RemoteException;

    void pauseTask(String url) throws RemoteException;

    void deleteTask(String url) throws RemoteException;

    void continueTask(String url) throws RemoteException;

    void startManage() throws RemoteException;

    public static abstract class Stub extends Binder implements IDownloadService {

        private static final String DESCRIPTOR = "com.galdetec.download.services.IDownloadService";

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface with that descriptor
            // returns it rather than null.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
