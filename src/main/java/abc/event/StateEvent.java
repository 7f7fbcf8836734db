package abc.event;

/**
 * Base type of the events that a StateReceiver is handed.
 */
public abstract class StateEvent {
}
