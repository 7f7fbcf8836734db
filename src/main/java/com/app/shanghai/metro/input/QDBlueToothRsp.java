/*
 * Adds a qrCode and a type flag to the fields inherited from BaseResponse2.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.base.BaseResponse2;

public class QDBlueToothRsp extends BaseResponse2{
    public String qrCode;
    /**
     * 是否有资格，若返回空字符，没有资格，否则表示此人有资格乘坐电子码
     */
    public String type;
}
