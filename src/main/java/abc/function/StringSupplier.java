/*
 * Supplies a string on demand; having a single method, it can be implemented with a lambda.
 */
package abc.function;

public interface StringSupplier {
    String get();
}
