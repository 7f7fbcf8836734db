/*
 * Produces a transit QR code for a city and hands it to one GetQrCodeListener as a bitmap with a
 * rule text, or as an error code and message. getQRCode fetches the user's registration and first
 * pay-list entry, then branches. For "qingdao_metro" it configures a QDMetroService whose
 * callbacks push codes later. Otherwise getMetroQrCode fetches signed auth data, calls
 * InsideOperationService synchronously and renders the returned card code. An unsigned answer
 * (code 1131) starts a signing and one restart of getQRCode, guarded by signRetried. Static
 * helpers check eligibility and request a bus code directly.
 */
package com.obneto.iafc.intercon;

import abc.env.AppEnvironment;
import abc.bridge.AcrossOrderBridge;
import abc.util.ConfigLoader;
import abc.bridge.DeviceUtil;
import abc.annotation.ApiExposed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.traffic.UnifyTrafficGenModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.traffic.UnifyTrafficGenCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.zentevio.qdmetro.qrcode.QDMetroService;
import com.zentevio.qdmetro.qrcode.listener.OnShowQrCodeListener;
import com.shmetro.library.SHQRCode84;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;
import com.obneto.iafc.intercon.Util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取二维码的工具类
 */
@ApiExposed
public class QRCode {

    /**
     * Sent as the string "20005" through onError when SignPay.setPayContact answers with any code
     * other than "1000".
     */
    public static final int RAWCODEFAILUER=20005;

    /**
     * Replaced by a new instance on each qingdao_metro call of getQRCode; destory, start, stop and
     * forceUpdateQrcode act on whichever instance is current and do nothing while it is null.
     */
    public QDMetroService qdMetroService;
    public SHQRCode84 shqrCode;
    public static final int BIND_SHANGHAI_SERVICE_SUCCESS=1;
    public static final int BIND_SHANGHAI_SERVICE_FAIL=2;


    /**
     * Every result of this class goes through this field, and each use is null-checked, so with no
     * listener set, results and errors are dropped without notice.
     */
    public GetQrCodeListener listener;

    // Set while the flow restarts after a signing, so a second unsigned answer ends as an error.
    private boolean signRetried;

    public void destory(){
        if (qdMetroService!=null) {
            qdMetroService.destory();
        }
    }

    public GetQrCodeListener getListener() {
        return listener;
    }

    public void setListener(GetQrCodeListener listener) {
        this.listener = listener;
    }

    public void start(){
        if (qdMetroService!=null) {
            qdMetroService.start();

        }

    }

    public void stop(){
        if (qdMetroService!=null) {
            qdMetroService.stop();
        }

    }

    /**
     * The three shqrCode wrappers forward only when that field is non-null.
     */
    public void stopQRCode(){
        if (shqrCode!=null) {
            shqrCode.stopQRCode();
        }

    }

    public void destroyQRCode(){
        if (shqrCode!=null) {
            shqrCode.destroyQRCode();
        }

    }

    /**
     * isUseOrgCode is passed to SHQRCode84 unchanged.
     */
    public void startQRCode(boolean isUseOrgCode){
        if (shqrCode!=null) {
            shqrCode.startQRCode(isUseOrgCode);
        }

    }

    public void forceUpdateQrcode(){
        if (qdMetroService!=null) {
            qdMetroService.forceUpdateQrcode();
        }

    }

    /**
     * 更新二维码监听
     */
    @ApiExposed
    public interface GetQrCodeListener{
        /**
         * code is a numeric string: either a fixed local code such as "10020" or the server's own
         * business code copied from a RequestResultModel.
         */
        void onError(String code,String message);
        /**
         * ruleDesc is the status text on the qingdao_metro path and the "cardConfig" value on the
         * other path.
         */
        void onBimap(Bitmap bitmap,String ruleDesc);

        //开门成功
        default void OpenDoorSuccess(String orderNo,String routeID,int comFlag,String ruleDesc,String icType,int userType,boolean bSpendTimeInner,Date prepayTime) {}

        //状态改变
        default void onStateChange(int code) {}
    }



