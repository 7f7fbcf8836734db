package com.app.shanghai.metro.input;

import java.io.Serializable;

/**
 * Third-party user id request with the app type and device id.
 */
public class InterconnectGetthirduseridPostReq implements Serializable {

	//第三方入驻的唯一标志,此处为换乘优惠联盟App类型
	public String metroUid ;

    //pubmsCode 设备 ID。 用域券平台自身的 openid 作为设备 ID 就可以了。
	public String pubmsCode;
	
}
