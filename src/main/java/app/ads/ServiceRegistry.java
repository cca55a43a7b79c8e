/*
 * Holds six collaborators in final fields that the constructor sets once. It stores them and adds
 * no logic.
 */
package app.ads;

/** The services that requests go through. */
public class ServiceRegistry {
    public final RequestHandler requestHandler;
    public final ResponseHandler responseHandler;
    public final CachingLoader loader;
    public final RetryPolicy retryPolicy;
    public final BackoffPolicy backoffPolicy;
    public final ErrorPolicy errorPolicy;

    /**
     * Each argument is stored exactly as given, without null checks.
     */
    public ServiceRegistry(RequestHandler requestHandler, ResponseHandler responseHandler, CachingLoader loader, RetryPolicy retryPolicy, BackoffPolicy backoffPolicy, ErrorPolicy errorPolicy) {
        this.requestHandler = requestHandler;
        this.responseHandler = responseHandler;
        this.loader = loader;
        this.retryPolicy = retryPolicy;
        this.backoffPolicy = backoffPolicy;
        this.errorPolicy = errorPolicy;
    }
}
