/*
 * Response adding isOpen as a boxed Boolean, which may be null.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class CreditResp extends BaseResponse2 {
    public Boolean isOpen;
}
