// Stand-in for mPaaS share com.alipay.android.shareassist.DefaultWXEntryActivity (not served): the
// WeChat callback screen the app's wxapi.WXEntryActivity extends. It hands the callback intent to
// WeixinResponseHelper, which reports a share result to the ShareService listener (channel 8) and
// closes the screen; onReq and onResp are for subclasses that handle the intent themselves.
package com.alipay.android.shareassist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class DefaultWXEntryActivity extends Activity implements IWXAPIEventHandler {
    private final WeixinResponseHelper responseHelper = new WeixinResponseHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        responseHelper.receive(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        responseHelper.receive(this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
