/*
 * Response wrapper holding two lists of TlineFirstLastStation entries, tlineFirstLastStation and
 * lineNoticeList.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

public class TlineFirstLastStationRsp extends BaseResponse2 {
     public List<TlineFirstLastStation> tlineFirstLastStation;
     public List<TlineFirstLastStation> lineNoticeList;
}
