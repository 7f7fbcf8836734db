/*
 * Immutable holder of the access check outcome. The flags are boxed Booleans and may each be null,
 * so test them against Boolean.TRUE instead of unboxing them.
 */
package abc.result;

/**
 * Access state of a travel request: usable (success), failed (hasError, error code), or in need of
 * a QR-code auth; accessAppId is the gateway app id of the stored credentials.
 */
public class AccessIdResult {
    public final Boolean success;
    public final Boolean hasError;
    public final String error;
    public final Boolean needQrCodeAuth;
    public final String accessAppId;

    public AccessIdResult(Boolean success, Boolean hasError, String error, Boolean needQrCodeAuth, String accessAppId) {
        this.success = success;
        this.hasError = hasError;
        this.error = error;
        this.needQrCodeAuth = needQrCodeAuth;
        this.accessAppId = accessAppId;
    }
}
