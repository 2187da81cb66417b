/*
 * Client side of OutServiceAIDL. Each call writes the interface token into a Parcel, sends it over
 * the remote IBinder with OutServiceAIDLStub's transaction code and reads back one string. The
 * token and codes must match the stub's, or the stub rejects or misroutes the call.
 */
package com.example.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class OutServiceAIDLProxy implements OutServiceAIDL {
    private IBinder mRemote;

    OutServiceAIDLProxy(IBinder remote) {
        mRemote = remote;
    }

    public IBinder asBinder() {
        return mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.example.service.OutServiceAIDL";
    }

    public String  stopPlay() throws RemoteException {
    	String result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.example.service.OutServiceAIDL");
            mRemote.transact(OutServiceAIDLStub.TRANSACTION_stopPlay, _data, _reply, 0);
            // Rethrows any exception the remote side wrote before the string is read; the finally
            // block recycles both parcels either way.
            _reply.readException();
            result = _reply.readString();           
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return result;
    }

	@Override
	public String getSystemTime() throws RemoteException {
		//返回系统当前时间
		String result;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.example.service.OutServiceAIDL");
            // Transaction code 1 (FIRST_CALL_TRANSACTION + 0); stopPlay uses 2.
            mRemote.transact(OutServiceAIDLStub.TRANSACTION_getSystemTime, _data, _reply, 0);
            _reply.readException();
            result = _reply.readString();           
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return result;
	}
	

}
