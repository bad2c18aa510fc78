/*
 * Binds to Play services' advertising-id service and waits on the calling thread for its binder.
 * It then sends one binder transaction that asks for the id, returns the string in the reply and
 * unbinds.
 */
package com.brivozo.ad.game;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Reads the device's advertising id from Google Play services' advertising-id service. It waits for
 * the service, so it must run off the main thread.
 */
class AdvertisingIdClient {
    private static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
    private static final String PACKAGE = "com.google.android.gms";
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private static final int TRANSACTION_GET_ID = 1;

    static String getGoogleAdId(Context context) throws Exception {
        // Capacity one: onServiceConnected hands the binder over without blocking, and a later
        // binder is dropped.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(ACTION);
        intent.setPackage(PACKAGE);
        // A refused bind throws here, before the try, so the finally never unbinds a connection
        // that was not made.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Google Play services' advertising-id service is not available");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // Waits at most 10 s; the connection callback arrives on the main thread, so a
            // main-thread caller would only time out.
            IBinder binder = binders.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                throw new TimeoutException("no answer from the advertising-id service");
            }
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(TRANSACTION_GET_ID, data, reply, 0);
            // Rethrows an exception the service wrote into the reply before the id is read.
            reply.readException();
            return reply.readString();
        } finally {
            data.recycle();
            reply.recycle();
            // Runs on every path after a bind, the timeout included.
            context.unbindService(connection);
        }
    }
}
