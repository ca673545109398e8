/*
 * Abstract Binder base for implementing AdvertisingIdService locally; it adds only one constant
 * set to zero.
 */
package com.google.android.gms.ads.identifier.internal;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService, IInterface {
	public static final int firstTransactionCode = 0;
}
