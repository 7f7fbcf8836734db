/*
 * Response with a boxed unReadCount, which is null rather than 0 when absent.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class couponunReadCount extends BaseResponse2 {
    public Integer unReadCount;
}
