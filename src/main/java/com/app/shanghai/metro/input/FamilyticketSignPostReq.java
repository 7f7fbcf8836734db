/*
 * Chooses which family code to sign by its int index.
 */
package com.app.shanghai.metro.input;

public class FamilyticketSignPostReq {
    public int qrCodeIndex;
}
