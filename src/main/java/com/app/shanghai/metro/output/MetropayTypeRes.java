/*
 * Response carrying two separate MetropayType lists, one for each client kind, plus a free-text
 * limit message.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.ArrayList;

public class MetropayTypeRes extends BaseResponse2 {

    /**
     * App支持的支付方式。
     */
    public ArrayList<MetropayType> metropayList;

    /**
     * WEB支持的支付方式。
     */
    public ArrayList<MetropayType> metropayTypeList;

    public String limitMessage;
}