    /**
     * Runs both bridge fetches on the calling thread before anything is shown. Any exception,
     * including a missing JSON key in either response, is caught at the end and reported as
     * "10021".
     */
    public void getQRCode(Context activity, String cityCode, String signOrgID, String signOrderID){
        try{
            //参数不对
            if (StringUtil.isEmpty(cityCode)){
                if (listener!=null)
                    listener.onError("10020","参数错误");
                return;
            }

            //获取用户注册信息
            RequestResultModel requestResultModel=AcrossOrderBridge.fetchUserInfo(activity,cityCode);
            // Needs both HTTP 200 and business code 1000; any other pair sends the server's code
            // and message to onError.
            if (requestResultModel.getHttpResponseCode()==200&&requestResultModel.getCode()==1000){

                JSONObject json_body=new JSONObject(requestResultModel.getData());
                String userID=json_body.getString("targetUserID");
                String tenantID=json_body.getString("originOrgID");
                //未注册
                if (StringUtil.isEmpty(userID)){
                    if (listener!=null)
                        listener.onError("20003","用户还未注册");
                    return;
                }

                //请求签约列表数据
                RequestResultModel resultModel=AcrossOrderBridge.fetchPayList(activity,cityCode,userID);

                if (resultModel.getHttpResponseCode()==200&&resultModel.getCode()==1000){

                    //青岛地铁走青岛代码
                    if (cityCode.equals("qingdao_metro")) {
                        JSONObject json=new JSONObject(resultModel.getData());
                        //支付方式  数组
                        JSONArray jsonArray = json.getJSONArray("payList");
                        // An empty payList ends the call without any listener callback; otherwise
                        // only the first entry is examined.
                        if (jsonArray.length() <= 0) {
                            return;
                        }

                        JSONObject payListBean = jsonArray.getJSONObject(0);


                        //查询是否绑定
                        int isBind = payListBean.getInt("isBind");
                        if (isBind != 1) {
                            if (listener!=null)
                                listener.onError("20004","还未签约当前支付方式");
                            return;
                        }


                        // Setup happens in order: construct, init with the three settings, then
                        // setUserInfo, and only then are the device and QR callbacks registered.
                        qdMetroService=new QDMetroService(activity);
                        String productEnvironment=AppEnvironment.getEnvironment(activity);
                        String QDCARDURL="";
                        String QDPUBLICKEY="";
                        String QDMERCHANT="";
                        Properties properties = ConfigLoader.loadProperties(activity);
                        // The environment string is compared with Comm.PRODUCE and Comm.TEST; any
                        // other value leaves all three settings as empty strings, and a key
                        // missing from the properties gives null.
                        if (productEnvironment.equals(String.valueOf(Comm.PRODUCE))){
                            QDCARDURL=properties.getProperty("QDURLPRODUCEl");
                            QDMERCHANT=properties.getProperty("QDMERCHANTPRODUCEl");
                            QDPUBLICKEY=properties.getProperty("QDPUBLICKEYPRODUCEl");
                        }else if (productEnvironment.equals(String.valueOf(Comm.TEST))){
                            QDCARDURL=properties.getProperty("QDURLTEST");
                            QDMERCHANT=properties.getProperty("QDMERCHANTTEST");
                            QDPUBLICKEY=properties.getProperty("QDPUBLICKEYTEST");
                        }


                        qdMetroService.init(QDCARDURL,QDMERCHANT,QDPUBLICKEY);
                        qdMetroService.setUserInfo(userID);


                        if (qdMetroService!=null){

                            qdMetroService.setOnCheckDeviceListener(state -> {
                                handleDeviceState(state);
                            });

                            // The service reports through these callbacks after getQRCode has
                            // returned, so onBimap may fire repeatedly and later than this call.
                            qdMetroService.setOnShowQrCodeListener(new OnShowQrCodeListener() {
                                @Override
                                public void onShowQrCodeError(int code, String msg) {

                                    // INITIAL and SUCCESS codes also arrive on this error callback
                                    // and are dropped, so only real failures reach onError.
                                    if (code != QDMetroService.METRO_CODE_INITIAL && code != QDMetroService.METRO_CODE_SUCCESS) {
                                        if (listener!=null)
                                            listener.onError(String.valueOf(code),msg);
                                    }

                                }
                                @Override
                                public void onShowQrCodeSuccess(String data, int status) {

                                    // A status other than the three handled cases leaves ruleDesc
                                    // as an empty string.
                                    String ruleDesc = "";
                                    switch (status) {
                                        case QDMetroService.METRO_CODE_STATUS_NOT_SUPPORT:
                                            ruleDesc = "不支持状态";
                                            break;
                                        case QDMetroService.METRO_CODE_STATUS_IN:
                                            ruleDesc = "进站状态";
                                            break;
                                        case QDMetroService.METRO_CODE_STATUS_OUT:
                                            ruleDesc = "出站状态";
                                            break;
                                    }


                                    // The qingdao_metro data is rendered as is at size 1000, while
                                    // the other path base64-decodes its code first.
                                    Bitmap qrCodeBitmap = DeviceUtil.createQrBitmap(data, 1000);
                                    if (listener!=null)
                                        listener.onBimap(qrCodeBitmap,ruleDesc);
                                }


                            });

                        }else{
                            if (listener!=null)
                                listener.onError("20008","请先初始化");
                        }

                    }
                    //非青岛地铁
                    else{
                        JSONObject json=new JSONObject(resultModel.getData());
                        //商户签约信息
                        String targetOrgID = json.getString("targetOrgID");
                        String targetUserID = json.getString("targetUserID");
                        //支付方式  数组
                        JSONArray jsonArray = json.getJSONArray("payList");
                        if (jsonArray.length() <= 0) {
                            return;
                        }

                        JSONObject payListBean = jsonArray.getJSONObject(0);
                        //查询支付渠道是否为支付宝
                        String payChannel = payListBean.getString("payChannel");
                        // Only the "ALIPAY" channel continues; any other channel reports code
                        // "1000" through onError and stops here.
                        if (!payChannel.equals("ALIPAY")) {
                            if (listener!=null)
                                listener.onError("1000","请求成功");
                            return;
                        }
                        int isBind = payListBean.getInt("isBind");

                        String payType = payListBean.getString("payType");
                        String payInfoId = payListBean.getString("payInfoID");

                        //获取签约信息中的extendJson
                        String extendJson = payListBean.getString("extendJson");
                        String cardType = "";
                        // extendJson is optional, but when it is non-empty it must hold
                        // "cardType", or the JSONException ends the call as "10021".
                        if (!StringUtil.isEmpty(extendJson)) {
                            JSONObject extendJsonBean = new JSONObject(extendJson);
                            cardType = extendJsonBean.getString("cardType");
                        }

                        Log.d("UTAG_onResponse","开始获取二维码时间:"+getDataStr());

                        // signOrgID and signOrderID reach getMetroQrCode in its tenantID and
                        // orderID slots.
                        if (isBind == 1) {
                            //阿里接口获取二维码，二维码会回调
                            getMetroQrCode(activity,cityCode, targetUserID, payInfoId, payChannel, payType, cardType,signOrgID,signOrderID);
                        }else {
                            if (listener!=null)
                                listener.onError("20004","还未签约当前支付方式");
                        }
                    }
                }else{
                    if (listener!=null)
                        listener.onError(resultModel.getCode()+"",resultModel.getMessage());
                }
            }else{
                if (listener!=null)
                    listener.onError(requestResultModel.getCode()+"",requestResultModel.getMessage());
            }
        }catch (Exception e){
            e.printStackTrace();
            if (listener!=null)
                listener.onError("10021","参数错误");
        }
    }


