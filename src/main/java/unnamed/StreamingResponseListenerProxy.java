/*
 * Binder proxy for a streaming response listener: each callback writes its argument into a parcel
 * from obtainParcel and sends it through transact, under the interface descriptor passed to the
 * base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.ads.internal.util.zzaz;

public final class StreamingResponseListenerProxy extends BaseBinderProxy implements StreamingResponseListener {
    public StreamingResponseListenerProxy(IBinder remote) {
        // Initialize with binder descriptor
        super(remote, "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
    }

    @Override
    public final void onDescriptorReceived(ParcelFileDescriptor descriptor) {
        // Write descriptor to Parcel object
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, descriptor);
        // Transaction code 1 carries a file descriptor; code 2 below carries a response.
        transact(1, parcel);
    }

    @Override
    public final void onResponseReceived(zzaz response) {
        // Write response to Parcel object
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, response);
        transact(2, parcel);
    }
}
