/*
 * Exposes a static facade for a transit QR-code service on Android. Each public operation first
 * checks that init stored all four configuration values and that a stored session has both openId
 * and token. It then sends one request through QrCodeRequestApi and turns the reply into a typed
 * callback or a numeric error code. generateTransportCodeImage builds the code image locally from
 * cached card data, an offline-code counter, a key pair and sign data. When one of those is
 * missing it refreshes it and then calls itself again. All state is static and shared: the
 * configuration fields, plus PreferenceStore entries whose keys, except the session and the
 * pending order number, carry the current openId as a prefix, so init or setUserInfo must run
 * before anything else.
 */
package com.belnovik.subwaycode.sdk.core.qrcode.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.belnovik.subwaycode.sdk.session.qrcode.api.QrCodeRequestApi;
import com.belnovik.subwaycode.sdk.core.qrcode.util.AlipaySignHelper;
import com.belnovik.subwaycode.sdk.core.lib.util.ByteCodec;
import com.belnovik.subwaycode.sdk.core.qrcode.util.CallbackHolder;
import com.belnovik.subwaycode.sdk.common.util2.CodeConverter;
import com.belnovik.subwaycode.sdk.core.lib.util.Logger;
import com.belnovik.subwaycode.sdk.common.model.RPBaseResponse;
import com.belnovik.subwaycode.sdk.common.request.RPOnHttpCallBack;
import com.belnovik.subwaycode.sdk.common.storage.PreferenceStore;
import com.belnovik.subwaycode.sdk.common.util.DateUtil;
import com.belnovik.subwaycode.sdk.common.util.JsonUtil2;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.AffirmRepaymentResultCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.CancelPayChannelAgreementCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.ChangePayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.CheckQrCodeDataCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GenerateTransportCodeImageCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetAllPayChannelListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.GetInvoiceURLCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.OpenBusinessCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryAbnormalTripRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchedRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryMatchingRecordsListCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryQrCodeBusinessStatusCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QuerySignDataCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QuerySignResultCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryTripRecordDetailsCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.QueryVerificationTripRecordDetailsCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.RPBaseCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.SignPayChannelCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.UnionPayCloudQuickPassRepaymentCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.callback.UnionPayCloudRealNameCallBack;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPAbnormalTripRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPCheckQrCodeDataResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPInvoiceURLResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQrCodeSignResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQueryAllPayChannelResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQueryQrCodeBusinessResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPQuerySignResultResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPSignPayChannelResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPTripRecordDetailsResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPUnionPayCloudRealNameResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPUserInfoBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPVerificationTripRecordDetailsResBean;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class SubwayCodeSdk {

    public static String sdkVersion			= "0.0.10";

	/**
	 * Filled only by init; isConfigured requires this and the three fields below to be non-empty,
	 * while generateTransportCodeImage checks only this one before it starts.
	 */
	public static String appId                            = "";
	public static String merchantId						 = "";
	/**
	 * Prepended to every per-user storage key, so while it is empty (before init or setUserInfo)
	 * those keys are bare and shared by all users; setUserInfo sets it, init restores it from the
	 * stored session, and clearUserInfo leaves it unchanged.
	 */
	private static String userKeyPrefix						 = ""; //用户的OpenId  用户会话信息前缀
	public static String merchantKey						 = "";
	public static String serviceKey						 = "";
	
	/**
	 * Stored without the openId prefix, so the app keeps exactly one session; its value is a JSON
	 * object holding the two fields named below.
	 */
	private static final String userKey = "RPSDK_USERINFO";			 //用户会话信息 KEY(OpenId & Token)
	private static final String userOpenIdKey = "openId"; 	 //用户的OpenId
	private static final String userTokenKey = "token";		 //用户的Token
	
	private static final String qrSignDataTimeKey = "RPSDK_QRCODE_SIGN_TIME"; //二维码签证获取的时间
	private static final String qrSignDataKey = "RPSDK_QRCODE_SIGN_DATA"; //二维码签证数据 KEY
	private static final String qrSignPrivateKeyKey = "RPSDK_QRCODE_SIGN_PRIVATEKEY"; //签证私钥存储KEY
	private static final String qrSignPublicKeyKey = "RPSDK_QRCODE_SIGN_PUBLICKEY"; //签证公钥存储KEY
	/**
	 * Unlike the other storage keys this one has no user prefix: signPayChannel writes the pending
	 * order number here and queryPendingSignResult reads and then empties it.
	 */
	private static final String payChannelId = "RPSDK_SIGN_PAYCHANNEL_ORDERNUM"; //签约订单号存储KEY

	/**
	 * These four keys are always joined to userKeyPrefix, so each user's card data, its save time
	 * and both counters live apart.
	 */
	private static final String qrCodeDataKey = "RPSDK_QRCODE_DATA"; //二维码信息值 KEY
	private static final String qrCodeDataTimeKey = "RPSDK_QRCODE_DATA_TIME"; //二维码信息保存时间存储KEY
	/**
	 * The remaining count drops by one per generated image while the total keeps the value from
	 * the last refresh, so their difference is the number of codes used since that refresh.
	 */
	private static final String qrCodeCountsKey = "RPSDK_QRCODE_COUNTS"; //剩余离线码次数存储KEY
	private static final String qrCodeCountsAllKey = "RPSDK_QRCODE_COUNTS_ALL"; //二维码预留数量存储KEY

	/**
	 * 设置用户信息。[用户标识 + 用户TOKEN值]
	 */
	public static void setUserInfo(String openId, String token){

		Logger.info("设置用户信息:\nopenId:\t" + openId);

		// The prefix is switched before persisting, so every later per-user read or write lands on
		// this user's entries; whatever was saved under the previous prefix stays in storage.
		userKeyPrefix = openId;
		
		Map<String,String> map = new HashMap<String, String>();
		map.put(userOpenIdKey, openId);
		map.put(userTokenKey, token);
		// The session is kept as one JSON string that getUserInfo parses back field by field.
		PreferenceStore.putString(userKey, new JSONObject(map).toString());
	}
	/**
	 * @return 获取容器中保存的用户信息
	 */
	public static RPUserInfoBean getUserInfo(){
		String userInfo = PreferenceStore.getString(userKey);
		// Only a missing or empty stored string yields null; after clearUserInfo the JSON still
		// exists with empty fields, so callers must also test openId and token, as every request
		// method does.
		if(TextUtils.isEmpty(userInfo)) return null;
		RPUserInfoBean userInfoBean = new RPUserInfoBean();
		try {
			JSONObject jsonObject = new JSONObject(userInfo);
			userInfoBean.setOpenId(jsonObject.getString(userOpenIdKey));
			userInfoBean.setToken(jsonObject.getString(userTokenKey));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return userInfoBean;
	}
	/**
	 * 清除用户信息
	 */
	public static void clearUserInfo(){
		Logger.info("清除用户信息");
		
		// The session is overwritten with empty strings rather than removed, so getUserInfo
		// returns a bean with empty fields and the request methods answer 2008.
		Map<String,String> map = new HashMap<String, String>();
		map.put(userOpenIdKey, "");
		map.put(userTokenKey, "");
		PreferenceStore.putString(userKey, new JSONObject(map).toString());
		// These clears use the current userKeyPrefix, so they reach the signed-in user's entries
		// only while the prefix still names that user; the offline counters and the pending order
		// number are not touched.
		saveQrCodeData(null);
		saveSignData(null);
		saveQrSignPublicKey(null);
		savePrivateKey(null);
		
	}
	
	/**
	 * 保存公钥
	 */
	public static void saveQrSignPublicKey(String publicKey){
		PreferenceStore.putString(userKeyPrefix + qrSignPublicKeyKey, publicKey);
	}
	/**
	 * @return 获取公钥
	 */
	public static String getPublicKey(){
		return PreferenceStore.getString(userKeyPrefix + qrSignPublicKeyKey);
	}
	/**
	 * @return 获取公钥Base64字符串
	 */
	private static String getPublicKeyBase64(){
		String mPublicKey = PreferenceStore.getString(userKeyPrefix + qrSignPublicKeyKey);
		if(TextUtils.isEmpty(mPublicKey)) return "";
		// The stored text is turned into bytes by ByteCodec.decodePublicKey and re-encoded as
		// Base64 with NO_WRAP, which leaves out line breaks; an empty stored key gives an empty
		// string, which generateTransportCodeImage reports as 2009.
		return Base64.encodeToString(ByteCodec.decodePublicKey(mPublicKey), Base64.NO_WRAP);
	}
	/**
	 * 保存签证
	 */
	public static void saveSignData (String signResult){
		// The save time is recorded in Unix seconds, or 0 when the sign is cleared;
		// isSignDataStale measures the sign's lifetime from this value, so both writes must stay
		// together.
		PreferenceStore.putLong(userKeyPrefix + qrSignDataTimeKey, TextUtils.isEmpty(signResult)?0:System.currentTimeMillis()/1000);
		PreferenceStore.putString(userKeyPrefix + qrSignDataKey, signResult);
	}
	/**
	 * @return 获取签证信息
	 */
	private static String getSignData (){

		return PreferenceStore.getString(userKeyPrefix + qrSignDataKey);
	}

	private static long getSignTime (){

		// Returns 0 when no sign was saved or it was cleared; isSignDataStale reads it as the
		// start of the current sign's lifetime.
		return PreferenceStore.getLong(userKeyPrefix + qrSignDataTimeKey, 0);
	}

	/**
	 * 保存私钥
	 */
	public static void savePrivateKey (Object privateKey){
		PreferenceStore.putObject(userKeyPrefix + qrSignPrivateKeyKey, privateKey);
	}
	/**
	 * @return 获取私钥
	 */
	public static Object getPrivateKey (){
		// The private key goes through putObject and getObject rather than as text like the public
		// key, so its form is whatever the saver passed in.
		return PreferenceStore.getObject(userKeyPrefix + qrSignPrivateKeyKey);
	}
	/**
	 * @return 确保密钥对完整，缺失时重新生成密钥对
	 */
	private static boolean ensureKeyPair(){
		Logger.info("检查用户密钥对");
		Object privateKey = getPrivateKey();
		
		// Generation runs when either half is missing, and any exception is logged and turned into
		// false, which the caller reports as 2009; the caller reads the public key again
		// afterwards, so an empty key after generation also ends in 2009.
		if(TextUtils.isEmpty(getPublicKey()) || privateKey == null){

			Logger.warn("本地密钥异常，重新生成密钥对");
			try {
				ByteCodec.generateKeyPair();
				return true;
			} catch (Exception e) {
				Logger.error(e.toString());
				return false;
			}
		}else{
			return true;
		}
	}
	/**
	 * 保存二维码信息
	 */
	private static void saveQrCodeData (RPCheckQrCodeDataResBean qrCodeData){
		// As in saveSignData, the save time is 0 when the bean is null, which is how clearUserInfo
		// calls it.
		PreferenceStore.putLong(userKeyPrefix + qrCodeDataTimeKey, qrCodeData==null?0:System.currentTimeMillis()/1000);
		PreferenceStore.putObject(userKeyPrefix + qrCodeDataKey, qrCodeData);
	}
	/**
	 * @return 获取二维码信息
	 */
	private static RPCheckQrCodeDataResBean getQrCodeData(){
		Object object = PreferenceStore.getObject(userKeyPrefix + qrCodeDataKey);
		// The stored object is cast without a type check, so any other type saved under this key
		// would raise ClassCastException here.
		return (RPCheckQrCodeDataResBean) object;
	}

	/**
	 * 保存剩余离线码次数
	 */
	private static void saveQrCodeCount (int expireTimes){
		PreferenceStore.putInt(userKeyPrefix + qrCodeCountsKey, expireTimes);
	}

	/**
	 * @return 获取剩余离线码次数。
	 */
	private static int getQrCodeCount (){
		// Defaults to 0 when nothing was saved, which generateTransportCodeImage treats as no
		// offline codes left and answers with a refresh request.
		return PreferenceStore.getInt(userKeyPrefix + qrCodeCountsKey, 0);
	}

	/**
	 * 保存二维码总预留量
	 */
	private static void saveQrCodeCountAll (int expireTimes){
		PreferenceStore.putInt(userKeyPrefix + qrCodeCountsAllKey, expireTimes);
	}

	/**
	 * @return 获取二维码预留量。
	 */
	private static int getQrCodeCountAll (){
		return PreferenceStore.getInt(userKeyPrefix + qrCodeCountsAllKey, 0);
	}


    /**
     * 查询二维码业务开通状态
     */
	public static void queryQrCodeBusinessStatus(final QueryQrCodeBusinessStatusCallBack callBack) {

		// Every request method opens with the same two guards: 2007 when isConfigured fails and
		// 2008 when the stored session lacks openId or token, both returning before any network
		// call.
		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		// The openId and token from the stored session, not userKeyPrefix, identify the user on
		// every request built this way.
		QrCodeRequestApi api = new QrCodeRequestApi();
		api.queryQrCodeBusiness(userInfoBean.getToken(), userInfoBean.getOpenId(), new RPOnHttpCallBack<RPBaseResponse<RPQueryQrCodeBusinessResBean>>() {
			@Override
			public void onSuccessful(RPBaseResponse<RPQueryQrCodeBusinessResBean> response) {

				if(!checkResponse("查询二维码业务开通状态", response, callBack, false)){
					if(callBack != null) callBack.onSuccess(false);
					return;
				}

				// The business counts as opened only when the reply carries a non-empty card
				// number; an empty one reports false rather than an error.
				if(TextUtils.isEmpty(response.getResData().getCardNum())){
					Logger.info("查询二维码业务开通状态\t未开通");
					if(callBack != null) callBack.onSuccess(false);
					return;
				}

				Logger.info("查询二维码业务开通状态\t已开通,交通卡号:\t" + response.getResData().getCardNum());

				if(callBack!=null)
					callBack.onSuccess(true);

			}

			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("查询二维码业务开通状态", errorCode, errMsg, callBack);

			}
		});
	}

    /**
     * 初始化SDK
     */
	public static void init(String appId, String merchantId, String merchantKey, String serviceKey){
		Logger.info("初始化SDK\tVersion:\t0.0.10.0");

		SubwayCodeSdk.appId = appId;
		SubwayCodeSdk.merchantId = merchantId;
		SubwayCodeSdk.merchantKey = merchantKey;
		SubwayCodeSdk.serviceKey = serviceKey;

		// The prefix is restored only from a complete session, so after a restart the per-user
		// keys point at the last user given to setUserInfo; an incomplete session leaves the
		// prefix as it was.
		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean != null
				&& !TextUtils.isEmpty(userInfoBean.getOpenId())
				&& !TextUtils.isEmpty(userInfoBean.getToken()))
			userKeyPrefix = userInfoBean.getOpenId();
	}

	private static boolean isConfigured(){

		// All four fields must be non-empty; one blank value fails every request method with 2007.
		return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(SubwayCodeSdk.merchantId) && !TextUtils.isEmpty(merchantKey) && !TextUtils.isEmpty(serviceKey);
	}

	/***
	 * 开通二维码业务
	 * @param text	透传给服务器的参数
	 * @param callBack	回调
	 */
	public static void openBusiness(String text, final OpenBusinessCallBack callBack) {

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.openQrCodeBusiness(userInfoBean.getToken(), userInfoBean.getOpenId(), text, new RPOnHttpCallBack<RPBaseResponse>() {
			@Override
			public void onSuccessful(RPBaseResponse response) {

				// Passing true lets a reply with no resData through, since success here is judged
				// from the sub code alone.
				if(!checkResponse("开通二维码业务", response, callBack, true))
					return;

				Logger.info("二维码业务开通成功");
				if(callBack!=null)
					callBack.onSuccess();

			}

			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("开通二维码业务", errorCode, errMsg, callBack);

			}
		});
	}

    /**
     * 获取全部支付渠道。
     * @param callBack 回调
     */
	public static void getAllPayChannelList(final GetAllPayChannelListCallBack callBack){

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.queryAllPayChannels(userInfoBean.getToken(), userInfoBean.getOpenId(),
				new RPOnHttpCallBack<RPBaseResponse<RPQueryAllPayChannelResBean>>() {
			@Override
			public void onSuccessful(RPBaseResponse<RPQueryAllPayChannelResBean> response) {

				if(!checkResponse("获取全部支付渠道", response, callBack, false))
					return;

				// Both lists must be present; a reply with either one missing becomes error 2011
				// instead of an empty list.
				if(response.getResData().getSignedPayChannel() == null
						|| response.getResData().getUnSignPayChannel() == null){
					Logger.error("获取全部支付渠道\tgetSignedPayChannel()\tNull\t\t或\t\tgetUnSignPayChannel()\tNull");
					if(callBack != null)
						callBack.onFailure(2011, "getSignedPayChannel()\tNull\t\t或\t\tgetUnSignPayChannel()\tNull");
					return;
				}

				Logger.info("成功获取到支付渠道数据");
				if(callBack != null)
					callBack.onSuccess(
							(ArrayList) response.getResData().getSignedPayChannel(),
							(ArrayList) response.getResData().getUnSignPayChannel());
			}
			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("获取全部支付渠道", errorCode, errMsg, callBack);
			}
		});
	}

    /**
     * 签约支付渠道。
     * 31 拉起支付宝签约，41 拉起微信签约，61 直接返回订单号。
     *
     * @param context 上下文
     * @param payChannel 支付渠道类型
     * @param requestData 透传参数 String字符串
     * @param callBack 回调
     */
	public static void signPayChannel(final Context context, final String payChannel, String requestData, final SignPayChannelCallBack callBack){

		// The channel code is built into this label, so log lines and reportRequestFailure
		// messages name the channel that failed.
		final String reportSubject = "签约支付渠道" + payChannel + "（申请签约Token）";

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.signPayChannel(userInfoBean.getToken(), userInfoBean.getOpenId(), payChannel, requestData, new RPOnHttpCallBack<RPBaseResponse<RPSignPayChannelResBean>>() {
			@Override
			public void onSuccessful(RPBaseResponse<RPSignPayChannelResBean> response) {

				// The four report strings use the text "Null" for any missing part, so log and
				// error text can be built even for a null reply.
				String reportResCode = response == null ? "Null" : response.getResCode() == null ? "Null" : response.getResCode(),
						reportResMess = response == null ? "Null" : response.getResMessage() == null ? "Null" : response.getResMessage(),
						reportSubCode = response == null ? "Null" : response.getSubCode() == null ? "Null" : response.getSubCode(),
						reportSubMess = response == null ? "Null" : response.getSubMessage() == null ? "Null" : response.getSubMessage();

				if(response == null){
					Logger.error(reportSubject + "\tResponse\tNull");
					if(callBack != null)
						callBack.onFailure(2011, "Response\tNull");
					return;
				}

				// Failed sub codes map as follows: resCode A002 or A003 gives 2006 with the res
				// message, one specific sub code gives 2014 with the sub message, and anything
				// else gives 2011 carrying all four fields.
				if(!isSuccessSubCode(response)){

					if(TextUtils.equals("A002", reportResCode) ||
							TextUtils.equals("A003", reportResCode)){
						Logger.error(reportSubject + "\t" + reportResMess);
						if(callBack != null)
							callBack.onFailure(2006, reportResMess);
					}else if(TextUtils.equals("B3150851", response.getSubCode())){
						Logger.error(callBack + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if(callBack != null)
							callBack.onFailure(2014, reportSubMess);
					}else{
						Logger.error(reportSubject + ":\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if(callBack != null)
							callBack.onFailure(2011, "\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
					}
					return;
				}

				// A success code without resData is answered with 2001 here, not with the 2011
				// that checkResponse would give.
				if(response.getResData() == null){
					Logger.error(callBack + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
					if(callBack != null)
						callBack.onFailure(2001, "Response.getResData()\tNull");
					return;
				}

				// Channel 61 needs only an order number; every other channel also needs a token,
				// which 41 parses as JSON and 31 hands to AlipaySignHelper.
				if(TextUtils.equals("61", payChannel)){
					if(TextUtils.isEmpty(response.getResData().getOrderNum())){
						Logger.error(reportSubject + "\tgetOrderNum()\tNull");
						if(callBack != null)
							callBack.onFailure(2012, "getOrderNum()\tNull");
						return;
					}
				}else{
					if(TextUtils.isEmpty(response.getResData().getOrderNum())
							|| TextUtils.isEmpty(response.getResData().getToken())){
						Logger.error(reportSubject + "\tgetOrderNum()\tNull\t\t或\t\tgetToken()\tNull");
						if(callBack != null)
							callBack.onFailure(2012, "getOrderNum()\tNull\t\t或\t\tgetToken()\tNull");
						return;
					}
				}

				// The order number is saved under the unprefixed key before any channel flow
				// starts, so queryPendingSignResult can poll it once the flow started below has
				// run.
				PreferenceStore.putString(payChannelId, response.getResData().getOrderNum());

				// For 41 this method calls no success callback itself, for 31 the callback is
				// handed to AlipaySignHelper.startSign, and only 61 returns the order number
				// directly.
				switch (payChannel){
					case "41":
						// For 41 the token is a JSON object parsed with fastjson whose entries
						// become the request's queryInfo; its appid entry is registered with
						// IWXAPI before sending, and an empty appid goes to reportRequestFailure
						// as 2011 without sending.
						IWXAPI api = WXAPIFactory.createWXAPI(context, null);
						WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
						req.businessType = 12;
						HashMap map = new HashMap();
						com.alibaba.fastjson.JSONObject jsonInfo = (com.alibaba.fastjson.JSONObject) JsonUtil2.parseJson(response.getResData().getToken());
						map.putAll(jsonInfo.getInnerMap());
						req.queryInfo = map;
						String strAppId = (String) map.get("appid");

						if (TextUtils.isEmpty(strAppId)) {
							reportRequestFailure(reportSubject, "", "启动微信签约失败，微信AppId错误！", callBack);
							return;
						}

						api.registerApp(strAppId);
						api.sendReq(req);
						break;
					case "31":
						Logger.info("启动支付宝签约");
						AlipaySignHelper.startSign(context, response.getResData().getToken(), callBack);
						break;
					case "61":
						if(callBack!=null)
							callBack.onSuccess(response.getResData().getOrderNum());
						break;
				}
			}
			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure(reportSubject, errorCode, errMsg, callBack);
			}
		});
	}

	/**
	 * 获取云闪付实名
	 * @param requestData 透传参数
	 * @param callBack 回调
	 */
	public static void getUnionPayCloudRealName(String requestData, final UnionPayCloudRealNameCallBack callBack){

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.unionPayCloudRealName(userInfoBean.getToken(), userInfoBean.getOpenId(), requestData, new RPOnHttpCallBack<RPBaseResponse<RPUnionPayCloudRealNameResBean>>() {
			@Override
			public void onSuccessful(RPBaseResponse<RPUnionPayCloudRealNameResBean> response) {

				if(!checkResponse("获取云闪付实名", response, callBack, false))
					return;

				// An empty openId in the data counts as failure 2012 even though the reply passed
				// checkResponse.
				if(TextUtils.isEmpty(response.getResData().getOpenId())){
					if(callBack != null)
						callBack.onFailure(2012, "getOpenId()\tNull");
					return;
				}

				if(callBack != null)
					callBack.onSuccess(response.getResData().getOpenId());
			}

			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("获取云闪付实名", errorCode, errMsg, callBack);
			}
		});
	}

    /**
     * 查询支付渠道签约结果，签约中时重复查询，直到次数用尽
     * @param repeatCount 剩余重复查询次数
     * @param orderNum 签约支付渠道接口返回的“订单号”
     * @param callBack 回调
     */
	public static void pollSignResult(final int repeatCount, final String orderNum, final QuerySignResultCallBack callBack){

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.querySignResult(userInfoBean.getToken(), userInfoBean.getOpenId(), orderNum, new RPOnHttpCallBack<RPBaseResponse<RPQuerySignResultResBean>>() {
			@Override
			public void onSuccessful(RPBaseResponse<RPQuerySignResultResBean> response) {

				if(!checkResponse("查询支付渠道签约结果", response, callBack, false))
					return;

				// Status 00 finishes with the pay channel ID, 01 retries while repeatCount is
				// above 0, and any other status fails with 2012.
				if(TextUtils.equals("00", response.getResData().getSignStatus())){
					Logger.info("支付渠道签约成功");
					if(callBack != null)
						callBack.onSuccess(response.getResData().getPayChannelID());
				}else if(TextUtils.equals("01", response.getResData().getSignStatus())){
					// With repeatCount n the method sends at most n + 1 queries;
					// queryPendingSignResult passes 5, giving up to six queries about 3 s apart
					// before 2012.
					if(repeatCount <= 0){
						Logger.error("超过循环查询次数，支付渠道签约失败\t" + response.getResData().getSignStatus());
						if(callBack != null)
							callBack.onFailure(2012, "支付渠道签约失败\tGetSignStatus:\t" + response.getResData().getSignStatus());
						return;
					}
					Logger.warn("支付渠道签约中，重新查询");
					// The next query is sent 3 seconds after this response, as the repayment
					// result is polled, so a sign still in progress has time to finish.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							// The retry runs on the main thread and repeats the configuration and
							// session checks, so clearing the session between attempts ends the
							// loop with 2008.
							pollSignResult(repeatCount - 1, orderNum, callBack);
						}
					}, 3000);
				}else{
					Logger.error("支付渠道签约失败\t" + response.getResData().getSignStatus());
					if(callBack != null)
						callBack.onFailure(2012, "支付渠道签约失败\tGetSignStatus:\t" + response.getResData().getSignStatus());
				}
			}
			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("查询支付渠道签约结果", errorCode, errMsg, callBack);
			}
		});
	}

	/**
	 * 按容器中保存的订单号查询支付渠道签约结果
	 */
	public static void queryPendingSignResult(){
		// Reads the unprefixed order number saved by signPayChannel; results go to
		// CallbackHolder.callback, which is read when each result arrives, not when this method is
		// called.
		String orderNum = PreferenceStore.getString(payChannelId);

		if(TextUtils.isEmpty(orderNum)){
			if(CallbackHolder.callback != null)
				CallbackHolder.callback.onFailure(2012, "查询支付渠道签约结果订单号不存在");
			return;
		}

		// Success and failure both empty the stored order number, so each pending signing is
		// reported once and a second call answers 2012.
		pollSignResult(5, orderNum, new QuerySignResultCallBack() {
			@Override
			public void onSuccess(String authorizeToken) {
				PreferenceStore.putString(payChannelId, "");
				if(CallbackHolder.callback != null)
					CallbackHolder.callback.onSuccess(authorizeToken);
			}

			@Override
			public void onFailure(int errorCode, String msg) {
				PreferenceStore.putString(payChannelId, "");
				if(CallbackHolder.callback != null)
				    CallbackHolder.callback.onFailure(errorCode, msg);
			}
		});
	}
	
    /**
     * 更换支付渠道(重新关联地铁二维码业务)
     * @param pattern 支付渠道类型
	 * @param callBack 回调
     */
	public static void changePayChannel(final String pattern, final ChangePayChannelCallBack callBack){

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.changePayChannel(userInfoBean.getToken(), userInfoBean.getOpenId(), pattern, new RPOnHttpCallBack<RPBaseResponse>() {
			@Override
			public void onSuccessful(RPBaseResponse response) {

				// No resData is expected; a success sub code alone counts as done.
				if(!checkResponse("更换支付渠道(重新关联地铁二维码业务)", response, callBack, true))
					return;

				Logger.info("更换支付渠道(重新关联地铁二维码业务)\t成功");
				if(callBack!=null)
					callBack.onSuccess();
			}

			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("更换支付渠道(重新关联地铁二维码业务)", errorCode, errMsg, callBack);
			}
		});
	}

    /**
     * 申请解约支付渠道。
     * @param paychannel 支付渠道类型
     * @param callBack 回调
     */
	public static void cancelPayChannelAgreement(String paychannel, final CancelPayChannelAgreementCallBack callBack){

		// Keeps its own reply checks instead of checkResponse so that one sub code can map to 2012
		// with the server's sub message; the other branches match checkResponse.
		final String reportSubject = "申请解约支付渠道";

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.cancelPayChannel(userInfoBean.getToken(), userInfoBean.getOpenId(), paychannel, new RPOnHttpCallBack<RPBaseResponse>() {
			@Override
			public void onSuccessful(RPBaseResponse response) {

				String reportResCode = response == null ? "Null" : response.getResCode() == null ? "Null" : response.getResCode(),
						reportResMess = response == null ? "Null" : response.getResMessage() == null ? "Null" : response.getResMessage(),
						reportSubCode = response == null ? "Null" : response.getSubCode() == null ? "Null" : response.getSubCode(),
						reportSubMess = response == null ? "Null" : response.getSubMessage() == null ? "Null" : response.getSubMessage();

				if(response == null){
					Logger.error(reportSubject + "\tResponse\tNull");
					if(callBack != null)
						callBack.onFailure(2011, "Response\tNull");
					return;
				}

				if(!isSuccessSubCode(response)){
					if(TextUtils.equals("A002", reportResCode) ||
							TextUtils.equals("A003", reportResCode)){
						Logger.error(reportSubject + "\t" + reportResMess);
						if(callBack != null)
							callBack.onFailure(2006, reportResMess);
					}else if(TextUtils.equals("B3150811", response.getSubCode())){
						Logger.error(callBack + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if(callBack != null)
							callBack.onFailure(2012, reportSubMess);
					}else{
						Logger.error(reportSubject + ":\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if(callBack != null)
							callBack.onFailure(2011, "\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
					}
					return;
				}

				// No resData is needed here; a success sub code alone reaches onSuccess.
				Logger.info(reportSubject + "\t成功");
				if(callBack != null)
					callBack.onSuccess();
			}
			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure(reportSubject, errorCode, errMsg, callBack);
			}
		});
	}

    /**
     * 查询已匹配行程记录
     * @param startTime 查询起始时间
     * @param callBack 回调
     */
	public static void queryMatchedRecordsList(final String startTime, final QueryMatchedRecordsListCallBack callBack){

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.queryMatchedRecords(userInfoBean.getToken(), userInfoBean.getOpenId(), startTime, new RPOnHttpCallBack<RPBaseResponse<List<RPGetMatchedRecordResBean>>>() {
			@Override
			public void onSuccessful(RPBaseResponse<List<RPGetMatchedRecordResBean>> response) {

				if(!checkResponse("查询已匹配行程记录", response, callBack, false))
					return;

				// checkResponse has already rejected a null list, so size() can be read; an empty
				// list still reaches onSuccess.
				Logger.info("查询已匹配行程记录\t" + response.getResData().size());
				if(callBack != null)
					callBack.onSuccess((ArrayList<RPGetMatchedRecordResBean>) response.getResData());
			}
			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("查询已匹配行程记录", errorCode, errMsg, callBack);
			}
		});
	}

    /**
     * 查询待匹配行程记录
     * @param callBack 回调
     */
	public static void queryMatchingRecordsList(final QueryMatchingRecordsListCallBack callBack){

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.queryMatchingRecords(userInfoBean.getToken(), userInfoBean.getOpenId(), new RPOnHttpCallBack<RPBaseResponse<List<RPGetMatchingRecordResBean>>>() {
			@Override
			public void onSuccessful(RPBaseResponse<List<RPGetMatchingRecordResBean>> response) {

				if(!checkResponse("查询待匹配行程记录", response, callBack, false))
					return;

				// As for matched records, size() is read only after checkResponse has ruled out a
				// null list.
				Logger.info("查询待匹配行程记录\t" + response.getResData().size());
				if(callBack != null)
					callBack.onSuccess((ArrayList<RPGetMatchingRecordResBean>) response.getResData());
			}
			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("查询待匹配行程记录", errorCode, errMsg, callBack);
			}
		});
	}

    /**
     * 查询异常行程记录
     * @param callBack 回调
     */
	public static void queryAbnormalTripRecordsList(final QueryAbnormalTripRecordsListCallBack callBack){

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.queryAbnormalTripRecords(userInfoBean.getToken(), userInfoBean.getOpenId(), new RPOnHttpCallBack<RPBaseResponse<List<RPAbnormalTripRecordResBean>>>() {
			@Override
			public void onSuccessful(RPBaseResponse<List<RPAbnormalTripRecordResBean>> response) {

				if(!checkResponse("查询异常行程记录", response, callBack, false))
					return;

				// Same pattern again: a null list fails inside checkResponse with 2011, while an
				// empty one is a success.
				Logger.info("查询异常行程记录\t" + response.getResData().size());
				if(callBack != null)
					callBack.onSuccess((ArrayList<RPAbnormalTripRecordResBean>) response.getResData());
			}
			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("查询异常行程记录", errorCode, errMsg, callBack);
			}
		});
	}

    /**
     * 云闪付还款，成功后确认还款结果。
     * @param tokenId 还款使用的tokenId
     */
	public static void unionPayCloudQuickPassRepayment(final String tokenId, final UnionPayCloudQuickPassRepaymentCallBack callBack){

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();

		api.unionPayCloudRepayment(userInfoBean.getToken(), userInfoBean.getOpenId(), tokenId, new RPOnHttpCallBack<RPBaseResponse>() {
			@Override
			public void onSuccessful(RPBaseResponse response) {

				if(!checkResponse("云闪付还款", response, callBack, true))
					return;

				Logger.info("执行云闪付还款成功，确认还款结果");

				// The repayment reply is not reported directly: the result is first confirmed
				// through affirmRepaymentResult with a count of 1 and a new Timer, and only
				// onPaySuccess there reaches onSuccess.
				affirmRepaymentResult(tokenId, 1, new Timer(), new AffirmRepaymentResultCallBack() {
					@Override
					public void onPaySuccess() {
						if(callBack!=null)
							callBack.onSuccess();
					}

					@Override
					public void onFailure(int errorCode, String msg) {
						if(callBack!=null)
							callBack.onFailure(errorCode, msg);
					}
				});
			}

			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("云闪付还款", errorCode, errMsg, callBack);
			}
		});
	}

	/**
	 * 确认云闪付还款结果。
	 * @param tokenId 还款使用的tokenId
	 * @param repeatCount 轮询次数
	 * @param callBack 回调
	 */
	public static void affirmRepaymentResult(final String tokenId, final int repeatCount, final Timer timer, final AffirmRepaymentResultCallBack callBack){
		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		// Reply handling, including any repeats driven by repeatCount and timer, lives in
		// RepaymentResultPoller, which receives the caller's callback, the count, the timer and
		// the tokenId.
		api.affirmRepaymentResult(userInfoBean.getToken(), userInfoBean.getOpenId(), tokenId, new RepaymentResultPoller(callBack,repeatCount,timer,tokenId));
	}

    /**
     * 查询单条行程记录详情
     * @param tripRecordId 行程记录ID
     * @param callBack 回调
     */
	public static void queryTripRecordDetails(final String tripRecordId, final QueryTripRecordDetailsCallBack callBack){

		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.queryTripRecordDetails(userInfoBean.getToken(), userInfoBean.getOpenId(), tripRecordId, new RPOnHttpCallBack<RPBaseResponse<RPTripRecordDetailsResBean>>() {
			@Override
			public void onSuccessful(RPBaseResponse<RPTripRecordDetailsResBean> response) {
				// checkResponse is called with allowNullResData false, so a missing details bean
				// becomes 2011 instead of a null success.
				if(!checkResponse("获取单条行程记录详情", response, callBack, false))
					return;

				if(callBack != null)
					callBack.onSuccess(response.getResData());
			}

			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("获取单条行程记录详情", errorCode, errMsg, callBack);
			}
		});
	}

    /**
     * 查询核验行程记录详情
     * @param tripRecordId 行程记录ID
     * @param callBack 回调
     */
	public static void queryVerificationTripRecordDetails(final String tripRecordId, final QueryVerificationTripRecordDetailsCallBack callBack){
		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.verifyTripRecordDetails(userInfoBean.getToken(), userInfoBean.getOpenId(), tripRecordId, new RPOnHttpCallBack<RPBaseResponse<RPVerificationTripRecordDetailsResBean>>() {
			@Override
			public void onSuccessful(RPBaseResponse<RPVerificationTripRecordDetailsResBean> response) {
				if(!checkResponse("获取核验行程记录详情", response, callBack, false))
					return;

				if(callBack != null)
					callBack.onSuccess(response.getResData());
			}

			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("获取核验行程记录详情", errorCode, errMsg, callBack);
			}
		});

	}

    /**
     * 获取开发票H5地址
     * @param orderCode 订单号
     * @param callBack 回调
     */
	public static void getInvoiceUrl(final String orderCode, final GetInvoiceURLCallBack callBack) {
		if(!isConfigured()){
			Logger.error("初始化失败");
			callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			callBack.onFailure(2008, "未设置用户信息");
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.queryInvoiceUrl(userInfoBean.getToken(), userInfoBean.getOpenId(), orderCode, new RPOnHttpCallBack<RPBaseResponse<RPInvoiceURLResBean>>() {
			@Override
			public void onSuccessful(RPBaseResponse<RPInvoiceURLResBean> response) {
				if(!checkResponse("获取开发票H5地址", response, callBack, false))
					return;
				// Only the invoice address field is handed back; an empty address still counts as
				// success.
				if(callBack!=null)
					callBack.onSuccess(response.getResData().getInvoiceAddress());
			}

			@Override
			public void onFailed(String errorCode, String errMsg) {
				reportRequestFailure("获取开发票H5地址", errorCode, errMsg, callBack);
			}
		});
	}

    /**
     * 生成乘车二维码图像。
     * 生码数据、离线码次数或签证不可用时先重新请求，再重新生码。
     */
	public static void generateTransportCodeImage(final GenerateTransportCodeImageCallBack callBack){

		Logger.info("开始生码 APPID:" + appId);
		Logger.info("APPID:" + appId);
		// A null callback makes the call do nothing, since every outcome here is delivered only
		// through it.
		if(callBack == null) return;

		// Only appId is checked here, not the full isConfigured; the other three values are
		// checked once a refresh request is sent.
		if(TextUtils.isEmpty(appId)){
			Logger.info("初始化失败 APPID:" + appId);
			callBack.onFailure(2007, "初始化失败", null);
			return;
		} else {
			Logger.info("初始化完成");
		}

		// The session is judged by the in-memory prefix rather than the stored token, so a missing
		// token only shows up as 2008 once a refresh request runs.
		if(TextUtils.isEmpty(userKeyPrefix)) {
			Logger.info("未设置用户信息 OPENID:" + userKeyPrefix);
			callBack.onFailure(2008, "未设置用户信息", null);
			return;
		} else {
			Logger.info("检查用户信息 OPENID:" + userKeyPrefix);
		}

		RPCheckQrCodeDataResBean qrCodeData = getQrCodeData();

		// The steps run in a fixed order: card data, offline count, key pair, public key, sign.
		// Each refresh calls this method again from the start, so one call can chain several
		// requests before the image is built. If a card data or sign refresh succeeds but leaves the
		// same condition, the method requests again every time; an offline count still 0 after its
		// refresh is reported as 2001.
		if(qrCodeData == null
				|| TextUtils.isEmpty(qrCodeData.getCardNum())){

			Logger.info("生码数据异常，重新请求生码数据(卡号)");
			requestQrCodeData(new CheckQrCodeDataCallBack() {

				@Override
				public void onFailure(int errorCode, String msg, Map<String, String> extra) {
					callBack.onFailure(errorCode, msg, extra);
				}

				@Override
				public void onSuccess(RPBaseResponse<RPCheckQrCodeDataResBean> response) {
					generateTransportCodeImage(callBack);
				}
			});
			return;
		}

		String mCardNo = qrCodeData.getCardNum();
		Logger.info("生码数据正常，卡号：" + mCardNo);
		int qrCodeCount = getQrCodeCount();
		Logger.info("离线码次数：" + qrCodeCount);
		if(qrCodeCount <= 0){
			Logger.warn("离线码次数不足，重新请求生码数据");
			requestQrCodeData(new CheckQrCodeDataCallBack() {

				@Override
				public void onFailure(int errorCode, String msg, Map<String, String> extra) {
					callBack.onFailure(errorCode, msg, extra);
				}

				@Override
				public void onSuccess(RPBaseResponse<RPCheckQrCodeDataResBean> response) {
					// If the refresh still leaves no codes the chain stops with 2001 rather than
					// requesting again.
					if(getQrCodeCount() <= 0){
						callBack.onFailure(2001, "离线码次数不足", null);
						return;
					}
					generateTransportCodeImage(callBack);
				}
			});
			return;
		}

		if(!ensureKeyPair()){
			callBack.onFailure(2009, "密钥对异常", null);
			return;
		}

		String mPublicKey = getPublicKeyBase64();
		Logger.info("公钥Base64：" + mPublicKey);

		// An empty result here means the stored key is still missing even after ensureKeyPair, and
		// it gets the same 2009.
		if(TextUtils.isEmpty(mPublicKey)){
			callBack.onFailure(2009, "密钥对异常", null);
			return;
		}

		String mSignData = getSignData();
		Logger.info("签证:" + mSignData);

		// An expired sign blocks the image and is refreshed first; a sign that is valid but past
		// half its lifetime is refreshed in the background below while the current one is still
		// used.
		if(isSignExpired(mSignData)){
			Logger.info("签证失效，重新获取签证");
			requestSignData(mPublicKey, new QuerySignDataCallBack() {
				@Override
				public void onSuccess(String signData) {
					generateTransportCodeImage(callBack);
				}

				@Override
				public void onFailure(int errCode, String msg) {
					callBack.onFailure(errCode, msg, null);
				}
			});
			return;
		}else{
			Logger.info("签证有效");
		}

		if(isSignDataStale(mSignData)){
			Logger.info("预取签证");
			// Passing null makes this request fire and forget: every callback use in
			// requestSignData is null-checked, and a new sign is just saved for the next image.
			requestSignData(mPublicKey, (QuerySignDataCallBack) null);
		}

		byte[] qrCodeDataFinal;
		try {
			Logger.info("构建二维码位图\n signData: " + mSignData + "\n transCount: " + 0 + "\n cardNo: "
					+ mCardNo + "\n OPENID: " + userKeyPrefix);
			// The counter argument is 0 and userKeyPrefix serves as the openId; an exception from
			// the builder gives 2010 before the offline count is lowered, so a failed build uses
			// no code.
			qrCodeDataFinal = ByteCodec.buildQrCodeData(mSignData, 0, mCardNo, "", "11", "", userKeyPrefix);
		} catch (Exception e) {
			e.printStackTrace();
			callBack.onFailure(2010, "二维码位图构建失败\t" + e.toString(), null);
			return;
		}
		Bitmap bt = ByteCodec.createQrCodeBitmap(qrCodeDataFinal, 0);

		qrCodeCount-=1;
		saveQrCodeCount(qrCodeCount);

		// Example: after a refresh that stored 10 in both counters, the fifth image leaves 5
		// remaining, 10 - 5 = 5 meets the threshold, and a background refresh with a null callback
		// resets both counters.
		int qrCodeCountAll = getQrCodeCountAll();

		// 已用掉5次及以上离线码时后台刷新生码数据
		if(qrCodeCountAll - getQrCodeCount() >= 5){
			requestQrCodeData(null);
		}

		// The second argument is an expiry in Unix seconds, 60 seconds after the image is
		// produced.
		callBack.onSuccess(bt, (System.currentTimeMillis()/1000) + 60);

		Logger.info("生码完成");
	}

    /**
     * 查询生码数据
     * @param callBack 回调
     */
	private static void requestQrCodeData(final CheckQrCodeDataCallBack callBack){

		// Unlike the public methods, every callback use here is null-checked, because
		// generateTransportCodeImage calls this with null for its background refresh.
		if(!isConfigured()){
			Logger.error("初始化失败");
			if(callBack != null)
				callBack.onFailure(2007, "初始化失败", null);
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			if(callBack != null)
				callBack.onFailure(2008, "未设置用户信息", null);
			return;
		}

		QrCodeRequestApi api = new QrCodeRequestApi();
		api.checkQrCodeData(userInfoBean.getToken(), userInfoBean.getOpenId(), new RPOnHttpCallBack<RPBaseResponse<RPCheckQrCodeDataResBean>>() {
			@Override
			public void onSuccessful(RPBaseResponse<RPCheckQrCodeDataResBean> response) {

				String reportResCode = response == null ? "Null" : response.getResCode() == null ? "Null" : response.getResCode(),
						reportResMess = response == null ? "Null" : response.getResMessage() == null ? "Null" : response.getResMessage(),
						reportSubCode = response == null ? "Null" : response.getSubCode() == null ? "Null" : response.getSubCode(),
						reportSubMess = response == null ? "Null" : response.getSubMessage() == null ? "Null" : response.getSubMessage();

				if(response == null){
					if(callBack != null){
						Logger.error("查询生码数据\t" + "Response\tNull");
						callBack.onFailure(2001, "获取生码信息失败", null);
					}
					return;
				}

				// resCode A002 or A003 gives 2006; specific sub codes then give 2003, 2002, 2012,
				// 2004, 2013 or 2014; the rest give 2001. Only the 2013 case passes data: the
				// exitHashValue, when resData is present.
				if(!isSuccessSubCode(response)){
					if(TextUtils.equals("A002", reportResCode) ||
							TextUtils.equals("A003", reportResCode)){
						Logger.error("查询生码数据\t" + reportResMess);
						if(callBack != null)
							callBack.onFailure(2006, reportResMess, null);
					}else if(TextUtils.equals("B1150710", response.getSubCode())){
						Logger.error(callBack + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if(callBack != null)
							callBack.onFailure(2003, reportSubMess, null);
					}else if(TextUtils.equals("B1150702", response.getSubCode())){
						Logger.error(callBack + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if(callBack != null)
							callBack.onFailure(2002, reportSubMess, null);
					}else if(TextUtils.equals("B1150706", response.getSubCode())){
						Logger.error(callBack + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if(callBack != null)
							callBack.onFailure(2012, reportSubMess, null);
					}else if(TextUtils.equals("B1150701", response.getSubCode())
							|| TextUtils.equals("B1150707", response.getSubCode())
							|| TextUtils.equals("B1150713", response.getSubCode())){
						Logger.error(String.valueOf(callBack) + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if(callBack != null)
							callBack.onFailure(2004, reportSubMess, null);
					}else if (TextUtils.equals("B1150745", response.getSubCode())) {
						Logger.error(callBack + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if (callBack != null) {
							if (response.getResData() != null) {
								Map<String, String> extra = new HashMap<String, String>();
								extra.put("exitHashValue", response.getResData().getExitHashValue());
								callBack.onFailure(2013, reportSubMess, extra);
							} else {
								callBack.onFailure(2013, reportSubMess, null);
							}
						}
					}else if (TextUtils.equals("B1150747", response.getSubCode())) {
						Logger.error(callBack + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if(callBack != null)
							callBack.onFailure(2014, reportSubMess, null);
					}else{
						Logger.error("查询生码数据:\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if(callBack != null)
							callBack.onFailure(2001, "\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess, null);
					}
					return;
				}

				if(response.getResData() == null){
					Logger.error(callBack + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
					if(callBack != null)
						callBack.onFailure(2001, "Response.getResData()\tNull", null);
					return;
				}

				// qrCodeNub must be a decimal integer string, as Integer.parseInt throws
				// NumberFormatException otherwise; both counters get the same value, so the used
				// count starts again at 0.
				if (TextUtils.equals("00000000", response.getSubCode())
						|| TextUtils.equals("0000", response.getSubCode())){
					if(response.getResData()!=null
							&& response.getResData().getQrCodeNub() != null){
						saveQrCodeCount(Integer.parseInt(response.getResData().getQrCodeNub()));
						saveQrCodeCountAll(Integer.parseInt(response.getResData().getQrCodeNub()));
					}
				}

				// The new bean is saved when nothing is stored yet or when the stored bean's
				// resCode differs from this reply's sub code; otherwise the existing bean is kept.
				RPBaseResponse qrCodeResponse = getQrCodeData();
				if(qrCodeResponse==null ||
						!TextUtils.equals(qrCodeResponse.getResCode(), response.getSubCode()))
				    saveQrCodeData(response.getResData());

				if(callBack!=null)
				   callBack.onSuccess(response);
			}

			@Override
			public void onFailed(String errorCode, String errMsg) {
				// Transport failures reach the callback only as 2001; the original error code and
				// message appear only in the log.
				if(callBack != null) {
					Logger.error("查询生码数据失败 onFailed:" + errorCode + errMsg);
					callBack.onFailure(2001, "获取生码信息失败", null);
				}
			}
		});
	}
    /**
     * 获取签证数据
     * @param publicKeyBase64 Base64编码后的公钥
     * @param callBack 回调
     */
	private static void requestSignData(String publicKeyBase64, final QuerySignDataCallBack callBack){

		if(!isConfigured()){
			Logger.error("初始化失败");
			if(callBack != null)
				callBack.onFailure(2007, "初始化失败");
			return;
		}

		RPUserInfoBean userInfoBean = getUserInfo();
		if(userInfoBean == null || TextUtils.isEmpty(userInfoBean.getOpenId()) || TextUtils.isEmpty(userInfoBean.getToken())){
			Logger.error("未设置用户信息");
			if(callBack != null)
				callBack.onFailure(2008, "未设置用户信息");
			return;
		}
		
		Logger.debug("请求签证，公钥Base64：" + publicKeyBase64);
		
		QrCodeRequestApi api = new QrCodeRequestApi();
		api.signQrCode(userInfoBean.getToken(), userInfoBean.getOpenId(), publicKeyBase64, new RPOnHttpCallBack<RPBaseResponse<RPQrCodeSignResBean>>() {
			@Override
			public void onSuccessful(RPBaseResponse<RPQrCodeSignResBean> response) {
				
				String reportResCode = response == null ? "Null" : response.getResCode() == null ? "Null" : response.getResCode(),
						reportResMess = response == null ? "Null" : response.getResMessage() == null ? "Null" : response.getResMessage(),
						reportSubCode = response == null ? "Null" : response.getSubCode() == null ? "Null" : response.getSubCode(),
						reportSubMess = response == null ? "Null" : response.getSubMessage() == null ? "Null" : response.getSubMessage();
				
				if(response == null){
					if(callBack != null){
						Logger.error("查询生码签证\t" + "Response\tNull");
						callBack.onFailure(2001, "获取生码信息失败");
					}
					return;
				}
				
				// Only A002 or A003 in resCode gets its own code, 2006; any other failed sub code,
				// a missing resData, an empty signature and a transport failure all report 2001.
				if(!isSuccessSubCode(response)){
					if(TextUtils.equals("A002", reportResCode) ||
							TextUtils.equals("A003", reportResCode)){
						Logger.error("查询生码签证\t" + reportResMess);
						if(callBack != null)
							callBack.onFailure(2006, reportResMess);
					}else{
						Logger.error("查询生码签证:\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
						if(callBack != null)
							callBack.onFailure(2001, "\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
					}
					return;
				}
				
				if(response.getResData() == null){
					Logger.error("查询生码签证" + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
					if(callBack != null)
						callBack.onFailure(2001, "Response.getResData()\tNull");
					return;
				}

				String signData = response.getResData().getSignatureData();

				if(TextUtils.isEmpty(signData)){

					Logger.error("查询生码签证失败 SignData\tNull");

					if(callBack != null)
						callBack.onFailure(2001, "查询签证失败 SignData\tNull");

					return;
				}

				// Saving also records the current time in seconds, which isSignDataStale later
				// uses as the start of this sign's lifetime.
				saveSignData(signData);

				if(callBack != null)
					callBack.onSuccess(signData);
			}
			
			@Override
			public void onFailed(String errorCode, String errMsg) {
				
				if(callBack != null)
					callBack.onFailure(2001, "获取生码信息失败");
			}
		});
	}

	/**
	 * @return 判断该签证是否过期
	 */
	private static boolean isSignExpired(String signData){
		Logger.info("检查签证有效期");
		// Empty data or fewer than five characters counts as expired, which makes
		// generateTransportCodeImage fetch a new sign before drawing.
		if(	TextUtils.isEmpty(signData) || signData.length()<5){
			// 签证数据异常,返回已过期
			return true;
		}else{
			// 签证第1~4字节为过期时间，以 1483200000 (2017-01-01 00:00:00 UTC+8) 起算的秒数
			long expireSeconds = ByteCodec.bytesToLong(ByteCodec.subBytes(CodeConverter.decode(signData),1,4));
			// Example: if the sign holds 1500 and the clock is 1000 seconds past the epoch, 1500 -
			// 1000 = 500 remain and the sign is valid; once elapsed seconds reach 1500 the
			// difference is 0 and it counts as expired.
			long dis = System.currentTimeMillis() / 1000 - 1483200000L;
			long expireTime = expireSeconds - dis;
			return expireTime <= 0;
		}
	}

	/**
	 * @return 签证已过期或剩余有效期不足获取以来总时长的一半时返回true，用于预取签证
	 */
	private static boolean isSignDataStale(String signData){

		if(TextUtils.isEmpty(signData) || signData.length()<5)
			return true;

		// The same bytes as in isSignExpired are read here as hex and parsed as an int, then added
		// to the epoch that DateUtil.parseDate returns, converted to seconds.
		String signDate = ByteCodec.bytesToHex(ByteCodec.subBytes(CodeConverter.decode(signData),1,4));
		long expireTime = Integer.parseInt(signDate, 16) + (DateUtil.parseDate("2017-01-01 00:00:00","yyyy-MM-dd HH:mm:ss")/1000);
		DateUtil.formatTimestamp(String.valueOf(expireTime), "yyyy-MM-dd HH:mm:ss");

		// signTime comes from saveSignData; when it is 0 the half-life test reports stale unless
		// expireTime exceeds twice the current time.
		long signTime = SubwayCodeSdk.getSignTime();
		DateUtil.formatTimestamp(String.valueOf(signTime), "yyyy-MM-dd HH:mm:ss");

		long currentTime = System.currentTimeMillis()/1000;

		// Example: signed at 1000 and expiring at 2000; at 1400, 600 left is not under half of
		// 1000, so not stale; at 1600, 400 left is under 500 and a prefetch starts.
		if(expireTime < currentTime
				|| expireTime - currentTime < (expireTime - signTime)/2)
			return true;
		return false;
	}

	static boolean isSuccessSubCode(RPBaseResponse response){
		// Only the sub code decides success, and resCode is read afterwards just to pick 2006 for
		// A002 or A003; a null sub code counts as failure.
		return TextUtils.equals("00000000", response.getSubCode()) || TextUtils.equals("0000",response.getSubCode());
	}

	private static void reportRequestFailure(String subject, String errorCode, String errorMessage, RPBaseCallBack callBack){

		// Every transport-level failure routed here reaches the caller as 2011, with the original
		// code and message joined by a tab.
		Logger.error(subject + "\tonFailed\t" + errorCode + "\t" + errorMessage);
		if(callBack!=null)
			callBack.onFailure(2011, errorCode + "\t" +errorMessage);
	}


	/**
	 * 检查响应是否成功，失败时记录日志并回调错误
	 * @param allowNullResData 为true时不检查resData是否为空
	 * @return 响应是否可用
	 */
	private static boolean checkResponse(String subject, RPBaseResponse response, RPBaseCallBack callBack, boolean allowNullResData){

		// Outcomes: a null reply gives 2011; a failed sub code gives 2006 for resCode A002 or
		// A003, else 2011 with all four fields; a missing resData gives 2011 unless allowed. A
		// false return always follows a callback attempt, so callers just return.
		if(response == null){
			Logger.error(subject + "\tResponse\tNull");
			if(callBack != null)
				callBack.onFailure(2011, "Response\tNull");
			return false;
		}

		String reportResCode = response.getResCode() == null ? "Null" : response.getResCode(),
				reportResMess = response.getResMessage() == null ? "Null" : response.getResMessage(),
				reportSubCode = response.getSubCode() == null ? "Null" : response.getSubCode(),
				reportSubMess = response.getSubMessage() == null ? "Null" : response.getSubMessage();

		if(!isSuccessSubCode(response)){
			if(TextUtils.equals("A002", reportResCode) ||
					TextUtils.equals("A003", reportResCode)){
				Logger.error(subject + "\t" + reportResMess);
				if(callBack != null)
					callBack.onFailure(2006, reportResMess);
			}else{
				Logger.error(subject + ":\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
				if(callBack != null)
					callBack.onFailure(2011, "\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
			}
			return false;
		}

		if(!allowNullResData && response.getResData() == null){
			Logger.error(subject + "\nresData()\tNull\nresCode:\t" + reportResCode + "\nresMess:\t" + reportResMess + "\nsubCode:\t" + reportSubCode + "\nsubMess:\t" + reportSubMess);
			if(callBack != null)
				callBack.onFailure(2011, "Response.getResData()\tNull");
			return false;
		}

		return true;
	}
}
