/*
 * Combines MetroQrListener with the BlueToothService listener interfaces it lists into one type.
 * One object, such as BlueToothQrHelper, can then receive device checks, Bluetooth and advertising
 * state, QR requests and display, validation errors and task callbacks.
 */
package com.torderix.yisdk.bluetooth;

import com.shmetro.library.service.BlueToothService;

public interface BlueToothEventListener extends MetroQrListener,
        BlueToothService.OnSHMetroGetQrCodeListener,
        BlueToothService.OnServiceBlueToothAdvertiseStateChangeListener,
        BlueToothService.OnServiceBlueToothGetQrCodeErrorListener,
        BlueToothService.OnServiceBlueToothLoadingShowChangeListener,
        BlueToothService.OnServiceBlueToothQrCodeVisibleChangeListener,
        BlueToothService.OnServiceBlueToothShowQrCodeListener,
        BlueToothService.OnServiceBlueToothStateChangeListener,
        BlueToothService.OnServiceBlueToothTaskListener,
        BlueToothService.OnServiceBlueToothValidateErrorListener,
        BlueToothService.OnServiceCheckDeviceListener{
}
