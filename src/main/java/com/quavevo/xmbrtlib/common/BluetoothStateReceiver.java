/*
 * Listens for Bluetooth adapter state broadcasts once BluetoothPeripheral.start registers it, and
 * drives the owner. Turning off closes the GATT server and cancels the advertising timer, turning
 * on re-runs checkSupport, and an error state is only reported. Each of these cases also sends a
 * BLUE_TOOTH_* code to the owner's bluetoothStateListener.
 */
package com.quavevo.xmbrtlib.common;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavevo.xmbrtlib.b.Logger;

/** 蓝牙状态监听 */
class BluetoothStateReceiver extends BroadcastReceiver {
       final BluetoothPeripheral owner;
    BluetoothStateReceiver(BluetoothPeripheral owner) {
                    this.owner = owner;
             }

       @Override
       public void onReceive(Context context, Intent intent) {
                    // A missing extra yields 0, which matches no case, and transitional states
                    // such as turning on or off are also ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                          case BluetoothAdapter.STATE_OFF:
                                Logger.info("BleOperational","蓝牙关闭成功");
                                if (owner.gattServer != null) {
                                     owner.closeGattServer();
                                  }
                                // The server is closed before the listener hears of the change,
                                // and the timer is cancelled after it. Nothing here reopens the
                                // server or restarts advertising.
                                owner.bluetoothStateListener.onBlueToothStateChange(Constants.BLUE_TOOTH_TURN_OFF);
                                owner.cancelTimer();
                                break;
                           case BluetoothAdapter.STATE_ON:
                                Logger.info("BleOperational","蓝牙打开成功");
                                owner.bluetoothStateListener.onBlueToothStateChange(Constants.BLUE_TOOTH_TURN_ON);
                                // Only re-checks support; the GATT server closed on STATE_OFF is
                                // not reopened here.
                                owner.checkSupport();
                                break;
                           case BluetoothAdapter.ERROR:
                                Logger.info("BleOperational","蓝牙打开失败");
                                owner.bluetoothStateListener.onBlueToothStateChange(Constants.BLUE_TOOTH_TURN_ON_ERROR);

                    }
             }
}
