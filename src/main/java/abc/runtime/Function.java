/*
 * An empty generic interface typed by a result parameter R, with no methods.
 */
package abc.runtime;

public interface Function<R> {
}
