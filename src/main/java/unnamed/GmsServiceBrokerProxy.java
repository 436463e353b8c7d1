/*
 * Sends getService calls across a binder as transaction 46: it writes the interface token, the
 * callbacks binder or null, a 1 or 0 flag saying whether a request follows, then the request
 * itself, and reads any remote exception from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;

// Proxy class for the IGmsServiceBroker binder interface.
public final class GmsServiceBrokerProxy implements IGmsServiceBroker {
	public final IBinder binder;

	public GmsServiceBrokerProxy(IBinder binder) {
		this.binder = binder;
	}

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}

	@Override
	public final void getService(IGmsCallbacks callbacks, GetServiceRequest request) {
		try {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();

			try {
				data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
				data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);

				// A 1 marks that request fields follow; a 0 alone encodes a null request.
				if (request != null) {
					data.writeInt(1);
					GetServiceRequestWriter.writeToParcel(request, data, 0);
				} else {
					data.writeInt(0);
				}

				binder.transact(46, data, reply, 0);
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows the given exception unchanged without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
