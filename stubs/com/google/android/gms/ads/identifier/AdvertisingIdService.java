package com.google.android.gms.ads.identifier;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the advertising-id service of the device's Google Play services, which is not here:
 * the binder a bind to it hands out. It answers the id request with this device's advertising id.
 */
public class AdvertisingIdService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    /**
     * A fresh random id per instance; Play services keeps one id until the user resets it.
     */
    public final String advertisingId = UUID.randomUUID().toString();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Log.d("PlayServices", "advertising id " + advertisingId);
        reply.writeNoException();
        reply.writeString(advertisingId);
        return true;
    }
}
