/*
 * Runs payment-agreement signing for the ALIPAY channel and maps backend and Alipay Inside SDK
 * outcomes to ResultInterconModel codes. setPayContact asks the backend through AcrossOrderBridge
 * to start signing. Depending on signType and on what came back, it then opens a signing page,
 * confirms an existing agreement, or calls getBusAuth for an auth code and trades it for an inside
 * token before getBusReceiveCard claims the card and confirms with the backend. Tokens, guidUser
 * and the card user id are stored in AppEnvironment, and the static flags payContactSigned and
 * signPageOpened record the outcome for other code. The other methods pass calls straight to the
 * bridge.
 */
package com.obneto.iafc.intercon;

import abc.env.AppEnvironment;
import abc.bridge.AcrossOrderBridge;
import abc.bridge.DeviceUtil;
import abc.annotation.ApiExposed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusAuthCode;
import com.alipay.android.phone.inside.api.result.buscode.BusReceiveCardCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;
import com.obneto.iafc.intercon.Util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

@ApiExposed
public class SignPay {

    /**
     * 1000:支付已签约
     */
    public static final int SIGN_PAY_SUCCESS = 1000;

    /**
     * 30001:不支持~~支付
     */
    public static final int SIGN_PAY_NOT_SUPPORT = 30001;

    /**
     * 30002:签约失败
     */
    public static final int SIGN_PAY_FAIL = 30002;

    /**
     * 30003:暂无
     */
    public static final int SIGN_PAY_NEITHER_FAIL = 30003;

