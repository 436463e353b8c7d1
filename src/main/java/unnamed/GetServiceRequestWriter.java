/*
 * Writes a GetServiceRequest into a Parcel through the request's own writeToParcel.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.internal.GetServiceRequest;

/**
 * Writes a GetServiceRequest in its safe-parcel form.
 */
public final class GetServiceRequestWriter {
    /**
     * The private constructor stops instances from being made; only the static method is used.
     */
    private GetServiceRequestWriter() {
    }

    public static void writeToParcel(GetServiceRequest request, Parcel parcel, int flags) {
        request.writeToParcel(parcel, flags);
    }
}
