/*
 * Immutable pair of two values, set once and read through public fields.
 */
package abc.tuple;

public class KeyPair<A, B> {
    public final A first;
    public final B second;

    public KeyPair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
