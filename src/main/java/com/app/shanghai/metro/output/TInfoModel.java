/*
 * Response wrapper holding two TInfo fields, informationDetail and tInfoModel.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class TInfoModel extends BaseResponse2 {
    public TInfo informationDetail;
    public TInfo  tInfoModel;
}
