/*
 * Receives the GATT server events for QrBleAdvertiser and either answers them directly or hands
 * them to it. Writes are posted as WriteRequestTask to the main looper, so packet handling runs
 * serially on the main thread and not on the Bluetooth callback thread. Disconnects clear the
 * shared connection flags, and a successful service registration starts advertising, while a
 * duplicate service closes the server and restarts the whole check.
 */
package abc.metro;

import static abc.metro.QrBleAdvertiser.LOG_TAG;
import static abc.metro.QrBleAdvertiser.SERVICE_ID;

import abc.log.BleLog;
import abc.log.BleReport;
import app.station.ByteUtil;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;

import java.util.UUID;

class QrGattServerCallback extends BluetoothGattServerCallback {
    final QrBleAdvertiser advertiser;

    QrGattServerCallback(QrBleAdvertiser qrBleAdvertiser) {
        this.advertiser = qrBleAdvertiser;
    }

    public void onCharacteristicReadRequest(BluetoothDevice bluetoothDevice,
                                            int requestId,
                                            int offset,
                                            BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        super.onCharacteristicReadRequest(bluetoothDevice, requestId, offset, bluetoothGattCharacteristic);
        // Answers every read with status 0 and the characteristic's current value, which is the
        // last reply set by the tasks or empty at first.
        this.advertiser.gattServer.sendResponse(bluetoothDevice, requestId, 0, offset, bluetoothGattCharacteristic.getValue());
    }

    public void onCharacteristicWriteRequest(BluetoothDevice bluetoothDevice,
                                             int requestId,
                                             BluetoothGattCharacteristic bluetoothGattCharacteristic,
                                             boolean preparedWrite,
                                             boolean responseNeeded,
                                             int offset,
                                             byte[] value) {
        super.onCharacteristicWriteRequest(bluetoothDevice, requestId, bluetoothGattCharacteristic, preparedWrite, responseNeeded, offset, value);
        // The acknowledgement echoes the written bytes back before they are processed, so the gate
        // is answered even if the packet is later ignored.
        if (responseNeeded) {
            this.advertiser.gattServer.sendResponse(bluetoothDevice, requestId, 0, offset, value);
        }
        BleLog.error(LOG_TAG, "闸机发过来的数据: " + ByteUtil.bytesToHexString(value));
        // Processing is posted rather than done here, keeping all reads and writes of the shared
        // buffer and flags on the main thread.
        new Handler(this.advertiser.activity.getMainLooper()).post(new WriteRequestTask(this, value, bluetoothDevice));
    }

    public void onConnectionStateChange(BluetoothDevice bluetoothDevice, int status, int newState) {
        super.onConnectionStateChange(bluetoothDevice, status, newState);
        // A new link does not set connected; that happens only after WriteRequestTask accepts a
        // valid auth packet.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            BleLog.info(LOG_TAG, "有设备成功连接本机 设备信息:" + bluetoothDevice.getAddress() + "," + bluetoothDevice.getName() + "," + bluetoothDevice.getType());
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            BleLog.info(LOG_TAG, "与设备的连接已断开 设备信息:" + bluetoothDevice.getAddress() + "," + bluetoothDevice.getName() + "," + bluetoothDevice.getType());
            // Clearing both flags lets the timers advertise and refresh again and makes later
            // fragments be ignored.
            this.advertiser.connected = false;
            this.advertiser.awaitingPacket = false;
        }
    }

    public void onServiceAdded(int status, BluetoothGattService bluetoothGattService) {
        super.onServiceAdded(status, bluetoothGattService);
        // Status 0 is success; advertising starts only from here for a newly added service.
        if (status == 0) {
            BleLog.info(LOG_TAG, "广播服务添加成功 " + bluetoothGattService.getUuid().toString() + " status: success service个数:" + this.advertiser.gattServer.getServices().size());
            // Counts services with the app's UUID; more than one means the server is in an
            // unusable state, so it is closed and startBleCheck builds everything again.
            int count = 0;
            for (BluetoothGattService existingService : this.advertiser.gattServer.getServices()) {
                if (existingService.getUuid().equals(UUID.fromString(SERVICE_ID))) {
                    count++;
                }
            }
            if (count > 1) {
                BleLog.error(LOG_TAG, "诡异的问题：存在" + count + "个相同的服务");
                BleReport.reportError(BleReport.ErrorCode.Error21002.getErrorCode());
                this.advertiser.gattServer.clearServices();
                this.advertiser.gattServer.close();
                this.advertiser.gattServer = null;
                this.advertiser.startBleCheck();
                return;
            }
            this.advertiser.startAdvertiseTimer();
            return;
        }
        BleLog.info(LOG_TAG, "广播服务添加失败");
        // State 7 is the same state startGattServer reports when setup throws.
        this.advertiser.stateListener.onAdvertiseStateChanged(7);
    }
}
