/*
 * Response type whose only added field, data, carries a list of qCodeModel entries.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class AccessCodeRsp extends BaseResponse2 {
    public List<qCodeModel> data;
}
