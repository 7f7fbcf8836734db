/*
 * Request carrying a single image ID for a WeChat skin change.
 */
package com.app.shanghai.metro.input;

public class ChangeWeChatSkinGetReq {

    public String imgId;
}
