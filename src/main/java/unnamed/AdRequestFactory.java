package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;

/**
 * Chooses an active tracker only when the gate is available and the format's flag is on.
 */
public final class AdRequestFactory {
    public static RequestTracker create(final Context context, final int adFormat) {
        enabledCheck: {
            if (TrackingGate.isAvailable()) {
                int formatIndex = adFormat - 2;
                boolean booleanValue;
                // formatIndex 20 or 21 means adFormat 22 or 23.
                if (formatIndex != 20 && formatIndex != 21) {
                    switch (formatIndex) {
                        case 2:
                        case 3:
                        case 6:
                        case 7:
                        case 8:
                            booleanValue = (Boolean) TrackingFlags.commonFormats.get();
                            break;
                        case 4:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            booleanValue = (Boolean) TrackingFlags.extendedFormats.get();
                            break;
                        case 5:
                            booleanValue = (Boolean) TrackingFlags.singleFormat.get();
                            break;
                        // Formats not listed fall through to the no-op tracker.
                        default:
                            break enabledCheck;
                    }
                } else {
                    booleanValue = (Boolean) TrackingFlags.pairedFormats.get();
                }
                if (booleanValue) {
                    return new ActiveRequestTracker(context, adFormat);
                }
            }
        }
        return new NoOpRequestTracker();
    }

    public static RequestTracker createWithSettings(final Context context, final int n, final int n2, final zzl zzl) {
        final RequestTracker create = create(context, n);
        // Only active trackers are started and configured; a no-op tracker is returned as it is.
        if (!(create instanceof ActiveRequestTracker)) {
            return create;
        }
        create.begin();
        create.setType(n2);
        // Request info is set only when the field has text.
        if (StringChecks.hasText(zzl.gdBkABd)) {
            create.setRequestInfo(zzl.gdBkABd);
        }
        return create;
    }
}
