/*
 * Consumes one value of a caller-chosen type and returns nothing; a lambda can implement it.
 */
package abc.functions;

public interface ValueCallback<T> {
    void accept(T value);
}
