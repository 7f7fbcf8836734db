/*
 * Callbacks HangzhouPresenter uses to send the two auth responses to the screen, on top of
 * BaseView's loading, message and error calls.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;

public interface HangzhouView extends BaseView {

  /**
   * 授权信息获取
   * @param result 返回结果
   */
  void onAuthLoaded(RidingCodeAuthRsp result);

  /**
   * 获取授权基本信息
   * @param result 返回结果
   */
  void onAuthBasicLoaded(RidingCodeAuthBasicRsp result);
}
