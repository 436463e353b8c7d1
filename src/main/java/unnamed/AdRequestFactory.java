/*
 * Chooses a request tracker for an ad format: a gate check plus per-format feature flags decide
 * between an active tracker and a no-op one. createWithSettings builds on create, and only active
 * trackers are started and given a type and, when present, request info.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;

public final class AdRequestFactory {
    public static RequestTracker create(final Context context, final int adFormat) {
        enabledCheck: {
            if (TrackingGate.isAvailable()) {
                // Formats are grouped after subtracting 2; for example adFormat 7 gives index 5
                // and reads singleFormat, while 22 or 23 give 20 or 21 and read pairedFormats.
                int formatIndex = adFormat - 2;
                boolean enabled;
                if (formatIndex != 20 && formatIndex != 21) {
                    switch (formatIndex) {
                        case 2:
                        case 3:
                        case 6:
                        case 7:
                        case 8:
                            enabled = TrackingFlags.commonFormats.get();
                            break;
                        case 4:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            enabled = TrackingFlags.extendedFormats.get();
                            break;
                        case 5:
                            enabled = TrackingFlags.singleFormat.get();
                            break;
                        default:
                            // Unlisted formats skip the flag check and fall through to the no-op
                            // tracker.
                            break enabledCheck;
                    }
                } else {
                    enabled = TrackingFlags.pairedFormats.get();
                }
                if (enabled) {
                    return new ActiveRequestTracker(context, adFormat);
                }
            }
        }
        return new NoOpRequestTracker();
    }

    public static RequestTracker createWithSettings(final Context context, final int adFormat, final int type, final zzl requestParcel) {
        final RequestTracker tracker = create(context, adFormat);
        // No-op trackers are returned untouched, so begin and the setters run only on active ones.
        if (!(tracker instanceof ActiveRequestTracker)) {
            return tracker;
        }
        tracker.begin();
        tracker.setType(type);
        if (StringChecks.hasText(requestParcel.requestInfo)) {
            tracker.setRequestInfo(requestParcel.requestInfo);
        }
        return tracker;
    }
}
