/*
 * An immutable generic pair with public final fields and no equals or hashCode.
 */
package abc.model;

/**
 * 一对值：结果及其说明
 */
public class KeyPair<A, B> {
    public final A first;
    public final B second;

    public KeyPair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
