/*
 * Hands a connect runnable and a disconnect runnable, each paired with a listener, to the
 * inherited execute method, at most once per instance.
 */
package unnamed;

public final class BrokerConnectionTask extends ConnectionTaskBase {
	public final ConnectionDelegate service;
	public final Object lock;

	public boolean started;

	public BrokerConnectionTask(ConnectionDelegate service) {
		this.lock = new Object();
		this.service = service;
	}

	public final void start() {
		synchronized (this.lock) {
			// Later calls return here, so neither runnable is submitted twice.
			if (this.started)
				return;

			this.started = true;
			this.execute(new ConnectRunnable(this), new ConnectFailureListener());
			this.execute(new DisconnectRunnable(this), new DisconnectListener(this));
		}
	}

	public static ConnectionDelegate getService(BrokerConnectionTask taskInstance) {
		return taskInstance.service;
	}
}
