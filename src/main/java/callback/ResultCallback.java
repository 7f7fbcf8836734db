/*
 * Returns an order id together with certificate download and display URLs.
 */
package callback;

public interface ResultCallback {
    /**
     * 结果回调
     */
    void onResult(String orderId, String certDownloadUrl, String certShowUrl);
}
