/*
 * Turns every app request into an RxJava stream. api() finds the RPC proxy once and caches it.
 * request() wraps one blocking call so it runs on the io scheduler and answers on the main thread.
 * subscribe() attaches the caller's observer and hands back something to dispose. Request beans
 * are filled on the caller's thread before the blocking call is queued, so a null argument
 * dereferenced while building one throws at once instead of reaching onError. Two pieces of state
 * are shared by all calls: the cached proxy and the user of the interconnection session, both
 * guarded by this instance's lock.
 */
package com.app.shanghai.metro.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.upgrade.service.CheckNewVersionBiz;
import com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.input.AppInvoiceApply;
import com.app.shanghai.metro.input.BluetoothGetstationelementbystationidGetReq;
import com.app.shanghai.metro.input.CloudBomInfoReq;
import com.app.shanghai.metro.input.CloudbomCloudbomupdatePostReq;
import com.app.shanghai.metro.input.CollectModReq;
import com.app.shanghai.metro.input.CollectionLinecollectdetailGetReq;
import com.app.shanghai.metro.input.CouponReq;
import com.app.shanghai.metro.input.CreateMetroPayTrade;
import com.app.shanghai.metro.input.DayticketActivePostReq;
import com.app.shanghai.metro.input.DayticketBuyPostReq;
import com.app.shanghai.metro.input.DayticketGetactiveticketPostReq;
import com.app.shanghai.metro.input.DayticketGetconfigdetailPostReq;
import com.app.shanghai.metro.input.DayticketGetdetailPostReq;
import com.app.shanghai.metro.input.DayticketGetlistPostReq;
import com.app.shanghai.metro.input.DayticketGetticketinfoPostReq;
import com.app.shanghai.metro.input.DayticketGettickettypePostReq;
import com.app.shanghai.metro.input.DayticketRecordlistPostReq;
import com.app.shanghai.metro.input.DayticketinvoiceApplyforinvoicePostReq;
import com.app.shanghai.metro.input.DayticketinvoiceCheckforinvoicePostReq;
import com.app.shanghai.metro.input.DayticketinvoiceGetinvoicelistPostReq;
import com.app.shanghai.metro.input.DeviceDesc;
import com.app.shanghai.metro.input.EmergencyQrCodeRequest;
import com.app.shanghai.metro.input.FamilyticketChangenicknamePostReq;
import com.app.shanghai.metro.input.FamilyticketClosePostReq;
import com.app.shanghai.metro.input.FamilyticketGetstatusPostReq;
import com.app.shanghai.metro.input.FamilyticketGetticketinfoPostReq;
import com.app.shanghai.metro.input.FamilyticketOpenPostReq;
import com.app.shanghai.metro.input.FamilyticketOrderlistPostReq;
import com.app.shanghai.metro.input.FamilyticketQrcodePostReq;
import com.app.shanghai.metro.input.FamilyticketSignPostReq;
import com.app.shanghai.metro.input.ForgetpwdReq;
import com.app.shanghai.metro.input.GetAppBanner;
import com.app.shanghai.metro.input.GetAppInfo;
import com.app.shanghai.metro.input.GetConfigAmounts;
import com.app.shanghai.metro.input.GetDiscountApplyItem;
import com.app.shanghai.metro.input.GetDiscountGetReq;
import com.app.shanghai.metro.input.GetLineDetails;
import com.app.shanghai.metro.input.GetMySuggestionList;
import com.app.shanghai.metro.input.GetNearbyStation;
import com.app.shanghai.metro.input.GetSuggestionDetails;
import com.app.shanghai.metro.input.GetSuggestionKinds;
import com.app.shanghai.metro.input.GetTravelRecordListNewGetReq;
import com.app.shanghai.metro.input.GetTripRemindList;
import com.app.shanghai.metro.input.GetUnionMetroPayAccessUrl;
import com.app.shanghai.metro.input.GetUserAssetsFlowReq;
import com.app.shanghai.metro.input.GettrainbylineGetReq;
import com.app.shanghai.metro.input.InterconnectGetpaylistPostReq;
import com.app.shanghai.metro.input.InterconnectGetpaysignstatePostReq;
import com.app.shanghai.metro.input.InterconnectGetthirduseridPostReq;
import com.app.shanghai.metro.input.InterconnectOpencardGetReq;
import com.app.shanghai.metro.input.InterconnectPaymentlistGetReq;
import com.app.shanghai.metro.input.InterconnectSignpaychannelPostReq;
import com.app.shanghai.metro.input.InterconnectUnbindpayPostReq;
import com.app.shanghai.metro.input.InterconnectcqPayterminationGetReq;
import com.app.shanghai.metro.input.InterconnectcqSetpayorderGetReq;
import com.app.shanghai.metro.input.InterconnectgzSyncuserpaymentPostReq;
import com.app.shanghai.metro.input.InterconnecthfQueryorderdetailPostReq;
import com.app.shanghai.metro.input.InterconnecthzBillinquirePostReq;
import com.app.shanghai.metro.input.InterconnectnjQuerybillinquirePostReq;
import com.app.shanghai.metro.input.InterconnectqcSyncuserpaymentGetReq;
import com.app.shanghai.metro.input.InterconnectqdQueryorderlistPostReq;
import com.app.shanghai.metro.input.InterconnectszBillinquirePostReq;
import com.app.shanghai.metro.input.InterconnectszGetauthsignPostReq;
import com.app.shanghai.metro.input.InterconnecttjGetauthorizeinfoGetReq;
import com.app.shanghai.metro.input.InterconnecttjSyncuserpaymentGetReq;
import com.app.shanghai.metro.input.InterconnectwhGettargeturlGetReq;
import com.app.shanghai.metro.input.InterconnectwhOrderlistqueryGetReq;
import com.app.shanghai.metro.input.InterconnectwzBillinquirePostReq;
import com.app.shanghai.metro.input.InvoiceAlipayauthGetReq;
import com.app.shanghai.metro.input.InvoiceApplyinvoicePostReq;
import com.app.shanghai.metro.input.InvoiceInvoicesendemailGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoiceapplylistGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoicebyapplyidGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoicetitledetailGetReq;
import com.app.shanghai.metro.input.InvoiceQueryinvoicetitlelistGetReq;
import com.app.shanghai.metro.input.InvoiceQueryorderlistGetReq;
import com.app.shanghai.metro.input.InvoiceQuerytravelflowlistbyinvoiceidGetReq;
import com.app.shanghai.metro.input.InvoiceSelectticketresultPostReq;
import com.app.shanghai.metro.input.MetroaccountCertificateverifyPostReq;
import com.app.shanghai.metro.input.MetroaccountChangebindPostReq;
import com.app.shanghai.metro.input.MetroaccountLogoutapplyPostReq;
import com.app.shanghai.metro.input.MetroapologyEmailsubscriptionPostReq;
import com.app.shanghai.metro.input.MetropayBindmetropayaccountGetReq;
import com.app.shanghai.metro.input.MetropayGetaccountinfoPostReq;
import com.app.shanghai.metro.input.MetropayGetspecialtravelflowlistNewGetReq;
import com.app.shanghai.metro.input.NoticeGetnoticesGetReq;
import com.app.shanghai.metro.input.OpendirectionGetopendirectionPostReq;
import com.app.shanghai.metro.input.OperationbannerCreatetravelscorePostReq;
import com.app.shanghai.metro.input.OperationbannerGetappmarketlistGetReq;
import com.app.shanghai.metro.input.ParseUserAuthCode;
import com.app.shanghai.metro.input.PayconfigGettraveltypelistGetReq;
import com.app.shanghai.metro.input.PostAddSuggestion;
import com.app.shanghai.metro.input.PostCollectStation;
import com.app.shanghai.metro.input.PostDelCollection;
import com.app.shanghai.metro.input.PostModCollection;
import com.app.shanghai.metro.input.PostPushConfig;
import com.app.shanghai.metro.input.PostSendVerificationCode;
import com.app.shanghai.metro.input.PromotionExchangepromotionGetReq;
import com.app.shanghai.metro.input.ReceivethingsApplycreatePostReq;
import com.app.shanghai.metro.input.ReceivethingsApplyprocessinfoPostReq;
import com.app.shanghai.metro.input.ReceivethingsGetallapplyPostReq;
import com.app.shanghai.metro.input.ReceivethingsGetallsubcategoryGetReq;
import com.app.shanghai.metro.input.RidingcodeauthGetbasicparamPostReq;
import com.app.shanghai.metro.input.RuntimeGettraindetailGetReq;
import com.app.shanghai.metro.input.RuntimeStationruntimeGetReq;
import com.app.shanghai.metro.input.SafemetroGetpositionPostReq;
import com.app.shanghai.metro.input.SongjiangbusBustravelrecordlistGetReq;
import com.app.shanghai.metro.input.StationGetfacilityGetReq;
import com.app.shanghai.metro.input.StationGetinformationdetailGetReq;
import com.app.shanghai.metro.input.StationGetonlystationdetailGetReq;
import com.app.shanghai.metro.input.StationGetstaioncongestionGetReq;
import com.app.shanghai.metro.input.StationGetstaioncongestionnewGetReq;
import com.app.shanghai.metro.input.StationGetstationplaninfoGetReq;
import com.app.shanghai.metro.input.StationGetstationurlGetReq;
import com.app.shanghai.metro.input.StationGettinfoGetReq;
import com.app.shanghai.metro.input.StationUrlRsp;
import com.app.shanghai.metro.input.SubmitMetroPayTradeReq;
import com.app.shanghai.metro.input.SuggestionReq;
import com.app.shanghai.metro.input.SuningRepaymentGetReq;
import com.app.shanghai.metro.input.SystemconfigBatchgetPostReq;
import com.app.shanghai.metro.input.SystemconfigGetGetReq;
import com.app.shanghai.metro.input.SystemconfigGettravelconfigmenuGetReq;
import com.app.shanghai.metro.input.SystemconfigGeturlGetReq;
import com.app.shanghai.metro.input.TMetroPayTradeInfoModel;
import com.app.shanghai.metro.input.TravelScoreReq;
import com.app.shanghai.metro.input.UserAssetsFlowModelReq;
import com.app.shanghai.metro.input.UserSaveusermerchantGetReq;
import com.app.shanghai.metro.input.VerifiedUserverifiedGetReq;
import com.app.shanghai.metro.output.AccessCodeRsp;
import com.app.shanghai.metro.output.AccrossBean;
import com.app.shanghai.metro.output.AlipayAuthResp;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.ApologyLetterRsp;
import com.app.shanghai.metro.output.AppMarketListResp;
import com.app.shanghai.metro.output.AppOrderModelResp;
import com.app.shanghai.metro.output.ApplyInfoReq;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.BeiJIngAuthRsp;
import com.app.shanghai.metro.output.BillListRsp;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.BlueToothElementRsp;
import com.app.shanghai.metro.output.BusTravelRecordResp;
import com.app.shanghai.metro.output.CQ_GetPayChannelList;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.CloudBomInfoRes;
import com.app.shanghai.metro.output.CommonDataRsp;
import com.app.shanghai.metro.output.CountryRspList;
import com.app.shanghai.metro.output.CreditResp;
import com.app.shanghai.metro.output.DataRsp;
import com.app.shanghai.metro.output.DayTicketActiveModel;
import com.app.shanghai.metro.output.DayTicketActiveRsp;
import com.app.shanghai.metro.output.DayTicketActivesListModel;
import com.app.shanghai.metro.output.DayTicketBuyRsp;
import com.app.shanghai.metro.output.DayTicketClearRsp;
import com.app.shanghai.metro.output.DayTicketConfigDetailRsp;
import com.app.shanghai.metro.output.DayTicketDetailRsp;
import com.app.shanghai.metro.output.DayTicketInvoiceFlowsList;
import com.app.shanghai.metro.output.DayTicketListRsp;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;
import com.app.shanghai.metro.output.DayTicketRefundRsp;
import com.app.shanghai.metro.output.DiscountRes;
import com.app.shanghai.metro.output.FamilyNickNameChangeRsp;
import com.app.shanghai.metro.output.FamilyNotifyRsp;
import com.app.shanghai.metro.output.FamilyOpenRsp;
import com.app.shanghai.metro.output.FamilyOrderListRsp;
import com.app.shanghai.metro.output.FamilyQrCodeRsp;
import com.app.shanghai.metro.output.FamilyTicketCloseRsp;
import com.app.shanghai.metro.output.FamilyTicketStatusRsp;
import com.app.shanghai.metro.output.FamilyTicketTicketModel;
import com.app.shanghai.metro.output.ForgetPwdRiskConfirmRes;
import com.app.shanghai.metro.output.ForgetpwdRes;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.GetTJAuthorizeInfo;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.HFOrderRsp;
import com.app.shanghai.metro.output.HFQrCode;
import com.app.shanghai.metro.output.InfoRes;
import com.app.shanghai.metro.output.InfoTypeListRes;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;
import com.app.shanghai.metro.output.InvoiceTitleResp;
import com.app.shanghai.metro.output.LogoutRes;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.MetroLetterBindRes;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.output.NJBillResp;
import com.app.shanghai.metro.output.NearbyStationRes;
import com.app.shanghai.metro.output.OpeningDirectionApiResp;
import com.app.shanghai.metro.output.OrderListQueryRsp;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.PaymentListRes;
import com.app.shanghai.metro.output.PopupResp;
import com.app.shanghai.metro.output.PositionRes;
import com.app.shanghai.metro.output.QCSdkResponse;
import com.app.shanghai.metro.output.QDOrderListRsp;
import com.app.shanghai.metro.output.QrCodeConsultRsp;
import com.app.shanghai.metro.output.QrCodeModel;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.QrMerchantState;
import com.app.shanghai.metro.output.QueryInvoiceApplyListResp;
import com.app.shanghai.metro.output.QueryUserCouponRsp;
import com.app.shanghai.metro.output.RecevingListCategory;
import com.app.shanghai.metro.output.RecevingListSubCategory;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;
import com.app.shanghai.metro.output.SelectTicketResultResp;
import com.app.shanghai.metro.output.ShowMenuRsp;
import com.app.shanghai.metro.output.SpecialInfoRsp;
import com.app.shanghai.metro.output.StationAdverResp;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.output.StationCollectionRsp;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationPlanInfoResp;
import com.app.shanghai.metro.output.StationPlanRunTimeResponse;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationTrainFreeRsp;
import com.app.shanghai.metro.output.SuggestionKindListRes;
import com.app.shanghai.metro.output.SuggestionListRes;
import com.app.shanghai.metro.output.SuggestionRes;
import com.app.shanghai.metro.output.SuggestionSaveRes;
import com.app.shanghai.metro.output.SystemConfigBatchRsp;
import com.app.shanghai.metro.output.SystemConfigRepaymentRsp;
import com.app.shanghai.metro.output.SystemRsp;
import com.app.shanghai.metro.output.SzAuthSignRsp;
import com.app.shanghai.metro.output.SzBillRsp;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.TInvoiceInfoResp;
import com.app.shanghai.metro.output.TJOpenModel;
import com.app.shanghai.metro.output.TrainDetailGetRes;
import com.app.shanghai.metro.output.TrainRunTimeModeRsp;
import com.app.shanghai.metro.output.TraveTagResp;
import com.app.shanghai.metro.output.TravelConfigResp;
import com.app.shanghai.metro.output.TravelFlowListRes;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.UnionRegisterRsp;
import com.app.shanghai.metro.output.UpdateUserInfoRes;
import com.app.shanghai.metro.output.UserAchieveInfoRsp;
import com.app.shanghai.metro.output.UserAssetsFlowRes;
import com.app.shanghai.metro.output.UserForgetpwdstep2PostReq;
import com.app.shanghai.metro.output.UserGetqrcodeorrefreshGetReq;
import com.app.shanghai.metro.output.UserInfoResp;
import com.app.shanghai.metro.output.UserModifypwdPostReq;
import com.app.shanghai.metro.output.UserRegBean;
import com.app.shanghai.metro.output.UserUpdateuserinfoPostReq;
import com.app.shanghai.metro.output.VerifiedTypeRsp;
import com.app.shanghai.metro.output.WHQrcode;
import com.app.shanghai.metro.output.WHTargetUrl;
import com.app.shanghai.metro.output.WZBillInquireRsp;
import com.app.shanghai.metro.output.WechatSignResp;
import com.app.shanghai.metro.output.XmOpenAccountRsp;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.output.appOssTokenRes;
import com.app.shanghai.metro.output.applyCreateResp;
import com.app.shanghai.metro.output.applyInfoResp;
import com.app.shanghai.metro.output.categoryResp;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.output.getPushConfigRes;
import com.app.shanghai.metro.output.getRemindListRes;
import com.app.shanghai.metro.output.getTicketTypeRsp;
import com.app.shanghai.metro.output.getUrlRes;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.output.planingDetailRes;
import com.app.shanghai.metro.utils.AppInfoUtils;
import com.obneto.iafc.intercon.AcrossOrder;
import com.obneto.iafc.intercon.Comm;
import com.obneto.iafc.intercon.Model.RequestResultModel;
import com.obneto.iafc.intercon.Model.ResultInterconModel;
import com.obneto.iafc.intercon.QRCode;
import com.obneto.iafc.intercon.SignPay;
import com.obneto.iafc.intercon.User;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import abc.env.AppEnvironment;
import abc.location.LocateMode;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * The app's way to the metro server. Each call builds the request bean of one MetroApiService
 * operation, runs the RPC off the main thread (RxJava io scheduler) through the mPaaS RpcService
 * found in the micro-application context, and hands the answer to the callback on the main thread.
 * A call that passes a callback returns the Disposable of that call; a call without one returns the
 * Observable of the answer. Every answer reaches the callback's onNext whatever its errCode; a call
 * that fails (no RpcService, an RPC error) reaches onError.
 *
 * Calls served by a partner SDK rather than the metro server go to that SDK, off the main thread
 * too: the interconnection orgs, pay channels, contracts, ride codes and cross-city orders taking a
 * Context first go to the interconnection SDK (com.obneto.iafc.intercon), initialised on first use
 * for the user the metro server has signed in; the client upgrade check goes to the mPaaS upgrade
 * service. An interconnection answer other than success reaches onError with the platform's
 * message, except the contract calls, whose result model (code and message) reaches onNext as it
 * is. The few server calls whose operation is not known answer onError.
 */
