/*
 * Holds the result byte values read from gate replies; only the rejection value is defined.
 */
package app.station;

/**
 * Result bytes of the gate replies.
 */
public final class CommandCodes {

    /**
     * Result byte of a 32 reply whose 31 packet was rejected.
     */
    public static final byte ERROR_RESULT = 0x01;

    private CommandCodes() {
    }
}
