/*
 * Serializable family account entry: code index, active time as a long, state and nickname.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class FamilyAccountModel implements Serializable {
    public int qrCodeIndex;
    public long activeTime;
    public String qrCodeState;
    public String nickname;
}
