/*
 * State receiver that keeps the latest connection state from connection events, calling
 * onConnected for the connected state and onDisconnected for every other state. Events of any
 * other type are ignored, and onStateChange always returns false.
 */
package download;

import abc.event.ConnectionEvent;
import abc.event.StateEvent;
import abc.event.StateReceiver;

/**
 * ConnectionStateHandler
 * <p>
 * 监听连接状态变化
 */
public abstract class ConnectionStateHandler extends StateReceiver {
    /**
     * Null until the first connection event arrives.
     */
    private ConnectionEvent.ConnectionState connectionState;

    @Override
    public boolean onStateChange(StateEvent event) {
        if (event instanceof ConnectionEvent) {
            connectionState = ((ConnectionEvent) event).getState();
            if (connectionState == ConnectionEvent.ConnectionState.connected) {
                onConnected();
            } else {
                onDisconnected();
            }
        }
        return false;
    }

    public ConnectionEvent.ConnectionState getConnectionState() {
        return connectionState;
    }

    public abstract void onConnected();

    public abstract void onDisconnected();
}
