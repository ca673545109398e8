/*
 * Wraps a remote IBinder: newRequestParcel starts a request with the interface token, and
 * transactAndRead sends it and returns the checked reply.
 */
package com.google.android.gms.ads.identifier.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {

	public final IBinder remote;

	public final Parcel newRequestParcel() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
		return data;
	}

	public RemoteServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	/**
	 * Takes ownership of data, which the finally block recycles on every exit, and returns a reply
	 * the caller must recycle; readException rethrows an error the remote side wrote into the
	 * reply.
	 */
	public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			remote.transact(code, data, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		return reply;
	}

	@Override
	public final IBinder asBinder() {
		return remote;
	}
}
