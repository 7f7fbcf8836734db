/*
 * Adds a boxed Boolean state; unboxing it while it is null throws NullPointerException.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class PayResultRsp extends BaseResponse2 {
    public Boolean state;
}
