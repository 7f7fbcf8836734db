/*
 * Chooses which family code to close by its int index.
 */
package com.app.shanghai.metro.input;

public class FamilyticketClosePostReq {
    public int qrCodeIndex;
}
