/*
 * Immutable holder of five values of any types, set once by the constructor and read directly
 * through public final fields; none is checked for null.
 */
package abc.tuple;

public class AuthSuccessResult<A, B, C, D, E> {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;
    public final E fifth;

    public AuthSuccessResult(A first, B second, C third, D fourth, E fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
