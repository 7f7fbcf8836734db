/*
 * Result type under the result key of TextResponse; it declares no fields.
 */
package app.auth;

public class TextResult {

    public String getText() {
        throw null;
    }
}
