/*
 * Immutable holder of three values of any types, set once by the constructor and read through
 * public fields.
 */
package abc.tuple;

public class SyncResult<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public SyncResult(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
