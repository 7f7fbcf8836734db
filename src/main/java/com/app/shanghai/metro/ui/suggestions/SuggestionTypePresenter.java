package com.app.shanghai.metro.ui.suggestions;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.SuggestionKindListRes;
import com.app.shanghai.metro.output.SuggestionListRes;
import com.app.shanghai.metro.output.getUrlRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;

public class SuggestionTypePresenter extends  SuggestionBasePresenter {
	DataService dataService;

	SuggestionTypePresenter(DataService dataService){
		this.dataService = dataService;
	}

	void loadKinds(String kindId){
		if (TextUtils.isEmpty(kindId)){
			view.showLoading();
		}
		addSubscription(dataService.getSuggestionKindList(kindId,new ResponseCallbackWithToast<SuggestionKindListRes>(view.context()) {
			@Override
			protected void next(SuggestionKindListRes res) {
				if (view != null) {
					view.hideLoading();
					if (TextUtils.equals("9999", res.errCode)) {
						if (TextUtils.isEmpty(kindId)){
							view.showKindList(res);
						}else{
							view.showFilteredKinds(res);
						}
					} else {
						ErrorHandler.handleErrorCode(view.context(),res.errCode);
					}
				}
			}

			@Override
			protected void onError(String errorCode, String errorMessage) {
				if (view != null) {
					view.hideLoading();
					view.onError(errorMessage);
				}
			}
		}));
	}

	void requestSuggestionUrl(){
		addSubscription(dataService.getSuggestionUrl(new ResponseCallbackWithToast<getUrlRes>(view.context()) {
			@Override
			protected void next(getUrlRes getUrlRes) {
				if (view!=null){
					if (TextUtils.equals("9999", getUrlRes.errCode)) {
						view.showMessage(getUrlRes.url);
					}else{
						view.showMsg(getUrlRes.errMsg);
					}
				}
			}

			@Override
			protected void onError(String s, String errorMessage) {
				if (view!=null){
					view.showMsg(errorMessage);
				}
			}
		}));
	}


	void loadUnreadCount(){
		if (AppUserInfoUitl.getInstance().isLogin()){
			addSubscription(dataService.getSuggestionList(1, 20,new ResponseCallbackWithToast<SuggestionListRes>(view.context()) {
				@Override
				protected void next(SuggestionListRes suggestionListRes) {
					if (view != null) {
						view.hideLoading();
						if (TextUtils.equals("9999", suggestionListRes.errCode)) {
							if (!StringUtils.isEmpty(suggestionListRes.userNoViewNum) && Integer.valueOf(suggestionListRes.userNoViewNum) > 0) {
								view.showRedPoint(suggestionListRes.userNoViewNum);
							} else {
								view.showRedPoint("");
							}

						}
					}
				}

				@Override
				protected void onError(String errorCode, String errorMessage) {
					if (view != null) {
						view.hideLoading();
					}
				}
			}));
		}
	}

}
