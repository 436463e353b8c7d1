package unnamed;

import android.os.AsyncTask;

/**
 * Runs work one piece after another on a background thread and reports each outcome to a listener.
 */
public abstract class ConnectionTaskBase {
    public interface Listener {
        // error is null when the work completed.
        void onComplete(Throwable error);
    }

    protected final void execute(final Runnable work, final Listener listener) {
        // SERIAL_EXECUTOR runs one task at a time for the whole process, so a slow piece delays
        // every later one.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                try {
                    work.run();
                } catch (RuntimeException e) {
                    error = e;
                }
                listener.onComplete(error);
            }
        });
    }
}