    /**
     * 发起签约
     *
     * @param accessToken 登录accessToken
     * @param channel     签约渠道
     * @param signType    签约类型
     * @param cardType    支付宝公交卡类型
     * @return response
     */
    public static ResultInterconModel setPayContact(final Context context, final String accessToken, final String individualId, final String channel, final String orgCode, final String signType, final String tempId, final String cardType) {
        // Starts signing on the backend; tempId is used only here and is passed again unchanged if
        // the card branch retries the whole method.
        RequestResultModel response = AcrossOrderBridge.requestPayContact(context, accessToken, individualId, channel, signType, tempId);
        // A non-200 status or any code other than 1000 skips all local work and goes to the final
        // else, which returns the backend's code and message as they are.
        if (response.getHttpResponseCode() == 200 && response.getCode() == SIGN_PAY_SUCCESS) {//发起签约成功
            if (!StringUtil.isEmpty(response.getData())) {
                try {
                    // getString throws if payContext or extendJson is missing, even on branches
                    // that never use that key; the catch below then turns this into 30002.
                    JSONObject dataJson = new JSONObject(response.getData());
                    String payContext = dataJson.getString("payContext");
                    String extendJson = dataJson.getString("extendJson");
                    // Free-password deduction: with extendJson present the outcome depends on its
                    // isdefault flag; with extendJson empty the user is sent to the page given by
                    // payContext.
                    if (TextUtils.equals("ALIPAY", channel) && TextUtils.equals(signType, "FREE_PASSWORD_DEDUCT")) {
                        if (!StringUtil.isEmpty(response.getData())) {
                            if (!StringUtil.isEmpty(extendJson)) {
                                JSONObject extendJsonObject = new JSONObject(extendJson);
                                // getBoolean throws if isdefault is absent, ending in 30002; when
                                // isdefault is false nothing is returned here and control also
                                // reaches the 30002 result after the try.
                                boolean isdefault = extendJsonObject.getBoolean("isdefault");
                                if (isdefault) {
                                    // Confirms the agreement with an empty tempId;
                                    // payContactSigned is set only if this confirmation succeeds.
                                    RequestResultModel result = AcrossOrderBridge.requestQueryPayContactSuccess(context, channel, signType, orgCode, accessToken, individualId, "");
                                    if (result.getHttpResponseCode() == 200 && result.getCode() == SIGN_PAY_SUCCESS) {//签约成功
                                        AppEnvironment.payContactSigned = true;
                                        return new ResultInterconModel("1000", "\u7b7e\u7ea6\u6210\u529f");
                                    } else {
                                        // A failed confirmation is passed back as the backend's
                                        // own code and message.
                                        return new ResultInterconModel(result.getCode() + "", result.getMessage());
                                    }
                                }
                            } else {
                                // payContext is parsed as a URI for ACTION_VIEW; if no activity
                                // can handle it, startActivity throws and the catch returns 30002.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payContext));
                                // NEW_TASK lets startActivity work when context is not an
                                // Activity, as Android requires; SINGLE_TOP reuses the target
                                // activity if it is already on top.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(intent);
                                // Returns 1000 as soon as the page is opened, without confirming
                                // the agreement; signPageOpened is set instead of
                                // payContactSigned.
                                AppEnvironment.signPageOpened = true;
                                return new ResultInterconModel("1000", "\u7b7e\u7ea6\u6210\u529f");
                            }
                        } else {
                            return new ResultInterconModel("31002", "\u7b7e\u7ea6\u5931\u8d25");
                        }
                    } else if (TextUtils.equals("ALIPAY", channel) && TextUtils.equals("CARD_DEDUCT", signType)) {
                        if (!StringUtil.isEmpty(payContext)) {
                            // getBusAuth returns code "1000" with the auth code as its message;
                            // any other result is handed straight back to the caller.
                            ResultInterconModel scanResult = getBusAuth(context, payContext);
                            if (scanResult.getCode().equals("1000")) {
                                String authCode = scanResult.getMessage();
                                // An empty auth code skips the exchange and ends in 30002.
                                if (!StringUtil.isEmpty(authCode)) {
                                    // The auth code is encoded with DeviceUtil.encodeParam before
                                    // the backend exchanges it for an inside token and a GuidUser.
                                    RequestResultModel result = AcrossOrderBridge.requestSetInsideToken(context, accessToken, individualId, DeviceUtil.encodeParam(authCode));
                                    if (result.getHttpResponseCode() == 200 && result.getCode() == SIGN_PAY_SUCCESS) {//传authToken
                                        if (!StringUtil.isEmpty(result.getData())) {
                                            JSONObject jsonObject = new JSONObject(result.getData());
                                            String authToken = jsonObject.getString("AlipayInsideToken");
                                            String innerId = jsonObject.getString("GuidUser");
                                            // Both values are saved together with accessToken
                                            // before the card is claimed, so they stay stored even
                                            // if claiming fails.
                                            AppEnvironment.saveInsideToken(context, authToken, accessToken);
                                            AppEnvironment.saveGuidUser(context, innerId, accessToken);
                                            return getBusReceiveCard(context, channel, signType, orgCode, accessToken, individualId, cardType, innerId, authToken);
                                        } else {
                                            // A success reply without data still fails, as 30005
                                            // with the backend message.
                                            return new ResultInterconModel("30005", result.getMessage());
                                        }
                                    } else {
                                        return new ResultInterconModel(result.getCode() + "", result.getMessage());
                                    }
                                }
                            } else {
                                return scanResult;
                            }
                        } else {
                            //公交卡领卡返回extendJson,包含guidUser,token
                            String cardExtendJson = dataJson.getString("extendJson");
                            if (!StringUtil.isEmpty(cardExtendJson)) {
                                JSONObject extendJsonObject = new JSONObject(cardExtendJson);
                                String token = extendJsonObject.getString("token");
                                String innerId = extendJsonObject.getString("guidUser");
                                // With no stored card user id, the token and guidUser are saved,
                                // guidUser becomes the card user id, and the card is claimed.
                                if (StringUtil.isEmpty(AppEnvironment.getCardUserId(context))) {
                                    AppEnvironment.saveInsideToken(context, token, accessToken);
                                    AppEnvironment.saveGuidUser(context, innerId, accessToken);
                                    AppEnvironment.setCardUserId(context, innerId);
                                    return getBusReceiveCard(context, channel, signType, orgCode, accessToken, individualId, cardType, innerId, token);
                                } else {
                                    // With a card user id already stored, the backend is asked to
                                    // confirm using the guidUser from this response.
                                    RequestResultModel result = AcrossOrderBridge.requestQueryPayContactSuccess(context, channel, signType, orgCode, accessToken, individualId, innerId);
                                    if (result.getHttpResponseCode() == 200 && result.getCode() == SIGN_PAY_SUCCESS) {//签约成功
                                        AppEnvironment.payContactSigned = true;
                                        return new ResultInterconModel("1000", "\u7b7e\u7ea6\u6210\u529f");
                                    } else {
                                        // Clearing the card user id before calling setPayContact
                                        // again makes the retry take the store-and-claim branch
                                        // when the backend again returns no payContext, so in that
                                        // case the recursion ends after one more pass.
                                        AppEnvironment.setCardUserId(context, "");
                                        return setPayContact(context, accessToken, individualId, channel, orgCode, signType, tempId, cardType);
                                    }
                                }
                            } else {
                                // An empty extendJson gives 30006 with the first response's
                                // message.
                                return new ResultInterconModel("30006", response.getMessage());
                            }
                        }
                    }
                } catch (Exception e) {
                    // JSON errors and a failing startActivity land here, and the method then
                    // returns 30002.
                    e.printStackTrace();
                }
            } else {
                // A success reply with no data returns 30007 when it has a message, otherwise
                // 30002.
                if (!StringUtil.isEmpty(response.getMessage())) {
                    return new ResultInterconModel("30007", response.getMessage());
                }
            }
            // Reached by every path that returns nothing earlier: other channels or sign types,
            // isdefault false, an empty auth code, or a caught exception.
            return new ResultInterconModel("30002", "\u7b7e\u7ea6\u5931\u8d25");
        } else {
            return new ResultInterconModel(response.getCode() + "", response.getMessage());
        }
    }

