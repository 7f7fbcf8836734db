/*
 * A two-argument callback whose type parameters fix the code and message types.
 */
package abc.function;

/**
 * Receives an error code and its message.
 */
public interface ErrorCallback<A, B> {
    void accept(A errorCode, B errorMsg);
}
