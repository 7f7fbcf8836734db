/*
 * Single-method contract taking five strings plus a TripleResultCallback for the results.
 */
package abc.callback;

public interface SignRequestCallback {
    void execute(String first, String second, String third, String fourth, String fifth, TripleResultCallback callback);
}
