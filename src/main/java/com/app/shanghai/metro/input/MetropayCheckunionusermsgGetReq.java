/*
 * Java-serializable request carrying the authCode access token for a user message check.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class MetropayCheckunionusermsgGetReq implements Serializable {
//    此处带上由接入方获取的accessToken
public String authCode;

}
