/*
 * Immutable holder of four values of any types, set once by the constructor and read through
 * public final fields.
 */
package abc.tuple;

public class AuthCheckResult<A, B, C, D> {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public AuthCheckResult(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
