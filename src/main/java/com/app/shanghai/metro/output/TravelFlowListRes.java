package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.util.List;

/**
 * total and totalPage are boxed Integers and may be null.
 */
public class TravelFlowListRes extends BaseResponse2 {
  public Integer total;
  public Integer totalPage;
  public List<TravelFlowModel> travelFlowList;
}
