/*
 * Response that adds a list of RefundApplyModel entries to BaseResponse2.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class RefundQueryRes extends BaseResponse2 {
    public List<RefundApplyModel> refundApplyList;

}
