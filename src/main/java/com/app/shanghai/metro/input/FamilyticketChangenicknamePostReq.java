/*
 * Sets the nickname of the family code found at qrCodeIndex.
 */
package com.app.shanghai.metro.input;

public class FamilyticketChangenicknamePostReq {
    public int qrCodeIndex;
    public String nickname;
}
