/*
 * Serves a bridge sign request: it checks the JSON, picks a SignChannel by signType and confirms
 * its SDK is installed. It then starts the sign step with sign_form and the channel's own
 * parameter map. Each outcome reaches the page through the responder as a code and message; early
 * failures respond at once, and later ones arrive through the channel's SignResultCallBack.
 */
package com.torderix.unicomsdk.sign;

import android.webkit.WebView;

import com.torderix.go.go.helper.ParamChecker;
import com.torderix.unicomsdk.jsbridge.JsBridgeContext;
import com.torderix.unicomsdk.jsbridge.response.JsBridgeResponder;
import com.torderix.unicomsdk.sign.wechat.WechatSignChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class SignHandler {

    /**
     * Holds the callback of the latest WeChat request only; each WeChat request replaces the
     * previous one.
     */
    private static SignResultCallBack pendingCallBack;

    public static final void handleSign(JsBridgeContext ctx, WebView webView, JSONObject params, JsBridgeResponder responder) throws JSONException {
        if (ParamChecker.isNullOrEmpty(params)) {
            responder.respond("BWT_CASHIER_2000", "输入参数错误");
            return;
        }
        // getString throws JSONException when either key is missing, and that exception propagates
        // to the caller with no response sent.
        String payForm = params.getString("signType");
        String sign_form = params.getString("sign_form");

        SignChannel channel = SignChannelFactory.createChannel(payForm);

        if (ParamChecker.isNullOrEmpty(channel)) {
            responder.respond("BWT_CASHIER_2001", "不支持的签约方式");
            return;
        }

        // A known channel whose SDK is absent answers 2011 before any callback is created.
        if(!channel.isInstalled()){
            responder.respond("BWT_CASHIER_2011", "支付SDK未集成");
            return;
        }

        SignResultCallBack callBack = new SignResultCallBack() {
            @Override
            public void onResult(SignErrorType error, String message) {
                String code;
                // KEY_ERROR shares 2011 with the install check above. User cancel, bad parameters
                // and plain failure all become 2000, so the page cannot tell them apart by code.
                switch (error) {
                    case KEY_ERROR:
                        code = "BWT_CASHIER_2011";
                        break;
                    case APP_NOT_INSTALLED:
                        code = "BWT_CASHIER_2012";
                        break;
                    case USER_CANCEL:
                    case PARAMS_ERROR:
                    case FAILED:
                        code = "BWT_CASHIER_2000";
                        break;
                    default:
                        code = "BWT_CASHIER_2999";
                        break;
                }
                responder.respond(code, message);
            }
        };

        if (channel instanceof WechatSignChannel) {
            pendingCallBack = callBack;
        }
        // The activity serves as both context and activity, and the channel receives the whole
        // request JSON to build its parameters.
        channel.pay(ctx.getActivity(), ctx.getActivity(), sign_form, channel.buildParams(params), callBack);

    }
}
