/*
 * Connect-failure listener: it logs only when an error is passed.
 */
package unnamed;

import android.util.Log;

/**
 * Logs a failed connect.
 */
public final class ConnectFailureListener implements ConnectionTaskBase.Listener {
    @Override
    public void onComplete(Throwable error) {
        // A null error means the connect succeeded, so nothing is logged.
        if (error != null) Log.w("BrokerConnectionTask", "Connect failed", error);
    }
}
