/*
 * Serializable family notice: code state and index, an isLastHome flag, and title, desc, merchant
 * and notify texts.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class FamilyNotifyModel implements Serializable {
    public String qrCodeState;
    public boolean isLastHome;
    public String title;
    public String desc;
    public String merchant;
    public String notify;
    public int qrCodeIndex;
}
