/*
 * Position request carrying the list of DeviceDesc entries to look up.
 */
package com.app.shanghai.metro.input;

import java.util.List;

public class SafemetroGetpositionPostReq {
    public List<DeviceDesc> deviceList;
}
