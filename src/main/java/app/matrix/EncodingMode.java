/*
 * Lists four encoding modes as plain constants with no fields or methods.
 */
package app.matrix;

public enum EncodingMode {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}
