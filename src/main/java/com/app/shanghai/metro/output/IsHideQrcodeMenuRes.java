/*
 * Response wrapper with one boxed Boolean, isHide, which is null when not set.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class IsHideQrcodeMenuRes extends BaseResponse2 {
    public Boolean isHide;
}
