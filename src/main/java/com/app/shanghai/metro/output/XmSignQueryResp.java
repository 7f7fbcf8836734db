/*
 * Response adding a single status string to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class XmSignQueryResp extends BaseResponse2{

    public String status;
}
