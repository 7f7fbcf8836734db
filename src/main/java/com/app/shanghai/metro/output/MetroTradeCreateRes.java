/*
 * Response that adds the signed order string to BaseResponse2 as its single field.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class MetroTradeCreateRes extends BaseResponse2{
    /** order_str 签名之后的后台传回的body,客户端再把这个内容组装成图片或以二维码的方式展示 */
    public String orderStr;
}
