/*
 * Maps the signType name to a new channel on each call: "AliSign" or "WechatSign". Any other name
 * gives null, and a null name throws NullPointerException from the switch.
 */
package com.torderix.unicomsdk.sign;

import com.torderix.unicomsdk.sign.wechat.WechatSignChannel;
import com.torderix.unicomsdk.sign.go.AliSignChannel;

public class SignChannelFactory {

    public static final SignChannel createChannel(String signForm){
        switch (signForm) {
            case "AliSign":
                return new AliSignChannel();
            case "WechatSign":
                return new WechatSignChannel();
            default:
                return null;
        }
    }
}
