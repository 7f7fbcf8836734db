/*
 * Response adding a single status string for card binding.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class BindCardStatusRsp extends BaseResponse2{
    public String status;
}
