/*
 * Immutable result with final public fields. Its boxed Boolean flags may be null, so compare them
 * with Boolean.TRUE rather than unboxing them.
 */
package abc.result;

/**
 * State of the stored auth of one user and card: usable, failed with an error code, or usable only
 * after a QR-code auth (needSessionAuth).
 */
public class AuthCheckResult {
    public final Boolean success;
    public final Boolean hasError;
    public final String errorCode;
    public final Boolean needSessionAuth;

    public AuthCheckResult(Boolean success, Boolean hasError, String errorCode, Boolean needSessionAuth) {
        this.success = success;
        this.hasError = hasError;
        this.errorCode = errorCode;
        this.needSessionAuth = needSessionAuth;
    }
}
