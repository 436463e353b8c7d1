package unnamed;

/**
 * The service a BrokerConnectionTask connects and then disconnects.
 */
public interface ConnectionDelegate {
    void connect();

    void disconnect();
}
