/*
 * Single-method callback contract that receives three strings in one result call.
 */
package abc.callback;

public interface TripleResultCallback {
    void onResult(String mac, String uuid, String content);
}
