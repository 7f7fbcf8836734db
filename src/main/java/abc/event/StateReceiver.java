/*
 * Subclasses supply onStateChange and decide for themselves which event types they consume.
 */
package abc.event;

/**
 * Handles one event; the return value says whether the event was consumed.
 */
public abstract class StateReceiver {
    public abstract boolean onStateChange(StateEvent event);
}
