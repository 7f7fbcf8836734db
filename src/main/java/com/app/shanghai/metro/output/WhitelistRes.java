/*
 * Response adding a single applyStatus string to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class WhitelistRes extends BaseResponse2 {
    public String applyStatus;
}
