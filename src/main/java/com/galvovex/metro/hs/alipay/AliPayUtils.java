/*
 * Requests Alipay signing data from the server and, when the server answers with the signing code,
 * opens the returned link in the installed Alipay app. aliPaySign copies the reply's code, status
 * and message into a new response, replaces them on local failures, and returns that response as
 * JSON; the rtData payload is never copied into it. Both helpers use the context held by
 * FounderMetro.
 */
package com.galvovex.metro.hs.alipay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.galvovex.metro.hs.common.Constant;
import com.galvovex.metro.hs.common.FounderMetro;
import com.galvovex.metro.hs.http.HttpManager;
import com.galvovex.metro.hs.http.HttpUtil;
import com.galvovex.metro.hs.model.AliPaySignModel;
import com.galvovex.metro.hs.model.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class AliPayUtils {

    public static String aliPaySign(Map<String, String> params) {
        /*发送HTTP请求*/
        String core_result = HttpManager.doPostJson(Constant.ACTION_ALIPAYSIGN, HttpUtil.getJson(params, params));

        //解析
        BaseResponse<AliPaySignModel> aliPaySignModel = new BaseResponse<>();
        // The reply is first parsed as a raw BaseResponse only to read its code, status and
        // message; if the body is not valid JSON, the exception is swallowed and response stays
        // null.
        BaseResponse response = null;
        try {
            response = new Gson().fromJson(core_result, BaseResponse.class);
        } catch (Exception e) {
        }
        // A failed parse yields code 00005, with the raw reply text as the message, so callers
        // still receive a JSON result.
        if (response == null) {
            aliPaySignModel.setRtCode("00005");
            aliPaySignModel.setRtStatus("FAIL");
            aliPaySignModel.setRtMessage(core_result);
        } else {
            aliPaySignModel.setRtCode(response.getRtCode());
            aliPaySignModel.setRtStatus(response.getRtStatus());
            aliPaySignModel.setRtMessage(response.getRtMessage());
            //返回码为10201时获取支付宝签约数据
            if (TextUtils.equals(response.getRtCode(), "10201")) {
                Type type = new TypeToken<BaseResponse<AliPaySignModel>>() {
                }.getType();
                String strResponse = core_result;
                BaseResponse<AliPaySignModel> response1 = new Gson().fromJson(strResponse, type);
                String codeUrl = response1.getRtData().getMessage();
                // If the Alipay package is missing, the signing link is not opened and the result
                // code becomes 20201.
                if (isAppInstalled(FounderMetro.getInstance().getContext(), "com.eg.android.AlipayGphone")) {
                    openAliPay(codeUrl);
                } else {
                    aliPaySignModel.setRtCode("20201");
                    aliPaySignModel.setRtStatus("FAIL");
                    aliPaySignModel.setRtMessage("未安装支付宝钱包");
                }
            }
        }
        return new Gson().toJson(aliPaySignModel);
    }

    /**
     * 判断是否安装目标应用
     *
     * @return 是否安装目标应用
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which maps to false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    private static void openAliPay(String url) {
        Intent intent = new Intent();
        // NEW_TASK is needed because startActivity is called on a stored Context that may not be
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        FounderMetro.getInstance().getContext().startActivity(intent);
    }
}
