/*
 * Checks that AdvertisingIdProxy carries an opt-out flag across a binder and reads it back,
 * talking to a local Binder subclass that keeps the flag.
 */
package com.google.android.gms.ads.identifier.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdProxyTest {

    /** A service that keeps the opt-out flag it is sent and answers with it. */
    static class OptOutService extends Binder {
        boolean optedOut;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Fails the transaction unless the proxy wrote this interface token first.
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // Only transaction code 2 overwrites the flag; any other code just echoes the stored
            // value, so each reply tells which flag last arrived.
            if (code == 2) optedOut = data.readInt() != 0;
            reply.writeNoException();
            reply.writeInt(optedOut ? 1 : 0);
            return true;
        }
    }

    @Test
    public void optOutSendsTheFlagItIsGiven() throws Exception {
        OptOutService service = new OptOutService();
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(service);
        assertTrue(proxy.setOptOut(true));
        assertTrue(proxy.isOptOut());
        assertFalse(proxy.setOptOut(false));
        assertFalse(proxy.isOptOut());
    }
}
