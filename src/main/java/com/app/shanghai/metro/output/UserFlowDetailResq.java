/*
 * Response wrapping one UserAssetsFlowDetailResp under orderDetail.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;


public class UserFlowDetailResq extends BaseResponse2 {

  public UserAssetsFlowDetailResp orderDetail;
}
