/*
 * Response with a UserAchieveInfoModel list and a boxed achieveCount, which is null when absent.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

import java.io.Serializable;
import java.util.List;

public class UserAchieveInfoRsp extends BaseResponse2 implements Serializable {
  public List<UserAchieveInfoModel> achieves;
  public Integer achieveCount;


}
