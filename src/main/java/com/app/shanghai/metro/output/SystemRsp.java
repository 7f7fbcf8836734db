/*
 * Response wrapper adding a status string and a value string to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class SystemRsp extends BaseResponse2 {
    public String status;
    public String value;
}
