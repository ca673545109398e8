/*
 * Declares the binder interface whose three calls AdvertisingIdProxy carries out as remote
 * transactions, each able to throw RemoteException.
 */
package com.google.android.gms.ads.identifier.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
	String getId()                     throws RemoteException;
	boolean isOptOut()                 throws RemoteException;
	boolean setOptOut(boolean setting) throws RemoteException;
}
