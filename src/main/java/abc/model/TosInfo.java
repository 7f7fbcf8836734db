/*
 * Plain data holder with public, mutable fields and no behaviour of its own.
 */
package abc.model;

/**
 * One line of the TOS (train operation status) message: its text and colour.
 */
public class TosInfo {
    public String color;
    public String info;
}
