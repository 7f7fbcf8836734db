package com.app.shanghai.metro.ui.suggestions;

import app.util.DateUtils;
import abc.util.ToastUtil;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.input.SuggestionReq;
import com.app.shanghai.metro.output.ImageItem;
import com.app.shanghai.metro.output.SuggestionSaveRes;
import com.app.shanghai.metro.output.appOssTokenRes;
import com.app.shanghai.metro.utils.ImageUtils;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;

public class SuggestionImageUploadPresenter extends SuggestionFeedbackPresenterBase {
	private DataService dataService;

	private SuggestionReq request;
	private ArrayList<ImageItem> images;
	private int imageIndex = 0;
	private OSS ossClient;
	private ArrayList<String> uploadedImageIds = new ArrayList<>();

	SuggestionImageUploadPresenter(DataService dataService) {
		this.dataService = dataService;
	}

	private void requestOssToken() {
		addSubscription(dataService.getOssToken(new ResponseCallbackWithToast<appOssTokenRes>(view.context()) {
			@Override
			public void next(appOssTokenRes res) {
				if (view != null) {
					if (TextUtils.equals("9999", res.errCode)) {
						if (!TextUtils.isEmpty(res.accessKeyId)) {
							OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(res.accessKeyId, res.accessKeySecret, res.securityToken);

							ClientConfiguration conf = new ClientConfiguration();
							conf.setConnectionTimeout(15 * 1000); // 连接超时
							conf.setSocketTimeout(15 * 1000); // socket超时
							conf.setMaxConcurrentRequest(5); // 最大并发请求数
							conf.setMaxErrorRetry(2); // 失败后最大重试次数
							OSSLog.enableLog();

							ossClient = new OSSClient(view.context(), System.getProperty("metro.oss.endpoint", "http://127.0.0.1:9"),
									credentialProvider, conf);

							startUploadThread();
						}
					} else {
						ErrorHandler.handleErrorCode(view.context(), res.errCode);
					}
				}
			}

			@Override
			protected void onError(String s, String errorMessage) {
				if (view != null) {
					view.hideLoading();
					view.onError(errorMessage);
				}
			}
		}));
	}

	private void uploadFirstImage() {
		imageIndex = 0;
		uploadedImageIds = new ArrayList<>();
		uploadImage(images.get(0).path);
	}

	private void sendSuggestion(SuggestionReq request) {
		this.request.imgIdList = uploadedImageIds;
		addSubscription(dataService.saveSuggestion(request, new ResponseCallbackWithToast<SuggestionSaveRes>(view.context()) {
			@Override
			public void next(SuggestionSaveRes res) {
				if (view != null) {
					view.hideLoading();
					if (TextUtils.equals("9999", res.errCode)) {
						view.showError(res.errMsg);
					} else {
						ErrorHandler.handleErrorCode(view.context(), res.errCode);
					}
				}
			}

			@Override
			protected void onError(String s, String errorMessage) {
				if (view != null) {
					view.hideLoading();
					view.onError(errorMessage);
				}
			}
		}));
	}

	public void uploadImage(String path) {
		if (imageIndex == images.size()) {
			return;
		}
		String compressPath = ImageUtils.compressAndGenImage(path, path.substring(0, path.lastIndexOf("."))
				+ DateUtils.format("yyyyMMddHHmmss") + path.substring(path.lastIndexOf("."), path.length()),
				300, false);
		String uploadObjectKey = StringUtils.
				getUUID() + path.substring(path.lastIndexOf("."));

		PutObjectRequest put = new PutObjectRequest(AppConstants.ossBucketName, uploadObjectKey, compressPath);

		// 异步上传时可以设置进度回调
		put.setProgressCallback((PutObjectRequest request, long currentSize, long totalSize) ->
				Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize));

		ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				uploadedImageIds.add(uploadObjectKey);
				imageIndex++;
				if (imageIndex < images.size()) {
					uploadImage(images.get(imageIndex).path);
				} else if (imageIndex == images.size()) {
					((SuggestionEditorAct) view.context()).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							sendSuggestion(SuggestionImageUploadPresenter.this.request);
						}
					});
				}

				Log.d("PutObject", "UploadSuccess");
				Log.d("ETag", result.getETag());
				Log.d("RequestId", result.getRequestId());
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
				// 请求异常
				if (clientExcepion != null) {
					// 本地异常如网络异常等
					clientExcepion.printStackTrace();
				}
				if (serviceException != null) {
					// 服务异常
					Log.e("ErrorCode", serviceException.getErrorCode());
					Log.e("RequestId", serviceException.getRequestId());
					Log.e("HostId", serviceException.getHostId());
					Log.e("RawMessage", serviceException.getRawMessage());
				}
				ToastUtil.show(view.context().getString(R.string.Photouploadfailedpleasereupload));
			}
		});
	}

	void startUploadThread() {
		new Thread(() -> uploadFirstImage()).start();
	}

	void submit(String kindId, String content, String phone, String email, ArrayList<ImageItem> images) {
		request = new SuggestionReq(kindId, content, phone, email, null);
		view.showLoading();
		if (images != null && images.size() != 0) {
			this.images = images;
			requestOssToken();
		} else {
			sendSuggestion(request);
		}
	}
}
