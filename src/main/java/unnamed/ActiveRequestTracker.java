package unnamed;

import android.content.Context;
import android.os.SystemClock;

/**
 * Records an ad request of one format: when it began, its type and its request info.
 */
public final class ActiveRequestTracker implements RequestTracker {
    public final Context context;
    public final int adFormat;
    /**
     * -1 until begin runs. After that it holds elapsedRealtime, which keeps counting through deep
     * sleep and is unaffected by wall-clock changes.
     */
    public long beginTime = -1;
    public int type;
    public String requestInfo;

    public ActiveRequestTracker(Context context, int adFormat) {
        this.context = context;
        this.adFormat = adFormat;
    }

    @Override
    public void begin() {
        beginTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setRequestInfo(String info) {
        this.requestInfo = info;
    }
}
