/*
 * Binder interface with two calls, stopPlay and getSystemTime, each returning a string across
 * processes.
 */
package com.example.service;

public interface OutServiceAIDL extends android.os.IInterface
	{

		public String stopPlay() throws android.os.RemoteException;

		public String getSystemTime() throws android.os.RemoteException;
	
		
	}
