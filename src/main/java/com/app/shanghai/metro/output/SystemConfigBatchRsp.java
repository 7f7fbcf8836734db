/*
 * Response wrapper mapping string keys to SystemConfigModel entries, plus a userId string.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.Map;

public class SystemConfigBatchRsp extends BaseResponse2 {
    public Map<String, SystemConfigModel>  data;
    public  String  userId;
}
