/*
 * Presenter for the Beijing ride QR code screen, built on a transit SDK reached through
 * RPSDK.getInstance(). initPayService is the entry point: it gets auth data from the cache, from
 * DataService, or from local storage when offline, and sets up the SDK with it. It then starts QR
 * code generation, the pay channel query and the abnormal trip query, whose callbacks push results
 * to the view. QR codes are regenerated on a shared TimeCountUtil timer, which cancelCountdown and
 * any QR failure stop. attachView must run first because the callbacks use both view and
 * ticketView.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.beijing;

import app.util.DensityUtil2;

import android.graphics.Bitmap;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BeiJIngAuthRsp;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BitmapUtil;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;
import com.belnovik.subwaycode.sdk.common.RPSDK;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GenerateTransportCodeImageCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetAllPayChannelListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryAbnormalTripRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.UnionPayCloudQuickPassRepaymentCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.ArrayList;
import java.util.Map;

public class BeiJingTicketPresenter extends QrCodePresenter {

  private DataService dataService;

  /**
   * Auth data from the last successful setup; once it is set, initPayService skips fetching it and
   * does not set up the SDK again.
   */
  private BeiJIngAuthRsp authRsp;

  /**
   * The same object as view, cast to BeiJingTicketView for the calls specific to this screen.
   */
  private BeiJingTicketView ticketView;

  /**
   * Package-private, so instances come from BeiJingTicketPresenter_Factory.
   */
  BeiJingTicketPresenter(DataService dataService) {
    super(dataService);
    this.dataService = dataService;
  }

  public void cancelCountdown(){
    // A static call that stops whichever refresh timer generateQrCode last started.
    TimeCountUtil.cancel();
  }

  /**
   * 还款
   */
  public void repayByUnionPay(String orderId){
    // Both callbacks hide the loading shown here; on success initPayService runs again, and with
    // authRsp already set it regenerates the QR code and reloads the channels and trip state.
    view.showLoading();
    RPSDK.getInstance().getService().unionPayCloudQuickPassRepayment(orderId, new UnionPayCloudQuickPassRepaymentCallBack() {
      @Override
      public void onFailure(int errorCode, String msg) {
        // Error code 2015 gets a fixed message; any other code shows the SDK's own text.
        if (errorCode == 2015) {
          view.showMsg("还款失败");
        } else {
          view.showMsg(msg);
        }
        view.hideLoading();

      }
      @Override
      public void onSuccess() {
        BeiJingTicketPresenter.this.initPayService();
        view.showMsg("支付成功");
        view.hideLoading();
      }
    });
  }

  public void attachView(ThirdCityOpenView view) {
    super.attachView(view);
    // Throws ClassCastException if the attached view does not implement BeiJingTicketView.
    this.ticketView = (BeiJingTicketView) view;
  }


  public void initPayService() {
    // There are three paths: cached auth goes straight to the loads, an online device fetches
    // fresh auth, and an offline one falls back to the auth stored by AppUserInfoUitl, or shows a
    // network message if none is stored.
    if (authRsp != null) {
      generateQrCode();
      loadPayChannels();
      loadAbnormalTripRecords();
    } else {
      view.showLoading();
      if (NetUtil.isNetworkConnected(view.context())) {
        dataService.getBeiJingAuth(new BaseObserver<BeiJIngAuthRsp>(view) {
          @Override
          protected void onSuccess(BeiJIngAuthRsp t) {
            authRsp = t;
            // The SDK gets the app credentials first and then the user's openId and token, both
            // before the three SDK calls below; the offline path keeps the same order.
            RPSDK.getInstance().getService().initWithAppId(t.appId, t.appSecret, t.cityCode, t.industryCode);
            RPSDK.getInstance().getService().setUserOpenId(t.openId, t.token);

            generateQrCode();
            loadPayChannels();
            loadAbnormalTripRecords();
          }
        });


      } else {
        BeiJIngAuthRsp beijingAuth = AppUserInfoUitl.getInstance().getBeijingAuth();
        if (beijingAuth != null) {
          authRsp = beijingAuth;
          RPSDK.getInstance().getService().initWithAppId(beijingAuth.appId, beijingAuth.appSecret, beijingAuth.cityCode,
                  beijingAuth.industryCode);
          RPSDK.getInstance().getService().setUserOpenId(beijingAuth.openId, beijingAuth.token);

          generateQrCode();
          loadPayChannels();
          loadAbnormalTripRecords();
        }else{
          // No auth at all: hide the loading shown above and ask the user to check the network.
          view.hideLoading();
          view.showMsg("请检查网络");
        }
      }
    }
  }

  public void generateQrCode() {
    if (view != null) {
      view.showLoading();
      // Any earlier timer is cancelled before interval starts a new one that requests a fresh code
      // image on each tick.
      TimeCountUtil.cancel();
      TimeCountUtil.interval(30, new TimeCountUtil.IRxNext() {
        @Override
        public void doNext(long number) {
          RPSDK.getInstance().getService().generateTransportCodeImage(new GenerateTransportCodeImageCallBack() {
            @Override
            public void onFailure(int errorCode, String msg, Map<String, String> otherInfos) {
              // A failure stops the refreshing; exitHashValue stays an empty string when the SDK
              // passes no extra info, and may be null if the map lacks that key.
              TimeCountUtil.cancel();
              if(ticketView!=null){
                String exitHashValue="";
                if(otherInfos!=null){
                  exitHashValue=otherInfos.get("exitHashValue");
                }
                ticketView.showQrCodeError( errorCode, exitHashValue, msg);
              }

            }

            @Override
            public void onSuccess(Bitmap qrCodebitmap, long skewingTime) {
              // The SDK bitmap is scaled to a 300 by 300 dp square, converted to pixels for the
              // current screen density.
              Bitmap bitmap = BitmapUtil.zoomImg(qrCodebitmap, DensityUtil2.dp2px(view.context(), 300.0F),
                      DensityUtil2.dp2px(view.context(), 300.0F));
              if(ticketView!=null) {
                ticketView.showQrCode(bitmap);
              }
            }
          });
        }
      });
    }

  }

  /**
   * 获取支付渠道
   */
  void loadPayChannels() {
    RPSDK.getInstance().getService().getAllPayChannelList(new GetAllPayChannelListCallBack() {
      @Override
      public void onSuccess(ArrayList<RPPayChannelBean> payChannelBeanList,
                            ArrayList<RPPayChannelBean> payChannelZHBeanList) {
        if(ticketView!=null) {
          // Either this success callback or view.hideLoading in onFailure hides the loading shown
          // by generateQrCode and initPayService.
          ticketView.hideLoading();
          if (payChannelBeanList != null) {
            // The second list is appended to the first, so both are filtered together.
            payChannelBeanList.addAll(payChannelZHBeanList);
          }
          if (payChannelBeanList != null) {
            for (RPPayChannelBean rpPayChannelBean : payChannelBeanList) {
              // Only channels with status 1 are shown; type 31 maps to CityPayCodeAlipay, 41 to
              // CityPayCodeWechat and 61 to CityPayCodeUnion, and other types are skipped. For
              // example, [{status 1, type 41}, {status 0, type 31}] gives one showPayChannel call
              // with the CityPayCodeWechat code.
              if (StringUtils.equals(rpPayChannelBean.getStatus(), "1")) {
                if (StringUtils.equals(rpPayChannelBean.getPayChannelType(), "31")) {
                  ticketView.showPayChannel(CityPayType.CityPayCodeAlipay.getCityPayCode(),
                          rpPayChannelBean.getPayChannelNameZH());
                } else if (StringUtils.equals(rpPayChannelBean.getPayChannelType(), "41")) {
                  ticketView.showPayChannel(CityPayType.CityPayCodeWechat.getCityPayCode(),
                          rpPayChannelBean.getPayChannelNameZH());
                }else if (StringUtils.equals(rpPayChannelBean.getPayChannelType(), "61")) {
                  ticketView.showPayChannel(CityPayType.CityPayCodeUnion.getCityPayCode(),
                          rpPayChannelBean.getPayChannelNameZH());
                }
              }
            }
          }
        }
      }

      @Override
      public void onFailure(int errorCode, String msg) {
        if(view!=null) {
          view.hideLoading();
          view.showMsg(msg);
        }
      }
    });
  }

  public void loadAbnormalTripRecords() {
    RPSDK.getInstance().getService().queryAbnormalTripRecordsList(new QueryAbnormalTripRecordsListCallBack() {
      @Override
      public void onSuccess(ArrayList<RPAbnormalTripRecordResBean> rpAbnormalTripRecord) {
        if(ticketView!=null) {
          // Only whether any abnormal trip exists is passed on: one or more records gives true,
          // and a null or empty list gives false.
          if (rpAbnormalTripRecord != null && rpAbnormalTripRecord.size() > 0) {
            ticketView.showTripRecordState(true);
          } else {
            ticketView.showTripRecordState(false);
          }
        }
      }

      // Failures are ignored, so the view keeps its previous trip record state.
      @Override
      public void onFailure(int errorCode, String msg) {

      }
    });

  }


}
