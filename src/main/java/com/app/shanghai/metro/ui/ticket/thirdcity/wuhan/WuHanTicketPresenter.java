/*
 * Drives the Wuhan ticket screen and reports each result through the attached view. It fetches a
 * ride QR code and refreshes it on a timer, checks whether any payment channel for the Wuhan city
 * code is signed, and resolves a given string into a URL. attachView must run first:
 * fetchTargetUrl and checkSignStatus skip all work until then, while fetchQrCode and the timer use
 * the view directly. A successful fetch starts the timer, each tick fetches again, and a failed
 * fetch stops it. The subscription and polling flag are shared by fetchQrCode, startPolling and
 * stopPolling.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wuhan;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.WHQrcode;
import com.app.shanghai.metro.output.WHTargetUrl;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.utils.NetUtil;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class WuHanTicketPresenter extends QrCodePresenter {

  private Disposable pollSubscription;

  /**
   * True from the timer's subscription until stopPolling disposes it; fetchQrCode checks it so
   * repeated successes do not start a second timer.
   */
  private boolean polling = false;

  private WuHanTicketView view;

  /**
   * Set by checkSignStatus: true when any returned channel has signStatus "00", false otherwise,
   * including for a null list.
   */
  private boolean signed;

  /**
   * When false, the timer keeps ticking but skips fetching.
   */
  private boolean pollEnabled = true;

  private String cityCode = CityCode.CityCodeWh.getCityCode() + "";

  public WuHanTicketPresenter(DataService service) {
    super(service);
  }

  public void stopPolling() {
    if (pollSubscription != null && !pollSubscription.isDisposed()) {
      pollSubscription.dispose();
      polling = false;
    }
  }

  public void fetchTargetUrl(String ewmInfo) {
    if (view != null) {
      view.hideLoading();
      dataService.getWhTargetUrl(ewmInfo, new BaseObserver<WHTargetUrl>(mView) {
        @Override
        protected void onFailure(String code, String msg) {
          view.hideLoading();
          view.showTargetUrlError(msg);
        }

        @Override
        protected void onSuccess(WHTargetUrl data) {
          if (data != null) {
            view.showTargetUrl(data.url);
          }
        }
      });
    }
  }

  public void checkSignStatus() {
    if (view != null) {
      view.hideLoading();
      dataService.getChannelPayList(cityCode, new ResponseCallback<ChannelPayRsp>(mView) {
        @Override
        protected void onFailure(String code, String msg) {
          mView.hideLoading();
        }

        @Override
        protected void onSuccess(ChannelPayRsp res) {
          view.hideLoading();
          // Channels are shown and signed is recomputed only when errCode equals "9999"; any other
          // code shows errMsg and leaves signed unchanged.
          if (StringUtils.equals(res.errCode, "9999")) {
            view.showPayChannels(res.list);
            signed = false;
            if (res.list != null) {
              for (int i = 0; i < res.list.size(); i++) {
                if (TextUtils.equals("00", res.list.get(i).signStatus)) {
                  signed = true;
                  break;
                }
              }
            }
          } else {
            view.showMsg(res.errMsg);
          }
        }
      });
    }
  }

  public void fetchQrCode() {
    dataService.getWhQrcode(new BaseObserver<WHQrcode>(view) {
      @Override
      protected void onFailure(String code, String msg) {
        stopPolling();
        view.hideLoading();
        view.showQrError(code, msg);
      }

      @Override
      protected void onSuccess(WHQrcode data) {
        String qrCode = data.qrCode;
        if (!TextUtils.isEmpty(data.currentTime)) {
          long responseTime = Long.parseLong(data.currentTime);
          long curTime = System.currentTimeMillis() / 1000;

          // Skew is checked both ways in seconds. For example, server time 1000 with phone time
          // 1200 gives curTime - responseTime of 200, which is over 180, so an error is shown
          // instead of the code.
          long subTime = responseTime - curTime;
          if (subTime > 60 * 3 || curTime - responseTime > 3 * 60) {
            //手机时间和服务器时间相差大于3分钟
            view.showQrError("-1", "手机时间与服务器时间相差大于3分钟，请设置手机时间");
          } else {
            //此时返回码有值，并且可以生成二维码
            if (!TextUtils.isEmpty(qrCode)) {
              if (!polling) {
                startPolling();
              }
              view.showQrCode(qrCode);
            }
          }
        } else {
          //此时返回码有值，并且可以生成二维码
          if (!TextUtils.isEmpty(qrCode)) {
            // Without currentTime the skew check is skipped; in both branches an empty qrCode
            // shows nothing and starts no timer.
            if (!polling) {
              startPolling();
            }
            view.showQrCode(qrCode);
          }
        }
      }
    });
  }

  public void setPollEnabled(boolean pollEnabled) {
    this.pollEnabled = pollEnabled;
  }

  public void startPolling() {
    // The first tick comes 30 seconds after subscribing and later ticks every 120 seconds, so the
    // code is refreshed every two minutes after an initial half-minute wait.
    Observable.interval(30, 120, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
            polling = true;
            pollSubscription = d;
          }

          @Override
          public void onNext(@NonNull Long aLong) {
            // Ticks while offline or with polling disabled are skipped and do not stop the timer.
            if (pollEnabled && NetUtil.isNetworkConnected(view.context())) {
              fetchQrCode();
            }
          }

          @Override
          public void onError(@NonNull Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }

  public void attachView(ThirdCityOpenView baseView) {
    super.attachView(baseView);
    this.view = (WuHanTicketView) baseView;

  }

}
