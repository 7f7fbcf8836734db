/*
 * Serves the GATT requests of a connected central for the owning BluetoothPeripheral and moves
 * data and state into it. Reads are answered with the characteristic's current value, which
 * sendData sets. Writes are acknowledged and their bytes passed to ioListener.onPeripheralsRead.
 * Connection changes update the owner's connectedDevice and connected fields, and onServiceAdded
 * starts the advertising loop once the service from setupGattService is registered.
 */
package com.quavevo.xmbrtlib.common;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.quavevo.xmbrtlib.b.HexUtils;
import com.quavevo.xmbrtlib.b.Logger;

import java.util.UUID;

/** BluetoothGattServerCallback实现类 */
class GattServerHandler extends BluetoothGattServerCallback {
       /**
        * Responses go through this owner's gattServer field, which is read on each callback.
        */
       final BluetoothPeripheral owner;
    GattServerHandler(BluetoothPeripheral owner) {
                    this.owner = owner;
             }

       /**
        * Returns the whole stored value with GATT_SUCCESS and echoes the request offset without
        * slicing the value by it.
        */
       @Override
       public void onCharacteristicReadRequest(
             BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
                    super.onCharacteristicReadRequest(device, requestId, offset, characteristic);
                    owner.gattServer.sendResponse(
                             device,
                             requestId,
                             BluetoothGatt.GATT_SUCCESS,
                             offset,
                             characteristic.getValue());
             }

       @Override
       public void onCharacteristicWriteRequest(
             BluetoothDevice device,
             int requestId,
             BluetoothGattCharacteristic characteristic,
             boolean preparedWrite,
             boolean responseNeeded,
             int offset,
             byte[] value) {
                    super.onCharacteristicWriteRequest(
                             device, requestId, characteristic, preparedWrite, responseNeeded, offset, value);
                    Logger.info("BleOperational","OrderBean sent by the gate："+ HexUtils.toHexString(value));
                    // A success response with no value is sent for every write, whether or not
                    // responseNeeded is set, and it goes out before the bytes reach the listener.
                    owner.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset,  null);
                    owner.ioListener.onPeripheralsRead(value);
             }

       /**
        * Only these two states are handled. On connect the device becomes the target of sendData;
        * on disconnect only connected is set to false, and connectedDevice keeps the last device.
        */
       @Override
       public void onConnectionStateChange(BluetoothDevice device, final int status, int newState) {
                    super.onConnectionStateChange(device, status, newState);
                    switch (newState) {
                          case BluetoothProfile.STATE_CONNECTED:
                                Logger.info("BleOperational",
                                        "Connected device:" + device.getAddress() + "|" + device.getName() + "|" + device.getType());
                                owner.connectedDevice = device;
                                break;

                          case BluetoothProfile.STATE_DISCONNECTED:
                                Logger.info("BleOperational",
                                        "Disconnected device:" + device.getAddress() + "|" + device.getName() + "|" + device.getType());
                                owner.connected = false;
                             break;
                         }
             }

       @Override
       public void onServiceAdded(int status, BluetoothGattService service) {
                    super.onServiceAdded(status, service);
                    // Counts the services on the server that have SERVICES_UUID. Exactly one
                    // starts the advertising loop; more than one closes the server and re-runs
                    // checkSupport instead, which leaves gattServer null and does not advertise.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                          Logger.info("BleOperational","BroadcastServiceAddedSuccessfully "
                                            + service.getUuid().toString()
                                            + " status: "
                                            + status
                                            + "service quantity： "
                                            + owner.gattServer.getServices().size());
                           int counter = 0;
                          for (BluetoothGattService gattService : owner.gattServer.getServices()) {
                                if (gattService.getUuid().equals(UUID.fromString(Constants.SERVICES_UUID))) {
                                      counter++;
                                  }
                              }
                           if (counter > 1) {
                         Logger.warning("BlueToothService","Weird question: existence" + counter + "same service");
                         owner.closeGattServer();
                         owner.checkSupport();
                      } else {
                             owner.startAdvertisingLoop();
                      }
                  } else {
                        // A failed add reports ADVERTISE_FAILED_SERVICE_ADD and leaves the server
                        // open without advertising.
                        Logger.info("BleOperational","BroadcastServiceAddedFailed");
                        owner.advertiseStateListener.onBlueToothAdvertiseStateChange(
                              Constants.ADVERTISE_FAILED_SERVICE_ADD);
                      }
             }
}
