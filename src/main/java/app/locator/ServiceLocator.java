/*
 * Creates one DefaultStringOps when the class loads and returns that same instance from every
 * getInstance call.
 */
package app.locator;

public final class ServiceLocator {
    private static StringOps impl = new DefaultStringOps();

    public static StringOps getInstance() {
        return impl;
    }
}
