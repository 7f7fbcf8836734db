/*
 * Acts on a successful sign-pay-channel response by launching the external signing flow that
 * payType selects. The caller's callback is first stored on the manager. For "102", the
 * agreementPageUrl inside getAliPayData's JSON is opened with a view intent. For "103", the
 * getWechatData map is sent as an open-business request through the shared PayHelper.wxApi.
 * Failures found before launching go to the callback held on the PayManager singleton, and the
 * callback's success is not called here.
 */
package app.payment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;
import com.torderix.tjsdk.entity.SignPayChannelEntity;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import abc.common.PayHelper;
import abc.common.SuccessCallback;

public class SignPayChannelSuccess extends SuccessCallback{
    public final PayManager manager;
    public final OnSignPayChannelResultCallBack callback;
    public final String payType;
    public SignPayChannelSuccess(PayManager manager, OnSignPayChannelResultCallBack callback, String payType) {
        this.callback=callback;
        this.manager=manager;
        this.payType=payType;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponseEntity baseResponseEntity=(BaseResponseEntity)response;
        // The callback is stored before branching. The error paths below read
        // signPayChannelCallBack from the PayManager singleton rather than from this manager
        // field.
        manager.signPayChannelCallBack = callback;
        // Any payType other than "102" or "103" matches no case, so only the stored callback
        // remains as an effect.
        switch (payType){
            case "102":
                final String aliPayData = ((SignPayChannelEntity) baseResponseEntity.getResultData()).getAliPayData();
                // The ali pay data arrives as a JSON string, and its agreementPageUrl field
                // becomes the URI of an ACTION_VIEW intent.
                final JSONObject result = JSON.parseObject(aliPayData);
                String agreementPageUrl = result.getString("agreementPageUrl");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(agreementPageUrl));
                // The new-task flag is required by Android when an activity is started from a
                // context that is not an Activity, such as the SDK's stored context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TJMetroSdk.getInstance().getContext().startActivity(intent);
                break;
            case "103":
                HashMap<String, String> wechatData=((SignPayChannelEntity) baseResponseEntity.getResultData()).getWechatData();
                String appId = wechatData.get("appid");
                // A null or empty appid stops here with code 10005, before any WeChat API object
                // is created or used.
                if(TextUtils.isEmpty(appId)){
                    if(PayManager.getInstance().signPayChannelCallBack!=null){
                        PayManager.Holder.INSTANCE.signPayChannelCallBack.error("10005","\u8bf7\u6c42\u5185\u5bb9\u9519\u8bef\uff0c\u8bf7\u91cd\u8bd5");
                    }
                    return;
                }
                Context context= TJMetroSdk.getInstance().getContext();
                // The IWXAPI is created and registered only once and then reused. A later call
                // with a different appid keeps the first registration.
                if (PayHelper.wxApi == null) {
                    PayHelper.wxApi = WXAPIFactory.createWXAPI(context, appId,false);
                    PayHelper.wxApi.registerApp(appId);
                }
                // checkParams starts true and is cleared by either failed check. The request is
                // therefore sent only when WeChat is installed and reports a supported API level
                // of at least 553779201.
                boolean checkParams = true;
                // 检查微信是否安装并且采取回调
                if (!PayHelper.wxApi.isWXAppInstalled()) {
                    if(PayManager.getInstance().signPayChannelCallBack!=null){
                        PayManager.Holder.INSTANCE.signPayChannelCallBack.error("30002","\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                    }
                    checkParams = false;
                } else if (PayHelper.wxApi.getWXAppSupportAPI() < 553779201) {
                    if(PayManager.getInstance().signPayChannelCallBack!=null){
                        PayManager.Holder.INSTANCE.signPayChannelCallBack.error("30003","\u8bf7\u5148\u66f4\u65b0\u5fae\u4fe1\u5ba2\u6237\u7aef");
                    }
                    checkParams = false;
                }
                if (checkParams) {
                    WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                    req.businessType = 12;
                    // queryInfo carries the server's wechat data map unchanged, including the
                    // appid entry.
                    req.queryInfo = wechatData;
                    PayHelper.wxApi.sendReq(req);
                }
                break;
        }
    }
}
