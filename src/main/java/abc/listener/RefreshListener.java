/*
 * Called with the request type and whether to keep showing the code when the request times out.
 */
package abc.listener;

/**
 * Lets the app fetch the code data from the server itself.
 */
public interface RefreshListener {
    void onRefreshRequest(int requestType, boolean showOnTimeout);
}
