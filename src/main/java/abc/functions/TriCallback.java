/*
 * Consumes three values of caller-chosen types and returns nothing; a lambda can implement it.
 */
package abc.functions;

public interface TriCallback<A, B, C> {
    void accept(A first, B second, C third);
}
