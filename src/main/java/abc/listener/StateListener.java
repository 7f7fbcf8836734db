/*
 * Two int-state callbacks, so an implementation must handle both, and no lambda fits.
 */
package abc.listener;

/**
 * State changes of the advertising and of the phone's Bluetooth.
 */
public interface StateListener {
    void onAdvertiseStateChanged(int state);

    void onBluetoothStateChanged(int state);
}
