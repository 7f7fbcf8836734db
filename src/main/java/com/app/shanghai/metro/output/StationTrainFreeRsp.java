/*
 * Serializable response wrapper holding a list of StationTrainFreeRspModel entries in its data
 * field.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class StationTrainFreeRsp extends BaseResponse2 implements  Serializable {
    public List<StationTrainFreeRspModel> data;
}