    /**
     * 获取用户授权信息
     */
    public static RequestResultModel qrCodeAuthData(Context activity, String cityCode, String userID){
        return AcrossOrderBridge.fetchAuthData(activity,cityCode,userID);
    }






    /**
     * 绑定阿里的通讯
     */

    private void getMetroQrCode(Context activity,final String cityCode, String userID, String payInfoId, String channel, String payType, String cardType, String tenantID, String orderID) {
        // Shared message for the 80001, 80002, 80003 and first 8000 errors, so only the code tells
        // these failures apart.
        String errorStr = "生成乘车码，失败，请重试。";

        RequestResultModel requestResultModel = AcrossOrderBridge.fetchAuthData(activity, cityCode, userID);

        Log.d("NETWORKURL","向inside获取二维码开始时间:"+getDataStr());

        // Three outcomes follow: 1000 builds the code, 1131 starts signing on the first pass only,
        // and everything else is forwarded.
        if (requestResultModel.getHttpResponseCode() == 200 && requestResultModel.getCode() == 1000) {
            try {
                JSONObject json = new JSONObject(requestResultModel.getData());

                String platformAuthSign = json.getString("platformAuthSign");
                // platformBizContent arrives as a JSON string; parsing and reserializing it means
                // malformed content fails here as JSONException, reported as "80003".
                JSONObject object = new JSONObject(json.getString("platformBizContent"));

                UnifyTrafficGenModel model = new UnifyTrafficGenModel();
                model.setPlatformBizContent(object.toString());
                model.setPlatformAuthSign(platformAuthSign);

                // A null result is reported as "80001"; a RunInMainThreadException from this call
                // is reported as "80002".
                OperationResult operationResult = InsideOperationService.getInstance().startAction(activity, model);
                if (operationResult == null) {
                    if (listener!=null)
                        listener.onError("80001",errorStr);
                    return;
                }
                if (operationResult.getCode() == UnifyTrafficGenCode.SUCCESS) {

                    Log.d("NETWORKURL","inside二维码获取成功时间:"+getDataStr());
                    //生成二维码成功，返回二维码内容
                    String res = operationResult.getResult();
                    JSONObject resultJson = new JSONObject(res);

                    String code = resultJson.getString("cardCode");
                    String ruleDesc = resultJson.getString("cardConfig");
                    // cardCode is base64 text, decoded before the QR bitmap is built at size 1000.
                    Bitmap qrCodeBitmap = DeviceUtil.createQrBitmap( DeviceUtil.decodeBase64(code), 1000);
                    if (listener!=null)
                        listener.onBimap(qrCodeBitmap,ruleDesc);
                    return;

                }
                if (operationResult.getCode() == UnifyTrafficGenCode.FAILED) {
                    //生成二维码失败
                    if (listener!=null)
                        listener.onError("8000",errorStr);
                    return;
                }
                if (operationResult.getCode() == UnifyTrafficGenCode.PARAMS_ILLEGAL) {
                    //业务传递参数不合法
                    if (listener!=null)
                        listener.onError("8001","生成乘车码，参数非法，请重试");
                    return;
                }
                // Any other result code from the inside service ends here as "8000" with a
                // different message from the FAILED case.
                if (listener!=null)
                    listener.onError("8000","生成乘车码失败，请重试");
            } catch (InsideOperationService.RunInMainThreadException e) {
                e.printStackTrace();
                if (listener!=null)
                    listener.onError("80002",errorStr);
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener!=null)
                    listener.onError("80003",errorStr);
            }
        } else if (requestResultModel.getHttpResponseCode() == 200 && requestResultModel.getCode() == 1131 && !signRetried) {
            //未签约，执行签约流程
            ResultInterconModel resultInterconModel = SignPay.setPayContact(activity, userID, cityCode, channel, payInfoId, payType, orderID, cardType);
            // Only the exact string "1000" from the signing counts as success; any other code ends
            // as RAWCODEFAILUER with the signing's own message.
            if (resultInterconModel.getCode().equals("1000")){
                // After a successful signing the whole flow starts again from getQRCode, passing
                // this method's cityCode, tenantID and orderID into its cityCode, signOrgID and
                // signOrderID slots; it restarts once, and a second unsigned answer goes to the listener.
                signRetried = true;
                try {
                    getQRCode(activity,cityCode,tenantID,orderID);
                } finally {
                    // Clearing the flag in finally, even if the restart throws, lets a later
                    // independent getQRCode call start a signing again.
                    signRetried = false;
                }
            }else{
                if (listener!=null)
                    listener.onError(RAWCODEFAILUER+"",resultInterconModel.getMessage());
            }
        } else {
            // Also reached by a 1131 answer during the restart, since signRetried is then true,
            // which ends the sign-and-retry loop after one round.
            if (listener!=null)
                listener.onError(requestResultModel.getCode()+"",requestResultModel.getMessage());
        }

    }






    /**
     * 阿里二维码
     */
    public static OperationResult getAliInsideQRCode(Context activity, String cityCode, String orgId, String userID, String payInfoId) {

        // bypassCardCheck skips canGenerateQRCode and the two network requests it makes.
        if (AppEnvironment.bypassCardCheck || canGenerateQRCode(activity, cityCode)) {
            BusGenModel model = new BusGenModel();
            AcrossOrderBridge.fillBusModel(model, userID, payInfoId);
            // For example, cityCode "ningbo_metro" gives "S0330200", while any other value, null
            // included (TextUtils.equals accepts null), gives "S0330100".
            model.setCardType(TextUtils.equals(cityCode, "ningbo_metro") ? "S0330200" : "S0330100");
            OperationResult operationResult = null;
            try {
                operationResult = InsideOperationService.getInstance().startAction(activity, model);
            } catch (InsideOperationService.RunInMainThreadException e) {
                e.printStackTrace();
            }
            return operationResult;
        }
        return null;

    }

    /**
     * 是否可以生成二维码
     */
    public static boolean canGenerateQRCode(Context context, String cityCode) {
        // Starts false, and every failure, including a JSONException, leaves it false, so the
        // method never throws JSON errors to its caller.
        boolean canGenerate = false;
        // The HTTP and business codes of this first fetch are not checked; the data is parsed
        // directly, and a missing "targetUserID" becomes "" via optString.
        RequestResultModel requestResultModel = AcrossOrderBridge.fetchUserInfo(context,cityCode);
        try {
            JSONObject strJson = new JSONObject(requestResultModel.getData());
            String userID = strJson.optString("targetUserID", "");
            if (!StringUtil.isEmpty(userID)) {
                RequestResultModel userInfo =  AcrossOrderBridge.fetchPayList(context,cityCode,userID);
                if (userInfo.getHttpResponseCode() == 200 && userInfo.getCode() == 1000) {
                    JSONObject userInfoJson = new JSONObject(userInfo.getData());
                    JSONArray payListJson = userInfoJson.getJSONArray("payList");
                    if (payListJson.length()>0) {
                        JSONObject bean = payListJson.optJSONObject(0);
                        int isBind = bean.getInt("isBind");
                        String payChannel = bean.getString("payChannel");
                        String payType = bean.getString("payType");
                        // All three must hold on the first pay-list entry. For example, isBind 1,
                        // "ALIPAY" and "CARD_DEDUCT" give true, while the same entry with any
                        // other payType gives false.
                        if (isBind == 1 && payChannel.equals("ALIPAY") && payType.equals("CARD_DEDUCT")) {
                            canGenerate = true;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return canGenerate;
    }


    // 设备检测结果回调
    private void handleDeviceState(int state) {
        if (listener!=null){
            switch (state) {
                case QDMetroService.DEVICE_CHECK_SUCCESS:
                    listener.onStateChange(20007);
                    break;
                case QDMetroService.DEVICE_CHECK_BLE_LOW_NOT_SUPPORT:
                    listener.onError("10014","当前终端不支持低功耗蓝牙");
                    break;
                case QDMetroService.DEVICE_CHECK_BLE_NOT_OPEN:
                    listener.onError("10013","设备蓝牙没有打开");
                    break;
                case QDMetroService.DEVICE_CHECK_BLE_NOT_SUPPORT:
                    listener.onError("10012","设备没有蓝牙");
                    break;
                case QDMetroService.DEVICE_CHECK_BELOW_KITKAT:
                    listener.onError("10011","Android版本过低");
                    break;
            }
        }

    }

    /**
     * A new SimpleDateFormat is built on each call because that class is not thread-safe, so no
     * instance is shared. The result has millisecond precision and is used only in the timing log
     * lines.
     */
    public static String getDataStr(){
        SimpleDateFormat f= new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss:SSS");
        return f.format(new Date(System.currentTimeMillis()));
    }


}
