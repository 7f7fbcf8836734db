/*
 * Yields a value of a caller-chosen type whenever get is called; a lambda can implement it.
 */
package abc.function;

/**
 * 提供一个值
 */
public interface ValueSupplier<T> {
    T get();
}
