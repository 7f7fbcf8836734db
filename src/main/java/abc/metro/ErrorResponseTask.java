/*
 * Carries the reply built from a complete 60-byte gate packet back to the gate on the main looper.
 * It reaches the shared GATT server through the WriteRequestTask's callback and advertiser, and
 * branches on the reply's result byte: the error code sends the reply directly, while 0 hands the
 * packet and reply to handleVerifyResponse.
 */
package abc.metro;

import static abc.metro.QrBleAdvertiser.CHARACTERISTIC_UUID_READ;
import static abc.metro.QrBleAdvertiser.LOG_TAG;
import static abc.metro.QrBleAdvertiser.SERVICE_ID;

import abc.log.BleLog;
import abc.log.BleReport;
import app.station.ByteUtil;
import app.station.CommandCodes;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

class ErrorResponseTask implements Runnable {
    final byte errorCode;
    final byte[] errorResponse;
    final WriteRequestTask writeTask;

    ErrorResponseTask(WriteRequestTask writeRequestTask, byte resultCode, byte[] response) {
        this.writeTask = writeRequestTask;
        this.errorCode = resultCode;
        this.errorResponse = response;
    }

    public void run() {
        // The server may already be closed by stop(), Bluetooth turning off or a duplicate
        // service, so a late task does nothing.
        if (this.writeTask.callback.advertiser.gattServer == null) {
            return;
        }

        if (this.errorCode == CommandCodes.ERROR_RESULT) {
            BluetoothGattCharacteristic characteristic = this.writeTask.callback.advertiser.gattServer
                    .getService(UUID.fromString(SERVICE_ID))
                    .getCharacteristic(UUID.fromString(CHARACTERISTIC_UUID_READ));
            characteristic.setValue(this.errorResponse);
            BleLog.info(LOG_TAG, "发送错误32应答码数据:" + ByteUtil.bytesToHexString(this.errorResponse));
            if (this.writeTask.callback.advertiser.gattServer.notifyCharacteristicChanged(this.writeTask.device, characteristic, false)) {
                BleReport.reportErrorResponse(ByteUtil.bytesToHexString(this.errorResponse));
                BleLog.info(LOG_TAG, "发送错误32成功");
            } else {
                BleLog.error(LOG_TAG, "发送错误32失败");
            }
            // After an error reply the current code is rechecked whether or not the notification
            // went out, which can start a new server request.
            this.writeTask.callback.advertiser.autoCheckQrCode();
        }

        if (this.errorCode == 0) {
            // receiveBuffer still holds the completed packet because WriteRequestTask resets only
            // the length, and no fragments are accepted again until the next auth.
            this.writeTask.callback.advertiser.handleVerifyResponse(this.writeTask.device, this.writeTask.callback.advertiser.receiveBuffer, this.errorResponse);
        }
    }
}
