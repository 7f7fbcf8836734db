/*
 * Receives a typed request with package name, token and data; answers go back through the supplied
 * ResultCallback.
 */
package callback;

public interface RequestCallback {
    /**
     * 请求回调，结果通过 resultCallback 返回
     */
    void onRequest(String type, String packageName, String token, String data, ResultCallback resultCallback);
}
