/*
 * Start and finish bracket one request; an error carries a code and a message.
 */
package abc.listener;

/**
 * Progress of the code-data request to the server.
 */
public interface NetworkCallbacks {
    void onRequestStart();

    void onRequestFinish();

    void onRequestError(String errCode, String errMsg);
}
