/*
 * Works out which transit pay channel is the current default for each supported city and reports
 * it to the attached view through showCityPayCode. It also loads the repayment and bank-card
 * entries for showPaymentAndBankCard. Each city path has its own entry point: some query the
 * backend DataService, and others first set up a city SDK and then ask it for channels. Several
 * paths chain calls so that one result feeds the next, and the mutable fields carry state between
 * those steps. The callbacks reach the view through the inherited view field and often check it
 * for null first.
 */
package com.app.shanghai.metro.ui.mine.wallet.othercity;

import android.app.Activity;
import android.text.TextUtils;

import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BeiJIngAuthRsp;
import com.app.shanghai.metro.output.CQ_GetPayChannelList;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.CommonDataRsp;
import com.app.shanghai.metro.output.FinancialSupermarketModel;
import com.app.shanghai.metro.output.GetTJAuthorizeInfo;
import com.app.shanghai.metro.output.GuangZhouPayBean;
import com.app.shanghai.metro.output.SystemConfigRepaymentRsp;
import com.app.shanghai.metro.output.TJOpenModel;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JsonUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.bwtinterface.OnGetPayChannelListCallBack;
import com.torderix.tjsdk.entity.PayChannelEntity;
import com.torderix.unicomsdk.BwtUnicomSDK;
import com.melrerex.gzmetrolite.GZQRLib;
import com.melrerex.gzmetrolite.GzPresenter;
import com.melrerex.gzmetrolite.bean.GZQRLibResult;
import com.melrerex.gzmetrolite.contract.GzApi;
import com.melrerex.gzmetrolite.http.APIResult;
import com.melrerex.gzmetrolite.http.GzCallBack;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetAllPayChannelListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletOtherCityPresenter extends MyWalletOtherCityBasePresenter {
  private DataService dataService;
  private String appUserId;
  /**
   * Null until ensureAuthorized's first successful fetch; once set, later calls reuse it and skip
   * both the fetch and the SDK setup.
   */
  private BeiJIngAuthRsp authRsp;

  /**
   * These start empty and are filled by initGzQrLib from AppConstants, according to the workspace,
   * before GZQRLib.init receives them.
   */
  private String gzAppId = "";
  private String gzAppKey = "";
  private String gzAppSecret = "";


  public MyWalletOtherCityPresenter(DataService dataService) {
    this.dataService = dataService;
  }

  /**
   * Chooses the code to show from a backend channel list: a single entry is shown whatever its
   * flag, an empty list shows an empty code, and a null list shows nothing.
   */
  private void applyMasterPayChannel(List<ChannelPayDetail> list) {
    if (list != null) {
      if (list.size() == 1) {
        view.showCityPayCode(list.get(0).ChannelPay);
      } else if (list.size() == 0) {
        view.showCityPayCode("");
      } else {
        // With two or more entries, each entry flagged IsMaster is passed to the view in list
        // order, and if none is flagged the view receives nothing.
        for (ChannelPayDetail channelPayDetial : list) {
          if (channelPayDetial.IsMaster) {
            if (view != null) {
              view.showCityPayCode(channelPayDetial.ChannelPay);
            }
          }
        }
      }
    }
  }

  /**
   * Second step of the chain started by openTjAuthorize: it submits the open-model data and only
   * on success asks the SDK for its channels, while an error gets just the base observer's
   * handling.
   */
  private void loadAuthorizedPayChannel(String data) {
    dataService.getTJAuthorizeInfo(data, new BaseObserver<GetTJAuthorizeInfo>(view) {
      @Override protected void onSuccess(GetTJAuthorizeInfo o) {
        loadTjPayChannel();
      }

      @Override public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        super.onError(e);

      }
    });
  }

  /**
   * Entry point for the RPSDK path, whose SDK must hold app credentials and the user's open id
   * before loadRpPayChannels queries it. The first call fetches these from the backend and
   * configures the SDK, and later calls go straight to the query.
   */
  void ensureAuthorized() {
    if (authRsp == null) {
      view.showLoading();
      dataService.getBeiJingAuth(new BaseObserver<BeiJIngAuthRsp>(view) {
        @Override protected void onSuccess(BeiJIngAuthRsp o) {
          authRsp = o;
          RPSDK.getInstance()
              .getService()
              .initWithAppId(authRsp.appId, authRsp.appSecret, authRsp.cityCode,
                  authRsp.industryCode);
          RPSDK.getInstance().getService().setUserOpenId(authRsp.openId, authRsp.token);
          loadRpPayChannels();
        }
      });
    } else {
      loadRpPayChannels();
    }
  }

  /**
   * Fetches this user's id for the city tag below, then opens the SDK's TRIP page with it;
   * view.context() must be an Activity, because loadPage receives it cast.
   */
  public void openUnicomWallet() {
    if (view != null)
      view.showLoading();
    String ipException = "CQMETRO";
    dataService.getThirdCityUserId(ipException, new BaseObserver<CommonDataRsp>(view) {

      @Override protected void onSuccess(CommonDataRsp rsp) {
        BwtUnicomSDK.init(view.context());
        String clientId, serviceScope, privateKey, appid, appSecret, webDomain;
        // The workspace picks the whole credential set: the default workspace uses the values
        // written here and any other takes them all from AppConstants, so the two sets are never
        // mixed.
        if (AppInfoUtils.isDefaultWorkSpace(view.context())) {
          webDomain = "https://ycx.cqmetro.cn/cgyx/";
          appid ="YOUR_APP_ID";
          appSecret ="YOUR_API_KEY";
          privateKey ="MIIBIjANBgkqhkiG9w0RSOJEEJEMFC0YHBRDVnASKSMVnoPzT1jNL7T46QQtw1mESkmdwaxS9YUhI4ocnw5yaA+28I/KIcL4lcRiJ7WKkdoHOU39RHX+jAN1oOy+vg4fHa3lL65VGg5u46c2MteicP+3ocksuFf1mn84Qw4qJB6QZcaHgKzBQPmfHmhUXKHONvslvT3y5B2ZA/Vb5mb9dYZ9PyQhaCxm80eaefrLGw0290dwi2Mi1JeRSj/TdNgiRS1jYu3RUkI+kmbrDciOOYHIY9jzBsn6t/cpbqIi3+EIkGWJ7V3O09tfoqdC5bGT24HdVzHP8CmmMqCQ6FB4KrCDAOwFPTcPqL6bP1lYsWDm8tOGooWqvoqnCnCg0vcQDICHYSGV";

          clientId=AppConstants.UNICOM_CARD_ID;
          serviceScope=AppConstants.UNICOM_SERVICE_SCOPE;

        } else {
          clientId = AppConstants.UNICOM_CARD_ID_NON_DEFAULT;
          serviceScope = AppConstants.UNICOM_SERVICE_SCOPE_NON_DEFAULT;

          webDomain = AppConstants.UNICOM_URL_NON_DEFAULT;
          appid = AppConstants.UNICOM_APP_ID_NON_DEFAULT;
          appSecret = AppConstants.UNICOM_API_KEY_NON_DEFAULT;
          privateKey = AppConstants.UNICOM_PUBLIC_KEY_NON_DEFAULT;
        }
        // The keys are the names passed to loadPage; userId comes from the backend response and
        // the other values from the branch above.
        Map<String, String> map = new HashMap<>();
        map.put("appId", appid);
        map.put("apiKey", appSecret);
        map.put("pubilckey", privateKey);
        map.put("url", webDomain);
        map.put("userId", rsp.data);
        map.put("cardId",  clientId);
        map.put("serviceScope", serviceScope);
        map.put("pageType", "TRIP");
        map.put("cityId", "5000");
        BwtUnicomSDK.getInstance().loadPage((Activity) view.context(), map);
      }

      // When the user id cannot be fetched, the backend's message is shown and loading ends.
      @Override protected void onFailure(String errCode, String errMsg) {
        view.showMsg(errMsg);
        view.hideLoading();
      }
    });
  }

  /**
   * Picks the default from the backend's channel list: nothing is shown unless at least one entry
   * has status "1", and then the first entry's payChannel alone decides the code.
   */
  void checkDefaultPayChannel() {
    dataService.getCqPayChannelList(new BaseObserver<CQ_GetPayChannelList>(view) {
      @Override
      protected void onSuccess(CQ_GetPayChannelList data) {
        if (data.payList != null) {
          boolean isNoDefaultPayWay = false;
          for (ChannelPayDetail channelPayDetail : data.payList) {
            if (StringUtils.equals("1", channelPayDetail.status)) {
              isNoDefaultPayWay = true;
            }
          }
          if (isNoDefaultPayWay && data.payList.size() > 0) {
            // "01" gives CityPayCodeUnion, "02" CityPayCodeAlipay, "03" CityPayCodeWechat, and any
            // other value shows nothing. Example: [{"02","0"},{"01","1"}] shows CityPayCodeAlipay,
            // because the status-"1" entry only enables the check.
            if (StringUtils.equals(data.payList.get(0).payChannel, "01")) {
              //银联
              view.showCityPayCode(CityPayType.CityPayCodeUnion.getCityPayCode());
            } else if (StringUtils.equals(data.payList.get(0).payChannel, "02")) {
              //支付宝
              view.showCityPayCode(CityPayType.CityPayCodeAlipay.getCityPayCode());
            } else if(StringUtils.equals(data.payList.get(0).payChannel, "03")) {
              view.showCityPayCode(CityPayType.CityPayCodeWechat.getCityPayCode());
            }
          }
        }
      }
    });

  }

  /**
   * Runs only with a view attached. The list is applied only when errCode equals "9999", any other
   * success code leaves the view unchanged, and a failure just ends loading.
   */
  void queryChannelPay(String cityType) {
    if (view != null) {
      view.hideLoading();
      dataService.getChannelPayList(cityType, new ResponseCallback<ChannelPayRsp>(view) {
        @Override protected void onSuccess(ChannelPayRsp rsp) {
          if (StringUtils.equals(rsp.errCode, "9999")) {
            view.hideLoading();
            applyMasterPayChannel(rsp.list);
          }
        }

        @Override protected void onFailure(String errCode, String errMsg) {
          view.hideLoading();
        }
      });
    }
  }

  /**
   * Final step of the path started by initGzQrLib, which must have stored appUserId first; the
   * call's start and finish callbacks drive the loading indicator.
   */
  public void loadGzPaymentStatus() {
    Map<String, Object> map = new HashMap<>();
    map.put("appUserId", appUserId);

    String url = GzApi.GET_PAYMENT_STATUS_LIST;
    GzPresenter.with(view.context()).call(url, map, new GzCallBack() {
      @Override public void onFinish() {
        super.onFinish();
        if (view != null) {
          view.hideLoading();
        }
      }

      @Override public void onStart() {
        super.onStart();
        if (view != null) {
          view.showLoading();
        }
      }

      @Override public void onSuccess(APIResult result) {
        super.onSuccess(result);
        if (view != null) {
          // The data payload is parsed as a list of beans, and a null result shows nothing.
          List<GuangZhouPayBean> guangZhouPayBeans = JsonUtil.jsonToList(result.getData(), GuangZhouPayBean.class);
          if (guangZhouPayBeans != null) {
            for (GuangZhouPayBean guangZhouPayBean : guangZhouPayBeans) {
              // Only entries with isdefault "Y" count: channel "1" maps to CityPayCodeAlipay, "2"
              // to CityPayCodeWechat, and any other channel is skipped.
              if (StringUtils.equals(guangZhouPayBean.isdefault, "Y")) {
                if (StringUtils.equals(guangZhouPayBean.channel, "1")) {
                  //支付宝
                  view.showCityPayCode(CityPayType.CityPayCodeAlipay.getCityPayCode());
                } else if (StringUtils.equals(guangZhouPayBean.channel, "2")) {
                  view.showCityPayCode(CityPayType.CityPayCodeWechat.getCityPayCode());
                }
              }
            }
          }
        }
      }

    });
  }

  /**
   * Uses only the first channel the SDK returns: payWay "102" shows CityPayCodeAlipay, "103"
   * CityPayCodeWechat, and any other value falls back to CityPayCodeUnion. An empty or null list
   * and an SDK error both leave the view unchanged.
   */
  public void loadTjPayChannel() {
    TJMetroSdk.getInstance().getPayChannelList(new OnGetPayChannelListCallBack() {
      @Override public void success(List<PayChannelEntity> list) {
        if (list != null && list.size() > 0) {
          String payWay = list.get(0).payWay;
          if (StringUtils.equals(payWay, "102")) {
            //支付宝
            view.showCityPayCode(CityPayType.CityPayCodeAlipay.getCityPayCode());
          } else if (StringUtils.equals(payWay, "103")) {
            view.showCityPayCode(CityPayType.CityPayCodeWechat.getCityPayCode());
          } else {
            view.showCityPayCode(CityPayType.CityPayCodeUnion.getCityPayCode());
          }
        }
      }

      @Override public void error(String code, String msg) {

      }
    });
  }

  /**
   * Needs RPSDK configured by ensureAuthorized before it runs. Bound and unbound channels are
   * merged into one list, and each entry with status "1" is mapped: type "31" to
   * CityPayCodeAlipay, "41" to CityPayCodeWechat and "61" to CityPayCodeUnion.
   */
  void loadRpPayChannels() {
    RPSDK.getInstance().getService().getAllPayChannelList(new GetAllPayChannelListCallBack() {
      // A failure ends loading and shows the SDK's message.
      @Override public void onFailure(int code, String msg) {
        if (view != null) {
          view.hideLoading();
          view.showMsg(msg);
        }
      }

      @Override
      public void onSuccess(ArrayList<RPPayChannelBean> bindPayChannelList, ArrayList<RPPayChannelBean> unbindPayChannelList) {
        if (view != null) {
          view.hideLoading();
          if (bindPayChannelList != null) {
             bindPayChannelList.addAll(unbindPayChannelList);
          }
          if (bindPayChannelList != null) {
            for (RPPayChannelBean rpPayChannelBean : bindPayChannelList) {
              if (StringUtils.equals(rpPayChannelBean.getStatus(), "1")) {
                if (StringUtils.equals(rpPayChannelBean.getPayChannelType(), "31")) {
                  //支付宝
                  view.showCityPayCode(CityPayType.CityPayCodeAlipay.getCityPayCode());
                } else if (StringUtils.equals(rpPayChannelBean.getPayChannelType(), "41")) {
                  //微信
                  view.showCityPayCode(CityPayType.CityPayCodeWechat.getCityPayCode());
                } else if (StringUtils.equals(rpPayChannelBean.getPayChannelType(), "61")) {
                  //银联
                  view.showCityPayCode(CityPayType.CityPayCodeUnion.getCityPayCode());
                }
              }
            }
          }
        }
      }
    });
  }

  /**
   * Initialises the QR library for the signed-in user. Only when the library reports code 10000
   * does it record the returned user id and move on to loadGzPaymentStatus; any other code ends
   * loading.
   */
  public void initGzQrLib() {
    if (view != null) {
      view.showLoading();
    }
    // The workspace selects which AppConstants credential triple goes into the fields, and the
    // same check sets the environment flag passed to init: 1 for the default workspace and 0
    // otherwise.
    if (AppInfoUtils.isDefaultWorkSpace(view.context())) {
      gzAppId = AppConstants.GZ_APP_ID;
      gzAppKey = AppConstants.GZ_APP_KEY;
      gzAppSecret = AppConstants.GZ_APP_SECRET;
    } else {
      gzAppId = AppConstants.GZ_APP_ID_NON_DEFAULT;
      gzAppKey = AppConstants.GZ_APP_KEY_NON_DEFAULT;
      gzAppSecret = AppConstants.GZ_APP_SECRET_NON_DEFAULT;
    }

    GZQRLib.init(view.context(), gzAppId, gzAppKey, gzAppSecret, AppUserInfoUitl.getInstance().getMobile(), AppUserInfoUitl.getInstance().getUserId(), null, AppInfoUtils.isDefaultWorkSpace(view.context()) ? 1 : 0, new GZQRLib.OnGZQRLibListener() {
      @Override
      public void onResult(GZQRLibResult gzQRLibResult) {
        // appUserId must be stored before loadGzPaymentStatus runs, because that method sends the
        // field as its only request parameter.
        if (gzQRLibResult.getCode() == 10000) {
          appUserId = gzQRLibResult.getAppUserId();
          loadGzPaymentStatus();
        } else if (view != null) {
          view.hideLoading();
        }
      }
    });
  }

  /**
   * First step of a three-call chain: a non-empty open-model string goes to
   * loadAuthorizedPayChannel, whose success triggers loadTjPayChannel, and an empty string ends
   * the chain here.
   */
  public void openTjAuthorize() {
    dataService.getTJOpenModel(new BaseObserver<TJOpenModel>(view) {
      @Override protected void onSuccess(TJOpenModel data) {
        if (!TextUtils.isEmpty(data.data)) {
          loadAuthorizedPayChannel(data.data);
        }
      }

      @Override public void onError(@io.reactivex.annotations.NonNull Throwable e) {
        super.onError(e);
      }
    });
  }

  /**
   * Reads the "payment" and "bank_card" entries from the response data and hands both to the view
   * in a single call.
   */
  public void loadRepaymentConfig() {
    dataService.getSystemConfigRepayment(new ApiCallback<SystemConfigRepaymentRsp>(view) {

      @Override
      protected void onSuccess(SystemConfigRepaymentRsp rsp) {
        FinancialSupermarketModel payment = rsp.data.get("payment");
        FinancialSupermarketModel bankCard = rsp.data.get("bank_card");
        view.showPaymentAndBankCard(payment, bankCard);
      }
    });
  }
}