    /**
     * Splits at each & and then each pair at its first =, so values may contain =; e.g.
     * "a=1&b=x%20y=z" gives {a=1, b=x y=z}. A later duplicate key overwrites the value but keeps
     * the first position in the LinkedHashMap, and a pair without = makes substring(0, -1) throw
     * StringIndexOutOfBoundsException.
     */
    public static Map<String, String> splitQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<>();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1)));
        }
        return query_pairs;
    }

    /**
     * Thin pass-throughs to AcrossOrderBridge; unlike setPayContact they check no status codes and
     * leave AppEnvironment untouched.
     */
    public static RequestResultModel getPayList(final Context context, final String accessToken, final String individualId) {
        return AcrossOrderBridge.requestPayList(context, accessToken, individualId);
    }

    /**
     * Sends authToken as given, whereas setPayContact calls the same bridge method with
     * DeviceUtil.encodeParam applied first.
     */
    public static RequestResultModel setInsideToken(final Context context, final String accessToken, final String individualId, final String authToken) {
        return AcrossOrderBridge.requestSetInsideToken(context, accessToken, individualId, authToken);
    }

    /**
     * setPayContact calls the same bridge method with either an empty tempId or a guidUser in this
     * slot.
     */
    public static RequestResultModel queryPayContactSuccess(final Context context, final String channel, final String signType, final String orgCode, final String accessToken, final String individualId, final String tempId) {
        return AcrossOrderBridge.requestQueryPayContactSuccess(context, channel, signType, orgCode, accessToken, individualId, tempId);
    }

    public static RequestResultModel exPayContact(final Context context, final String accessToken, final String individualId, final String tempId, final String bindId) {
        return AcrossOrderBridge.requestExPayContact(context, accessToken, individualId, tempId, bindId);
    }

    public static RequestResultModel getAlipayInsideToken(final Context context, final String accessToken, final String individualId, final String orgCode, final String cardType) {
        return AcrossOrderBridge.requestAlipayInsideToken(context, accessToken, individualId, orgCode, cardType);
    }

    /**
     * Runs the Alipay Inside bus authorization for authBizData and maps the SDK result code to a
     * ResultInterconModel; only SUCCESS yields "1000", with the auth code in the message field.
     */
    public static ResultInterconModel getBusAuth(final Context context, final String authBizData) {
        BusAuthModel model = new BusAuthModel();
        String pushDeviceId = DeviceUtil.getPushDeviceId(context);
        // User id and token are empty here because they are obtained only later, by exchanging the
        // resulting auth code.
        AcrossOrderBridge.setupInsideModel(model, "", "");

        model.setAuthBizData(authBizData);
        model.setPushDeviceId(pushDeviceId);
        OperationResult result = null;
        try {
            // If startAction throws RunInMainThreadException, result stays null and 80001 is
            // returned.
            result = InsideOperationService.getInstance().startAction(context, model);
        } catch (InsideOperationService.RunInMainThreadException e) {
            e.printStackTrace();
        }
        if (result == null) {
            return new ResultInterconModel("80001", "\u6388\u6743\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u6388\u6743");
        }
        ResultCode retCode = result.getCode();
        // Codes are compared by reference; any code not listed yields 80002, and here 4001 and
        // 4002 cover sign error and version mismatch in the reverse order from getBusReceiveCard.
        if (retCode == BusAuthCode.SUCCESS) {//授权调起成功
            String authCode = result.getResult();//SUCCESS
            return new ResultInterconModel("1000", authCode);
        } else if (retCode == BusAuthCode.FAILED) {//授权失败
            return new ResultInterconModel("8000", "\u6388\u6743\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002");
        } else if (retCode == BusAuthCode.PARAMS_ILLEGAL) {//参数为空或者非法
            return new ResultInterconModel("8001", "\u6388\u6743\u5931\u8d25\uff0c\u53c2\u6570\u975e\u6cd5\u3002");
        } else if (retCode == BusAuthCode.TIMEOUT) {//超时
            return new ResultInterconModel("5000", "\u6388\u6743\u5931\u8d25\uff0c\u8d85\u65f6\u8fd4\u56de\u3002");
        } else if (retCode == BusAuthCode.ALIPAY_NOT_INSTALL) {//支付宝未安装
            return new ResultInterconModel("4000", "\u652f\u4ed8\u5b9d\u672a\u5b89\u88c5\u3002");
        } else if (retCode == BusAuthCode.ALIPAY_SIGN_ERROR) {//支付宝签名异常
            return new ResultInterconModel("4001", "\u652f\u4ed8\u5b9d\u7b7e\u540d\u5f02\u5e38\u3002");
        } else if (retCode == BusAuthCode.ALIPAY_VERSION_UNMATCH) {//支付宝版本不匹配
            return new ResultInterconModel("4002", "\u652f\u4ed8\u5b9d\u7248\u672c\u592a\u4f4e\u3002");
        } else {
            return new ResultInterconModel("80002", "\u6388\u6743\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002");
        }
    }

    /**
     * Claims the bus card through the SDK with innerId and token, then on SDK success confirms the
     * agreement with the backend using innerId; only that confirmation sets payContactSigned.
     */
    public static ResultInterconModel getBusReceiveCard(Context context, String channel, String signType, String orgCode, String accessToken, String individualId, String cardType, String innerId, String token) {
        // Any exception, such as a null result or a main-thread exception from startAction, is
        // swallowed and ends in 50001.
        try {
            BusReceiveCardModel model = new BusReceiveCardModel();
            AcrossOrderBridge.setupInsideModel(model, innerId, token);
            model.setCardType(cardType);
            OperationResult result = InsideOperationService.getInstance().startAction(context, model);
            ResultCode retCode = result.getCode();
            if (retCode == BusReceiveCardCode.SUCCESS) {//领卡成功
                RequestResultModel requestResultModel = AcrossOrderBridge.requestQueryPayContactSuccess(context, channel, signType, orgCode, accessToken, individualId, innerId);
                if (requestResultModel.getHttpResponseCode() == 200 && requestResultModel.getCode() == SIGN_PAY_SUCCESS) {//签约成功
                    AppEnvironment.payContactSigned = true;
                    return new ResultInterconModel("1000", "\u7b7e\u7ea6\u6210\u529f");
                } else {
                    // A failed confirmation returns the backend code, with a fixed message in
                    // place of an empty backend message.
                    return new ResultInterconModel(requestResultModel.getCode() + "", StringUtil.isEmpty(requestResultModel.getMessage()) ? "\u786e\u8ba4\u5173\u7cfb\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u6388\u6743":requestResultModel.getMessage());
                }
            } else if (retCode == BusReceiveCardCode.FAILED) {//领卡失败
                return new ResultInterconModel("8000", "\u7b7e\u7ea6\u5931\u8d25\u3002");
            } else if (retCode == BusReceiveCardCode.PARAMS_ILLEGAL) {//参数为空或者非法
                return new ResultInterconModel("8001", "\u53c2\u6570\u975e\u6cd5\u3002");
            } else if (retCode == BusReceiveCardCode.TIMEOUT) {//超时
                return new ResultInterconModel("5000", "\u8d85\u65f6\u8fd4\u56de\u3002");
            } else if (retCode == BusReceiveCardCode.ALIPAY_NOT_INSTALL) {//支付宝未安装
                return new ResultInterconModel("4000", "\u652f\u4ed8\u5b9d\u94b1\u5305\u672a\u5b89\u88c5\u3002");
            } else if (retCode == BusReceiveCardCode.ALIPAY_UNMATCH) {//支付宝钱包不匹配(版本太低)
                return new ResultInterconModel("4001", "\u652f\u4ed8\u5b9d\u94b1\u5305\u7248\u672c\u592a\u4f4e\u3002");
            } else if (retCode == BusReceiveCardCode.ALIPAY_SIGN_ERROR) {//支付宝钱包签名异常
                return new ResultInterconModel("4002", "\u652f\u4ed8\u5b9d\u94b1\u5305\u7b7e\u540d\u5f02\u5e38\u3002");
            }
        } catch (Exception e) {

        }
        // Also returned for any SDK code not listed above.
        return new ResultInterconModel("50001", "\u9886\u5361\u5931\u8d25\u3002");
    }
}
