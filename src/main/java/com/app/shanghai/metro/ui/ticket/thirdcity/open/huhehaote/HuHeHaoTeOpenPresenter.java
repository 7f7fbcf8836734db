/*
 * Drives the open flow against the FounderMetroManager SDK and the app's DataService.
 * fetchQcSdkInfo loads a thirdId and accessKey from the backend, and initFounderSdk hands them to
 * the SDK. The SDK's success callback queries pay channels, whose JSON is parsed and filtered down
 * to the channel with ID "2001" for the view. SDK calls run on the io scheduler and their JSON
 * results are handled on the main thread. confirmOpen reports the open to the backend with the
 * stored thirdId, and a non-matching rtCode sends the SDK's message to mView.onError.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote;

import android.text.TextUtils;

import com.app.shanghai.metro.MyApp;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.bean.huhehaote.PayChannelInfoModel;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.QCSdkResponse;
import com.galvovex.metro.hs.FounderMetroManager;
import com.galvovex.metro.hs.common.Callback;
import com.galvovex.metro.hs.model.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HuHeHaoTeOpenPresenter extends HuHeHaoTeBasePresenter {

	private DataService dataService;
	/**
	 * Both stay null until fetchQcSdkInfo succeeds; confirmOpen also sends thirdId.
	 */
	private String thirdId;
	private String accessKey;

	public HuHeHaoTeOpenPresenter(DataService dataService) {
		this.dataService = dataService;
	}

	public void fetchQcSdkInfo() {
		// Failure gets only BaseObserver's default handling; success stores the credentials before
		// initFounderSdk reads them.
		dataService.getQcSdkInfo(new BaseObserver<QCSdkResponse>(mView) {
			@Override
			protected void onFailure(String errorCode, String errorMsg) {
				super.onFailure(errorCode, errorMsg);
			}
			@Override
			protected void onSuccess(QCSdkResponse data) {
				thirdId = data.thirdId;
				accessKey = data.accessKey;
				initFounderSdk();
			}
		});
	}

	/**
	 * Sets up the SDK with the application context and then gives it the user credentials. Only
	 * its success callback starts the channel query, and its error message goes to the view.
	 */
	public void initFounderSdk() {
		FounderMetroManager.getInstance()
				.setContext(MyApp.getInstance())
				.initSdk("YOUR_SDK_APP_ID", "YOUR_SDK_PARTNER_ID")
				.setUserInfo(thirdId, accessKey, new Callback() {
					@Override
					public void onError(String s) {
						mView.onError(s);
					}
					@Override
					public void onSuccess(String s) {
						queryPayChannels();
					}
				});
	}

	public void queryPayChannels() {
		Map<String, String> options = new LinkedHashMap<>();
		options.put("pay_channel_scene", "1");
		// queryPayChannelInfo runs on the io scheduler and returns a JSON string, which
		// handleChannelList parses on the main thread; the disposable is handed to
		// addSubscription.
		Disposable subscribe = Flowable.just(options)
				.observeOn(Schedulers.io())
				.map(req -> FounderMetroManager.getInstance().queryPayChannelInfo(req))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> handleChannelList(result));
		addSubscription(subscribe);
	}

	public void requestAliPaySign() {
		// aliPaySign takes no argument, so the empty map only starts the stream and lets the call
		// move to the io scheduler.
		Disposable subscribe = Flowable.just(new LinkedHashMap<String, String>())
				.observeOn(Schedulers.io())
				.map(param -> FounderMetroManager.getInstance().aliPaySign())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> handleAliPaySignResult(result));
		addSubscription(subscribe);
	}

	public void confirmOpen() {
		dataService.openThirdPay(thirdId, new BaseObserver<BaseResponse2>(mView) {
			@Override
			protected void onSuccess(BaseResponse2 data) {
				mView.showOpenSuccess();
			}
			@Override
			protected void onFailure(String errorCode, String errorMsg) {
				// On failure the base handling runs first, then the message is shown.
				super.onFailure(errorCode, errorMsg);
				mView.onError(errorMsg);
			}
		});
	}

	public void requestUnsign() {
		Map<String, String> options = new LinkedHashMap<>();
		// place_id "2001" is the same ID that handleChannelList picks out of the channel list.
		options.put("place_id", "2001");
		Disposable subscribe = Flowable.just(options)
				.observeOn(Schedulers.io())
				.map(param -> FounderMetroManager.getInstance().payChannelUnSign(param))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> handleUnsignResult(result));
		addSubscription(subscribe);
	}

	private void handleChannelList(String response) {
		// The raw parse reads only the code and the message. The typed re-parse happens only for
		// code 11011, because a raw BaseResponse would leave rtData as Gson's untyped maps.
		BaseResponse<?> br = new Gson().fromJson(response, BaseResponse.class);
		if (TextUtils.equals(br.getRtCode(), "11011")) {
			Type type = new TypeToken<BaseResponse<List<PayChannelInfoModel>>>(){}.getType();
			BaseResponse<List<PayChannelInfoModel>> resp = new Gson().fromJson(response, type);
			if (resp != null) {
				List<PayChannelInfoModel> list = resp.getRtData();
				// A null or empty list ends with no callback. Each item whose ID equals "2001" is
				// sent, so repeated matches would each call showChannelInfo.
				if (list != null && list.size() > 0) {
					for (PayChannelInfoModel item : list) {
						if (TextUtils.equals("2001", item.ID)) {
							mView.showChannelInfo(item);
						}
					}
				}
			}
		} else {
			mView.onError(br.getRtMessage());
		}
	}

	private void handleAliPaySignResult(String response) {
		BaseResponse<?> br = new Gson().fromJson(response, BaseResponse.class);
		String code = br.getRtCode();
		String message = br.getRtMessage();
		// Code 10201 produces no callback here, and any other code is shown as an error.
		if (!TextUtils.equals("10201", code)) {
			mView.onError(message);
		}
	}

	private void handleUnsignResult(String response) {
		BaseResponse<?> br = new Gson().fromJson(response, BaseResponse.class);
		String code = br.getRtCode();
		String message = br.getRtMessage();
		// Only 11025 reaches onUnbindSuccess; every other code shows the SDK message.
		if (TextUtils.equals("11025", code)) {
			mView.onUnbindSuccess();
		} else {
			mView.onError(message);
		}

	}
}
