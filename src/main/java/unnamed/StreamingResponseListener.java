package unnamed;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzaz;

/**
 * Receives a streamed ad response: first the descriptor to read it from, then the response.
 */
public interface StreamingResponseListener extends IInterface {
    /**
     * Both methods are binder calls, so a failed remote call surfaces as RemoteException.
     */
    void onDescriptorReceived(ParcelFileDescriptor descriptor) throws RemoteException;

    void onResponseReceived(zzaz response) throws RemoteException;
}
