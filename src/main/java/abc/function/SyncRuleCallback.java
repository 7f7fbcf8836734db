/*
 * Each caller fixes the three value types; a lambda can implement it.
 */
package abc.function;

/**
 * Three-value outcome callback of the rule sync and auth steps.
 */
public interface SyncRuleCallback<A, B, C> {
    void onResult(A first, B second, C third);
}
