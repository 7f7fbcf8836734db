/*
 * Enumerates ride-code failure reasons, each paired with a fixed integer code from 1 to 4 that
 * getCode hands to callers needing a number.
 */
package abc.error;

/**
 * Why a metro ride code cannot be built or refreshed: bad data, a refresh from the server is
 * needed (optionally showing the current code meanwhile), or the phone clock is behind the
 * server's issue time.
 */
public enum QrErrorCode {
    QRCODE_DATA_ERROR(1),
    QRCODE_REFERSH(2),
    QRCODE_PHONE_TIME_ERROR(3),
    QRCODE_REFERSH_SHOW_QRCODE(4);

    /**
     * Set once per constant, so reordering the constants leaves each reported number unchanged.
     */
    private final int code;

    QrErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
