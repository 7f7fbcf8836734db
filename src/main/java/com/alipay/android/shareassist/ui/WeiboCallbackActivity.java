/*
 * Runs as a transparent screen that either starts a Weibo client share or receives the Weibo
 * client's result code and reports it. onCreate binds the share service, then parseIntent sets
 * responseType from the intent extras. An intent with "shareType" leads to startShare through the
 * shared WeiboNativeApi. An intent with "_weibo_resp_errcode" leads to reportResult. The code
 * reaches errorCode from the intent or from onActivityResult with request code 1. reportResult
 * logs a behavior, maps the code onto the listener and finishes, and every finish releases the
 * static nativeApi.
 */
package com.alipay.android.shareassist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.alipay.android.shareassist.ShareAssistApp;
import com.alipay.android.shareassist.api.WeiboNativeApi;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.share.fatbundle.api.R;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于获取微博的分享结果
 */
public class WeiboCallbackActivity extends BaseCallbackActivity implements WbShareCallback {
    /**
     * Static, so it outlives a single instance; releaseAndFinish recycles its bitmap and clears
     * it, and startShare creates a new one when it is null.
     */
    private static WeiboNativeApi nativeApi;
    /**
     * Stays -1 unless parseIntent sets 1 (start a share) or 2 (a result arrived); onCreate
     * dispatches on this value.
     */
    private int                   responseType = -1;
    /**
     * -1 also results when the extra is absent, because getIntExtra falls back to -1, and that
     * case is reported as code 1003.
     */
    private int                   errorCode    = -1;                      // 微博返回的分享结果。

    // 调起微客户端分享
    private void startShare() {
        // Any share type other than 4 is rejected with exception 1003, and the screen closes
        // without calling Weibo.
        if (shareType != 4) {
            if (null != shareActionListener) {
                shareActionListener.onException(shareType, new ShareException("", 1003));
            }
            finish();
            return;
        }

        if (null == nativeApi) {
            nativeApi = new WeiboNativeApi();
        }
        nativeApi.share(new ShareAssistApp.ShareContextWrapper(this), shareContent, shareActionListener);
    }
    
    //上报分享结果
    private void reportResult(){
        // The behavior log is written first and does not depend on a listener being set; listener
        // callbacks follow.
        reportBehavior();
        if(null != shareActionListener){
            // 0 reports completion, 1 reports code 1001, and anything else, including the initial
            // -1, reports 1003.
            switch(errorCode){
                case 0:
                    shareActionListener.onComplete(shareType);
                    break;
                case 1:
                    shareActionListener.onException(shareType, new ShareException("", 1001));
                    break;
                default:
                    shareActionListener.onException(shareType, 
                            new ShareException("", 1003));
                    break;
            }
        }
        finish();
    }

    /**
     * 日志行为上报
     */
    private void reportBehavior(){
        Behavor behavor = new Behavor();
        behavor.setParam1("weibo");
        behavor.setParam2(shareContent.getContentType());
        behavor.setBehaviourPro(BizType.SHARE.getDesc());

        Map<String, String> extParam = new HashMap<String, String>();
        behavor.setExtParam(extParam);

        // Uses the same mapping as reportResult, so the logged seed ID and errorCode always match
        // what the listener receives.
        switch (errorCode) {
            case 0:
                behavor.setSeedID("Share_Success");
                LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                break;
            case 1:
                behavor.setSeedID("Share_Failure");
                extParam.put("errorCode", "1001");
                extParam.put("errorMsg", "");
                LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                break;
            default:
                behavor.setSeedID("Share_Failure");
                extParam.put("errorCode", "1003");
                extParam.put("errorMsg", "");
                LoggerFactory.getMpaasLogger().behavior(behavor, BizType.SHARE, null);
                break;
        }
    }

    @Override
    protected final boolean parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("shareType")) {
                responseType = 1;
                return readShareExtras(intent);
            }

            if (intent.hasExtra("_weibo_resp_errcode")) {
                responseType = 2;
                return parseErrorCode(intent);
            }

            if (null != shareActionListener) {
                shareActionListener.onException(shareType, new ShareException("", 1003));
            }
        } else {
            if (null != shareActionListener) {
                shareActionListener.onException(shareType, new ShareException("分享异常，intent为null",
                        1003));
            }
        }
        return false;
    }

    // 执行退出等操作
    @Override
    public void finish() {
        // Every exit goes through releaseAndFinish, so the static nativeApi is released however
        // the screen closes.
        releaseAndFinish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // When the returned intent is null, errorCode keeps its prior value (initially -1), and
        // the result is reported as code 1003.
        if (requestCode == 1) {
            if (intent != null) {
                parseErrorCode(intent);
            }
            reportResult();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_transparent);
        bindShareService();

        defaultShareType = 512;
        if (!parseIntent()) {
            finish();
            return;
        }

        switch (responseType) {
            case 1:
                startShare();
                break;
            case 2:
                reportResult();
                break;
            default:
                if (null != shareActionListener) {
                    shareActionListener.onException(shareType, new ShareException("分享异常，操作无效",
                            1003));
                }
                finish();
                break;
        }
    }



    // 处理分享后微博的返回结果
    private boolean parseErrorCode(Intent intent) {
        // Always returns true; a missing extra still counts as parsed, with errorCode set to -1.
        errorCode = intent.getIntExtra("_weibo_resp_errcode", -1);
        return true;
    }
    
    private void releaseAndFinish(){
        if (null != nativeApi) {
            nativeApi.recycleBitmap();
            nativeApi = null;
        }
        // Calls the superclass directly, because calling finish() here would re-enter the override
        // and recurse.
        super.finish();
    }

	/**
	 * The Weibo SDK share callbacks are left empty; the outcome is read only from the error-code
	 * extra.
	 */
	@Override
	public void onWbShareSuccess() {
	}

	@Override
	public void onWbShareCancel() {
	}

	@Override
	public void onWbShareFail() {	
	}
}
