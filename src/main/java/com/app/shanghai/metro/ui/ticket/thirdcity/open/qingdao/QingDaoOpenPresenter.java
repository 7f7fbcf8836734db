/*
 * Calls DataService for the opening flow and reports the results back to QingDaoOpenView.
 * activateService opens the service, and on success code 9999 loadChannels fetches the channel
 * list. queryPayResult checks one channel's payment and falls back to requestSign when it is
 * unpaid; the resulting signing string goes to onSignInfoReceived. pollPayResult repeats the check
 * on a timer after the user returns from paying. The paying and querying flags are each cleared
 * 800 ms later by a Handler, so repeated calls within that window are dropped.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import android.os.Handler;

import com.app.shanghai.metro.base.UncheckedApiCallback;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

public class QingDaoOpenPresenter extends QingDaoOpenPresenterBase{
  private boolean paying;
  private DataService dataService;
  private boolean querying;
    public QingDaoOpenPresenter(DataService dataService) {
        this.dataService = dataService;
  }

    /**
     * This field shadows the cityCode parameters below; queryPayResult queries with this field but
     * passes its own parameter on to requestSign.
     */
    private String cityCode = CityCode.CityCodeQd.getCityCode() + "";
  private void loadChannels(){
    // Sends no request when no view is attached.
    if (null != mView) {
      mView.hideLoading();
      dataService.getChannelPayList(cityCode, new ResponseCallback<ChannelPayRsp>(mView) {
        @Override
        protected void onFailure(String code, String message) {
          mView.hideLoading();
        }

        @Override
        protected void onSuccess(ChannelPayRsp result) {
          mView.hideLoading();
          // Only errCode 9999 counts as success; any other code shows errMsg instead of the list.
          if(StringUtils.equals(result.errCode, "9999")) {
            mView.showChannels(result.list);
          }
          else {
            mView.showMsg(result.errMsg);
          }
        }
      });
    }
  }
    void requestSign(String channelPay, String cityCode, String deboitType) {
      mView.showLoading();
      dataService.getPaySign(channelPay, cityCode, "metro://com.app.shanghai.metro.thirdopen", deboitType,
              new ResponseCallback<PaySignRsp>(mView) {
                @Override
                protected void onFailure(String code, String message) {
                  mView.hideLoading();
                }

                @Override protected void onSuccess(PaySignRsp result) {
                  mView.hideLoading();
                  if(StringUtils.equals("9999", result.errCode)) {
                    mView.onSignInfoReceived(result.signInfo, channelPay);
                  }
                  else {
                    mView.showMsg(result.errMsg);
                  }
                }
              });
    }

    void activateService() {
      mView.showLoading();
      dataService.openThirdCityService(cityCode, new ResponseCallback<commonRes>(mView) {
        @Override
        protected void onFailure(String code, String message) {
          mView.hideLoading();
          mView.showMsg(message);
        }

        @Override protected void onSuccess(commonRes result) {
          if ("9999".equals(result.errCode)){
              loadChannels();
          } else if(StringUtils.equals(result.errCode, "5016")) {
              mView.showNotice(result.errMsg);
          } else {
              mView.showMsg(result.errMsg);
          }
        }
      });
    }


    public void pollPayResult(String cityCode, String channelPay) {
      // A call within 800 ms of an accepted one is ignored: calls at 0 ms and 500 ms start one
      // poll, and a third call at 900 ms starts another.
      if(!querying){
        if (null != mView) mView.showLoading();
        querying = true;
        new Handler().postDelayed(new Runnable() {
          public void run() {
            querying = false;
          }
        }, 800);
        // Any running TimeCountUtil timer is cancelled before a new one is started.
        TimeCountUtil.cancel();
        TimeCountUtil.interval(3,new TimeCountUtil.IRxNext() {
          @Override
          public void doNext(long number) {
            // On the tick numbered 2 the timer is cancelled and loading is hidden, but that tick
            // still sends its query below.
            if (number==2){
              TimeCountUtil.cancel();
              if (null != mView) mView.hideLoading();
            }
            dataService.queryPayResult(cityCode, channelPay, new UncheckedApiCallback<PayResultRsp>(mView) {
              @Override protected void onSuccess(PayResultRsp result) {
                if(StringUtils.equals(result.errCode, "9999")) {
                  // A paid result stops the timer and shows success; unpaid results are ignored
                  // and failures do nothing, so polling simply continues.
                  if (result.state) {
                    TimeCountUtil.cancel();
                    mView.showPaySuccess();
                    mView.hideLoading();
                  }
                }
                else {
                  mView.showMsg(result.errMsg);
                }
              }
              @Override protected void onFailure(String code, String message) {
              }
            });
          }
        });
      }

    }

  /**
   * 获取支付结果
   * @param channelPay
   * @param cityCode
   */
    public void queryPayResult(final String channelPay, final String cityCode) {
      // Uses the same 800 ms guard as pollPayResult but on its own flag, so a poll and a query can
      // run at the same time.
      if(!paying){
        if (null != mView) mView.showLoading();
        paying = true;
        new Handler().postDelayed(new Runnable() {
          public void run() {
            paying = false;
          }
        }, 800);
        dataService.queryPayResult(this.cityCode, channelPay, new UncheckedApiCallback<PayResultRsp>(mView) {
          @Override protected void onFailure(String code, String message) {
            mView.hideLoading();
          }

          @Override protected void onSuccess(PayResultRsp result) {
            if(StringUtils.equals(result.errCode, "9999")) {
                if (result.state) {
                    mView.showPaySuccess();
                    mView.hideLoading();
                } else {
                  // An unpaid result goes straight to requestSign, which shows loading again until
                  // the sign response arrives.
                  requestSign(channelPay, cityCode, null);
                }
            }
            else {
              mView.hideLoading();
              mView.showMsg(result.errMsg);
            }
          }
        });
      }
    }
}
