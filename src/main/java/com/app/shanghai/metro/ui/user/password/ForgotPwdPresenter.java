/*
 * Performs the network work of the forgot-password screen through DataService and reports back to
 * the attached ForgotPwdView. sendSmsCode requests an SMS code, and startCountdown then ticks once
 * a second for the get-code button. initDeviceTokenAndReset first gets a device token and a
 * security score from the device-token service, and resetPassword sends the request only from
 * inside that callback. Depending on the securityRes that comes back, the reset is accepted,
 * rejected, or passed to the identity verification service; RiskVerifyListener then confirms a
 * successful verification with a second request.
 */
package com.app.shanghai.metro.ui.user.password;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;
import com.alipay.mpaasdeviceidopen.api.DeviceTokenClinetService;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.input.ForgetpwdReq;
import com.app.shanghai.metro.output.ForgetPwdRiskConfirmRes;
import com.app.shanghai.metro.output.ForgetpwdRes;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.utils.BuriedPointUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * @description 忘记密码Presenter
 */

public class ForgotPwdPresenter extends ForgotPwdPresenterBase {

	private DataService dataService;

	public ForgotPwdPresenter(DataService dataService) {
		super();
		this.dataService = dataService;
	}

	/**
	 * Sends "4" along with the area and the phone. errCode "9999" is the success branch and calls
	 * onCodeSent; any other code shows errMsg instead.
	 */
	void sendSmsCode(String area,String phone) {
		addSubscription(this.dataService.mobileVerify(area,"4",phone, new ResponseCallbackWithToast<MobileVerifRes>(view.context()) {
			@Override
			public void next(MobileVerifRes out) {
				if (view != null) {
					if (TextUtils.equals("9999", out.errCode)) {
						view.onCodeSent();
					} else {
						view.showMsg(out.errMsg);
					}
				}
			}

			@Override
			protected void onError(String errorCode, String errorMsg) {
				if (view != null) {
					view.onError(errorMsg);
				}
			}
		}));
	}

	/**
	 * Emits countdown, countdown-1 and so on down to 0, one second apart and starting at once. For
	 * example, 60 gives 61 ticks labelled "60S" to "0S", and onComplete then re-enables the
	 * button.
	 */
	void startCountdown(final int countdown) {
		io.reactivex.Flowable.interval(0, 1, TimeUnit.SECONDS)
				.take(countdown + 1)
				.map(aLong -> countdown - aLong)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Long>() {
					@Override
					public void onSubscribe(Subscription s) {
						// Requests without limit; without a request no tick would be delivered.
						s.request(Long.MAX_VALUE);
					}

					@Override
					public void onNext(Long aLong) {
						if (view != null) {
							view.showCountdownText(aLong + "S");
						}
					}

					@Override
					public void onError(Throwable t) {

					}

					@Override
					public void onComplete() {
						if (view != null) {
							view.onCountdownFinished();
						}
					}
				});
	}

	/**
	 * Shows loading first; the reset then continues only inside the token callback, which supplies
	 * the token and a score.
	 */
	void initDeviceTokenAndReset(String area,String phone,String password,String code){
		view.showLoading();
		DeviceTokenClinetService deviceTokenClinetService = (DeviceTokenClinetService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().findServiceByInterface(DeviceTokenClinetService.class.getName());
		deviceTokenClinetService.initToken("YOUR_APP_NAME", "YOUR_APP_KEY",
				(s, i) -> {
					resetPassword(phone,code,password,area,s,i);
				});
	}

	private void resetPassword(String phone,String code,String password,String area,String deviceToken,int securityScore) {
		// A non-zero score is reported, and the request then carries an empty string instead of
		// the device token; a zero score sends the token itself.
		if (securityScore != 0){
			//用于埋点上报
			BuriedPointUtil.getInstance().heShen(securityScore);
		}
		ForgetpwdReq input = new ForgetpwdReq(phone, code, password);
		input.area = area;
		addSubscription(this.dataService.forgetPassword(securityScore != 0 ? "" : deviceToken,input, new ResponseCallbackWithToast<ForgetpwdRes>(view.context()) {
			@Override
			public void next(ForgetpwdRes out) {
				if (view != null) {
					view.hideLoading();
					if (TextUtils.equals("9999", out.errCode)) {
						// The three securityRes checks are separate ifs over distinct values, so
						// at most one of them runs; any other value leaves the screen with loading
						// hidden and no message.
						if (out.securityRes.equals( "accept")){
							view.onResetSuccess(out.errMsg);

						}
						//再次风控验证
						if (out.securityRes.equals( "validate")){
							VerifyIdentityService verifyIdentityService = (VerifyIdentityService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().getExtServiceByInterface(VerifyIdentityService.class.getName());
							String buzCode = null;
							String securityForm =null;
							if (null != verifyIdentityService) {
								// Keeps security_id for the later confirm request, while
								// verification itself starts from verify_id; if the service is not
								// available, nothing further happens.
								RiskVerifyListener listener = new RiskVerifyListener(out.security_id);
								verifyIdentityService.startVerifyByVerifyId(out.verify_id,buzCode,securityForm,null, listener);
							}
						}
						if (out.securityRes.equals( "reject")){
							view.onError("帐号存在风险，暂时无法登录");
						}
					} else {
						view.showMsg(out.errMsg);
					}
				}
			}

			@Override
			protected void onError(String errorCode, String errorMsg) {
				if (view != null) {
					view.hideLoading();
					view.onError(errorMsg);
				}
			}
		}));
	}

	/**
	 * 风控认证回调
	 */
	private class RiskVerifyListener implements VIListenerByVerifyId {

		String securityId;

		public RiskVerifyListener(String securityId) {
			this.securityId = securityId;
		}

		/**
		 * Only result code "1000" leads to the confirm request; any other result is shown as its
		 * code and message joined by a comma.
		 */
		@Override
		public void onVerifyResult(String verifyId, String bizResult, String extra, VerifyIdentityResult verifyIdentityResult) {
			// 验证成功
			if (verifyIdentityResult.getCode().equals("1000")) {
				//风控验证
				addSubscription(dataService.forgetPasswordRiskConfirm(securityId,new ResponseCallbackWithToast<ForgetPwdRiskConfirmRes>(view.context()) {
					@Override
					public void next(ForgetPwdRiskConfirmRes input) {
						if (view != null) {
							// Follows the same rules as the first reset response, except that
							// there is no validate branch.
							if (TextUtils.equals("9999", input.errCode)) {
								if (input.securityRes.equals( "accept")){
									view.onResetSuccess(input.errMsg);
								}
								if (input.securityRes.equals( "reject")){
									view.onError("帐号存在风险，暂时无法登录");
								}
							} else {
								view.showMsg(input.errMsg);
							}
						}
					}

					@Override
					protected void onError(String errorCode, String errorMsg) {
						if (view != null) {
							view.onError(errorMsg);
						}
					}
				}));
			} else {
				view.onError(verifyIdentityResult.getCode() + "," + verifyIdentityResult.getMessage());
			}
		}
	};

}
