/*
 * Declares a single callback method, run, taking nothing and returning nothing.
 */
package unnamed;

public interface Callback { void run(); }
