/*
 * Response wrapper that adds a single String in data to BaseResponse2.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class FamilyNickNameChangeRsp extends BaseResponse2 {
    public String data;//亲情票昵称
}
