/*
 * Response adding a single Body string to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class WZBindCardRsp extends BaseResponse2{

    public String Body;
}
