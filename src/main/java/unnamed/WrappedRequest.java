/*
 * Subclasses BaseRequest, forwarding just the host and request code to its constructor.
 */
package unnamed;

public final class WrappedRequest extends BaseRequest {
    public WrappedRequest(RequestHost host, int requestCode, int maxRetries, Object lock) {
        super(host, requestCode);
    }
}
