/*
 * Handles one write from the gate on the main thread. A 7- or 8-byte write is an auth packet: it
 * is validated, marks the gate connected, schedules the disconnect timeout and display callbacks,
 * and notifies the auth reply, after which fragments are accepted. Other writes are collected into
 * the advertiser's 60-byte buffer, and the completed packet's reply goes to ErrorResponseTask.
 */
package abc.metro;

import static abc.metro.QrBleAdvertiser.CHARACTERISTIC_UUID_READ;
import static abc.metro.QrBleAdvertiser.LOG_TAG;
import static abc.metro.QrBleAdvertiser.SERVICE_ID;

import abc.log.BleLog;
import abc.log.BleReport;
import app.station.ByteUtil;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

import java.util.Date;
import java.util.UUID;

class WriteRequestTask implements Runnable {
    final byte[] requestBytes;
    final BluetoothDevice device;
    final QrGattServerCallback callback;

    WriteRequestTask(QrGattServerCallback gattCallback, byte[] value, BluetoothDevice bluetoothDevice) {
        this.callback = gattCallback;
        this.requestBytes = value;
        this.device = bluetoothDevice;
    }

    public void run() {
        // The server may have been closed between the callback and this run.
        if (this.callback.advertiser.gattServer == null) {
            return;
        }

        // 7或8字节为连接认证包，其余为分包发送的60字节数据包
        if (this.requestBytes.length != 7 && this.requestBytes.length != 8) {
            // Fragments are ignored unless an auth reply was successfully notified.
            if (this.callback.advertiser.awaitingPacket) {
                // Rejects a fragment that would pass 60 bytes; the counter is still advanced, so
                // every later fragment fails too until a new auth resets it. Example: 40 stored
                // plus 25 gives 65, rejected, and 65 stays stored.
                int totalLength = this.callback.advertiser.receivedLength + this.requestBytes.length;
                if (this.callback.advertiser.receivedLength < 0 || totalLength > 60
                        || totalLength > this.callback.advertiser.receiveBuffer.length) {
                    this.callback.advertiser.receivedLength = totalLength;
                    BleLog.error(LOG_TAG, "31数据包长度异常超过60字节  长度:" + this.callback.advertiser.receiveBuffer.length);
                    return;
                }
                System.arraycopy(this.requestBytes, 0, this.callback.advertiser.receiveBuffer, this.callback.advertiser.receivedLength, this.requestBytes.length);
                this.callback.advertiser.receivedLength = totalLength;
                // Example: three 20-byte fragments give 20, 40 and 60, and only the third
                // completes the packet.
                if (this.callback.advertiser.receivedLength < 60) {
                    return;
                }
                BleLog.info(LOG_TAG, "31数据包已完整:" + ByteUtil.bytesToHexString(this.callback.advertiser.receiveBuffer) + ",长度:" + this.callback.advertiser.receiveBuffer.length);
                BleReport.reportGatePacket(ByteUtil.bytesToHexString(this.callback.advertiser.receiveBuffer));
                byte[] byteArray = MetroQrCodeOperator128.buildReplyResponse(this.callback.advertiser.receiveBuffer);
                // Byte 3 of the built reply is the result code ErrorResponseTask branches on.
                byte resultCode = byteArray[3];
                // Reset before posting so the gate's next exchange starts clean; awaitingPacket
                // false blocks new fragments until another auth.
                this.callback.advertiser.receivedLength = 0;
                this.callback.advertiser.awaitingPacket = false;
                new Handler(this.callback.advertiser.activity.getMainLooper()).post(new ErrorResponseTask(this, resultCode, byteArray));
                return;
            }
            return;
        }

        // The first two bytes, read as a big-endian hex length, plus 2 must equal the packet size:
        // 00 05 fits a 7-byte packet and 00 06 an 8-byte one. Byte 2 must then be 51, or the write
        // is ignored.
        if ((Integer.parseInt(ByteUtil.bytesToHexString(new byte[]{this.requestBytes[0], this.requestBytes[1]}), 16) + 2) != this.requestBytes.length) {
            return;
        } else if (this.requestBytes[2] != 51) {
            return;
        } else {
            this.callback.advertiser.isBom = false;
            // Only an 8-byte packet whose last byte is 1 marks the gate as BOM, which keeps the
            // connect timeout from dropping the link.
            if (this.requestBytes.length == 8 && this.requestBytes[7] == 1) {
                this.callback.advertiser.isBom = true;
            }
        }

        // connectTime set here is the start of the duration handleVerifyResponse reports.
        this.callback.advertiser.connectedDevice = this.device;
        this.callback.advertiser.connected = true;
        this.callback.advertiser.connectTime = new Date();
        BleReport.reportAuthRequest(ByteUtil.bytesToHexString(this.requestBytes));
        // After stop() the handler is null and no timeout is scheduled.
        if (this.callback.advertiser.handler != null && this.callback.advertiser.connectTimeoutTask != null) {
            this.callback.advertiser.handler.postDelayed(this.callback.advertiser.connectTimeoutTask, 3000L);
        }
        this.callback.advertiser.displayController.onGateConnected();
        // The display is told the interaction ended 1500 ms later regardless of what happens next.
        new Handler(this.callback.advertiser.activity.getMainLooper()).postDelayed(new ConnectedNotifyTask(this), 1500);
        try {
            BluetoothGattCharacteristic characteristic = this.callback.advertiser.gattServer
                    .getService(UUID.fromString(SERVICE_ID))
                    .getCharacteristic(UUID.fromString(CHARACTERISTIC_UUID_READ));
            byte[] authResponse = MetroQrCodeOperator128.buildAuthResponse(this.callback.advertiser.isBom, this.requestBytes);
            characteristic.setValue(authResponse);
            BleLog.info(LOG_TAG, "蓝牙双向认证成功");
            if (this.callback.advertiser.gattServer.notifyCharacteristicChanged(this.device, characteristic, false)) {
                BleReport.reportAuthResponse(ByteUtil.bytesToHexString(authResponse));
                // Fragment collection is enabled only after the notification succeeds; a failed
                // notification leaves awaitingPacket unchanged and the gate link open.
                this.callback.advertiser.receivedLength = 0;
                this.callback.advertiser.awaitingPacket = true;
                BleLog.info(LOG_TAG, "发送账户认证码给闸机成功 " + ByteUtil.bytesToHexString(authResponse));
                return;
            }
            BleLog.error(LOG_TAG, "发送账户认证码给闸机失败");
        } catch (Exception qe) {
            BleLog.error(LOG_TAG, "蓝牙双向认证失败:" + qe.getMessage());
            // A failure building or sending the auth reply drops the gate link right away.
            this.callback.advertiser.disconnectGatt();
        }
    }
}
