/*
 * Sends three fixed binder transactions to a remote object through RemoteServiceProxy and turns
 * each reply into a Java value. Every call builds a request parcel, transacts it, reads one field
 * from the reply and then recycles the reply.
 */
package com.google.android.gms.ads.identifier.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteServiceProxy implements AdvertisingIdService {

	public AdvertisingIdProxy(IBinder remote) {
		super(remote);
	}

	@Override
	public final String getId() throws RemoteException {
		Parcel reply = transactAndRead(1, newRequestParcel());
		String id = reply.readString();
		reply.recycle();
		return id;
	}

	@Override
	public final boolean setOptOut(boolean optedOut) throws RemoteException {
        Parcel data = newRequestParcel();
        // the flag is sent as 1 for true and 0 for false
        data.writeInt(optedOut ? 1 : 0);
        Parcel reply = transactAndRead(2, data);
        // Any nonzero int reads as true, so 0 is false while 1, 2 or -1 are all true.
        boolean res = reply.readInt() != 0;
        reply.recycle();
        return res;
	}

	@Override
	public final boolean isOptOut() throws RemoteException {
		Parcel reply = transactAndRead(6, newRequestParcel());
        boolean isLimited = reply.readInt() != 0;
        reply.recycle();
        return isLimited;
	}
}
