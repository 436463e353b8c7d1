package unnamed;

/**
 * A request made from a host under a request code.
 */
public abstract class BaseRequest {
    public final RequestHost host;
    /**
     * Lets the host tell which request a result belongs to.
     */
    public final int requestCode;

    protected BaseRequest(RequestHost host, int requestCode) {
        this.host = host;
        this.requestCode = requestCode;
    }
}
