/*
 * Consumes two values of caller-chosen types and returns nothing; a lambda can implement it.
 */
package abc.functions;

public interface BiCallback<A, B> {
    void accept(A first, B second);
}
