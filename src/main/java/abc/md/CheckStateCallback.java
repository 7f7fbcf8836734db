/*
 * BasePresenter's state receiver passes only 1 (on) and 3 (off).
 */
package abc.md;

/**
 * 蓝牙状态改变回调，result为QDMetroService.BLUETOOTH_TURN_ON / BLUETOOTH_TURN_ON_ERROR / BLUETOOTH_TURN_OFF
 */
public interface CheckStateCallback {
    void onCheckState(int result);
}
