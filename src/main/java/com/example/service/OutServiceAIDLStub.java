/*
 * Server side of OutServiceAIDL: a service subclasses it and implements stopPlay and
 * getSystemTime. onTransact decodes each incoming code, checks the interface token, runs the
 * method and writes the string reply that OutServiceAIDLProxy reads. asInterface hands callers the
 * local object in the same process and a proxy otherwise.
 */
package com.example.service;

import android.os.IBinder;

public abstract class OutServiceAIDLStub extends android.os.Binder implements OutServiceAIDL
{
    private static final String DESCRIPTOR = "com.example.service.OutServiceAIDL";

    /** Construct the stub at attach it to the interface. */
    public OutServiceAIDLStub()
    {
        // Registering under DESCRIPTOR lets queryLocalInterface find this object, which is what
        // asInterface's same-process shortcut relies on.
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an OutServiceAIDL interface,
     * generating a proxy if needed.
     */
    public static OutServiceAIDL asInterface(android.os.IBinder obj)
    {
        if ((obj==null)) {
            return null;
        }
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // Same process: the stub itself is returned, so calls bypass parceling.
        if (((iin!=null)&&(iin instanceof OutServiceAIDL))) {
            return ((OutServiceAIDL)iin);
        }
        return new OutServiceAIDLProxy(obj);
    }

    @Override public android.os.IBinder asBinder()
    {
        return this;
    }

    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
        switch (code)
        {
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_stopPlay:
            {
                // enforceInterface throws SecurityException when the caller's token differs from
                // DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                String  result=this.stopPlay();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case TRANSACTION_getSystemTime:
            {
                data.enforceInterface(DESCRIPTOR);
                String  result=this.getSystemTime();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
        }
        // Unknown codes fall back to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
    }

    /**
     * With FIRST_CALL_TRANSACTION equal to 1, stopPlay is code 2 and getSystemTime code 1;
     * changing either breaks clients built against the current values.
     */
    static final int TRANSACTION_stopPlay = (IBinder.FIRST_CALL_TRANSACTION +1);
    static final int TRANSACTION_getSystemTime = (IBinder.FIRST_CALL_TRANSACTION +0);
    
}
