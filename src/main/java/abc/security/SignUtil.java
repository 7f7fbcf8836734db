/*
 * Static helper that always returns the same fixed signature type name.
 */
package abc.security;

/**
 * Signature type of the gateway requests.
 */
public final class SignUtil {

    private SignUtil() {
    }

    /**
     * "RSA2": SHA256withRSA.
     */
    public static String getSignType() {
        return "RSA2";
    }
}
