/*
 * Event carrying one ConnectionState, which is fixed at construction and never changed, for
 * receivers to read through getState.
 */
package abc.event;

/**
 * Tells receivers that the download service connection changed state.
 */
public class ConnectionEvent extends StateEvent {

    public enum ConnectionState {
        connected, disconnected, lost
    }

    private final ConnectionState state;

    public ConnectionEvent(ConnectionState state) {
        this.state = state;
    }

    public ConnectionState getState() {
        return state;
    }
}
