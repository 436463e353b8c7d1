package unnamed;

/**
 * Follows one ad request.
 */
public interface RequestTracker {
    /**
     * Each tracker follows one request, and begin marks that request's start.
     */
    void begin();

    void setType(int type);

    void setRequestInfo(String info);
}
