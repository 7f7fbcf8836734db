/*
 * Response adding a primitive boolean, data, which defaults to false when unset.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class CheckVerifiedRsp extends BaseResponse2 {
    public boolean data;
}
