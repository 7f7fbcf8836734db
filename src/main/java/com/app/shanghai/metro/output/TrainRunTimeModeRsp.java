/*
 * Response wrapper holding one TrainRunTimeDetail in trainRunTimeModel.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class TrainRunTimeModeRsp extends BaseResponse2 {
     public TrainRunTimeDetail trainRunTimeModel;
}
