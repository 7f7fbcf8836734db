package abc.listener;

/**
 * Passed along the QR-code auth and generation calls for certificate events.
 */
public interface CertListener {
}
