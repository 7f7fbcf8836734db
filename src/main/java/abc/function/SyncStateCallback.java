/*
 * The caller chooses the result type; a lambda can implement it.
 */
package abc.function;

/**
 * One-value outcome callback.
 */
public interface SyncStateCallback<T> {
    void onResult(T result);
}
