/*
 * A Runnable that calls disconnect on the service that BrokerConnectionTask.getService returns for
 * the task.
 */
package unnamed;

public final class DisconnectRunnable implements Runnable {
    private final BrokerConnectionTask task;

    public DisconnectRunnable(BrokerConnectionTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        BrokerConnectionTask.getService(task).disconnect();
    }
}
