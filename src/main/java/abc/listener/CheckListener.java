/*
 * One callback per check; a lambda can implement it.
 */
package abc.listener;

/**
 * Result of the Bluetooth readiness check: 0 ready, other values name what is missing.
 */
public interface CheckListener {
    void onCheckResult(int result);
}
