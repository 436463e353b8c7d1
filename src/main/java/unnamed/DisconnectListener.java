/*
 * Disconnect listener: it logs a failure, naming the service, and is silent when the disconnect
 * succeeds.
 */
package unnamed;

import android.util.Log;

/**
 * Logs a failed disconnect, naming the task's service.
 */
public final class DisconnectListener implements ConnectionTaskBase.Listener {
    private final BrokerConnectionTask task;

    public DisconnectListener(BrokerConnectionTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(Throwable error) {
        // A null error means the disconnect succeeded; failures are logged under the same tag that
        // connect failures use.
        if (error != null) {
            Log.w("BrokerConnectionTask", "Disconnect failed: " + BrokerConnectionTask.getService(task), error);
        }
    }
}
