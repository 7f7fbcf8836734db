/*
 * Declares two methods, d and i, each taking a tag and a message and returning an int.
 */
package app.locator;

public interface StringOps {
    int d(String tag, String msg);

    int i(String tag, String msg);
}
