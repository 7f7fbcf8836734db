/*
 * Receives state changes with order info, plus a separate readiness notice.
 */
package callback;

public interface ChangeCallback {

    void onChange(String stateType, String orderInfo);

    void onReady();
}