public class DataService {

    /** The app's key at the interconnection platform, given to the SDK's initialisation. */
    private static final String INTERCON_MERCHANT_KEY = "YOUR_INTERCON_MERCHANT_KEY";

    /** The interconnection platform's code of a successful answer. */
    private static final int INTERCON_OK = 1000;

    private final Context context;
    /**
     * The RPC proxy, built on first use by api() and reused by every later call. It is read and
     * written only inside the synchronized api().
     */
    private MetroApiService api;
    /** The user the interconnection SDK was last initialised for. */
    private String interconUserId;

    public DataService(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that requests racing on different io threads build one proxy. If the service
     * lookup returns null, the call on it throws NullPointerException inside the running request,
     * and that request reaches onError. The field then stays null, so the next request tries the
     * lookup again.
     */
    private synchronized MetroApiService api() {
        if (api == null) {
            // The service is looked up by the interface's class name in the micro-application
            // context.
            RpcService rpcService = (RpcService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(RpcService.class.getName());
            api = rpcService.getRpcProxy(MetroApiService.class);
        }
        return api;
    }

    /** The RPC as an Observable that runs on the io scheduler and answers on the main thread. */
    private static <T> Observable<T> request(Callable<T> call) {
        // fromCallable is lazy: the blocking call runs once per subscription. Subscribing the same
        // Observable twice sends the request twice, and never subscribing sends nothing. An
        // exception from the call reaches onError, and so does a null answer, which RxJava 2 turns
        // into a NullPointerException.
        return Observable.fromCallable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes the callback. The app's callbacks are DisposableObservers and are their own
     * Disposable; a plain Observer (BaseObserver) is wrapped so the call can still be disposed.
     */
    @SuppressWarnings("unchecked")
    private static <T> Disposable subscribe(Observable<T> observable, final Observer<? super T> callback) {
        // The callback itself comes back as the Disposable. A DisposableObserver accepts only one
        // subscription, so every call needs a fresh callback object.
        if (callback instanceof DisposableObserver) {
            return observable.subscribeWith((DisposableObserver<T>) callback);
        }
        // The wrapper is what the caller disposes; disposing it cancels the request's stream, so
        // the wrapped callback hears nothing further.
        DisposableObserver<T> forward = new DisposableObserver<T>() {
            @Override
            public void onNext(T t) {
                callback.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        };
        // The callback gets the wrapper before the subscription starts, so it already holds its
        // Disposable when the first event arrives. BaseObserver ignores it.
        callback.onSubscribe(forward);
        return observable.subscribeWith(forward);
    }

    /** A call that is not wired to a server: it fails at once. */
    private static <T> Disposable unavailable(Observer<? super T> callback) {
        // Observable.error has no scheduler here, so onError runs on the calling thread during
        // subscribe, before this method returns. Example: a BaseObserver callback reaches
        // onFailure("", "not available") at once.
        return subscribe(Observable.<T>error(new UnsupportedOperationException("not available")), callback);
    }

    /**
     * Builds the paging model for getUserAssetsFlow, copying the caller's cursor, page size and
     * order type unchanged.
     */
    private static UserAssetsFlowModelReq assetsFlow(String lastAssetsFlowId, int pageSize, String orderType) {
        UserAssetsFlowModelReq model = new UserAssetsFlowModelReq();
        model.lastAssetsFlowId = lastAssetsFlowId;
        model.pageSize = pageSize;
        model.orderType = orderType;
        return model;
    }

    /** Pays an Alipay order string through the Alipay SDK; the subscriber gets the SDK's result map. */
    public Disposable payWithAlipay(final PayTask payTask, final String orderInfo, DisposableSubscriber<Map> subscriber) {
        // payV2 is a blocking call, so it runs on the io scheduler and the result map arrives on
        // the main thread. PayResult can read that map, and uploadPayResult sends its three values
        // to the server.
        return Flowable.fromCallable(new Callable<Map>() {
            @Override
            public Map call() {
                return payTask.payV2(orderInfo, true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /** Asks Alipay to authorise with a signed auth string; the subscriber gets the SDK's result map. */
    public Disposable alipayAuth(final AuthTask authTask, final String authInfo, DisposableSubscriber<Map> subscriber) {
        // authV2 is blocking too, so it also runs on io. AuthResult can read the map it gives,
        // pulling auth_code and result_code out of its result entry.
        return Flowable.fromCallable(new Callable<Map>() {
            @Override
            public Map call() {
                return authTask.authV2(authInfo, true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /** Asks the mPaaS upgrade service whether a newer client is out (resultStatus 201: none). */
    public Disposable checkUpgrade(DisposableSubscriber<ClientUpgradeRes> subscriber) {
        // checkNewVersion returns its answer synchronously, so it is kept off the main thread. The
        // ClientUpgradeRes reaches the subscriber on the main thread.
        return Flowable.fromCallable(new Callable<ClientUpgradeRes>() {
            @Override
            public ClientUpgradeRes call() {
                return new CheckNewVersionBiz().checkNewVersion();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /**
     * Facilities of a station per line; type "1" asks for the lifts and escalators, "2" for the level
     * diagram pictures with the toilets, "3" for the mask sale points.
     */
    public Disposable getStationBaseInfo(String type, String stationName, Observer<StationBaseRes> callback) {
        // Type and station name are sent as given; nothing here checks the type code.
        final StationGetfacilityGetReq req = new StationGetfacilityGetReq();
        req.type = type;
        req.stationName = stationName;
        return subscribe(request(() -> api().getStationFacility(req)), callback);
    }

    /**
     * Callback form. The Observable overload below sends the same request and leaves subscribing
     * and disposing to the caller.
     */
    public Disposable getStationSimple(String stationId, Observer<StationSimpleResponse> callback) {
        final StationGetonlystationdetailGetReq req = new StationGetonlystationdetailGetReq();
        req.stationId = stationId;
        return subscribe(request(() -> api().getStationSimple(req)), callback);
    }

    /**
     * Nothing is sent until the caller subscribes. The caller owns the resulting subscription and
     * must dispose of it.
     */
    public Observable<StationSimpleResponse> getStationSimple(String stationId) {
        final StationGetonlystationdetailGetReq req = new StationGetonlystationdetailGetReq();
        req.stationId = stationId;
        return request(() -> api().getStationSimple(req));
    }

    /**
     * Uses the same request bean as getStationSimple, with the planned running time operation. The
     * Observable forms around it can be combined by the caller; each already runs on io and
     * answers on the main thread.
     */
    public Observable<StationPlanRunTimeResponse> getStationPlanRunTime(String stationId) {
        final StationGetonlystationdetailGetReq req = new StationGetonlystationdetailGetReq();
        req.stationId = stationId;
        return request(() -> api().getStationPlanTime(req));
    }

    /**
     * The request carries only stationId, although the operation's name speaks of a station name.
     */
    public Observable<StationCollectionRsp> getStationCollection(String stationId) {
        final StationGetonlystationdetailGetReq req = new StationGetonlystationdetailGetReq();
        req.stationId = stationId;
        return request(() -> api().getCollectionIdByStationName(req));
    }

    /**
     * Congestion by station id. getStationCongestion below asks by station name instead, with its
     * own request class and operation.
     */
    public Observable<StationTrainFreeRsp> getStationTrainFree(String stationId) {
        final StationGetstaioncongestionnewGetReq req = new StationGetstaioncongestionnewGetReq();
        req.stationId = stationId;
        return request(() -> api().getStaionCongestionNew(req));
    }

    public Observable<StationCongestionRsp> getStationCongestion(String stationName) {
        final StationGetstaioncongestionGetReq req = new StationGetstaioncongestionGetReq();
        req.stationName = stationName;
        return request(() -> api().getStaionCongestion(req));
    }

    /**
     * Looked up by station name, unlike the run-time calls next to it, which take a station id.
     */
    public Disposable getStationPlan(String stationName, Observer<StationPlanInfoResp> callback) {
        final StationGetstationplaninfoGetReq req = new StationGetstationplaninfoGetReq();
        req.stationName = stationName;
        return subscribe(request(() -> api().getStationPlanInfo(req)), callback);
    }

    public Disposable getStationRunTime(String stationId, Observer<StationRunTimeModelRsp> callback) {
        final RuntimeStationruntimeGetReq req = new RuntimeStationruntimeGetReq();
        req.stationId = stationId;
        return subscribe(request(() -> api().getStationRunTime(req)), callback);
    }

    /**
     * Callback form; the Observable overload below sends the same train-group request.
     */
    public Disposable getTrainDetail(String trainGroupId, Observer<TrainDetailGetRes> callback) {
        final RuntimeGettraindetailGetReq req = new RuntimeGettraindetailGetReq();
        req.trainGroupId = trainGroupId;
        return subscribe(request(() -> api().getTrainDetail(req)), callback);
    }

    public Observable<TrainDetailGetRes> getTrainDetail(String trainGroupId) {
        final RuntimeGettraindetailGetReq req = new RuntimeGettraindetailGetReq();
        req.trainGroupId = trainGroupId;
        return request(() -> api().getTrainDetail(req));
    }

    /**
     * lineNo is the only field of the request and is sent as given.
     */
    public Disposable getTrainRunTime(String lineNo, Observer<TrainRunTimeModeRsp> callback) {
        final GettrainbylineGetReq req = new GettrainbylineGetReq();
        req.lineNo = lineNo;
        return subscribe(request(() -> api().getTrainByLine(req)), callback);
    }

    public Disposable getStationUrl(String stNo, Observer<StationUrlRsp> callback) {
        final StationGetstationurlGetReq req = new StationGetstationurlGetReq();
        req.stNo = stNo;
        return subscribe(request(() -> api().getStationUrl(req)), callback);
    }

    /**
     * Station number and direction are both strings, copied unchanged into the request.
     */
    public Disposable getOpeningDirection(String stNo, String direction, Observer<OpeningDirectionApiResp> callback) {
        final OpendirectionGetopendirectionPostReq req = new OpendirectionGetopendirectionPostReq();
        req.stNo = stNo;
        req.direction = direction;
        return subscribe(request(() -> api().getOpenDirection(req)), callback);
    }

    public Disposable getBlueToothElement(String stationId, Observer<BlueToothElementRsp> callback) {
        final BluetoothGetstationelementbystationidGetReq req = new BluetoothGetstationelementbystationidGetReq();
        req.stationId = stationId;
        return subscribe(request(() -> api().getStationElementByStationId(req)), callback);
    }

    /**
     * The caller's list goes into the request by reference, and the RPC reads it later on the io
     * thread. Leave the list unchanged after the call.
     */
    public Disposable getBluetoothPosition(List<DeviceDesc> deviceList, Observer<PositionRes> callback) {
        final SafemetroGetpositionPostReq req = new SafemetroGetpositionPostReq();
        req.deviceList = deviceList;
        return subscribe(request(() -> api().getPosition(req)), callback);
    }

    /**
     * Stations around a "longitude,latitude" position; the mode asks for all of them or for the details.
     */
    public Disposable getNearbyStations(String location, LocateMode mode, Observer<NearbyStationRes> callback) {
        final GetNearbyStation req = new GetNearbyStation();
        req.location = location;
        // The enum constant's name is the value sent, so renaming a LocateMode constant changes
        // the request. A null mode throws here, on the caller's thread, before anything is queued.
        req.type = mode.name();
        return subscribe(request(() -> api().getNearbyStation(req)), callback);
    }

    /**
     * Callback form; the Observable overload below asks for the same line list without arguments.
     */
    public Disposable getLines(Observer<getLinesRes> callback) {
        return subscribe(request(() -> api().getLines()), callback);
    }

    /**
     * Observable form of getLines; it sends nothing until subscribed.
     */
    public Observable<getLinesRes> getLines() {
        return request(() -> api().getLines());
    }

    public Disposable getLineDetail(String lineNo, Observer<getLineDetailRes> callback) {
        final GetLineDetails req = new GetLineDetails();
        req.lineNo = lineNo;
        return subscribe(request(() -> api().getLineDetail(req)), callback);
    }

    /**
     * Each of the three filters is copied as given, null included.
     */
    public Disposable getNotices(String lineNo, String stationId, String noticeType, Observer<GetNoticesRes> callback) {
        final NoticeGetnoticesGetReq req = new NoticeGetnoticesGetReq();
        req.lineNo = lineNo;
        req.stationId = stationId;
        req.noticeType = noticeType;
        return subscribe(request(() -> api().getNotices(req)), callback);
    }

    /**
     * No request bean: the operation takes no arguments.
     */
    public Disposable getTInfo(Observer<TInfoModel> callback) {
        return subscribe(request(() -> api().getRandomInforMation()), callback);
    }

    /** One info item by its id: the station screen hands on the infoId of the info clicked. */
    public Disposable getTInfoByLine(String infoId, Observer<TInfoModel> callback) {
        // getTInfoDetail further down sends the same request to the same operation.
        final StationGetinformationdetailGetReq req = new StationGetinformationdetailGetReq();
        req.infoId = infoId;
        return subscribe(request(() -> api().getInforMationDetail(req)), callback);
    }

    /**
     * Fails at once through unavailable(); no request reaches the server.
     */
    public Disposable getPlanningDetail(Observer<planingDetailRes> callback) {
        return unavailable(callback);
    }

    /**
     * collectType is the only field of the reminder list request.
     */
    public Disposable getRemindList(String collectType, Observer<getRemindListRes> callback) {
        final GetTripRemindList req = new GetTripRemindList();
        req.collectType = collectType;
        return subscribe(request(() -> api().getRemindList(req)), callback);
    }

    /**
     * Fetches one saved route by its collection id. collectLine further down takes a detail of the
     * same type when it saves a route.
     */
    public Disposable getLineCollectDetail(String lineCollectId, Observer<lineCollectDetailRes> callback) {
        final CollectionLinecollectdetailGetReq req = new CollectionLinecollectdetailGetReq();
        req.lineCollectId = lineCollectId;
        return subscribe(request(() -> api().getLineCollectDetail(req)), callback);
    }

    /**
     * This form names the item by collectId. The six-argument overload below names it by station
     * and line instead. Both go to the same operation, and fields a form does not fill stay unset.
     */
    public Disposable collectStation(String collectType, String collectId, String collectFlag, Observer<collectStationRes> callback) {
        final PostCollectStation req = new PostCollectStation();
        req.collectType = collectType;
        req.collectId = collectId;
        req.collectFlag = collectFlag;
        return subscribe(request(() -> api().collectStation(req)), callback);
    }

    /**
     * Fields are copied in the order type, flag, station, line type, line id. collectFlag comes
     * second here but third in the overload above, so positional arguments must follow each
     * signature.
     */
    public Disposable collectStation(String collectType, String collectFlag, String stationId, String lineType, String lineId, Observer<collectStationRes> callback) {
        final PostCollectStation req = new PostCollectStation();
        req.collectType = collectType;
        req.collectFlag = collectFlag;
        req.stationId = stationId;
        req.lineType = lineType;
        req.lineId = lineId;
        return subscribe(request(() -> api().collectStation(req)), callback);
    }

    /**
     * Removes a collection item; it takes the same three arguments, in the same order, as the
     * first collectStation form.
     */
    public Disposable cancelCollectStation(String collectType, String collectId, String collectFlag, Observer<collectStationRes> callback) {
        final PostDelCollection req = new PostDelCollection();
        req.collectType = collectType;
        req.collectId = collectId;
        req.collectFlag = collectFlag;
        return subscribe(request(() -> api().deleteCollection(req)), callback);
    }

    /**
     * The caller's CollectModReq becomes the request body unchanged.
     */
    public Disposable modifyCollect(CollectModReq request, Observer<collectStationRes> callback) {
        final PostModCollection req = new PostModCollection();
        req._requestBody = request;
        return subscribe(request(() -> api().modifyCollection(req)), callback);
    }

    /**
     * No arguments; the whole collection list of the signed-in user is answered.
     */
    public Disposable getCollectionList(Observer<getCollectionListRes> callback) {
        return subscribe(request(() -> api().getCollectionList()), callback);
    }

    /**
     * Advertisement request by station, count time, device and user level. The three-value
     * overload below fills position, banner type and station instead, on the same operation and
     * request class.
     */
    public Disposable getStationAdver(String stationId, String countTime, String deviceId, String userLevel, Observer<StationAdverResp> callback) {
        final StationGettinfoGetReq req = new StationGettinfoGetReq();
        req.stationId = stationId;
        req.countTime = countTime;
        req.deviceId = deviceId;
        req.userLevel = userLevel;
        return subscribe(request(() -> api().getStationAdvertisement(req)), callback);
    }

    public Disposable getStationAdver(String position, String bannerType, String stationId, Observer<StationAdverResp> callback) {
        final StationGettinfoGetReq req = new StationGettinfoGetReq();
        req.position = position;
        req.bannerType = bannerType;
        req.stationId = stationId;
        return subscribe(request(() -> api().getStationAdvertisement(req)), callback);
    }

    /**
     * The GetAppBanner is built inside the lambda, so only when the request runs on the io thread.
     */
    public Disposable getBannerAds(String position, String bannerType, String stationId, Observer<BannerAdRes> callback) {
        return subscribe(request(() -> api().getAppBanner(new GetAppBanner(position, bannerType, stationId))), callback);
    }

    /**
     * Filters by station, line, item and trade type. getDiscounts below sends the same request
     * class to the same operation with a name and a position with distance instead.
     */
    public Disposable getDiscount(String stationId, String lineId, String itemId, String tradeType, Observer<DiscountRes> callback) {
        final GetDiscountGetReq req = new GetDiscountGetReq();
        req.stationId = stationId;
        req.lineId = lineId;
        req.itemId = itemId;
        req.tradeType = tradeType;
        return subscribe(request(() -> api().getDiscount(req)), callback);
    }

    /**
     * Longitude, latitude and distance are strings passed through; no number parsing happens here.
     */
    public Disposable getDiscounts(String name, String longitude, String latitude, String distance, Observer<DiscountRes> callback) {
        final GetDiscountGetReq req = new GetDiscountGetReq();
        req.name = name;
        req.longitude = longitude;
        req.latitude = latitude;
        req.distance = distance;
        return subscribe(request(() -> api().getDiscount(req)), callback);
    }

    /**
     * Redeems one discount item at one shop; the answer is the plain commonRes.
     */
    public Disposable exchangeDiscount(String itemId, String shopId, Observer<commonRes> callback) {
        final GetDiscountApplyItem req = new GetDiscountApplyItem();
        req.itemId = itemId;
        req.shopId = shopId;
        return subscribe(request(() -> api().applyDiscountItem(req)), callback);
    }

    /**
     * pageNo and pageSize are strings here, unlike the int paging of getSuggestionList.
     */
    public Disposable getInfos(String code, String pageNo, String pageSize, Observer<InfoRes> callback) {
        final GetAppInfo req = new GetAppInfo();
        req.code = code;
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        return subscribe(request(() -> api().getAppInfo(req)), callback);
    }

    /**
     * No arguments; the whole list of info types is answered.
     */
    public Disposable getInfoTypes(Observer<InfoTypeListRes> callback) {
        return subscribe(request(() -> api().getInfoTypeList()), callback);
    }

    /**
     * All three filters are strings, isLogin included, so the caller converts its login state
     * before the call.
     */
    public Disposable getAppMarketList(String appJobType, String userType, String isLogin, Observer<AppMarketListResp> callback) {
        final OperationbannerGetappmarketlistGetReq req = new OperationbannerGetappmarketlistGetReq();
        req.appJobType = appJobType;
        req.userType = userType;
        req.isLogin = isLogin;
        return subscribe(request(() -> api().getAppMarketList(req)), callback);
    }

    /**
     * No request arguments; the answer lists the tags of the travel score.
     */
    public Disposable getTravelScoreTags(Observer<TraveTagResp> callback) {
        return subscribe(request(() -> api().queryScoreMessage()), callback);
    }

    /**
     * The caller's TravelScoreReq is the request body as it stands.
     */
    public Disposable postTravelScore(TravelScoreReq score, Observer<commonRes> callback) {
        final OperationbannerCreatetravelscorePostReq req = new OperationbannerCreatetravelscorePostReq();
        req._requestBody = score;
        return subscribe(request(() -> api().createTravelScore(req)), callback);
    }

    /**
     * area, type and mobile are passed through unchanged. The code the user receives is later
     * given to calls that take a verifyCode, such as changeBindMobile.
     */
    public Disposable mobileVerify(String area, String type, String mobile, Observer<MobileVerifRes> callback) {
        final PostSendVerificationCode req = new PostSendVerificationCode();
        req.area = area;
        req.type = type;
        req.mobile = mobile;
        return subscribe(request(() -> api().sendMobileVerifCode(req)), callback);
    }

    /**
     * Binds the account to a new mobile number once its verification code is given.
     */
    public Disposable changeBindMobile(String area, String verifyCode, String mobile, Observer<commonRes> callback) {
        final MetroaccountChangebindPostReq req = new MetroaccountChangebindPostReq();
        req.area = area;
        req.verifyCode = verifyCode;
        req.mobile = mobile;
        return subscribe(request(() -> api().metroAccountChangeBind(req)), callback);
    }

    /**
     * Checks the identity card number of the account holder.
     */
    public Disposable verifyCertificate(String certNo, Observer<commonRes> callback) {
        final MetroaccountCertificateverifyPostReq req = new MetroaccountCertificateverifyPostReq();
        req.certNo = certNo;
        return subscribe(request(() -> api().verifyCertificate(req)), callback);
    }

    /**
     * Second step of password recovery: the device token and the caller's ForgetpwdReq body go
     * together in one request.
     */
    public Disposable forgetPassword(String deviceToken, ForgetpwdReq input, Observer<ForgetpwdRes> callback) {
        final UserForgetpwdstep2PostReq req = new UserForgetpwdstep2PostReq();
        req.deviceToken = deviceToken;
        req._requestBody = input;
        return subscribe(request(() -> api().forgetPwdStep2(req)), callback);
    }

    public Disposable forgetPasswordRiskConfirm(String securityId, Observer<ForgetPwdRiskConfirmRes> callback) {
        return subscribe(request(() -> api().forgetPwdRiskConfirm()), callback);
    }

    /**
     * All four strings are copied as given; no hashing or checks happen here.
     */
    public Disposable modifyPassword(String oldPassword, String newPassword, String pwdType, String scene, Observer<commonRes> callback) {
        final UserModifypwdPostReq req = new UserModifypwdPostReq();
        req.oldPassword = oldPassword;
        req.newPassword = newPassword;
        req.pwdType = pwdType;
        req.scene = scene;
        return subscribe(request(() -> api().modifyPassword(req)), callback);
    }

    /**
     * Any field left null is sent unset.
     */
    public Disposable updateUserInfo(String nickname, String gender, String headImage, Observer<UpdateUserInfoRes> callback) {
        final UserUpdateuserinfoPostReq req = new UserUpdateuserinfoPostReq();
        req.nickname = nickname;
        req.gender = gender;
        req.headImage = headImage;
        return subscribe(request(() -> api().updateUserInfo(req)), callback);
    }

    /**
     * Account info of the signed-in user; interconSession and accessToken also call this operation
     * to learn the userId. The overload is picked by the callback's type: an Observer of
     * GetUserInfoRes lands here, and a ResponseCallback of UserInfoResp lands on the one below.
     */
    public Disposable getUserInfo(Observer<GetUserInfoRes> callback) {
        return subscribe(request(() -> api().getUserInfo()), callback);
    }

    /**
     * Identity of the signed-in user by mobile number, for the lost-property forms.
     */
    public Disposable getUserInfo(ResponseCallback<UserInfoResp> callback) {
        return subscribe(request(() -> api().getIdentityByMobile()), callback);
    }

    /**
     * Ends the session on the server. The interconnection user held in interconUserId is not
     * touched here.
     */
    public Disposable logout(Observer<LogoutRes> callback) {
        return subscribe(request(() -> api().logout()), callback);
    }

    /**
     * userId is the only field of the logout application.
     */
    public Disposable unsubscribeAccount(String userId, Observer<commonRes> callback) {
        final MetroaccountLogoutapplyPostReq req = new MetroaccountLogoutapplyPostReq();
        req.userId = userId;
        return subscribe(request(() -> api().metroAccountLogoutApply(req)), callback);
    }

    /**
     * No arguments; the answer carries the sign for the quick login.
     */
    public Disposable getAlipayQuickLoginSign(Observer<AlipayQuickLoginSignRes> callback) {
        return subscribe(request(() -> api().getAlipayQuickLoginSign()), callback);
    }

    /**
     * Both auth codes and the login source are copied unchanged.
     */
    public Disposable bindThirdAccount(String authCode, String alipayAuthCode, String loginSource, Observer<commonRes> callback) {
        final ParseUserAuthCode req = new ParseUserAuthCode();
        req.authCode = authCode;
        req.alipayAuthCode = alipayAuthCode;
        req.loginSource = loginSource;
        return subscribe(request(() -> api().parseAuthCode(req)), callback);
    }

    /**
     * No arguments; the answer lists the country codes.
     */
    public Disposable getCountryList(Observer<CountryRspList> callback) {
        return subscribe(request(() -> api().getCountryCode()), callback);
    }

    public Disposable getVerifiedTypes(Observer<VerifiedTypeRsp> callback) {
        return subscribe(request(() -> api().getVerifiedType()), callback);
    }

    /**
     * Real-name check with certificate number, type and name; getVerifiedTypes above lists the
     * types on offer.
     */
    public Disposable verifyIdentity(String certNo, String certType, String realName, Observer<commonRes> callback) {
        final VerifiedUserverifiedGetReq req = new VerifiedUserverifiedGetReq();
        req.certNo = certNo;
        req.certType = certType;
        req.realName = realName;
        return subscribe(request(() -> api().getUserVerified(req)), callback);
    }

    /**
     * The answer is typed as plain BaseResponse2, so only errCode and errMsg reach the callback.
     */
    public Disposable queryCertStatus(Observer<BaseResponse2> callback) {
        return subscribe(request(() -> api().getRealName()), callback);
    }

    public Disposable getUserAchieveInfo(Observer<UserAchieveInfoRsp> callback) {
        return subscribe(request(() -> api().getUserAchieveInfo()), callback);
    }

    /**
     * The request bean is sent with no fields set.
     */
    public Disposable getSystemStatus(Observer<SystemRsp> callback) {
        final SystemconfigGetGetReq req = new SystemconfigGetGetReq();
        return subscribe(request(() -> api().getSystemConfig(req)), callback);
    }

    /**
     * Both this call and the next send an empty SystemconfigBatchgetPostReq, to different
     * operations: the general batch here and the repayment batch below.
     */
    public Disposable getSystemConfigBatch(Observer<SystemConfigBatchRsp> callback) {
        final SystemconfigBatchgetPostReq req = new SystemconfigBatchgetPostReq();
        return subscribe(request(() -> api().batchGetSystemConfig(req)), callback);
    }

    public Disposable getSystemConfigRepayment(Observer<SystemConfigRepaymentRsp> callback) {
        final SystemconfigBatchgetPostReq req = new SystemconfigBatchgetPostReq();
        return subscribe(request(() -> api().batchGetRepaymentConfig(req)), callback);
    }

    /**
     * The travel config menu request goes out with no fields set.
     */
    public Disposable getTravelConfig(Observer<TravelConfigResp> callback) {
        final SystemconfigGettravelconfigmenuGetReq req = new SystemconfigGettravelconfigmenuGetReq();
        return subscribe(request(() -> api().getTravelConfigMenu(req)), callback);
    }

    /**
     * getUrl and getSuggestionUrl send the same request, the customer-care address.
     */
    public Disposable getUrl(Observer<getUrlRes> callback) {
        return subscribe(request(() -> api().getCloudCustomerCareUrl()), callback);
    }

    public Disposable getSuggestionUrl(Observer<getUrlRes> callback) {
        return subscribe(request(() -> api().getCloudCustomerCareUrl()), callback);
    }

    /**
     * getWebUrl and the no-argument getConfigUrl both send the URL request with code unset;
     * getConfigUrl(code) sets it.
     */
    public Disposable getWebUrl(Observer<getUrlRes> callback) {
        final SystemconfigGeturlGetReq req = new SystemconfigGeturlGetReq();
        return subscribe(request(() -> api().getSystemConfigUrl(req)), callback);
    }

    public Disposable getConfigUrl(String code, Observer<getUrlRes> callback) {
        final SystemconfigGeturlGetReq req = new SystemconfigGeturlGetReq();
        req.code = code;
        return subscribe(request(() -> api().getSystemConfigUrl(req)), callback);
    }

    public Disposable getConfigUrl(Observer<getUrlRes> callback) {
        final SystemconfigGeturlGetReq req = new SystemconfigGeturlGetReq();
        return subscribe(request(() -> api().getSystemConfigUrl(req)), callback);
    }

    /**
     * Nothing here caches the token, so each call fetches a new one.
     */
    public Disposable getOssToken(Observer<appOssTokenRes> callback) {
        return subscribe(request(() -> api().getAppOssToken()), callback);
    }

    public Disposable getPushConfig(Observer<getPushConfigRes> callback) {
        return subscribe(request(() -> api().getPushConfig()), callback);
    }

    /**
     * All four values, the two times included, are strings passed as given.
     */
    public Disposable setPushConfig(String allowed, String noDisturb, String startTime, String endTime, Observer<commonRes> callback) {
        final PostPushConfig req = new PostPushConfig();
        req.allowed = allowed;
        req.noDisturb = noDisturb;
        req.startTime = startTime;
        req.endTime = endTime;
        return subscribe(request(() -> api().savePushConfig(req)), callback);
    }

    /**
     * Tells the server which ride city (merchant) the user chose.
     */
    public Disposable saveUserMerchant(String merchantId, Observer<BaseResponse2> callback) {
        // merchantId is the only field sent.
        final UserSaveusermerchantGetReq req = new UserSaveusermerchantGetReq();
        req.merchantId = merchantId;
        return subscribe(request(() -> api().saveUserMerchant(req)), callback);
    }

    /**
     * No arguments; the answer holds the menu of the access card screen.
     */
    public Disposable getShowMenu(Observer<ShowMenuRsp> callback) {
        return subscribe(request(() -> api().getAccessCardShowMenu()), callback);
    }

    /**
     * No arguments; the answer holds the access codes.
     */
    public Disposable getAccessCodes(Observer<AccessCodeRsp> callback) {
        return subscribe(request(() -> api().getAccessCodeNew()), callback);
    }

    /**
     * kindId is the only field of the request and is sent as given.
     */
    public Disposable getSuggestionKindList(String kindId, Observer<SuggestionKindListRes> callback) {
        final GetSuggestionKinds req = new GetSuggestionKinds();
        req.kindId = kindId;
        return subscribe(request(() -> api().getSuggestionKindList(req)), callback);
    }

    /**
     * The caller's SuggestionReq goes as the body unchanged.
     */
    public Disposable saveSuggestion(SuggestionReq request, Observer<SuggestionSaveRes> callback) {
        final PostAddSuggestion req = new PostAddSuggestion();
        req._requestBody = request;
        return subscribe(request(() -> api().addSuggestion(req)), callback);
    }

    /**
     * Paging by an int index and an int size, passed as given.
     */
    public Disposable getSuggestionList(int pageIndex, int pageSize, Observer<SuggestionListRes> callback) {
        final GetMySuggestionList req = new GetMySuggestionList();
        req.pageIndex = pageIndex;
        req.pageSize = pageSize;
        return subscribe(request(() -> api().getMySuggestionList(req)), callback);
    }

    public Disposable getSuggestionDetail(String suggestionId, Observer<SuggestionRes> callback) {
        final GetSuggestionDetails req = new GetSuggestionDetails();
        req.suggestionId = suggestionId;
        return subscribe(request(() -> api().getSuggestionDetail(req)), callback);
    }

    /**
     * No arguments; getReceivingSubCategories below then asks by one categoryCode.
     */
    public Disposable getReceivingCategories(Observer<RecevingListCategory> callback) {
        return subscribe(request(() -> api().getAllReceivingCategory()), callback);
    }

    public Disposable getReceivingSubCategories(String categoryCode, Observer<RecevingListSubCategory> callback) {
        final ReceivethingsGetallsubcategoryGetReq req = new ReceivethingsGetallsubcategoryGetReq();
        req.categoryCode = categoryCode;
        return subscribe(request(() -> api().getReceivingSubCategory(req)), callback);
    }

    /**
     * Page size comes first, then the page number.
     */
    public Disposable getLostFoundRecords(int pageSize, int page, Observer<categoryResp> callback) {
        final ReceivethingsGetallapplyPostReq req = new ReceivethingsGetallapplyPostReq();
        req.pageSize = pageSize;
        req.page = page;
        return subscribe(request(() -> api().getAllReceivingApply(req)), callback);
    }

    /**
     * Looks up applications by request type and by the applicant's name and phone.
     */
    public Disposable queryApplyList(String requestType, String name, String phone, Observer<applyInfoResp> callback) {
        final ReceivethingsApplyprocessinfoPostReq req = new ReceivethingsApplyprocessinfoPostReq();
        req.requestType = requestType;
        req.name = name;
        req.phone = phone;
        return subscribe(request(() -> api().getApplyProcessInfo(req)), callback);
    }

    /**
     * The caller's ApplyInfoReq goes as the body unchanged.
     */
    public Disposable createApply(ApplyInfoReq request, Observer<applyCreateResp> callback) {
        final ReceivethingsApplycreatePostReq req = new ReceivethingsApplycreatePostReq();
        req._requestBody = request;
        return subscribe(request(() -> api().createReceivingApply(req)), callback);
    }

    /**
     * A single int page; the bus records take no cursor.
     */
    public Disposable getBusTravelRecords(int page, Observer<BusTravelRecordResp> callback) {
        final SongjiangbusBustravelrecordlistGetReq req = new SongjiangbusBustravelrecordlistGetReq();
        req.page = page;
        return subscribe(request(() -> api().getBusTravelRecordList(req)), callback);
    }

    /**
     * Coupons and lotteries share CouponReq and its three fields but go to different operations:
     * getUserCounponList here and queryUserCoupon below.
     */
    public Disposable queryUserCoupons(int pageNum, int pageSize, String status, Observer<QueryUserCouponRsp> callback) {
        final CouponReq req = new CouponReq();
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        req.status = status;
        return subscribe(request(() -> api().getUserCounponList(req)), callback);
    }

    public Disposable queryUserLotteries(int pageNum, int pageSize, String status, Observer<QueryUserCouponRsp> callback) {
        final CouponReq req = new CouponReq();
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        req.status = status;
        return subscribe(request(() -> api().queryUserCoupon(req)), callback);
    }

    /**
     * couponCode is the only field sent.
     */
    public Disposable submitCouponCode(String couponCode, Observer<BaseResponse2> callback) {
        final PromotionExchangepromotionGetReq req = new PromotionExchangepromotionGetReq();
        req.couponCode = couponCode;
        return subscribe(request(() -> api().exchangePromotion(req)), callback);
    }

    /**
     * No request fields; the operation behind it updates the unread coupon count.
     */
    public Disposable confirmAction(Observer<BaseResponse2> callback) {
        return subscribe(request(() -> api().updateUnReadCouponCount()), callback);
    }

    /**
     * The apology letters sent to the user.
     */
    public Disposable getApologyLetter(Observer<ApologyLetterRsp> callback) {
        return subscribe(request(() -> api().getApologyLetter()), callback);
    }

    /**
     * Observable form only: it asks for the email subscription state when subscribed.
     */
    public Observable<MetroLetterBindRes> getLetterBindInfo() {
        return request(() -> api().queryEmailSubscription());
    }

    public Disposable updateLetterSubscription(boolean isSubscription, String email, String lineList, Observer<commonRes> callback) {
        final MetroapologyEmailsubscriptionPostReq req = new MetroapologyEmailsubscriptionPostReq();
        // The boolean travels as "1" for true and "0" for false.
        req.isSubscription = isSubscription ? "1" : "0";
        req.email = email;
        req.lineList = lineList;
        return subscribe(request(() -> api().emailSubscription(req)), callback);
    }

    /**
     * The day-ticket list, type and active-ticket calls send request beans with no fields set.
     */
    public Disposable getDayTicketList(Observer<DayTicketListRsp> callback) {
        final DayticketGetlistPostReq req = new DayticketGetlistPostReq();
        return subscribe(request(() -> api().dayTicketGetList(req)), callback);
    }

    public Disposable getDayTicketType(Observer<getTicketTypeRsp> callback) {
        final DayticketGettickettypePostReq req = new DayticketGettickettypePostReq();
        return subscribe(request(() -> api().getTicketType(req)), callback);
    }

    public Disposable getDayTicketActiveList(Observer<DayTicketActiveModel> callback) {
        final DayticketGetactiveticketPostReq req = new DayticketGetactiveticketPostReq();
        return subscribe(request(() -> api().dayTicketGetActiveTicket(req)), callback);
    }

    /**
     * getDayTicketActives and getDayTicketInvoiceFlows build the same empty invoice-list request
     * but call different operations.
     */
    public Disposable getDayTicketActives(Observer<DayTicketActivesListModel> callback) {
        final DayticketinvoiceGetinvoicelistPostReq req = new DayticketinvoiceGetinvoicelistPostReq();
        return subscribe(request(() -> api().getActiveDayTicketList(req)), callback);
    }

    public Disposable getDayTicketInvoiceFlows(Observer<DayTicketInvoiceFlowsList> callback) {
        final DayticketinvoiceGetinvoicelistPostReq req = new DayticketinvoiceGetinvoicelistPostReq();
        return subscribe(request(() -> api().getInvoiceList(req)), callback);
    }

    /**
     * Config detail of one day ticket by its code and type, both sent as given.
     */
    public Disposable getDayTicketConfigDetail(String code, String type, Observer<DayTicketConfigDetailRsp> callback) {
        final DayticketGetconfigdetailPostReq req = new DayticketGetconfigdetailPostReq();
        req.code = code;
        req.type = type;
        return subscribe(request(() -> api().dayTicketGetConfigDetail(req)), callback);
    }

    /**
     * code and recordId select the record whose detail is answered.
     */
    public Disposable getDayTicketDetail(String code, String recordId, Observer<DayTicketDetailRsp> callback) {
        final DayticketGetdetailPostReq req = new DayticketGetdetailPostReq();
        req.code = code;
        req.recordId = recordId;
        return subscribe(request(() -> api().getDayTicketDetail(req)), callback);
    }

    /**
     * code, an int pageNum and the boolean effective are copied as given.
     */
    public Disposable getDayTicketRecordList(String code, int pageNum, boolean effective, Observer<DayTicketRecordListRsp> callback) {
        final DayticketRecordlistPostReq req = new DayticketRecordlistPostReq();
        req.code = code;
        req.pageNum = pageNum;
        req.effective = effective;
        return subscribe(request(() -> api().dayTicketRecordList(req)), callback);
    }

    /**
     * Activate, delete and refund all use DayticketActivePostReq; only activation also sends
     * cardType.
     */
    public Disposable activateDayTicket(String recordId, String cardType, Observer<DayTicketActiveRsp> callback) {
        final DayticketActivePostReq req = new DayticketActivePostReq();
        req.recordId = recordId;
        req.cardType = cardType;
        return subscribe(request(() -> api().dayTicketActive(req)), callback);
    }

    public Disposable deleteDayTicket(String recordId, Observer<DayTicketClearRsp> callback) {
        final DayticketActivePostReq req = new DayticketActivePostReq();
        req.recordId = recordId;
        return subscribe(request(() -> api().dayTicketClear(req)), callback);
    }

    public Disposable refundDayTicket(String recordId, Observer<DayTicketRefundRsp> callback) {
        final DayticketActivePostReq req = new DayticketActivePostReq();
        req.recordId = recordId;
        return subscribe(request(() -> api().dayTicketRefund(req)), callback);
    }

    /**
     * The caller's request bean is sent itself, not a copy, when the io thread runs the call. It
     * must not be changed after this call.
     */
    public Disposable createDayTicketOrder(DayticketBuyPostReq request, Observer<DayTicketBuyRsp> callback) {
        return subscribe(request(() -> api().dayTicketBuy(request)), callback);
    }

    /**
     * needFamilyTicket is a plain boolean in the request.
     */
    public Disposable getSpecialInfo(boolean needFamilyTicket, Observer<SpecialInfoRsp> callback) {
        final DayticketGetticketinfoPostReq req = new DayticketGetticketinfoPostReq();
        req.needFamilyTicket = needFamilyTicket;
        return subscribe(request(() -> api().getSpecialTicketInfo(req)), callback);
    }

    /**
     * The invoice steps for day tickets: this one applies with the order ids, and
     * confirmDayTicketInvoice confirms with the invoices string. Both strings are sent as the
     * caller built them.
     */
    public Disposable applyDayTicketInvoice(String orderIdList, Observer<BaseResponse2> callback) {
        final DayticketinvoiceApplyforinvoicePostReq req = new DayticketinvoiceApplyforinvoicePostReq();
        req.orderIdList = orderIdList;
        return subscribe(request(() -> api().applyForInvoice(req)), callback);
    }

    public Disposable confirmDayTicketInvoice(String invoices, Observer<BaseResponse2> callback) {
        final DayticketinvoiceCheckforinvoicePostReq req = new DayticketinvoiceCheckforinvoicePostReq();
        req.invoices = invoices;
        return subscribe(request(() -> api().checkForInvoice(req)), callback);
    }

    /**
     * Different from alipayAuth(AuthTask, ...): this one sends an auth code to the server's
     * invoice authorisation operation.
     */
    public Disposable alipayAuth(String authCode, Observer<AlipayAuthResp> callback) {
        final InvoiceAlipayauthGetReq req = new InvoiceAlipayauthGetReq();
        req.authCode = authCode;
        return subscribe(request(() -> api().alipayInvoiceAuth(req)), callback);
    }

    /**
     * No arguments; the server cancels the invoice authorisation.
     */
    public Disposable cancelAlipayAuth(Observer<commonRes> callback) {
        return subscribe(request(() -> api().cancelAuthorize()), callback);
    }

    /**
     * The caller's AppInvoiceApply goes as the body unchanged.
     */
    public Disposable applyInvoice(AppInvoiceApply invoiceApply, Observer<commonRes> callback) {
        final InvoiceApplyinvoicePostReq req = new InvoiceApplyinvoicePostReq();
        req._requestBody = invoiceApply;
        return subscribe(request(() -> api().applyInvoice(req)), callback);
    }

    /**
     * Sends the invoices of one application to the email address given.
     */
    public Disposable sendInvoiceEmail(String applyId, String email, Observer<commonRes> callback) {
        final InvoiceInvoicesendemailGetReq req = new InvoiceInvoicesendemailGetReq();
        req.applyId = applyId;
        req.email = email;
        return subscribe(request(() -> api().sendInvoiceEmail(req)), callback);
    }

    /**
     * Cursor paging: lastApplyId marks where the page starts, and pageSize limits it.
     */
    public Disposable queryInvoiceApplyList(String lastApplyId, int pageSize, Observer<QueryInvoiceApplyListResp> callback) {
        final InvoiceQueryinvoiceapplylistGetReq req = new InvoiceQueryinvoiceapplylistGetReq();
        req.lastApplyId = lastApplyId;
        req.pageSize = pageSize;
        return subscribe(request(() -> api().queryInvoiceApplyList(req)), callback);
    }

    /**
     * applyId is the only field; the answer lists that application's invoices.
     */
    public Disposable getInvoiceInfoList(String applyId, Observer<TInvoiceInfoResp> callback) {
        final InvoiceQueryinvoicebyapplyidGetReq req = new InvoiceQueryinvoicebyapplyidGetReq();
        req.applyId = applyId;
        return subscribe(request(() -> api().queryInvoiceByApplyId(req)), callback);
    }

    /**
     * id is the only field of the title detail request.
     */
    public Disposable queryInvoiceTitleDetail(String id, Observer<InvoiceTitleDetailResp> callback) {
        final InvoiceQueryinvoicetitledetailGetReq req = new InvoiceQueryinvoicetitledetailGetReq();
        req.id = id;
        return subscribe(request(() -> api().queryInvoiceTitleDetail(req)), callback);
    }

    /**
     * title is the only field of the title list request.
     */
    public Disposable queryInvoiceTitles(String title, Observer<InvoiceTitleResp> callback) {
        final InvoiceQueryinvoicetitlelistGetReq req = new InvoiceQueryinvoicetitlelistGetReq();
        req.title = title;
        return subscribe(request(() -> api().queryInvoiceTitleList(req)), callback);
    }

    /**
     * Cursor paging by lastFlowId. getDayTicketOrderList further down uses the same request class
     * for day-ticket orders.
     */
    public Disposable getAppOrderList(String lastFlowId, int pageSize, Observer<AppOrderModelResp> callback) {
        final InvoiceQueryorderlistGetReq req = new InvoiceQueryorderlistGetReq();
        req.lastFlowId = lastFlowId;
        req.pageSize = pageSize;
        return subscribe(request(() -> api().queryOrderList(req)), callback);
    }

    /**
     * Same request class and invoiceId, two operations: travel flows here, day-ticket orders
     * below.
     */
    public Disposable queryInvoiceOrders(String invoiceId, Observer<AppOrderModelResp> callback) {
        final InvoiceQuerytravelflowlistbyinvoiceidGetReq req = new InvoiceQuerytravelflowlistbyinvoiceidGetReq();
        req.invoiceId = invoiceId;
        return subscribe(request(() -> api().queryTravelFlowListByInvoiceId(req)), callback);
    }

    public Disposable queryInvoiceDayTicketOrders(String invoiceId, Observer<AppOrderModelResp> callback) {
        final InvoiceQuerytravelflowlistbyinvoiceidGetReq req = new InvoiceQuerytravelflowlistbyinvoiceidGetReq();
        req.invoiceId = invoiceId;
        return subscribe(request(() -> api().queryTicListByInvoiceId(req)), callback);
    }

    /**
     * selected is a plain boolean in the request.
     */
    public Disposable selectAllTickets(boolean selected, Observer<SelectTicketResultResp> callback) {
        final InvoiceSelectticketresultPostReq req = new InvoiceSelectticketresultPostReq();
        req.selected = selected;
        return subscribe(request(() -> api().selectTicketResult(req)), callback);
    }

    /**
     * Without a type, metroPayType stays unset; the overload below fills it.
     */
    public Disposable getMetroPayAccountInfo(Observer<MetroPayAccountInfoRes> callback) {
        final MetropayGetaccountinfoPostReq req = new MetropayGetaccountinfoPostReq();
        return subscribe(request(() -> api().getAccountInfo(req)), callback);
    }

    public Disposable getMetroPayAccountInfo(String metroPayType, Observer<MetroPayAccountInfoRes> callback) {
        final MetropayGetaccountinfoPostReq req = new MetropayGetaccountinfoPostReq();
        req.metroPayType = metroPayType;
        return subscribe(request(() -> api().getAccountInfo(req)), callback);
    }

    /**
     * getMetroPayTypes calls the plain list operation; getPayTypes below calls the by-user one.
     */
    public Disposable getMetroPayTypes(Observer<MetropayTypeRes> callback) {
        return subscribe(request(() -> api().getMetropayTypeList()), callback);
    }

    public Disposable getPayTypes(Observer<MetropayTypeRes> callback) {
        return subscribe(request(() -> api().getMetropayTypeListByUser()), callback);
    }

    /**
     * Goes through the interconnection payment-list operation with a source code.
     */
    public Disposable getMetroPayTypesByCode(String sourceCode, Observer<MetropayTypeRes> callback) {
        final InterconnectPaymentlistGetReq req = new InterconnectPaymentlistGetReq();
        req.sourceCode = sourceCode;
        return subscribe(request(() -> api().getInterconnectPaymentList(req)), callback);
    }

    /**
     * metroPayType is the only field of the bind request.
     */
    public Disposable switchMetroPayType(String metroPayType, Observer<commonRes> callback) {
        final MetropayBindmetropayaccountGetReq req = new MetropayBindmetropayaccountGetReq();
        req.metroPayType = metroPayType;
        return subscribe(request(() -> api().bindMetropayAccount(req)), callback);
    }

    /**
     * The code given becomes payNumber of the unbind request; cancelPaySign and getQrMerchantState
     * fill that class differently.
     */
    public Disposable deletePayType(String code, Observer<commonRes> callback) {
        final InterconnectUnbindpayPostReq req = new InterconnectUnbindpayPostReq();
        req.payNumber = code;
        return subscribe(request(() -> api().unbindPay(req)), callback);
    }

    /**
     * Callback form; the Observable overload below sends the same travel-type request.
     */
    public Disposable getTravelTypes(String metropayType, Observer<TravelTypeRes> callback) {
        final PayconfigGettraveltypelistGetReq req = new PayconfigGettraveltypelistGetReq();
        req.metropayType = metropayType;
        return subscribe(request(() -> api().getTravelTypeList(req)), callback);
    }

    public Observable<TravelTypeRes> getTravelTypes(String metropayType) {
        final PayconfigGettraveltypelistGetReq req = new PayconfigGettraveltypelistGetReq();
        req.metropayType = metropayType;
        return request(() -> api().getTravelTypeList(req));
    }

    /**
     * Uses the by-user operation, unlike getTravelTypes.
     */
    public Disposable getTravelTypesWithPayType(String metropayType, String payType, Observer<TravelTypeRes> callback) {
        final PayconfigGettraveltypelistGetReq req = new PayconfigGettraveltypelistGetReq();
        req.metropayType = metropayType;
        return subscribe(request(() -> api().getTravelTypeListByUser(req)), callback);
    }

    /**
     * Callback form; the Observable overload below calls the same activation.
     */
    public Disposable openMetroPay(Observer<commonRes> callback) {
        return subscribe(request(() -> api().activeAlipayMetropayAccount()), callback);
    }

    public Observable<commonRes> openMetroPay() {
        return request(() -> api().activeAlipayMetropayAccount());
    }

    /**
     * Observable form of the sign-result query. queryCreditOpenStatus, checkOpenStatus and
     * queryAgreement send the same query with a callback.
     */
    public Observable<commonRes> checkSignStatus() {
        return request(() -> api().queryAlipayCreditSignResult());
    }

    public Disposable queryCreditOpenStatus(Observer<commonRes> callback) {
        return subscribe(request(() -> api().queryAlipayCreditSignResult()), callback);
    }

    /**
     * No arguments; the server ends the credit agreement.
     */
    public Disposable unsignAlipayCredit(Observer<commonRes> callback) {
        return subscribe(request(() -> api().alipayCreditUnsign()), callback);
    }

    /** Whether the Alipay credit ride payment is signed (metropay.queryAlipayCreditSignResult). */
    public Disposable checkOpenStatus(Observer<commonRes> callback) {
        return subscribe(request(() -> api().queryAlipayCreditSignResult()), callback);
    }

    /** Whether the Alipay credit agreement is signed (metropay.queryAlipayCreditSignResult). */
    public Disposable queryAgreement(Observer<commonRes> callback) {
        return subscribe(request(() -> api().queryAlipayCreditSignResult()), callback);
    }

    /**
     * Observable only; nothing is sent until subscribed.
     */
    public Observable<CreditResp> getCreditStatus() {
        return request(() -> api().getCreditStatus());
    }

    /**
     * type is the only field of the amounts request.
     */
    public Disposable getAmountsList(String type, Observer<AmountsListRes> callback) {
        final GetConfigAmounts req = new GetConfigAmounts();
        req.type = type;
        return subscribe(request(() -> api().getAmountsList(req)), callback);
    }

    /**
     * No arguments; the answer lists the payments.
     */
    public Disposable getPaymentList(Observer<PaymentListRes> callback) {
        return subscribe(request(() -> api().getPaymentList()), callback);
    }

    /**
     * The caller's trade model is the request body unchanged.
     */
    public Disposable createTrade(TMetroPayTradeInfoModel tradeInfo, Observer<MetroTradeCreateRes> callback) {
        final CreateMetroPayTrade req = new CreateMetroPayTrade();
        req._requestBody = tradeInfo;
        return subscribe(request(() -> api().metroTradeCreate(req)), callback);
    }

    public Disposable uploadPayResult(PayResult payResult, Observer<commonRes> callback) {
        final SubmitMetroPayTradeReq req = new SubmitMetroPayTradeReq();
        // The getters run here, on the caller's thread. A null payResult throws before anything is
        // queued, while null fields are sent as null.
        req.resultStatus = payResult.getResultStatus();
        req.result = payResult.getResult();
        req.memo = payResult.getMemo();
        return subscribe(request(() -> api().metroTradeResultUpload(req)), callback);
    }

    public Disposable getUserAssetsFlow(String lastAssetsFlowId, int pageSize, String orderType, Observer<UserAssetsFlowRes> callback) {
        // The request model is built inside the lambda, when the io thread runs the call.
        return subscribe(request(() -> api().getUserAssetsFlow(new GetUserAssetsFlowReq(assetsFlow(lastAssetsFlowId, pageSize, orderType)))), callback);
    }

    /**
     * Cursor lastAssetsFlowId, plus endTime and cityCode, all sent as given.
     */
    public Disposable getBillList(String lastAssetsFlowId, String endTime, String cityCode, Observer<BillListRsp> callback) {
        final InterconnecthzBillinquirePostReq req = new InterconnecthzBillinquirePostReq();
        req.lastAssetsFlowId = lastAssetsFlowId;
        req.endTime = endTime;
        req.cityCode = cityCode;
        return subscribe(request(() -> api().hzBillInquire(req)), callback);
    }

    /**
     * flowId is the only field. getTravelFlowListByIndex below adds an int index and uses the
     * special-flow operation.
     */
    public Disposable getTravelFlowList(String flowId, Observer<TravelFlowListRes> callback) {
        final GetTravelRecordListNewGetReq req = new GetTravelRecordListNewGetReq();
        req.flowId = flowId;
        return subscribe(request(() -> api().getTravelFlowList(req)), callback);
    }

    public Disposable getTravelFlowListByIndex(String flowId, int index, Observer<TravelFlowListRes> callback) {
        final MetropayGetspecialtravelflowlistNewGetReq req = new MetropayGetspecialtravelflowlistNewGetReq();
        req.flowId = flowId;
        req.index = index;
        return subscribe(request(() -> api().getSpecialTravelFlowList(req)), callback);
    }

    /**
     * Cursor lastAssetsFlowId is the only field of the family order list.
     */
    public Disposable getFamilyOrderList(String lastAssetsFlowId, Observer<FamilyOrderListRsp> callback) {
        final FamilyticketOrderlistPostReq req = new FamilyticketOrderlistPostReq();
        req.lastAssetsFlowId = lastAssetsFlowId;
        return subscribe(request(() -> api().getFamilyOrderList(req)), callback);
    }

    /**
     * Both this call and the next pass the caller's request bean itself, to two different
     * access-URL operations.
     */
    public Disposable getUnionAccessUrl(GetUnionMetroPayAccessUrl request, Observer<UnionMetropayAccessUrlRes> callback) {
        return subscribe(request(() -> api().getUnionAccessUrl(request)), callback);
    }

    public Disposable getUnionMetroPayAccessUrl(GetUnionMetroPayAccessUrl request, Observer<UnionMetropayAccessUrlRes> callback) {
        return subscribe(request(() -> api().getMetroUnionAccessUrl(request)), callback);
    }

    /**
     * payType is the only field sent.
     */
    public Disposable getPaymentAppData(String payType, Observer<DataRsp> callback) {
        final SuningRepaymentGetReq req = new SuningRepaymentGetReq();
        req.payType = payType;
        return subscribe(request(() -> api().suningRepayment(req)), callback);
    }

    /**
     * No arguments; the answer carries the sign for the repayment.
     */
    public Disposable getWechatSign(Observer<WechatSignResp> callback) {
        return subscribe(request(() -> api().onWechatRepayment()), callback);
    }

    /**
     * pubmsCode is the only field of the emergency code request.
     */
    public Disposable getEmergencyQrCode(String pubmsCode, Observer<QrCodeModel> callback) {
        final EmergencyQrCodeRequest req = new EmergencyQrCodeRequest();
        req.pubmsCode = pubmsCode;
        return subscribe(request(() -> api().getEmergencyQrCodeOrRefresh(req)), callback);
    }

    /**
     * All four strings, the token included, are copied into the request and sent as given.
     */
    public Disposable getQrCodeInfo(String cardNo, String pid, String metroType, String token, Observer<UQrCodeRes> callback) {
        final UserGetqrcodeorrefreshGetReq req = new UserGetqrcodeorrefreshGetReq();
        req.cardNo = cardNo;
        req.pid = pid;
        req.metroType = metroType;
        req.token = token;
        return subscribe(request(() -> api().getQrCodeOrRefresh(req)), callback);
    }

    /**
     * The caller's CloudBomInfoReq goes as the body unchanged.
     */
    public Disposable getCloudBomInfo(CloudBomInfoReq request, Observer<CloudBomInfoRes> callback) {
        final CloudbomCloudbomupdatePostReq req = new CloudbomCloudbomupdatePostReq();
        req._requestBody = request;
        return subscribe(request(() -> api().getCloudBomUpdate(req)), callback);
    }

    /**
     * The family-ticket info and status calls send request beans with no fields set.
     */
    public Disposable getFamilyTicketList(Observer<FamilyTicketTicketModel> callback) {
        final FamilyticketGetticketinfoPostReq req = new FamilyticketGetticketinfoPostReq();
        return subscribe(request(() -> api().getFamilyTicketTicketInfo(req)), callback);
    }

    public Disposable getFamilyTicketStatus(Observer<FamilyTicketStatusRsp> callback) {
        final FamilyticketGetstatusPostReq req = new FamilyticketGetstatusPostReq();
        return subscribe(request(() -> api().getFamilyTicketStatus(req)), callback);
    }

    /**
     * The family-ticket calls below name the code slot by its int qrCodeIndex. Open and close each
     * use their own request class.
     */
    public Disposable openFamilyTicket(int qrCodeIndex, Observer<FamilyOpenRsp> callback) {
        final FamilyticketOpenPostReq req = new FamilyticketOpenPostReq();
        req.qrCodeIndex = qrCodeIndex;
        return subscribe(request(() -> api().openFamilyTicket(req)), callback);
    }

    public Disposable closeFamilyTicket(int qrCodeIndex, Observer<FamilyTicketCloseRsp> callback) {
        final FamilyticketClosePostReq req = new FamilyticketClosePostReq();
        req.qrCodeIndex = qrCodeIndex;
        return subscribe(request(() -> api().closeFamilyTicket1(req)), callback);
    }

    public Disposable getFamilyNotify(int qrCodeIndex, Observer<FamilyNotifyRsp> callback) {
        final FamilyticketSignPostReq req = new FamilyticketSignPostReq();
        req.qrCodeIndex = qrCodeIndex;
        return subscribe(request(() -> api().familyFamilyTicket(req)), callback);
    }

    public Disposable changeFamilyNickName(int qrCodeIndex, String nickname, Observer<FamilyNickNameChangeRsp> callback) {
        final FamilyticketChangenicknamePostReq req = new FamilyticketChangenicknamePostReq();
        req.qrCodeIndex = qrCodeIndex;
        req.nickname = nickname;
        return subscribe(request(() -> api().changeFamilyNickname(req)), callback);
    }

    /**
     * getFamilyQrCode sends the index and pubmsCode. getQrCode(pubmsCode, ...) below sends only
     * pubmsCode, to the day-ticket refresh operation.
     */
    public Disposable getFamilyQrCode(int qrCodeIndex, String pubmsCode, Observer<FamilyQrCodeRsp> callback) {
        final FamilyticketQrcodePostReq req = new FamilyticketQrcodePostReq();
        req.qrCodeIndex = qrCodeIndex;
        req.pubmsCode = pubmsCode;
        return subscribe(request(() -> api().getFamilyQrCode(req)), callback);
    }

    public Disposable getQrCode(String pubmsCode, Observer<FamilyQrCodeRsp> callback) {
        final FamilyticketQrcodePostReq req = new FamilyticketQrcodePostReq();
        req.pubmsCode = pubmsCode;
        return subscribe(request(() -> api().refreshDayTicketQrCode(req)), callback);
    }

    /**
     * cityCode is the only field of the channel list request.
     */
    public Disposable getChannelPayList(String cityCode, Observer<ChannelPayRsp> callback) {
        final InterconnectGetpaylistPostReq req = new InterconnectGetpaylistPostReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().getPayList(req)), callback);
    }

    /**
     * getQrMerchants below calls the same operation and then adds each interconnection merchant's
     * state.
     */
    public Disposable getMerchantList(Observer<MerchantListResp> callback) {
        return subscribe(request(() -> api().getConnectCity()), callback);
    }

    /**
     * The ride cities with the user's open state; an interconnection merchant's state is the user's
     * record at its organisation on the interconnection platform. A failed answer reaches onError.
     */
    public Disposable getQrMerchants(Context context, Observer<List<QrMarchant>> callback) {
        return subscribe(request(() -> qrMerchants(context)), callback);
    }

    /**
     * Runs entirely on one io thread: the city list first, then one SDK lookup per interconnection
     * merchant, one after another. With n such merchants, that means n more round trips after the
     * session is set up.
     */
    private List<QrMarchant> qrMerchants(Context context) {
        MerchantListResp res = api().getConnectCity();
        // A failed answer throws here and ends the whole call in onError; a null answer does the
        // same through the NullPointerException. No partial list is delivered.
        if (!BaseResponse2.SUCCESS.equals(res.errCode)) {
            throw new IllegalStateException(res.errMsg);
        }
        // A null data list throws here and reaches onError too.
        for (QrMarchant merchant : res.data) {
            if (merchant.isInterconnection) {
                // A failure of any one lookup aborts the loop, so the callback gets onError
                // instead of the list.
                OrgBean org = orgInfo(context, merchant.orgID);
                merchant.status = org.getStatus();
                // Example: status 1 makes state true; 0 or any other value makes it false.
                merchant.state = merchant.status == 1;
                merchant.targetUserID = org.getTargetUserID();
            }
        }
        // The server's own beans are updated in place and returned. Merchants that are not
        // interconnection ones keep the values the server sent.
        return res.data;
    }

    /**
     * Reuses the unbind request class with only merchantId set.
     */
    public Disposable getQrMerchantState(String merchantId, Observer<QrMerchantState> callback) {
        final InterconnectUnbindpayPostReq req = new InterconnectUnbindpayPostReq();
        req.merchantId = merchantId;
        return subscribe(request(() -> api().getInterconnectMerchantStateById(req)), callback);
    }

    public Disposable getNewCityPopup(Observer<PopupResp> callback) {
        return subscribe(request(() -> api().getConnectPopupTemplate()), callback);
    }

    /**
     * All four strings are copied into the sign request as given.
     */
    public Disposable getPaySign(String payChannel, String cityCode, String backUrl, String extraInfo, Observer<PaySignRsp> callback) {
        final InterconnectSignpaychannelPostReq req = new InterconnectSignpaychannelPostReq();
        req.payChannel = payChannel;
        req.cityCode = cityCode;
        req.backUrl = backUrl;
        req.extraInfo = extraInfo;
        return subscribe(request(() -> api().signPayChannel(req)), callback);
    }

    /**
     * Takes the same city and channel pair as getPaySign.
     */
    public Disposable queryPayResult(String cityCode, String payChannel, Observer<PayResultRsp> callback) {
        final InterconnectGetpaysignstatePostReq req = new InterconnectGetpaysignstatePostReq();
        req.cityCode = cityCode;
        req.payChannel = payChannel;
        return subscribe(request(() -> api().getPaySignState(req)), callback);
    }

    /**
     * Unbind request with merchantId and payNumber; deletePayType fills only payNumber.
     */
    public Disposable cancelPaySign(String merchantId, String payNumber, Observer<BaseResponse2> callback) {
        final InterconnectUnbindpayPostReq req = new InterconnectUnbindpayPostReq();
        req.merchantId = merchantId;
        req.payNumber = payNumber;
        return subscribe(request(() -> api().unbindPay(req)), callback);
    }

    /**
     * Observable forms of the open-card request that also send appUserId; the callback forms below
     * send only cityCode.
     */
    public Observable<commonRes> activateCityAccount(String cityCode, String appUserId) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        req.appUserId = appUserId;
        return request(() -> api().openCard(req));
    }

    /**
     * Same request and operation as activateCityAccount.
     */
    public Observable<commonRes> activateThirdCity(String cityCode, String appUserId) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        req.appUserId = appUserId;
        return request(() -> api().openCard(req));
    }

    /**
     * This method and the callback methods after it, down to bindCityCard, differ only in name:
     * each sends cityCode alone to openCard.
     */
    public Disposable openCityCard(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable openCityService(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable openThirdCity(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable openThirdCityCard(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable openThirdCityCode(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable openThirdCityService(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    /**
     * Callback overload of activateThirdCity; unlike the Observable one, it sends no appUserId.
     */
    public Disposable activateThirdCity(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable confirmCityCardOpen(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable confirmThirdCityOpen(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable registerUnion(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable thirdCityBindCard(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable bindUnionCard(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable bindCityCard(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    /**
     * The only open-card form that also sends cardInfo, and it returns an Observable.
     */
    public Observable<commonRes> bindCityCard(String cityCode, String cardInfo) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        req.cardInfo = cardInfo;
        return request(() -> api().openCard(req));
    }

    /**
     * The city calls below open (bind) the user's card in the city before its pay channels are
     * listed (interconnect.openCard), as the calls above do.
     */
    public Disposable checkCityOpen(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable checkCityAuthStatus(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable queryCityOpen(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable queryCityPayStatus(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable queryCitySignStatus(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable queryCityStatus(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    public Disposable prepareCityPay(String cityCode, Observer<commonRes> callback) {
        final InterconnectOpencardGetReq req = new InterconnectOpencardGetReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().openCard(req)), callback);
    }

    /** Unbinds the user's card in the city (interConnectSZ.inform). */
    public Disposable unbindCityCard(String cityCode, Observer<commonRes> callback) {
        final MetropayGetaccountinfoPostReq req = new MetropayGetaccountinfoPostReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().interconnectSZInformSZ(req)), callback);
    }

    /** Unbinds the user's card in the city (interConnectSZ.inform). */
    public Disposable unbindUnionCard(String cityCode, Observer<commonRes> callback) {
        final MetropayGetaccountinfoPostReq req = new MetropayGetaccountinfoPostReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().interconnectSZInformSZ(req)), callback);
    }

    /**
     * getBindCardStatus and qrCodeConsult reuse the account-info request class with only cityCode
     * set.
     */
    public Disposable getBindCardStatus(String cityCode, Observer<BindCardStatusRsp> callback) {
        final MetropayGetaccountinfoPostReq req = new MetropayGetaccountinfoPostReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().getBindStatus(req)), callback);
    }

    public Disposable qrCodeConsult(String cityCode, Observer<QrCodeConsultRsp> callback) {
        final MetropayGetaccountinfoPostReq req = new MetropayGetaccountinfoPostReq();
        req.cityCode = cityCode;
        return subscribe(request(() -> api().qrCodeConsult(req)), callback);
    }

    /**
     * szAuthSign and getAuthSign fill the same request class with the same four values but call
     * different operations: getAuthSign here and getCqAuthSign below.
     */
    public Disposable szAuthSign(String authUrl, String appId, String cityId, String userId, Observer<SzAuthSignRsp> callback) {
        final InterconnectszGetauthsignPostReq req = new InterconnectszGetauthsignPostReq();
        req.authUrl = authUrl;
        req.appId = appId;
        req.cityId = cityId;
        req.userId = userId;
        return subscribe(request(() -> api().getAuthSign(req)), callback);
    }

    public Disposable getAuthSign(String authUrl, String appId, String cityId, String userId, Observer<SzAuthSignRsp> callback) {
        final InterconnectszGetauthsignPostReq req = new InterconnectszGetauthsignPostReq();
        req.authUrl = authUrl;
        req.appId = appId;
        req.cityId = cityId;
        req.userId = userId;
        return subscribe(request(() -> api().getCqAuthSign(req)), callback);
    }

    /**
     * No arguments; the answer comes from the union access address operation.
     */
    public Disposable unionRegister(Observer<UnionRegisterRsp> callback) {
        return subscribe(request(() -> api().getUnionMetropayAccessUrl()), callback);
    }

    /**
     * The partner bill lists page in different ways. This call uses a lastFlowId cursor, and
     * getHFOrderList a lastOrderId cursor. getNanJingBills and getQDOrderList take string page and
     * size, wzBillInquire int currentPage and pageSize, and queryOrderList a single int page.
     */
    public Disposable getSzBillList(String lastFlowId, String cityCode, Observer<SzBillRsp> callback) {
        final InterconnectszBillinquirePostReq req = new InterconnectszBillinquirePostReq();
        req.lastFlowId = lastFlowId;
        req.cityCode = cityCode;
        return subscribe(request(() -> api().szBillInquire(req)), callback);
    }

    public Disposable getNanJingBills(String pageNo, String pageSize, Observer<NJBillResp> callback) {
        final InterconnectnjQuerybillinquirePostReq req = new InterconnectnjQuerybillinquirePostReq();
        req.pageNo = pageNo;
        req.pageSize = pageSize;
        return subscribe(request(() -> api().njQueryBillInquire(req)), callback);
    }

    public Disposable wzBillInquire(int currentPage, int pageSize, Observer<WZBillInquireRsp> callback) {
        final InterconnectwzBillinquirePostReq req = new InterconnectwzBillinquirePostReq();
        req.currentPage = currentPage;
        req.pageSize = pageSize;
        return subscribe(request(() -> api().wzBillInquire(req)), callback);
    }

    public Disposable getQDOrderList(String pageNum, String pageSize, Observer<QDOrderListRsp> callback) {
        final InterconnectqdQueryorderlistPostReq req = new InterconnectqdQueryorderlistPostReq();
        req.pageNum = pageNum;
        req.pageSize = pageSize;
        return subscribe(request(() -> api().queryQdOrderList(req)), callback);
    }

    public Disposable getHFOrderList(String lastOrderId, Observer<HFOrderRsp> callback) {
        final InterconnecthfQueryorderdetailPostReq req = new InterconnecthfQueryorderdetailPostReq();
        req.lastOrderId = lastOrderId;
        return subscribe(request(() -> api().queryHfOrderDetail(req)), callback);
    }

    /**
     * No arguments; the answer carries the ride code.
     */
    public Disposable getHeFeiQrCode(Observer<HFQrCode> callback) {
        return subscribe(request(() -> api().getHFQrCode()), callback);
    }

    public Disposable xmSignApply(Observer<XmSignApplyRsp> callback) {
        return subscribe(request(() -> api().getXmJdSignApply()), callback);
    }

    /**
     * No arguments; the answer carries the account token.
     */
    public Disposable openXmAccount(Observer<XmOpenAccountRsp> callback) {
        return subscribe(request(() -> api().getXmAppToken()), callback);
    }

    public Disposable getWhQrcode(Observer<WHQrcode> callback) {
        return subscribe(request(() -> api().interconnectWHRefreshQrCode()), callback);
    }

    /**
     * targetPage is the only field sent.
     */
    public Disposable getWhTargetUrl(String targetPage, Observer<WHTargetUrl> callback) {
        final InterconnectwhGettargeturlGetReq req = new InterconnectwhGettargeturlGetReq();
        req.targetPage = targetPage;
        return subscribe(request(() -> api().interconnectWHGetTargetUrl(req)), callback);
    }

    public Disposable queryOrderList(int page, Observer<OrderListQueryRsp> callback) {
        final InterconnectwhOrderlistqueryGetReq req = new InterconnectwhOrderlistqueryGetReq();
        req.page = page;
        return subscribe(request(() -> api().queryWuHanOrderList(req)), callback);
    }

    /**
     * No arguments; the answer lists the pay channels.
     */
    public Disposable getCqPayChannelList(Observer<CQ_GetPayChannelList> callback) {
        return subscribe(request(() -> api().interconnectCQGetPayChannelList()), callback);
    }

    /**
     * The wanted channel order travels as one string, channelCodeList.
     */
    public Disposable setCqPayChannelOrder(String channelCodeList, Observer<BaseResponse2> callback) {
        final InterconnectcqSetpayorderGetReq req = new InterconnectcqSetpayorderGetReq();
        req.channelCodeList = channelCodeList;
        return subscribe(request(() -> api().interconnectCQSetPayOrder(req)), callback);
    }

    /**
     * Sends the channel and the contract number. cancelCqPayChannel below sends the same request
     * to the same operation with the contract number unset.
     */
    public Disposable terminateCqContract(String channelCode, String contractNo, Observer<BaseResponse2> callback) {
        final InterconnectcqPayterminationGetReq req = new InterconnectcqPayterminationGetReq();
        req.channelCode = channelCode;
        req.contractNo = contractNo;
        return subscribe(request(() -> api().interconnectCQPayTermination(req)), callback);
    }

    public Disposable cancelCqPayChannel(String channelCode, Observer<BaseResponse2> callback) {
        final InterconnectcqPayterminationGetReq req = new InterconnectcqPayterminationGetReq();
        req.channelCode = channelCode;
        return subscribe(request(() -> api().interconnectCQPayTermination(req)), callback);
    }

    /**
     * confirmPayChannel fills the GZ request class but calls the CQ sync operation;
     * updatePayChannel and openPayChannel below call the GZ one.
     */
    public Disposable confirmPayChannel(String metropay, Observer<BaseResponse2> callback) {
        final InterconnectgzSyncuserpaymentPostReq req = new InterconnectgzSyncuserpaymentPostReq();
        req.metropay = metropay;
        return subscribe(request(() -> api().interconnectCQSyncUserPayment(req)), callback);
    }

    public Disposable updatePayChannel(String metropay, Observer<BaseResponse2> callback) {
        final InterconnectgzSyncuserpaymentPostReq req = new InterconnectgzSyncuserpaymentPostReq();
        req.metropay = metropay;
        return subscribe(request(() -> api().interconnectGZSyncUserPayment(req)), callback);
    }

    public Disposable openPayChannel(String metropay, Observer<BaseResponse2> callback) {
        final InterconnectgzSyncuserpaymentPostReq req = new InterconnectgzSyncuserpaymentPostReq();
        req.metropay = metropay;
        return subscribe(request(() -> api().interconnectGZSyncUserPayment(req)), callback);
    }

    /**
     * openId is the only field of the authorise-info request.
     */
    public Disposable getTJAuthorizeInfo(String openId, Observer<GetTJAuthorizeInfo> callback) {
        final InterconnecttjGetauthorizeinfoGetReq req = new InterconnecttjGetauthorizeinfoGetReq();
        req.openId = openId;
        return subscribe(request(() -> api().getTJAuthorizeInfo(req)), callback);
    }

    public Disposable getTJOpenModel(Observer<TJOpenModel> callback) {
        return subscribe(request(() -> api().openTJ()), callback);
    }

    /**
     * saveTJPayWay and submitTJOpenResult send the same request to the same operation.
     */
    public Disposable saveTJPayWay(String metropay, String openId, Observer<BaseResponse2> callback) {
        final InterconnecttjSyncuserpaymentGetReq req = new InterconnecttjSyncuserpaymentGetReq();
        req.metropay = metropay;
        return subscribe(request(() -> api().interconnectTJSyncUserPayment(req)), callback);
    }

    public Disposable submitTJOpenResult(String metropay, String openId, Observer<BaseResponse2> callback) {
        final InterconnecttjSyncuserpaymentGetReq req = new InterconnecttjSyncuserpaymentGetReq();
        req.metropay = metropay;
        return subscribe(request(() -> api().interconnectTJSyncUserPayment(req)), callback);
    }

    public Disposable getBeiJingAuth(Observer<BeiJIngAuthRsp> callback) {
        return subscribe(request(() -> api().getAuthorizeInfo()), callback);
    }

    /**
     * setPayChannel and openPayPlatform put metropay into the day-ticket invoice-list request
     * class and call the BJ sync operation; the two are the same call.
     */
    public Disposable setPayChannel(String metropay, Observer<BaseResponse2> callback) {
        final DayticketinvoiceGetinvoicelistPostReq req = new DayticketinvoiceGetinvoicelistPostReq();
        req.metropay = metropay;
        return subscribe(request(() -> api().interconnectBJSyncUserPayment(req)), callback);
    }

    public Disposable openPayPlatform(String metropay, Observer<BaseResponse2> callback) {
        final DayticketinvoiceGetinvoicelistPostReq req = new DayticketinvoiceGetinvoicelistPostReq();
        req.metropay = metropay;
        return subscribe(request(() -> api().interconnectBJSyncUserPayment(req)), callback);
    }

    public Disposable getQcSdkInfo(Observer<QCSdkResponse> callback) {
        return subscribe(request(() -> api().initQCSDK()), callback);
    }

    /**
     * thirdId is the only field sent to the QC sync operation.
     */
    public Disposable openThirdPay(String thirdId, Observer<BaseResponse2> callback) {
        final InterconnectqcSyncuserpaymentGetReq req = new InterconnectqcSyncuserpaymentGetReq();
        req.thirdId = thirdId;
        return subscribe(request(() -> api().interconnectQCSyncUserPayment(req)), callback);
    }

    /**
     * pubmsCode is the only field of the third user id request.
     */
    public Disposable getThirdCityUserId(String pubmsCode, Observer<CommonDataRsp> callback) {
        final InterconnectGetthirduseridPostReq req = new InterconnectGetthirduseridPostReq();
        req.pubmsCode = pubmsCode;
        return subscribe(request(() -> api().getThirdUserId(req)), callback);
    }

    /**
     * The riding-code authorisation calls below run on the scheduler of the caller's chain, which
     * goes on to the Alipay Inside service (it refuses the main thread).
     */
    public Observable<RidingCodeAuthRsp> getHzAuthParam() {
        // Unlike request(), nothing here picks a thread. Subscribed on the main thread, the RPC
        // would run there, and its answer comes on the subscribing thread.
        return Observable.fromCallable(() -> api().getHzAuthParam());
    }

    public Observable<RidingCodeAuthRsp> getNjAuthParam() {
        return Observable.fromCallable(() -> api().getNjAuthParam());
    }

    /**
     * The request bean is built on the caller's thread; only the RPC waits for the subscription.
     */
    public Observable<RidingCodeAuthBasicRsp> getHzAccessToken(String authCode) {
        final RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
        req.authCode = authCode;
        return Observable.fromCallable(() -> api().getHzBasicParam(req));
    }

    public Observable<RidingCodeAuthBasicRsp> getNjAccessToken(String authCode) {
        final RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
        req.authCode = authCode;
        return Observable.fromCallable(() -> api().getNjBasicParam(req));
    }

    /**
     * These callback forms go through request(), so they run on io and answer on the main thread.
     * getHzAuthInfo and getRidingCodeAuthBasic use the Hz operation; getNjAuthInfo and
     * checkRidingCodeAuth use the Nj one.
     */
    public Disposable getHzAuthInfo(String authCode, Observer<RidingCodeAuthBasicRsp> callback) {
        final RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
        req.authCode = authCode;
        return subscribe(request(() -> api().getHzBasicParam(req)), callback);
    }

    public Disposable getNjAuthInfo(String authCode, Observer<RidingCodeAuthBasicRsp> callback) {
        final RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
        req.authCode = authCode;
        return subscribe(request(() -> api().getNjBasicParam(req)), callback);
    }

    public Disposable checkRidingCodeAuth(String authCode, Observer<RidingCodeAuthBasicRsp> callback) {
        final RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
        req.authCode = authCode;
        return subscribe(request(() -> api().getNjBasicParam(req)), callback);
    }

    /**
     * Observable form without a scheduler, like the group above, on the Nj operation.
     */
    public Observable<RidingCodeAuthBasicRsp> getRidingCodeAccessToken(String authCode) {
        final RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
        req.authCode = authCode;
        return Observable.fromCallable(() -> api().getNjBasicParam(req));
    }

    public Disposable getRidingCodeAuthBasic(String authCode, Observer<RidingCodeAuthBasicRsp> callback) {
        final RidingcodeauthGetbasicparamPostReq req = new RidingcodeauthGetbasicparamPostReq();
        req.authCode = authCode;
        return subscribe(request(() -> api().getHzBasicParam(req)), callback);
    }

    /**
     * Hangzhou riding code authorisation parameters.
     */
    public Disposable getRidingCodeAuth(Observer<RidingCodeAuthRsp> callback) {
        return subscribe(request(() -> api().getHzAuthParam()), callback);
    }

    /**
     * Nanjing riding code authorisation parameters.
     */
    public Observable<RidingCodeAuthRsp> getRidingCodeAuth() {
        // Has no scheduler, unlike the callback overload above.
        return Observable.fromCallable(() -> api().getNjAuthParam());
    }

    // ---- The interconnection SDK (com.obneto.iafc.intercon) ----
    // Positional order of the calls below: the organisation (orgId), then the user at it (userId,
    // the targetUserID of the organisation record).

    /**
     * The signed-in user (by the metro server) for whom the interconnection SDK holds a platform
     * session; the SDK is initialised for them on first use, and again once logout un-initialised it.
     */
    private synchronized String interconSession(Context context) {
        // Runs under this instance's lock, the same one api() and accessToken take, so two
        // requests cannot initialise the SDK at once. A new session starts when no user is cached,
        // or when either AppEnvironment lookup is null or empty. Otherwise the cached user is
        // returned without any request. Example: the first call finds interconUserId null, asks
        // the server who is signed in, then initialises; a second call with the token present
        // returns at once.
        if (interconUserId == null || TextUtils.isEmpty(AppEnvironment.getAppId(context))
                || TextUtils.isEmpty(AppEnvironment.getAccessToken(context, interconUserId))) {
            // A blocking server call made on the caller's io thread while the lock is held.
            GetUserInfoRes user = api().getUserInfo();
            // A failed user query stops the whole interconnection call with the server's message.
            if (!BaseResponse2.SUCCESS.equals(user.errCode)) {
                throw new IllegalStateException(user.errMsg);
            }
            // The environment is PRODUCE only for the default workspace and TEST otherwise. A
            // platform failure throws in interconData before the user is cached.
            interconData(Comm.initSDK(context, INTERCON_MERCHANT_KEY, user.userId,
                    AppInfoUtils.isDefaultWorkSpace(context) ? Comm.PRODUCE : Comm.TEST));
            // Stored only after the initialisation succeeds, so a failed one is tried again on the
            // next call.
            interconUserId = user.userId;
        }
        return interconUserId;
    }

    /** The data of a successful platform answer; any other answer fails with the platform's message. */
    private static String interconData(RequestResultModel result) {
        // Both checks are needed: an HTTP 200 that carries a platform code other than 1000 still
        // fails. Example: HTTP 200 with code 706 throws with the platform's message. The contract
        // calls keep such codes by returning the model itself.
        if (result.getHttpResponseCode() != 200 || result.getCode() != INTERCON_OK) {
            throw new IllegalStateException(result.getMessage());
        }
        // A null data field is returned as null; orgPage turns that into an empty string.
        return result.getData();
    }

    /** The platform access token of the signed-in user. */
    private String interconToken(Context context) {
        // The session is made sure first, so the token read belongs to the user just cached.
        return AppEnvironment.getAccessToken(context, interconSession(context));
    }

    /** The organisation record of the user (status, target organisation and user). */
    private OrgBean orgInfo(Context context, String orgId) {
        // Each helper below opens with interconSession, so the SDK is initialised for the
        // signed-in user before the SDK call that follows.
        interconSession(context);
        // fastjson parses the platform's data string into OrgBean.
        return JSON.parseObject(interconData(User.getRegInfo(context, orgId)), OrgBean.class);
    }

    /** The organisation record once the registration transaction txHash is confirmed. */
    private OrgBean orgByTxHash(Context context, String txHash, String orgId) {
        interconSession(context);
        // The SDK takes orgId before txHash, the reverse of this method's parameters.
        return JSON.parseObject(interconData(User.queryRegInfo(context, orgId, txHash)), OrgBean.class);
    }

    /** Registers the user at the organisation; the answer carries the transaction hash. */
    private UserRegBean registration(Context context, String orgId) {
        interconSession(context);
        // The data is parsed into UserRegBean. Its transaction hash is what orgByTxHash takes to
        // read the record once registration is confirmed.
        return JSON.parseObject(interconData(User.startUserReg(context, orgId)), UserRegBean.class);
    }

    /** The organisation's page shown before opening (HTML, or an address starting with http). */
    private String orgPage(Context context, String orgId) {
        interconSession(context);
        String page = interconData(User.getOrgAnnouncement(context, orgId));
        // A null page becomes "" because fromCallable turns a null result into an error. With it,
        // an organisation without a page still reaches onNext.
        return page == null ? "" : page;
    }

    /** The pay channels of the user at the organisation, each with whether it is bound. */
    private List<PayBean> payList(Context context, String orgId, String userId) {
        interconSession(context);
        // The access token comes from interconToken, read after the session is made sure.
        String data = interconData(SignPay.getPayList(context, interconToken(context), orgId));
        // The data must be a JSON object with a "payList" array. Without one, getJSONArray yields
        // null and the call ends in onError.
        return JSON.parseObject(data).getJSONArray("payList").toJavaList(PayBean.class);
    }

    /**
     * Starts the contract of a pay channel: code "1000" once signed, "706" while it waits for a
     * signing outside the app, any other code with the platform's message. The back address has no
     * place in the SDK's contract call.
     */
    private ResultInterconModel signContract(Context context, String orgId, String userId, String payChannel,
                                             String payInfoId, String payType, String cardType) {
        interconSession(context);
        // The SDK takes the token, then userId, payChannel, orgId, payType, payInfoId and
        // cardType, an order different from this method's. The result model skips interconData, so
        // any code, success or not, reaches onNext.
        return SignPay.setPayContact(context, interconToken(context), userId, payChannel, orgId, payType, payInfoId, cardType);
    }

    /** Whether the contract of a pay channel is signed: code 1000 when it is. */
    private RequestResultModel contractResult(Context context, String payChannel, String payType, String payInfoId,
                                              String orgId, String userId) {
        interconSession(context);
        // Argument order to the SDK: payChannel, payType, orgId, the token, userId, payInfoId. The
        // raw model reaches onNext, and the caller reads its code.
        return SignPay.queryPayContactSuccess(context, payChannel, payType, orgId, interconToken(context), userId, payInfoId);
    }

    /**
     * A ride code of the organisation: the SDK reports the bitmap or the error to the listener, on
     * the main thread, before the QRCode reaches the callback.
     */
    private QRCode qrCode(Context context, String orgId, String backUrl, QRCode.GetQrCodeListener listener) {
        interconSession(context);
        QRCode qrCode = new QRCode();
        // Wrapped before getQRCode runs, so every report the SDK makes goes through the wrapper.
        qrCode.setListener(new MainThreadQrCodeListener(listener));
        qrCode.getQRCode(context, orgId, orgId, backUrl);
        // Reaches the callback once getQRCode returns; the bitmap itself arrives through the
        // listener, never through onNext.
        return qrCode;
    }

    /** The user's cross-city orders at the organisation, a page of pageSize (pageIndex from 1). */
    private List<AccrossBean> acrossOrders(Context context, String orgId, String userId, int pageSize, int pageIndex) {
        interconSession(context);
        // The SDK takes userId before orgId and pageIndex before pageSize. Example:
        // acrossOrders(ctx, "org1", "u1", 20, 1) calls getAcrossOrderList(ctx, "u1", "org1", 1,
        // 20).
        String data = interconData(AcrossOrder.getAcrossOrderList(context, userId, orgId, pageIndex, pageSize));
        // A data object without an "orderList" array ends in onError, as in payList.
        return JSON.parseObject(data).getJSONArray("orderList").toJavaList(AccrossBean.class);
    }

    /** Initialises the SDK with the app key given and answers the user's platform access token. */
    private synchronized String accessToken(Context context, String appId) {
        // Always initialises again, whatever the cached session, with the app key the caller
        // passes instead of the built-in one.
        GetUserInfoRes user = api().getUserInfo();
        if (!BaseResponse2.SUCCESS.equals(user.errCode)) {
            throw new IllegalStateException(user.errMsg);
        }
        String data = interconData(Comm.initSDK(context, appId, user.userId,
                AppInfoUtils.isDefaultWorkSpace(context) ? Comm.PRODUCE : Comm.TEST));
        // Caching the user here lets later interconSession calls reuse this session while its
        // token is present.
        interconUserId = user.userId;
        // The token is the "accessToken" string of the initialisation data. A missing key gives
        // null, which request() turns into onError.
        return JSON.parseObject(data).getString("accessToken");
    }

    /**
     * The nine-argument overload starts a contract through signContract. The seven-argument one
     * below queries it through contractResult and takes its arguments in a different order:
     * payChannel, payType, payInfoId, orgId, userId.
     */
    public Disposable bindPayChannel(Context context, String orgId, String userId, String payChannel, String payInfoId, String payType, String backUrl, String cardType, Observer<ResultInterconModel> callback) {
        return subscribe(request(() -> signContract(context, orgId, userId, payChannel, payInfoId, payType, cardType)), callback);
    }

    public Disposable bindPayChannel(Context context, String payChannel, String payType, String payInfoId, String orgId, String userId, Observer<RequestResultModel> callback) {
        return subscribe(request(() -> contractResult(context, payChannel, payType, payInfoId, orgId, userId)), callback);
    }

    /**
     * generateQrCode, getInterconnectQrCode and the five-argument getQrCode are the same call to
     * qrCode.
     */
    public Disposable generateQrCode(Context context, String orgId, String backUrl, QRCode.GetQrCodeListener listener, Observer<QRCode> callback) {
        return subscribe(request(() -> qrCode(context, orgId, backUrl, listener)), callback);
    }

    /**
     * Unlike the other interconnection calls, this one starts a fresh SDK session with the
     * caller's app key.
     */
    public Disposable getAccessToken(Context context, String appId, Observer<String> callback) {
        return subscribe(request(() -> accessToken(context, appId)), callback);
    }

    public Disposable getAcrossList(Context context, String accessToken, String userId, int pageSize, int pageNum, Observer<List<AccrossBean>> callback) {
        return subscribe(request(() -> acrossOrders(context, accessToken, userId, pageSize, pageNum)), callback);
    }

    /**
     * The page calls all answer orgPage's string: getInterconAccountInfo, getOpenPage,
     * getOrgAgreement, getPayAuthHtml, getPayOpenPage, queryOpenAgreement and the three-argument
     * getQrCode.
     */
    public Disposable getInterconAccountInfo(Context context, String orgId, Observer<String> callback) {
        return subscribe(request(() -> orgPage(context, orgId)), callback);
    }

    public Disposable getInterconnectQrCode(Context context, String orgId, String backUrl, QRCode.GetQrCodeListener listener, Observer<QRCode> callback) {
        return subscribe(request(() -> qrCode(context, orgId, backUrl, listener)), callback);
    }

    /**
     * Every txHash lookup takes txHash before orgId and goes to orgByTxHash:
     * getInterconOrgByTxHash, getOpenResult, getOrgByTxHash, getOrgDetail, getOrgInfoByTxHash, the
     * three-value queryOpenResult, queryOrgOpenStatus and verifyOpenAccount.
     */
    public Disposable getInterconOrgByTxHash(Context context, String txHash, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgByTxHash(context, txHash, orgId)), callback);
    }

    /**
     * The record lookups without a hash all go to orgInfo: getInterconOrgInfo, getOrgInfo,
     * queryOrg and queryOrgInfo.
     */
    public Disposable getInterconOrgInfo(Context context, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgInfo(context, orgId)), callback);
    }

    /**
     * getInterconPayList, getPayList and queryPayList are one call to payList.
     */
    public Disposable getInterconPayList(Context context, String orgId, String userId, Observer<List<PayBean>> callback) {
        return subscribe(request(() -> payList(context, orgId, userId)), callback);
    }

    public Disposable getOpenPage(Context context, String orgId, Observer<String> callback) {
        return subscribe(request(() -> orgPage(context, orgId)), callback);
    }

    public Disposable getOpenResult(Context context, String txHash, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgByTxHash(context, txHash, orgId)), callback);
    }

    public Disposable getOrgAgreement(Context context, String orgId, Observer<String> callback) {
        return subscribe(request(() -> orgPage(context, orgId)), callback);
    }

    public Disposable getOrgByTxHash(Context context, String txHash, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgByTxHash(context, txHash, orgId)), callback);
    }

    public Disposable getOrgDetail(Context context, String txHash, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgByTxHash(context, txHash, orgId)), callback);
    }

    public Disposable getOrgInfo(Context context, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgInfo(context, orgId)), callback);
    }

    public Disposable getOrgInfoByTxHash(Context context, String txHash, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgByTxHash(context, txHash, orgId)), callback);
    }

    public Disposable getPayAuthHtml(Context context, String orgId, Observer<String> callback) {
        return subscribe(request(() -> orgPage(context, orgId)), callback);
    }

    public Disposable getPayList(Context context, String orgId, String userId, Observer<List<PayBean>> callback) {
        return subscribe(request(() -> payList(context, orgId, userId)), callback);
    }

    public Disposable getPayOpenPage(Context context, String orgId, Observer<String> callback) {
        return subscribe(request(() -> orgPage(context, orgId)), callback);
    }

    public Disposable getQrCode(Context context, String orgId, String backUrl, QRCode.GetQrCodeListener listener, Observer<QRCode> callback) {
        return subscribe(request(() -> qrCode(context, orgId, backUrl, listener)), callback);
    }

    /**
     * Despite its name, this overload answers the organisation page string from orgPage, not a
     * ride code.
     */
    public Disposable getQrCode(Context context, String orgId, Observer<String> callback) {
        return subscribe(request(() -> orgPage(context, orgId)), callback);
    }

    /**
     * getUserRegInfo, getUserRegistration, registerInterconUser and registerUser all start a
     * registration through the same helper.
     */
    public Disposable getUserRegInfo(Context context, String orgId, Observer<UserRegBean> callback) {
        return subscribe(request(() -> registration(context, orgId)), callback);
    }

    public Disposable getUserRegistration(Context context, String orgId, Observer<UserRegBean> callback) {
        return subscribe(request(() -> registration(context, orgId)), callback);
    }

    /**
     * The contract starters share one argument order and all go to signContract: openCard,
     * openInterconnection, openInterconPay, this openPayChannel, openThirdPayChannel, the
     * nine-argument signPayChannel and bindPayChannel, and startPay.
     */
    public Disposable openCard(Context context, String orgId, String userId, String payChannel, String payInfoId, String payType, String backUrl, String cardType, Observer<ResultInterconModel> callback) {
        return subscribe(request(() -> signContract(context, orgId, userId, payChannel, payInfoId, payType, cardType)), callback);
    }

    public Disposable openInterconnection(Context context, String orgId, String userId, String payChannel, String payInfoId, String payType, String backUrl, String cardType, Observer<ResultInterconModel> callback) {
        return subscribe(request(() -> signContract(context, orgId, userId, payChannel, payInfoId, payType, cardType)), callback);
    }

    public Disposable openInterconPay(Context context, String orgId, String userId, String payChannel, String payInfoId, String payType, String backUrl, String cardType, Observer<ResultInterconModel> callback) {
        return subscribe(request(() -> signContract(context, orgId, userId, payChannel, payInfoId, payType, cardType)), callback);
    }

    public Disposable openPayChannel(Context context, String orgId, String userId, String payChannel, String payInfoId, String payType, String backUrl, String cardType, Observer<ResultInterconModel> callback) {
        return subscribe(request(() -> signContract(context, orgId, userId, payChannel, payInfoId, payType, cardType)), callback);
    }

    public Disposable openThirdPayChannel(Context context, String orgId, String userId, String payChannel, String payInfoId, String payType, String backUrl, String cardType, Observer<ResultInterconModel> callback) {
        return subscribe(request(() -> signContract(context, orgId, userId, payChannel, payInfoId, payType, cardType)), callback);
    }

    public Disposable openUrlInBrowser(Context context, String orgId, Observer<Boolean> callback) {
        // Asks the SDK whether a ride code can be made for the organisation, after making sure of
        // the session. A null Boolean would end in onError.
        return subscribe(request(() -> {
            interconSession(context);
            return QRCode.canGenerateQRCode(context, orgId);
        }), callback);
    }

    /**
     * Here pageSize comes before pageIndex; acrossOrders swaps them for the SDK.
     */
    public Disposable queryAcrossRecords(Context context, String orgId, String userId, int pageSize, int pageIndex, Observer<List<AccrossBean>> callback) {
        return subscribe(request(() -> acrossOrders(context, orgId, userId, pageSize, pageIndex)), callback);
    }

    /**
     * The contract-state queries all go to contractResult: queryBindResult, queryBindStatus,
     * queryInterconPayResult, the six-value queryOpenResult and signPayChannel, and the
     * seven-argument bindPayChannel.
     */
    public Disposable queryBindResult(Context context, String payChannel, String payType, String payInfoId, String orgId, String userId, Observer<RequestResultModel> callback) {
        return subscribe(request(() -> contractResult(context, payChannel, payType, payInfoId, orgId, userId)), callback);
    }

    public Disposable queryBindStatus(Context context, String payChannel, String payType, String payInfoId, String orgId, String userId, Observer<RequestResultModel> callback) {
        return subscribe(request(() -> contractResult(context, payChannel, payType, payInfoId, orgId, userId)), callback);
    }

    public Disposable queryInterconPayResult(Context context, String payChannel, String payType, String payInfoId, String orgId, String userId, Observer<RequestResultModel> callback) {
        return subscribe(request(() -> contractResult(context, payChannel, payType, payInfoId, orgId, userId)), callback);
    }

    public Disposable queryOpenAgreement(Context context, String orgId, Observer<String> callback) {
        return subscribe(request(() -> orgPage(context, orgId)), callback);
    }

    public Disposable queryOpenResult(Context context, String txHash, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgByTxHash(context, txHash, orgId)), callback);
    }

    /**
     * Same name as the txHash lookup above, but these six values select the contract-state query.
     */
    public Disposable queryOpenResult(Context context, String payChannel, String payType, String payInfoId, String orgId, String userId, Observer<RequestResultModel> callback) {
        return subscribe(request(() -> contractResult(context, payChannel, payType, payInfoId, orgId, userId)), callback);
    }

    public Disposable queryOrg(Context context, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgInfo(context, orgId)), callback);
    }

    public Disposable queryOrgInfo(Context context, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgInfo(context, orgId)), callback);
    }

    public Disposable queryOrgOpenStatus(Context context, String txHash, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgByTxHash(context, txHash, orgId)), callback);
    }

    public Disposable queryPayList(Context context, String orgId, String userId, Observer<List<PayBean>> callback) {
        return subscribe(request(() -> payList(context, orgId, userId)), callback);
    }

    public Disposable registerInterconUser(Context context, String orgId, Observer<UserRegBean> callback) {
        return subscribe(request(() -> registration(context, orgId)), callback);
    }

    public Disposable registerUser(Context context, String orgId, Observer<UserRegBean> callback) {
        return subscribe(request(() -> registration(context, orgId)), callback);
    }

    /**
     * This signPayChannel only queries the contract state; the nine-argument one below starts the
     * contract.
     */
    public Disposable signPayChannel(Context context, String payChannel, String payType, String payInfoId, String orgId, String userId, Observer<RequestResultModel> callback) {
        return subscribe(request(() -> contractResult(context, payChannel, payType, payInfoId, orgId, userId)), callback);
    }

    public Disposable signPayChannel(Context context, String orgId, String userId, String payChannel, String payInfoId, String payType, String backUrl, String cardType, Observer<ResultInterconModel> callback) {
        return subscribe(request(() -> signContract(context, orgId, userId, payChannel, payInfoId, payType, cardType)), callback);
    }

    public Disposable startPay(Context context, String orgId, String userId, String payChannel, String payInfoId, String payType, String backUrl, String cardType, Observer<ResultInterconModel> callback) {
        return subscribe(request(() -> signContract(context, orgId, userId, payChannel, payInfoId, payType, cardType)), callback);
    }

    public Disposable verifyOpenAccount(Context context, String txHash, String orgId, Observer<OrgBean> callback) {
        return subscribe(request(() -> orgByTxHash(context, txHash, orgId)), callback);
    }

    // ---- Login, registration and the message centre ----

    /** Logs in by password, or by the SMS code sent for login when password is null. */
    public Disposable login(String area, String mobile, String password, String verifyCode,
                            Observer<com.app.shanghai.metro.output.LoginRes> callback) {
        // Both password and verifyCode are copied as given, so the caller leaves the unused one
        // null.
        final com.app.shanghai.metro.output.UserLoginPostReq req = new com.app.shanghai.metro.output.UserLoginPostReq();
        req.area = area;
        req.mobile = mobile;
        req.password = password;
        req.verifyCode = verifyCode;
        return subscribe(request(() -> api().login(req)), callback);
    }

    /** Second step of a login the server asked to verify (securityRes "validate"). */
    public Disposable loginRiskConfirm(Observer<com.app.shanghai.metro.output.LoginRiskConfirmRes> callback) {
        return subscribe(request(() -> api().loginRiskConfirm()), callback);
    }

    public Disposable register(String area, String mobile, String verifyCode, String password,
                               Observer<com.app.shanghai.metro.output.RegisterRes> callback) {
        // All four strings are copied as given; nothing is checked here.
        final com.app.shanghai.metro.output.UserRegisterPostReq req = new com.app.shanghai.metro.output.UserRegisterPostReq();
        req.area = area;
        req.mobile = mobile;
        req.verifyCode = verifyCode;
        req.password = password;
        return subscribe(request(() -> api().register(req)), callback);
    }

    /** Quick login with the auth code of a third-party account (input.loginSource, input.authCode). */
    public Disposable quickLogin(com.app.shanghai.metro.input.QuickLoginReq input,
                                 Observer<com.app.shanghai.metro.output.QuickLoginRes> callback) {
        final com.app.shanghai.metro.input.PostQuickLogin req = new com.app.shanghai.metro.input.PostQuickLogin();
        // Only loginSource and authCode are copied from the input. A null input throws here, on
        // the caller's thread.
        req.loginSource = input.loginSource;
        req.authCode = input.authCode;
        return subscribe(request(() -> api().quickLogin(req)), callback);
    }

    /** Binds the third-party account of an unfinished quick login (loginKey) to a phone. */
    public Disposable quickLoginBind(String area, String mobile, String verifyCode, String loginKey, String loginSource,
                                     Observer<com.app.shanghai.metro.output.QuickLoginBindRes> callback) {
        // All five strings, loginKey included, are copied as given.
        final com.app.shanghai.metro.input.PostBindPhone req = new com.app.shanghai.metro.input.PostBindPhone();
        req.area = area;
        req.mobile = mobile;
        req.verifyCode = verifyCode;
        req.loginKey = loginKey;
        req.loginSource = loginSource;
        return subscribe(request(() -> api().quickLoginBindNew(req)), callback);
    }

    public Disposable getUnreadMessageCountBySort(Observer<com.app.shanghai.metro.output.UnreadSortCountRsp> callback) {
        return subscribe(request(() -> api().getUnreadMessageCountBySort()), callback);
    }

    /** Reports the letters whose batch numbers are given (comma-separated) as read. */
    public Disposable syncReadBatchNO(String batchNo, Observer<commonRes> callback) {
        final com.app.shanghai.metro.input.MessageSyncreadbatchnoGetReq req = new com.app.shanghai.metro.input.MessageSyncreadbatchnoGetReq();
        // Example: batch numbers A and B are sent as "A,B" in one request.
        req.batchNo = batchNo;
        return subscribe(request(() -> api().syncReadBatchNO(req)), callback);
    }

    /** The ride-code skins on offer (advBanner.getWechatSkinList); isDefault "1" marks the one in use. */
    public Disposable getWechatSkinList(Observer<com.app.shanghai.metro.output.GetWechatSkinListModel> callback) {
        return subscribe(request(() -> api().getWechatSkinList()), callback);
    }

    /** Makes the skin imgId the default one (advBanner.changeWechatSkinDefault). */
    public Disposable changeWechatSkinDefault(String imgId, Observer<BaseResponse2> callback) {
        // imgId is the only field of the request.
        final com.app.shanghai.metro.input.ChangeWeChatSkinGetReq req = new com.app.shanghai.metro.input.ChangeWeChatSkinGetReq();
        req.imgId = imgId;
        return subscribe(request(() -> api().changeWechatSkinDefault(req)), callback);
    }

    // ---- Home tab, Trip tab and route planning: calls their screens make ----

    /** The Home tab's shortcut icons (icon.appIcon.get). */
    public Disposable getAppIcon(Observer<com.app.shanghai.metro.output.IconRes> callback) {
        // Sent with no fields set, like the weather and unread-count requests below.
        final com.app.shanghai.metro.input.GetAppIcon req = new com.app.shanghai.metro.input.GetAppIcon();
        return subscribe(request(() -> api().getAppIcon(req)), callback);
    }

    /** The current weather (weather.currentWeather.get). */
    public Disposable getCurrentWeather(Observer<com.app.shanghai.metro.output.WeatherInfoResp> callback) {
        final com.app.shanghai.metro.input.WeatherCurrentweatherGetReq req = new com.app.shanghai.metro.input.WeatherCurrentweatherGetReq();
        return subscribe(request(() -> api().getCurrentWeather(req)), callback);
    }

    /** The signed-in user's unread message count (message.getUnreadMessageCount.get). */
    public Disposable getUnreadMessageCount(Observer<com.app.shanghai.metro.output.UnreadMessageCountRes> callback) {
        final com.app.shanghai.metro.input.MessageGetunreadmessagecountGetReq req = new com.app.shanghai.metro.input.MessageGetunreadmessagecountGetReq();
        return subscribe(request(() -> api().getUnreadMessageCount(req)), callback);
    }

    /** The notices of a route's lines; lineStr holds the line numbers, each followed by "|". */
    public Disposable getLineNoticeList(String lineStr, Observer<GetNoticesRes> callback) {
        final com.app.shanghai.metro.output.RouteGetlinenoticelistGetReq req = new com.app.shanghai.metro.output.RouteGetlinenoticelistGetReq();
        req.lineStr = lineStr;
        return subscribe(request(() -> api().getLineNoticeList(req)), callback);
    }

    /** A line's first and last train at a station toward lastStName and its next two trains after tripTime. */
    public Disposable getLineRunInfo(String lineNo, String stationName, String lastStName, String tripTime,
                                     Observer<com.app.shanghai.metro.output.GetLineRunInfoRes> callback) {
        final com.app.shanghai.metro.output.RouteGetlineruninfoGetReq req = new com.app.shanghai.metro.output.RouteGetlineruninfoGetReq();
        // All four values are strings, the trip time included, and are sent as given.
        req.lineNo = lineNo;
        req.stationName = stationName;
        req.lastStName = lastStName;
        req.tripTime = tripTime;
        return subscribe(request(() -> api().getLineRunInfo(req)), callback);
    }

    /** One info item by its id (station.getInforMationDetail.get). */
    public Disposable getTInfoDetail(String infoId, Observer<TInfoModel> callback) {
        // Same request and operation as getTInfoByLine.
        final StationGetinformationdetailGetReq req = new StationGetinformationdetailGetReq();
        req.infoId = infoId;
        return subscribe(request(() -> api().getInforMationDetail(req)), callback);
    }

    /**
     * Saves a planned route (collection.collectLine2.post): isReminder "1" with reminderTime makes
     * it a trip reminder (flag "02"), "0" a plain collection (flag "01").
     */
    public Disposable collectLine(String collectName, String collectDesc, lineCollectDetailRes detail, String isReminder,
                                  String reminderTime, String departureTime, String collectFlag,
                                  Observer<com.app.shanghai.metro.output.collectLineRes> callback) {
        // The route detail is sent unchanged. The flag and reminder fields are not checked against
        // each other here, so the caller keeps them consistent.
        final com.app.shanghai.metro.input.PostCollectionLine req = new com.app.shanghai.metro.input.PostCollectionLine();
        req.collectName = collectName;
        req.collectDesc = collectDesc;
        req.lineCollectDetail = detail;
        req.isReminder = isReminder;
        req.reminderTime = reminderTime;
        req.departureTime = departureTime;
        req.collectFlag = collectFlag;
        return subscribe(request(() -> api().collectLine(req)), callback);
    }

    /** Refunds the whole account balance (metropay.refundBalance.post). */
    public Disposable refundBalance(Observer<commonRes> callback) {
        // Both refund calls, this one and refundDeposit, send no arguments.
        return subscribe(request(() -> api().refundBalance()), callback);
    }

    /** Refunds the cash pledge (metropay.refundDeposit.post). */
    public Disposable refundDeposit(Observer<commonRes> callback) {
        return subscribe(request(() -> api().refundDeposit()), callback);
    }

    /** The user's refund applications, newest first (metropay.refundQuery.post). */
    public Disposable refundQuery(Observer<com.app.shanghai.metro.input.RefundQueryRes> callback) {
        final com.app.shanghai.metro.output.MetropayRefundqueryGetReq req = new com.app.shanghai.metro.output.MetropayRefundqueryGetReq();
        // The refund query request goes out with no fields set.
        return subscribe(request(() -> api().refundQuery(req)), callback);
    }

    /** The detail of one account flow (metropay.getUserAssetsFlowDetail.post). */
    public Disposable getUserAssetsFlowDetail(String assetsFlowId, Observer<com.app.shanghai.metro.output.UserFlowDetailResq> callback) {
        final com.app.shanghai.metro.input.MetropayGetuserassetsflowdetailPostReq req = new com.app.shanghai.metro.input.MetropayGetuserassetsflowdetailPostReq();
        req.assetsFlowId = assetsFlowId;
        // assetsFlowId is the only field of the detail request.
        return subscribe(request(() -> api().getUserAssetsFlowDetail(req)), callback);
    }

    /**
     * Saves the order in which the ride pay types are charged
     * (metropay.saveTravelTypeOrder.post); travelTypeCodeList is the codes joined by commas.
     */
    public Disposable saveTravelTypeOrder(String travelTypeCodeList, Observer<commonRes> callback) {
        final com.app.shanghai.metro.output.MetropaySavetraveltypeorderPostReq req = new com.app.shanghai.metro.output.MetropaySavetraveltypeorderPostReq();
        // Example: codes A, B and C, in charging order, go as "A,B,C".
        req.travelTypeCodeList = travelTypeCodeList;
        return subscribe(request(() -> api().saveTravelTypeOrder(req)), callback);
    }

    /** Day-ticket orders that can still be invoiced, a page after lastFlowId (dayTicInvoice.queryOrderList). */
    public Disposable getDayTicketOrderList(String lastFlowId, int pageSize, Observer<AppOrderModelResp> callback) {
        // Uses the same request class as getAppOrderList, but the day-ticket order operation.
        final InvoiceQueryorderlistGetReq req = new InvoiceQueryorderlistGetReq();
        req.lastFlowId = lastFlowId;
        req.pageSize = pageSize;
        return subscribe(request(() -> api().queryDayTicketOrderList(req)), callback);
    }

    /** The running notices of one line (notice.getNoticeByLineNo.get). */
    public Disposable getNoticeByLineNo(String lineNo, Observer<GetNoticesRes> callback) {
        final com.app.shanghai.metro.input.NoticeGetnoticebylinenoGetReq req = new com.app.shanghai.metro.input.NoticeGetnoticebylinenoGetReq();
        req.lineNo = lineNo;
        return subscribe(request(() -> api().getNoticeByLineNo(req)), callback);
    }

    /**
     * Whether the UnionPay user who signed in with authCode has the metro user's real-name
     * details (metropay.checkUnionUserMsg); isSame answers it.
     */
    public Disposable checkUnionUserMsg(String authCode, Observer<com.app.shanghai.metro.output.CheckUnionUserMsgModel> callback) {
        final com.app.shanghai.metro.input.MetropayCheckunionusermsgGetReq req = new com.app.shanghai.metro.input.MetropayCheckunionusermsgGetReq();
        // authCode is the only field sent.
        req.authCode = authCode;
        return subscribe(request(() -> api().checkUnionUserMsg(req)), callback);
    }
}
