package unnamed;

/**
 * The settings a client connects with.
 */
public final class ConnectionOptions {
}
