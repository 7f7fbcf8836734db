/*
 * A generic four-argument callback whose type parameters let each caller choose the value types.
 */
package abc.function;

/**
 * Outcome of a QR-code auth: whether a session auth is needed, error code, message and the request
 * key.
 */
public interface AuthResultCallback<A, B, C, D> {
    void onResult(A needSessionAuth, B errorCode, C errorMsg, D key);
}
