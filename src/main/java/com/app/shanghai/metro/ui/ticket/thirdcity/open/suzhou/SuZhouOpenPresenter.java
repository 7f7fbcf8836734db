/*
 * Drives the Suzhou open flow against DataService. The status, bind and unbind calls all send the
 * CityCodeSz code. requestAccessUrl fetches the web page URL. checkBindStatus reads the bind
 * status and routes to a dialog, the confirm page, bindCard or markOpened. unbindCard re-runs
 * checkBindStatus when it succeeds. A reply is acted on only when its errCode is "9999"; otherwise
 * errMsg is shown or, in checkBindStatus, nothing happens.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;

public class SuZhouOpenPresenter extends SuZhouOpenPresenterBase {

  private DataService dataService;

  /**
   * String form of the CityCodeSz code; no method reassigns it.
   */
  private String cityCode = CityCode.CityCodeSz.getCityCode() + "";

  public SuZhouOpenPresenter(DataService dataService) {
    this.dataService = dataService;
  }

  void checkBindStatus() {
    dataService.getBindCardStatus(cityCode, new ResponseCallback<BindCardStatusRsp>(view) {
      @Override protected void onSuccess(BindCardStatusRsp getBindCard) {
        // Any other status, any errCode other than "9999" and any failure leave the screen
        // unchanged.
        if (StringUtils.equals(getBindCard.errCode, "9999")) {
          //status 标识绑卡状态
          if (StringUtils.equals("-1", (getBindCard.status))) {
            view.showNoticeDialog(view.context().getString(R.string.openUnionTips_sz));
          } else if (StringUtils.equals("-2", (getBindCard.status))) {
            view.openSzCity();
          } else if (StringUtils.equals("-3", (getBindCard.status))) {
            bindCard();
          } else if (StringUtils.equals("-4", (getBindCard.status))) {
            view.markOpened();
          }
        }
      }

      @Override protected void onFailure(String errCode, String errMsg) {
      }
    });
  }

  void bindCard() {
    view.showLoading();
    dataService.bindCityCard(cityCode, new ResponseCallback<commonRes>(view) {
      @Override protected void onFailure(String errCode, String errMsg) {
        view.hideLoading();
        view.showMsg(errMsg);
      }

      // Loading is hidden on both the failure and the success path.
      @Override protected void onSuccess(commonRes res) {
        if ("9999".equals(res.errCode)) {
          view.showOpenSuccess();
        } else {
          view.showMsg(res.errMsg);
        }
      }
    });
  }

  /**
   * 请求三方绑卡需要的参数
   */
  public void requestAccessUrl() {
    // Fixed request arguments; no city code is sent with this request.
    GetUnionMetroPayAccessUrl params = new GetUnionMetroPayAccessUrl("register", "unionmetropayDay");
    view.showLoading();
    addSubscription(dataService.getUnionMetroPayAccessUrl(params, new ResponseCallbackWithToast<UnionMetropayAccessUrlRes>(view.context()) {
      @Override public void next(UnionMetropayAccessUrlRes res) {
        // The view may have been detached by the time the reply arrives; in that case the reply is
        // dropped, including hiding the loading indicator.
        if (view != null) {
          view.hideLoading();
          if (TextUtils.equals("9999", res.errCode)) {
            // 跳转到H5
            view.openPayPage(res.unionPageUrl);
          } else {
            view.showMsg(res.errMsg);
          }
        }
      }

      @Override protected void onError(String errCode, String errMsg) {
        if (view != null) {
          view.hideLoading();
          view.onError(errMsg);
        }
      }
    }));
  }

  void unbindCard() {
    view.showLoading();
    dataService.unbindCityCard(cityCode, new ResponseCallback<commonRes>(view) {
      @Override protected void onFailure(String errCode, String errMsg) {
        view.hideLoading();
        view.showMsg(errMsg);
      }

      @Override protected void onSuccess(commonRes res) {
        // Re-checking status lets checkBindStatus pick the next step, for example bindCard when
        // the status is "-3".
        if ("9999".equals(res.errCode)) {
          // 刷新绑卡状态
          checkBindStatus();
        } else {
          view.showMsg(res.errMsg);
        }
      }
    });
  }
}
