/*
 * Callers get an IAlertSevice from Stub.asInterface. In the service's own process calls go
 * straight to the service object. From another process they go through Proxy, which writes the
 * interface token and the arguments into a Parcel and transacts on the remote binder. On the
 * service side, Stub.onTransact checks the token, picks the method by transaction code, calls it
 * and writes a no-exception header followed by any result. Both sides must agree on the codes and
 * on argument order, and booleans travel as the ints 1 and 0.
 */
package com.pelratra.android.appwidget.alert.checkfelix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the alert widget service, in the form the aidl tool generates: Stub is the
 * service side, Stub.asInterface gives the local object in-process or a Proxy across processes.
 */
public interface IAlertSevice extends IInterface {

    int getCounter() throws RemoteException;

    void probeCountAlerts() throws RemoteException;

    boolean isChangeUpdateTime() throws RemoteException;

    void setChangeUpdateTime(boolean change) throws RemoteException;

    int getEnableCount() throws RemoteException;

    void performUpdate(int from, String message) throws RemoteException;

    /**
     * A service extends Stub and implements the six methods. The constructor registers the object
     * under DESCRIPTOR, so queryLocalInterface can find it in-process.
     */
    abstract class Stub extends Binder implements IAlertSevice {
        private static final String DESCRIPTOR = "com.pelratra.android.appwidget.alert.checkfelix.IAlertSevice";
        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION. The range check in onTransact and
         * its default branch depend on performUpdate having the highest code, so a new method
         * needs the next code and an updated upper bound.
         */
        static final int TRANSACTION_getCounter = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_probeCountAlerts = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isChangeUpdateTime = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setChangeUpdateTime = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getEnableCount = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_performUpdate = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAlertSevice asInterface(IBinder obj) {
            // A null binder gives null, not a proxy.
            if (obj == null) {
                return null;
            }
            // For a binder living in this process this returns the Stub itself, so calls skip
            // parceling entirely.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAlertSevice) {
                return (IAlertSevice) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This descriptor query is answered before enforceInterface, because the request
            // carries no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Any code outside this interface's range is left to Binder's own handling.
            if (code < TRANSACTION_getCounter || code > TRANSACTION_performUpdate) {
                return super.onTransact(code, data, reply, flags);
            }
            // Reads the token Proxy wrote first and throws SecurityException on a mismatch,
            // leaving the parcel at the first argument.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_getCounter:
                    int counter = getCounter();
                    // The header must come before the result, because Proxy's readException
                    // consumes it before reading the value.
                    reply.writeNoException();
                    reply.writeInt(counter);
                    return true;
                case TRANSACTION_probeCountAlerts:
                    probeCountAlerts();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isChangeUpdateTime:
                    boolean change = isChangeUpdateTime();
                    reply.writeNoException();
                    reply.writeInt(change ? 1 : 0);
                    return true;
                case TRANSACTION_setChangeUpdateTime:
                    // Any nonzero int counts as true, which matches the 1 or 0 that Proxy writes.
                    setChangeUpdateTime(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getEnableCount:
                    int enableCount = getEnableCount();
                    reply.writeNoException();
                    reply.writeInt(enableCount);
                    return true;
                // Only TRANSACTION_performUpdate reaches here, since the range check excludes
                // every other unknown code.
                default:
                    // Arguments are read in the order Proxy wrote them: the int, then the string.
                    int from = data.readInt();
                    performUpdate(from, data.readString());
                    reply.writeNoException();
                    return true;
            }
        }

        /**
         * Each method gets a token-prefixed parcel from newData and passes it to call. It then
         * reads any result and recycles the reply.
         */
        private static class Proxy implements IAlertSevice {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Sends one call; the caller fills the arguments and reads the reply. */
            private Parcel call(int code, Parcel data) throws RemoteException {
                // The data parcel is always recycled. On success the reply is returned and the
                // caller must recycle it; on failure the reply is recycled here before rethrowing.
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes the call two-way, so transact blocks until the reply is filled.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the service side wrote into the reply, so remote
                    // failures surface to the caller here.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private Parcel newData() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public int getCounter() throws RemoteException {
                Parcel reply = call(TRANSACTION_getCounter, newData());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void probeCountAlerts() throws RemoteException {
                // Even without a result, the reply is read through call, so a remote exception
                // still reaches the caller.
                call(TRANSACTION_probeCountAlerts, newData()).recycle();
            }

            @Override
            public boolean isChangeUpdateTime() throws RemoteException {
                Parcel reply = call(TRANSACTION_isChangeUpdateTime, newData());
                try {
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setChangeUpdateTime(boolean change) throws RemoteException {
                Parcel data = newData();
                // The boolean is sent as 1 or 0, which onTransact decodes by comparing with 0.
                data.writeInt(change ? 1 : 0);
                call(TRANSACTION_setChangeUpdateTime, data).recycle();
            }

            @Override
            public int getEnableCount() throws RemoteException {
                Parcel reply = call(TRANSACTION_getEnableCount, newData());
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void performUpdate(int from, String message) throws RemoteException {
                Parcel data = newData();
                data.writeInt(from);
                // Written after from, in the same order onTransact reads them.
                data.writeString(message);
                call(TRANSACTION_performUpdate, data).recycle();
            }
        }
    }
}
