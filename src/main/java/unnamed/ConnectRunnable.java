/*
 * A Runnable that calls connect on the service that BrokerConnectionTask.getService returns for
 * the task.
 */
package unnamed;

public final class ConnectRunnable implements Runnable {
    private final BrokerConnectionTask task;

    public ConnectRunnable(BrokerConnectionTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        BrokerConnectionTask.getService(task).connect();
    }
}
