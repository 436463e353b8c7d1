/*
 * Carries calls on a VPN-control contract across Android binder, with a Stub side that decodes
 * incoming transactions and a Proxy side that encodes calls into them. A caller passes a binder to
 * Stub.asInterface and gets either the local object itself or a Proxy over it. Each Proxy method
 * writes the interface token and its argument into a Parcel, sends it with a numeric transaction
 * code, then reads an exception marker and any result. The Stub's onTransact reads the same fields
 * in the same order, calls the matching method, and writes the reply back.
 */
package cn.obdarix.carnival.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/*
 * Internal binder interface that lets running code control the vpn implementation.
 */

public interface IOpenVpnServiceInternal extends IInterface {
    boolean protect(final int fd) throws RemoteException;

    void setSessionName(final String name) throws RemoteException;

    void setBypassEnabled(final boolean enable) throws RemoteException;

    boolean applyRoutes(final boolean flush) throws RemoteException;

    boolean isPackageAllowed(final String packageName) throws RemoteException;

    void setDnsServer(final String dnsAddr) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVpnServiceInternal {
        /**
         * Written as the first field of every request and checked by enforceInterface, so both
         * ends must use this exact string or each call fails the check.
         */
        private static final String DESCRIPTOR = "cn.obdarix.carnival.core.IOpenVPNServiceInternal";
        /**
         * Wire identifiers shared by Proxy and Stub; changing one value on only one side sends
         * calls to the wrong method, and each must stay unique.
         */
        static final int TRANSACTION_protect = 1;
        static final int TRANSACTION_setSessionName = 4;
        static final int TRANSACTION_setBypassEnabled = 2;
        static final int TRANSACTION_applyRoutes = 3;
        static final int TRANSACTION_isPackageAllowed = 5;
        static final int TRANSACTION_setDnsServer = 6;

        /**
         * Registering this object under the descriptor is what lets queryLocalInterface in
         * asInterface return it directly within the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Fallback implementation used by each Proxy method when transact returns false; it is
         * null unless something assigns Proxy.sDefaultImpl.
         */
        public static IOpenVpnServiceInternal getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Returns null for a null binder, the local implementation when the binder belongs to this
         * process (so no parceling occurs), and otherwise a new Proxy that marshals every call.
         */
        public static IOpenVpnServiceInternal asInterface(final IBinder binder) {
            if (binder != null) {
                final IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
                if (iInterface != null && iInterface instanceof IOpenVpnServiceInternal)
                    return (IOpenVpnServiceInternal) iInterface;
                else return new Proxy(binder);
            }
            return null;
        }

        /**
         * Dispatches by transaction code and returns true for handled codes; for each one the
         * reads must mirror the order of the matching Proxy writes.
         */
        @Override
        public boolean onTransact(int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_protect:
                    // Reads and checks the token from writeInterfaceToken before any argument, so
                    // the argument read that follows starts at the right position.
                    data.enforceInterface(DESCRIPTOR);
                    final boolean protect = protect(data.readInt());
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(protect ? 1 : 0);
                    return true;
                case TRANSACTION_setBypassEnabled:
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints: any nonzero value is true, so a Proxy sending 1 for
                    // true and 0 for false round-trips exactly.
                    this.setBypassEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_applyRoutes:
                    data.enforceInterface(DESCRIPTOR);
                    final boolean applyRoutes = this.applyRoutes(data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(applyRoutes ? 1 : 0);
                    return true;
                case TRANSACTION_setSessionName:
                    data.enforceInterface(DESCRIPTOR);
                    this.setSessionName(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isPackageAllowed:
                    data.enforceInterface(DESCRIPTOR);
                    final boolean allowed = this.isPackageAllowed(data.readString());
                    reply.writeNoException();
                    reply.writeInt(allowed ? 1 : 0);
                    return true;
                case TRANSACTION_setDnsServer:
                    data.enforceInterface(DESCRIPTOR);
                    this.setDnsServer(data.readString());
                    reply.writeNoException();
                    return true;
                // The descriptor query carries no token, so it is answered without
                // enforceInterface.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Codes not matched above, such as 7, go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // On the service side the Stub is its own binder, whereas Proxy returns the remote
            // one.
            return this;
        }

        /**
         * Client-side marshaller; every method follows the same obtain, write, transact, read,
         * recycle sequence.
         */
        public static class Proxy implements IOpenVpnServiceInternal {
            /**
             * The binder every transaction is sent through.
             */
            public IBinder mRemote;
            /**
             * Shared by all Proxy instances through getDefaultImpl.
             */
            public static IOpenVpnServiceInternal sDefaultImpl;

            public Proxy(final IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean protect(final int fd) throws RemoteException {
                // Parcels come from a pool and are handed back in the finally block whether the
                // call returns or throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(fd);
                    // A false transact leads to the default implementation only when one is set;
                    // with none set, the reply is parsed as usual.
                    if (!this.mRemote.transact(Stub.TRANSACTION_protect, data, reply, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().protect(fd);
                    }
                    // Rethrows locally any exception the service wrote into the reply, otherwise
                    // decodes the int result as a boolean.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // The result is read inside the try, before recycling, so it is never taken
                    // from a parcel already returned to the pool.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setBypassEnabled(final boolean enable) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(enable ? 1 : 0);
                    // The condition here is the inverse of the one in the returning methods: the
                    // reply is parsed when transact succeeded or no fallback exists, and only
                    // otherwise is the call delegated.
                    if (this.mRemote.transact(Stub.TRANSACTION_setBypassEnabled, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    getDefaultImpl().setBypassEnabled(enable);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean applyRoutes(final boolean flush) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(flush ? 1 : 0);
                    if (!this.mRemote.transact(Stub.TRANSACTION_applyRoutes, data, reply, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().applyRoutes(flush);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSessionName(final String name) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null name is written as a null string, and the Stub passes it on as null.
                    data.writeString(name);
                    if (this.mRemote.transact(Stub.TRANSACTION_setSessionName, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    getDefaultImpl().setSessionName(name);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPackageAllowed(final String packageName) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(packageName);
                    if (!this.mRemote.transact(Stub.TRANSACTION_isPackageAllowed, data, reply, 0) && getDefaultImpl() != null) {
                        return getDefaultImpl().isPackageAllowed(packageName);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setDnsServer(final String dnsAddr) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(dnsAddr);
                    if (this.mRemote.transact(Stub.TRANSACTION_setDnsServer, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    // Reached only when transact returned false and a default implementation is
                    // set.
                    getDefaultImpl().setDnsServer(dnsAddr);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
