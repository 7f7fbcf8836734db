/*
 * Response wrapper that adds one FamilyNotifyModel in data to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class FamilyNotifyRsp extends BaseResponse2 {
    public FamilyNotifyModel data;
}
