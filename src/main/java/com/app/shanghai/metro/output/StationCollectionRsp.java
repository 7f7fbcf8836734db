/*
 * Response wrapper returning a collection id and its collected flag, both as strings.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class StationCollectionRsp extends BaseResponse2 {
    public String  stationCollectId;
    public String isCollected;
}
