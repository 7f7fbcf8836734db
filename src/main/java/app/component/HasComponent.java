/*
 * Generic over the injector type, so each host returns its own component type.
 */
package app.component;

/**
 * A host (an activity) that hands its injector to the fragments it holds.
 */
public interface HasComponent<C> {
    C getComponent();
}
