/*
 * Binder object returned by DownloadService.onBind; each implemented call forwards to the
 * service's shared DownloadManager, so bound clients and start-intent commands act on the same
 * tasks.
 */
package com.galdetec.download.services;

import android.os.RemoteException;

class DownloadServiceImpl extends IDownloadService.Stub {

    /**
     * The manager is read through the service on every call rather than stored here.
     */
    final DownloadService service;

    DownloadServiceImpl(DownloadService service) {
        this.service = service;
    }

    @Override
    public void addTask(String url) throws RemoteException {

    }

    @Override
    public void pauseTask(String url) throws RemoteException {
        service.mDownloadManager.pauseTask(url);
    }

    @Override
    public void deleteTask(String url) throws RemoteException {
        service.mDownloadManager.deleteTask(url);
    }

    @Override
    public void continueTask(String url) throws RemoteException {
        service.mDownloadManager.continueTask(url);
    }

    @Override
    public void startManage() throws RemoteException {
        service.mDownloadManager.startManage();
    }
}
