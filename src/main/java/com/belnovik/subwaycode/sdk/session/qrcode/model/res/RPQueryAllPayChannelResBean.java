/*
 * Splits payment channels into two lists of RPPayChannelBean, one signed and one unsigned. Both
 * lists are stored and returned by reference, so either may be null, and nothing stops one channel
 * from appearing in both.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.model.res;

import java.io.Serializable;
import java.util.List;

public class RPQueryAllPayChannelResBean implements Serializable {
    private List<RPPayChannelBean> signedPayChannel; //已经签约的渠道
    private List<RPPayChannelBean> unSignPayChannel; //没有签约的渠道

    public List<RPPayChannelBean> getSignedPayChannel() {
        return signedPayChannel;
    }

    public List<RPPayChannelBean> getUnSignPayChannel() {
        return unSignPayChannel;
    }

    public void setSignedPayChannel(List<RPPayChannelBean> signedPayChannel) {
        this.signedPayChannel = signedPayChannel;
    }

    public void setUnSignPayChannel(List<RPPayChannelBean> unSignPayChannel) {
        this.unSignPayChannel = unSignPayChannel;
    }
}
