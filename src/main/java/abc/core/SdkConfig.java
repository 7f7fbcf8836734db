/*
 * Process-wide singleton whose settings sit in volatile fields, so a write from any thread is
 * visible to later readers.
 */
package abc.core;

/**
 * Settings of the ride-code SDK: debug mode, the app's session signer (the callback the app
 * registered to sign session auths) and its account-opening listener; both null until registered.
 */
public final class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    private volatile boolean debug;
    /**
     * Typed as Object, so readers must cast it to the signer type they expect.
     */
    private volatile Object session;
    private volatile Object dredgeListener;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public Object getSession() {
        return session;
    }

    public void setSession(Object session) {
        this.session = session;
    }

    /**
     * Registers the app's account-opening listener with the SDK.
     */
    public void setDredgeListener(Object listener) {
        this.dredgeListener = listener;
    }

    /**
     * True while no account-opening listener is registered.
     */
    public boolean isListenerNotRegistered() {
        // Passing null to setDredgeListener makes this true again.
        return dredgeListener == null;
    }
}
