/*
 * A mutable rectangle of four public int edges plus getters, with no ordering enforced between the
 * edges.
 */
package app.matrix;

public final class Rect2 {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public int getTop() {
        return this.top;
    }

    public int getBottom() {
        return this.bottom;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }
}
