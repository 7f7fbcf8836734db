/*
 * Chooses which family code to open by its int index.
 */
package com.app.shanghai.metro.input;

public class FamilyticketOpenPostReq {
    public int qrCodeIndex;
}
