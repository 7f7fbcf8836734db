/*
 * Declares the client-side bindings for the metro app's remote calls. Each abstract method ties
 * one gateway operation, named by the string in @OperationType, to a request model and a response
 * model, and an RPC proxy built from these annotations performs the call and decodes the reply.
 * Methods that also carry @SignCheck are flagged for request signing by that framework. The
 * interface has no fields, so calls share no state and the code sets no call order. Operation
 * strings are not unique: systemConfig.batchGet and banner.appbanner.get each back two methods
 * that decode the same operation into different response types.
 */
package com.app.shanghai.metro.data;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.app.shanghai.metro.base.BaseResponse2;
import com.app.shanghai.metro.input.BannerGetIconbannerGetReq;
import com.app.shanghai.metro.input.BluetoothGetstationelementbystationidGetReq;
import com.app.shanghai.metro.input.ChangeWeChatSkinGetReq;
import com.app.shanghai.metro.input.CloudbomCloudbomupdatePostReq;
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
import com.app.shanghai.metro.input.EmergencyQrCodeRequest;
import com.app.shanghai.metro.input.FamilyticketChangenicknamePostReq;
import com.app.shanghai.metro.input.FamilyticketClosePostReq;
import com.app.shanghai.metro.input.FamilyticketGetstatusPostReq;
import com.app.shanghai.metro.input.FamilyticketGetticketinfoPostReq;
import com.app.shanghai.metro.input.FamilyticketOpenPostReq;
import com.app.shanghai.metro.input.FamilyticketOrderlistPostReq;
import com.app.shanghai.metro.input.FamilyticketQrcodePostReq;
import com.app.shanghai.metro.input.FamilyticketSignPostReq;
import com.app.shanghai.metro.input.GetAppBanner;
import com.app.shanghai.metro.input.GetAppIcon;
import com.app.shanghai.metro.input.GetAppInfo;
import com.app.shanghai.metro.input.GetConfigAmounts;
import com.app.shanghai.metro.input.GetDiscountApplyItem;
import com.app.shanghai.metro.input.GetDiscountGetReq;
import com.app.shanghai.metro.input.GetLineDetails;
import com.app.shanghai.metro.input.GetMySuggestionList;
import com.app.shanghai.metro.input.GetNearbyStation;
import com.app.shanghai.metro.input.GetStationDetails;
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
import com.app.shanghai.metro.input.LineGetstationbydirectionGetReq;
import com.app.shanghai.metro.input.MessageGetunreadmessagecountGetReq;
import com.app.shanghai.metro.input.MessageSyncreadbatchnoGetReq;
import com.app.shanghai.metro.input.MetroaccountCertificateverifyPostReq;
import com.app.shanghai.metro.input.MetroaccountChangebindPostReq;
import com.app.shanghai.metro.input.MetroaccountLogoutapplyPostReq;
import com.app.shanghai.metro.input.MetroapologyEmailsubscriptionPostReq;
import com.app.shanghai.metro.input.MetropayBindmetropayaccountGetReq;
import com.app.shanghai.metro.input.MetropayCheckunionusermsgGetReq;
import com.app.shanghai.metro.input.MetropayGetaccountinfoPostReq;
import com.app.shanghai.metro.input.MetropayGetspecialtravelflowlistNewGetReq;
import com.app.shanghai.metro.input.MetropayGetuserassetsflowdetailPostReq;
import com.app.shanghai.metro.input.MetropaySetupaccountPostReq;
import com.app.shanghai.metro.input.MetropayTravelflowbatchuploadPostReq;
import com.app.shanghai.metro.input.NoticeGetnoticebylinenoGetReq;
import com.app.shanghai.metro.input.NoticeGetnoticesGetReq;
import com.app.shanghai.metro.input.OpendirectionGetopendirectionPostReq;
import com.app.shanghai.metro.input.OperationbannerCreatetravelscorePostReq;
import com.app.shanghai.metro.input.OperationbannerGetappmarketlistGetReq;
import com.app.shanghai.metro.input.ParseUserAuthCode;
import com.app.shanghai.metro.input.PayconfigGettraveltypelistGetReq;
import com.app.shanghai.metro.input.PostAddSuggestion;
import com.app.shanghai.metro.input.PostBindPhone;
import com.app.shanghai.metro.input.PostCollectStation;
import com.app.shanghai.metro.input.PostCollectionLine;
import com.app.shanghai.metro.input.PostDelCollection;
import com.app.shanghai.metro.input.PostModCollection;
import com.app.shanghai.metro.input.PostPushConfig;
import com.app.shanghai.metro.input.PostQuickLogin;
import com.app.shanghai.metro.input.PostSendVerificationCode;
import com.app.shanghai.metro.input.PromotionExchangepromotionGetReq;
import com.app.shanghai.metro.input.ReceivethingsApplycreatePostReq;
import com.app.shanghai.metro.input.ReceivethingsApplyprocessinfoPostReq;
import com.app.shanghai.metro.input.ReceivethingsGetallapplyPostReq;
import com.app.shanghai.metro.input.ReceivethingsGetallsubcategoryGetReq;
import com.app.shanghai.metro.input.RefundQueryRes;
import com.app.shanghai.metro.input.RidingcodeauthGetbasicparamPostReq;
import com.app.shanghai.metro.input.RuntimeGettraindetailGetReq;
import com.app.shanghai.metro.input.RuntimeStationruntimeGetReq;
import com.app.shanghai.metro.input.SafemetroGetpositionPostReq;
import com.app.shanghai.metro.input.SongjiangbusBustravelrecordlistGetReq;
import com.app.shanghai.metro.input.SongjiangbusOpenmerchantlistGetReq;
import com.app.shanghai.metro.input.StationGetfacilityGetReq;
import com.app.shanghai.metro.input.StationGetinformationdetailGetReq;
import com.app.shanghai.metro.input.StationGetonlystationdetailGetReq;
import com.app.shanghai.metro.input.StationGetstaioncongestionGetReq;
import com.app.shanghai.metro.input.StationGetstaioncongestionnewGetReq;
import com.app.shanghai.metro.input.StationGetstationlimitGetReq;
import com.app.shanghai.metro.input.StationGetstationplaninfoGetReq;
import com.app.shanghai.metro.input.StationGetstationurlGetReq;
import com.app.shanghai.metro.input.StationGettinfoGetReq;
import com.app.shanghai.metro.input.StationUrlRsp;
import com.app.shanghai.metro.input.SubmitMetroPayTradeReq;
import com.app.shanghai.metro.input.SuningRepaymentGetReq;
import com.app.shanghai.metro.input.SystemconfigBatchgetPostReq;
import com.app.shanghai.metro.input.SystemconfigGetGetReq;
import com.app.shanghai.metro.input.SystemconfigGettravelconfigmenuGetReq;
import com.app.shanghai.metro.input.SystemconfigGeturlGetReq;
import com.app.shanghai.metro.input.UserCheckverifiedGetReq;
import com.app.shanghai.metro.input.UserSaveusermerchantGetReq;
import com.app.shanghai.metro.input.VerifiedUserverifiedGetReq;
import com.app.shanghai.metro.input.WeatherCurrentweatherGetReq;
import com.app.shanghai.metro.output.AccessCodeRsp;
import com.app.shanghai.metro.output.AlipayAuthResp;
import com.app.shanghai.metro.output.AlipayQuickLoginSignRes;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.ApologyLetterRsp;
import com.app.shanghai.metro.output.AppMarketListResp;
import com.app.shanghai.metro.output.AppOrderModelResp;
import com.app.shanghai.metro.output.BannerAdRes;
import com.app.shanghai.metro.output.BeiJIngAuthRsp;
import com.app.shanghai.metro.output.BillListRsp;
import com.app.shanghai.metro.output.BindCardStatusRsp;
import com.app.shanghai.metro.output.BlueToothElementRsp;
import com.app.shanghai.metro.output.BusTravelRecordResp;
import com.app.shanghai.metro.output.CQ_GetPayChannelList;
import com.app.shanghai.metro.output.ChannelPayRsp;
import com.app.shanghai.metro.output.CheckUnionUserMsgModel;
import com.app.shanghai.metro.output.CheckVerifiedRsp;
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
import com.app.shanghai.metro.output.GetLineRunInfoRes;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.GetTJAuthorizeInfo;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.GetWechatSkinListModel;
import com.app.shanghai.metro.output.HFOrderRsp;
import com.app.shanghai.metro.output.HFQrCode;
import com.app.shanghai.metro.output.IconRes;
import com.app.shanghai.metro.output.InfoRes;
import com.app.shanghai.metro.output.InfoTypeListRes;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;
import com.app.shanghai.metro.output.InvoiceTitleResp;
import com.app.shanghai.metro.output.LineLoadRsp;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.LoginRiskConfirmRes;
import com.app.shanghai.metro.output.LogoutRes;
import com.app.shanghai.metro.output.MerchantListResp;
import com.app.shanghai.metro.output.MetroLetterBindRes;
import com.app.shanghai.metro.output.MetroPayAccountInfoRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.MetropayRefundqueryGetReq;
import com.app.shanghai.metro.output.MetropaySavetraveltypeorderPostReq;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.output.NJBillResp;
import com.app.shanghai.metro.output.NearbyStationRes;
import com.app.shanghai.metro.output.OpeningDirectionApiResp;
import com.app.shanghai.metro.output.OrderListQueryRsp;
import com.app.shanghai.metro.output.PayResultRsp;
import com.app.shanghai.metro.output.PaySignRsp;
import com.app.shanghai.metro.output.PaymentListRes;
import com.app.shanghai.metro.output.PopupResp;
import com.app.shanghai.metro.output.PositionRes;
import com.app.shanghai.metro.output.QCSdkResponse;
import com.app.shanghai.metro.output.QDOrderListRsp;
import com.app.shanghai.metro.output.QrCodeConsultRsp;
import com.app.shanghai.metro.output.QrCodeModel;
import com.app.shanghai.metro.output.QrMerchantState;
import com.app.shanghai.metro.output.QueryInvoiceApplyListResp;
import com.app.shanghai.metro.output.QueryUserCouponRsp;
import com.app.shanghai.metro.output.QuickLoginBindRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.output.RecevingListCategory;
import com.app.shanghai.metro.output.RecevingListSubCategory;
import com.app.shanghai.metro.output.RegisterRes;
import com.app.shanghai.metro.output.RidingCodeAuthBasicRsp;
import com.app.shanghai.metro.output.RidingCodeAuthRsp;
import com.app.shanghai.metro.output.RouteGetlinenoticelistGetReq;
import com.app.shanghai.metro.output.RouteGetlineruninfoGetReq;
import com.app.shanghai.metro.output.SelectTicketResultResp;
import com.app.shanghai.metro.output.ShareBikeRes;
import com.app.shanghai.metro.output.ShowMenuRsp;
import com.app.shanghai.metro.output.SpecialInfoRsp;
import com.app.shanghai.metro.output.StationAdverResp;
import com.app.shanghai.metro.output.StationBaseRes;
import com.app.shanghai.metro.output.StationCollectionRsp;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationDetailRes;
import com.app.shanghai.metro.output.StationLimitRsp;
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
import com.app.shanghai.metro.output.TlineFirstLastStationRsp;
import com.app.shanghai.metro.output.TrainDetailGetRes;
import com.app.shanghai.metro.output.TrainRunTimeModeRsp;
import com.app.shanghai.metro.output.TraveTagResp;
import com.app.shanghai.metro.output.TravelConfigResp;
import com.app.shanghai.metro.output.TravelFlowListRes;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.output.UQrCodeRes;
import com.app.shanghai.metro.output.UnionMetropayAccessUrlRes;
import com.app.shanghai.metro.output.UnionRegisterRsp;
import com.app.shanghai.metro.output.UnreadMessageCountRes;
import com.app.shanghai.metro.output.UnreadSortCountRsp;
import com.app.shanghai.metro.output.UpdateUserInfoRes;
import com.app.shanghai.metro.output.UserAchieveInfoRsp;
import com.app.shanghai.metro.output.UserAssetsFlowRes;
import com.app.shanghai.metro.output.UserFlowDetailResq;
import com.app.shanghai.metro.output.UserForgetpwdstep2PostReq;
import com.app.shanghai.metro.output.UserGetqrcodeorrefreshGetReq;
import com.app.shanghai.metro.output.UserInfoResp;
import com.app.shanghai.metro.output.UserLoginPostReq;
import com.app.shanghai.metro.output.UserModifypwdPostReq;
import com.app.shanghai.metro.output.UserRegisterPostReq;
import com.app.shanghai.metro.output.UserUpdateuserinfoPostReq;
import com.app.shanghai.metro.output.VerifiedTypeRsp;
import com.app.shanghai.metro.output.WHQrcode;
import com.app.shanghai.metro.output.WHTargetUrl;
import com.app.shanghai.metro.output.WZBillInquireRsp;
import com.app.shanghai.metro.output.WeatherInfoResp;
import com.app.shanghai.metro.output.WechatSignResp;
import com.app.shanghai.metro.output.XmOpenAccountRsp;
import com.app.shanghai.metro.output.XmSignApplyRsp;
import com.app.shanghai.metro.output.appOssTokenRes;
import com.app.shanghai.metro.output.applyCreateResp;
import com.app.shanghai.metro.output.applyInfoResp;
import com.app.shanghai.metro.output.categoryResp;
import com.app.shanghai.metro.output.collectLineRes;
import com.app.shanghai.metro.output.collectStationRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.output.couponunReadCount;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.output.getLinesRes;
import com.app.shanghai.metro.output.getPushConfigRes;
import com.app.shanghai.metro.output.getRemindListRes;
import com.app.shanghai.metro.output.getTicketTypeRsp;
import com.app.shanghai.metro.output.getUrlRes;
import com.app.shanghai.metro.output.lineCollectDetailRes;

/**
 * Program: MetroApiService
 * <br/>
 * Description: 服务类
 */
public interface MetroApiService {

    // 登录
    @OperationType("com.bangdao.metro.travel.user.login.post")
    LoginRes login(UserLoginPostReq input);

    // 发送验证码
    @OperationType("com.bangdao.metro.travel.verification.mobileVerifCode.post")
    MobileVerifRes sendMobileVerifCode(PostSendVerificationCode input);

    // 支付宝绑定校验
    @SignCheck
    @OperationType("com.bangdao.metro.travel.user.quickLoginBindCheck.post")
    QuickLoginBindRes quickLoginBindCheck(PostBindPhone input);

    // 支付宝授权登录
    @OperationType("com.bangdao.metro.travel.user.quickLogin.post")
    QuickLoginRes quickLogin(PostQuickLogin input);

    // 支付宝绑定
    @OperationType("com.bangdao.metro.travel.user.quickLoginBindNew.post")
    @SignCheck
    QuickLoginBindRes quickLoginBindNew(PostBindPhone input);

    // 注册
    @OperationType("com.bangdao.metro.travel.user.register.post")
    RegisterRes register(UserRegisterPostReq input);

    //获取支付宝快捷登录签名
    @OperationType("com.bangdao.metro.travel.verification.alipayQuickLoginSign.post")
    AlipayQuickLoginSignRes getAlipayQuickLoginSign();

    // 获取系统配置
    @OperationType("com.bangdao.metro.travel.systemConfig.get")
    SystemRsp getSystemConfig(SystemconfigGetGetReq input);

    //获取国家区号列表
    @OperationType("com.bangdao.metro.travel.country.getCountryCode.get")
    CountryRspList getCountryCode();

    //获取应用图标
    @OperationType("com.bangdao.metro.travel.icon.appIcon.get")
    IconRes getAppIcon(GetAppIcon input);

    //获取资讯类型列表
    @OperationType("com.bangdao.metro.travel.info.infoTypeList.get")
    InfoTypeListRes getInfoTypeList();

    //获取资讯
    @OperationType("com.bangdao.metro.travel.info.appInfo.get")
    InfoRes getAppInfo(GetAppInfo input);

    //获取banner广告
    @OperationType("com.bangdao.metro.travel.banner.appbanner.get")
    BannerAdRes getAppBanner(GetAppBanner input);

    //获取线路列表
    @OperationType("com.bangdao.metro.travel.station.getLines.get")
    getLinesRes getLines();

    //按方向获取站点
    @OperationType("com.bangdao.metro.travel.line.getStationByDirectionNew.get")
    TlineFirstLastStationRsp getStationByDirection(LineGetstationbydirectionGetReq input);

    //获取线路详情
    @OperationType("com.bangdao.metro.travel.station.getLineDetail.get")
    getLineDetailRes getLineDetail(GetLineDetails input);

    //获取线路加载数据
    @OperationType("com.bangdao.metro.travel.line.getLineLoader.get")
    LineLoadRsp getLineLoader();

    //收藏站点
    @OperationType("com.bangdao.metro.travel.collection.collectStation.post")
    collectStationRes collectStation(PostCollectStation input);

    //收藏路线
    @OperationType("com.bangdao.metro.travel.collection.collectLine2.post")
    collectLineRes collectLine(PostCollectionLine input);

    //删除收藏
    @OperationType("com.bangdao.metro.travel.collection.delCollection.post")
    collectStationRes deleteCollection(PostDelCollection input);

    //修改收藏
    @OperationType("com.bangdao.metro.travel.collection.modCollection.post")
    collectStationRes modifyCollection(PostModCollection input);

    //获取收藏列表
    @OperationType("com.bangdao.metro.travel.collection.getCollectionList.get")
    getCollectionListRes getCollectionList();

    //获取收藏线路详情
    @OperationType("com.bangdao.metro.travel.collection.lineCollectDetail.get")
    lineCollectDetailRes getLineCollectDetail(CollectionLinecollectdetailGetReq input);

    //获取站点计划时刻
    @OperationType("com.bangdao.metro.travel.station.getStationPlanTime")
    StationPlanRunTimeResponse getStationPlanTime(StationGetonlystationdetailGetReq input);

    //站点查询
    @OperationType("com.bangdao.metro.travel.station.getStationSimple")
    StationSimpleResponse getStationSimple(StationGetonlystationdetailGetReq input);

    //获取站点计划信息
    @SignCheck
    @OperationType("com.bangdao.metro.travel.station.getStationPlanInfo")
    StationPlanInfoResp getStationPlanInfo(StationGetstationplaninfoGetReq input);

    //按站名查询收藏ID
    @OperationType("com.bangdao.metro.travel.collection.getCollectionIdByStName")
    StationCollectionRsp getCollectionIdByStationName(StationGetonlystationdetailGetReq input);

    //获取线路列车信息
    @OperationType("com.bangdao.metro.travel.runTime.getTrainByLine.get")
    TrainRunTimeModeRsp getTrainByLine(GettrainbylineGetReq input);

    //获取站点列车实时时间
    @OperationType("com.bangdao.metro.travel.runTime.stationRunTime.get")
    StationRunTimeModelRsp getStationRunTime(RuntimeStationruntimeGetReq input);

    //获取列车详情
    @OperationType("com.bangdao.metro.travel.runTime.getTrainDetail.get")
    TrainDetailGetRes getTrainDetail(RuntimeGettraindetailGetReq input);

    //获取站点设施
    @OperationType("com.bangdao.metro.travel.station.getFacility")
    StationBaseRes getStationFacility(StationGetfacilityGetReq input);

    //获取支持乘车类型列表
    @OperationType("com.bangdao.metro.travel.payconfig.getTravelTypeList.get")
    TravelTypeRes getTravelTypeList(PayconfigGettraveltypelistGetReq input);

    //获取用户乘车类型
    @OperationType("com.bangdao.metro.travel.payconfig.getUserTravelType.get")
    TravelTypeRes getUserTravelType(PayconfigGettraveltypelistGetReq input);

    //按用户获取乘车类型列表
    @OperationType("com.bangdao.metro.travel.payconfig.getTravelTypeListByUser.get")
    TravelTypeRes getTravelTypeListByUser(PayconfigGettraveltypelistGetReq input);

    //保存乘车类型顺序
    @OperationType("com.bangdao.metro.travel.metropay.saveTravelTypeOrder.post")
    commonRes saveTravelTypeOrder(MetropaySavetraveltypeorderPostReq input);

    //获取用户信息
    @OperationType("com.bangdao.metro.travel.user.getUserInfo.get")
    GetUserInfoRes getUserInfo();

    //更新用户信息
    @OperationType("com.bangdao.metro.travel.user.updateUserInfo.post")
    UpdateUserInfoRes updateUserInfo(UserUpdateuserinfoPostReq input);

    //用户退出
    @OperationType("com.bangdao.metro.travel.user.logout.post")
    LogoutRes logout();

    //用户修改密码
    @OperationType("com.bangdao.metro.travel.user.modifyPassword.post")
    commonRes modifyPassword(UserModifypwdPostReq input);

    //建议反馈需求种类
    @OperationType("com.bangdao.metro.travel.suggestion.getKindList.get")
    SuggestionKindListRes getSuggestionKindList(GetSuggestionKinds getSuggestionKinds);

    //新增建议反馈
    @OperationType("com.bangdao.metro.travel.suggestion.addSuggestion.post")
    SuggestionSaveRes addSuggestion(PostAddSuggestion postAddSuggestion);

    //我的建议反馈列表
    @OperationType("com.bangdao.metro.travel.suggestion.getMySuggestionList.get")
    SuggestionListRes getMySuggestionList(GetMySuggestionList getMySuggestionList);

    //反馈详情
    @OperationType("com.bangdao.metro.travel.suggestion.getSuggestionDetail.get")
    SuggestionRes getSuggestionDetail(GetSuggestionDetails getSuggestionDetails);

    //通知管理
    @OperationType("com.bangdao.metro.travel.notice.getNotices.get")
    GetNoticesRes getNotices(NoticeGetnoticesGetReq input);

    //通知管理线路通知列表
    @OperationType("com.bangdao.metro.travel.notice.getNoticeByLineNo.get")
    GetNoticesRes getNoticeByLineNo(NoticeGetnoticebylinenoGetReq input);

    //线路通知列表
    @OperationType("com.bangdao.metro.travel.route.getLineNoticeList.get")
    GetNoticesRes getLineNoticeList(RouteGetlinenoticelistGetReq input);

    //通知管理线路运行信息
    @OperationType("com.bangdao.metro.travel.route.getLineRunInfo.get")
    GetLineRunInfoRes getLineRunInfo(RouteGetlineruninfoGetReq input);

    //个人中心-系统配置列表
    @SignCheck
    @OperationType("com.bangdao.metro.travel.system.getTravelConfigMenu")
    TravelConfigResp getTravelConfigMenu(SystemconfigGettravelconfigmenuGetReq input);

    //个人中心-遗落物品
    @OperationType("com.bangdao.metro.travel.receivethings.getAllCategory")
    RecevingListCategory getAllReceivingCategory();

    //个人中心-遗落物品
    @OperationType("com.bangdao.metro.travel.receivethings.getSubCategory")
    RecevingListSubCategory getReceivingSubCategory(ReceivethingsGetallsubcategoryGetReq input);

    //个人中心-遗落物品
    @OperationType("com.bangdao.metro.travel.receivethings.getAllApply")
    categoryResp getAllReceivingApply(ReceivethingsGetallapplyPostReq input);

    //个人中心-遗落物品
    @OperationType("com.bangdao.metro.travel.receivethings.applyProcessInfo")
    applyInfoResp getApplyProcessInfo(ReceivethingsApplyprocessinfoPostReq input);

    //个人中心-遗落物品
    @OperationType("com.bangdao.metro.travel.receivethings.applyCreate")
    applyCreateResp createReceivingApply(ReceivethingsApplycreatePostReq input);

    //获取OSS令牌
    @OperationType("com.bangdao.metro.travel.oss.appOssToken.get")
    appOssTokenRes getAppOssToken();

    //个人中心-账户余额
    @OperationType("com.bangdao.metro.travel.metropay.bindMetropayAccount.get")
    commonRes bindMetropayAccount(MetropayBindmetropayaccountGetReq input);

    //个人中心-账户余额
    @OperationType("com.bangdao.metro.travel.payconfig.getMetropayTypeList.get")
    MetropayTypeRes getMetropayTypeList();

    //个人中心-账户余额
    @OperationType("com.bangdao.metro.travel.metropay.getMetropayTypeListByUser.get")
    MetropayTypeRes getMetropayTypeListByUser();

    //个人中心-账户余额
    @OperationType("com.bangdao.metro.travel.metropay.getUserAssetsFlow.post")
    UserAssetsFlowRes getUserAssetsFlow(GetUserAssetsFlowReq input);

    //个人中心-账户余额
    @OperationType("com.bangdao.metro.travel.metropay.getTravelFlowListNew.get")
    TravelFlowListRes getTravelFlowList(GetTravelRecordListNewGetReq input);

    //个人中心-账户余额
    @SignCheck
    @OperationType("com.bangdao.metro.travel.metropay.getSpecialTravelFlowListNew.get")
    TravelFlowListRes getSpecialTravelFlowList(MetropayGetspecialtravelflowlistNewGetReq input);

    //个人中心-账户余额
    @OperationType("com.bangdao.metro.travel.metropay.getAccountInfo.post")
    MetroPayAccountInfoRes getAccountInfo(MetropayGetaccountinfoPostReq input);

    //个人中心-账户余额
    @OperationType("com.bangdao.metro.travel.metropay.refundBalance.post")
    commonRes refundBalance();

    //个人中心-账户余额
    @OperationType("com.bangdao.metro.travel.metropay.refundDeposit.post")
    commonRes refundDeposit();

    @OperationType("com.bangdao.metro.travel.user.forgetPwdRiskConfirm.post")
    ForgetPwdRiskConfirmRes forgetPwdRiskConfirm();

    //修改默认皮肤
    @SignCheck
    @OperationType("com.bangdao.metro.travel.advBanner.changeWechatSkinDefault")
    BaseResponse2 changeWechatSkinDefault(ChangeWeChatSkinGetReq input);

    //获取皮肤列表
    @SignCheck
    @OperationType("com.bangdao.metro.travel.advBanner.getWechatSkinList")
    GetWechatSkinListModel getWechatSkinList();

    //个人中心-忘记密码第二步
    @OperationType("com.bangdao.metro.travel.user.forgetPwdStep2.post")
    ForgetpwdRes forgetPwdStep2(UserForgetpwdstep2PostReq input);

    //检查实名状态
    @OperationType("com.bangdao.metro.travel.user.checkVerified.get")
    CheckVerifiedRsp checkVerified(UserCheckverifiedGetReq input);

    //解析授权码
    @OperationType("com.bangdao.metro.travel.user.parseAuthCode.post")
    commonRes parseAuthCode(ParseUserAuthCode input);

    //乘车码
    @OperationType("com.bangdao.metro.travel.user.getQrCodeOrRefresh.get")
    UQrCodeRes getQrCodeOrRefresh(UserGetqrcodeorrefreshGetReq input);

    //乘车统计
    @SignCheck
    @OperationType("com.bangdao.metro.travel.achieve.getUserAchieveInfo")
    UserAchieveInfoRsp getUserAchieveInfo();

    //获取实名认证类型
    @OperationType("com.bangdao.metro.travel.verified.getVerifiedType.get")
    VerifiedTypeRsp getVerifiedType();

    //获取实名信息
    @SignCheck
    @OperationType("com.bangdao.metro.travel.user.getRealName.get")
    BaseResponse2 getRealName();

    //实名认证
    @OperationType("com.bangdao.metro.travel.verified.userVerified.get")
    commonRes getUserVerified(VerifiedUserverifiedGetReq input);

    //证件校验
    @OperationType("com.bangdao.metro.travel.metroAccount.certificateVerify.post")
    commonRes verifyCertificate(MetroaccountCertificateverifyPostReq input);

    //乘车标签
    @OperationType("com.bangdao.metro.travel.operationBanner.queryScoreMessage.get")
    TraveTagResp queryScoreMessage();

    //应用市场列表
    @OperationType("com.bangdao.metro.travel.operationBanner.getAppMarketList.get")
    AppMarketListResp getAppMarketList(OperationbannerGetappmarketlistGetReq input);

    //创建出行积分
    @OperationType("com.bangdao.metro.travel.operationBanner.createTravelScore.post")
    commonRes createTravelScore(OperationbannerCreatetravelscorePostReq input);

    //发票申请
    @SignCheck
    @OperationType("com.bangdao.metro.travel.connect.invoice.alipayAuth")
    AlipayAuthResp alipayInvoiceAuth(InvoiceAlipayauthGetReq input);

    //取消授权
    @SignCheck
    @OperationType("com.bangdao.metro.travel.invoice.cancelAuthorize")
    commonRes cancelAuthorize();

    //申请发票
    @SignCheck
    @OperationType("com.bangdao.metro.travel.invoice.applyInvoice")
    commonRes applyInvoice(InvoiceApplyinvoicePostReq input);

    //发送发票到邮箱
    @SignCheck
    @OperationType("com.bangdao.metro.travel.invoice.invoiceSendEmail")
    commonRes sendInvoiceEmail(InvoiceInvoicesendemailGetReq input);

    //查询开票申请记录
    @SignCheck
    @OperationType("com.bangdao.metro.travel.invoice.queryInvoiceApplyList")
    QueryInvoiceApplyListResp queryInvoiceApplyList(InvoiceQueryinvoiceapplylistGetReq input);

    //查询电子发票
    @SignCheck
    @OperationType("com.bangdao.metro.travel.invoice.queryInvoiceByApplyId")
    TInvoiceInfoResp queryInvoiceByApplyId(InvoiceQueryinvoicebyapplyidGetReq input);

    //查询开票抬头详情
    @SignCheck
    @OperationType("com.bangdao.metro.travel.invoice.queryInvoiceTitleDetail")
    InvoiceTitleDetailResp queryInvoiceTitleDetail(InvoiceQueryinvoicetitledetailGetReq input);

    //查询开票抬头列表
    @SignCheck
    @OperationType("com.bangdao.metro.travel.invoice.queryInvoiceTitleList")
    InvoiceTitleResp queryInvoiceTitleList(InvoiceQueryinvoicetitlelistGetReq input);

    //获取申请开票记录
    @SignCheck
    @OperationType("com.bangdao.metro.travel.invoice.queryOrderList")
    AppOrderModelResp queryOrderList(InvoiceQueryorderlistGetReq  input);

    //获取申请开票行程记录
    @SignCheck
    @OperationType("com.bangdao.metro.travel.invoice.queryTravelFlowListByInvoiceId")
    AppOrderModelResp queryTravelFlowListByInvoiceId(InvoiceQuerytravelflowlistbyinvoiceidGetReq  input);

    //选择开票结果
    @SignCheck
    @OperationType("com.bangdao.metro.travel.invoice.selectTicketResult")
    SelectTicketResultResp selectTicketResult(InvoiceSelectticketresultPostReq  input);

    //一碼通添加卡
    @OperationType("com.bangdao.metro.travel.interconnect.openCard.post")
    commonRes openCard(InterconnectOpencardGetReq input);

    //一碼通添加路径
    @OperationType("com.bangdao.metro.travel.metropay.getUnionAccessUrl.get")
    UnionMetropayAccessUrlRes getUnionAccessUrl(GetUnionMetroPayAccessUrl input);

    //一碼通解绑卡
    @SignCheck
    @OperationType("com.bangdao.metro.travel.interConnect.unBindPay")
    commonRes unbindPay(InterconnectUnbindpayPostReq input);

    //获取一码通开通地址
    @SignCheck
    @OperationType("com.bangdao.metro.travel.interconnect.getUnionMetropayAccessUrl")
    UnionRegisterRsp getUnionMetropayAccessUrl();

    //账单查询
    @SignCheck
    @OperationType("com.bangdao.metro.travel.interConnectSZ.billInquire")
    SzBillRsp szBillInquire(InterconnectszBillinquirePostReq input);

    //获取绑定状态
    @SignCheck
    @OperationType("com.bangdao.metro.travel.interconnectSZ.getBindStatus")
    BindCardStatusRsp getBindStatus(MetropayGetaccountinfoPostReq input);

    //二维码协商
    @SignCheck
    @OperationType("com.bangdao.metro.travel.interConnectSZ.qrCodeConsult")
    QrCodeConsultRsp qrCodeConsult(MetropayGetaccountinfoPostReq input);

    //获取签名信息
    @SignCheck
    @OperationType("com.bangdao.metro.travel.interconnectSZ.getAuthSign")
    SzAuthSignRsp getAuthSign(InterconnectszGetauthsignPostReq input);

    //日票购买
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicket.buy")
    DayTicketBuyRsp dayTicketBuy(DayticketBuyPostReq input);

    //日票退票
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicket.refund")
    DayTicketRefundRsp dayTicketRefund(DayticketActivePostReq input);

    //激活日票
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicket.active")
    DayTicketActiveRsp dayTicketActive(DayticketActivePostReq input);

    //清空日票
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicket.clear")
    DayTicketClearRsp dayTicketClear(DayticketActivePostReq input);

    //获取日票详情
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicket.detail")
    DayTicketDetailRsp getDayTicketDetail(DayticketGetdetailPostReq input);

    //获取已激活日票
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicket.getActiveTicket")
    DayTicketActiveModel dayTicketGetActiveTicket(DayticketGetactiveticketPostReq input);

    //获取日票配置详情
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicket.getConfigDetail")
    DayTicketConfigDetailRsp dayTicketGetConfigDetail(DayticketGetconfigdetailPostReq input);

    //获取日票列表
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicket.getList")
    DayTicketListRsp dayTicketGetList(DayticketGetlistPostReq input);

    //获取日票类型
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicket.getTicketType")
    getTicketTypeRsp getTicketType(DayticketGettickettypePostReq input);

    //获取日票乘车记录
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicket.recordList")
    DayTicketRecordListRsp dayTicketRecordList(DayticketRecordlistPostReq input);

    //提交日票开票记录
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicketInvoice.applyForInvoice")
    BaseResponse2 applyForInvoice(DayticketinvoiceApplyforinvoicePostReq input);

    //校验开票信息
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicketInvoice.checkForInvoice")
    BaseResponse2 checkForInvoice(DayticketinvoiceCheckforinvoicePostReq input);

    //查询可开票日票列表
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicketInvoice.getActiveDayTicketList")
    DayTicketActivesListModel getActiveDayTicketList(DayticketinvoiceGetinvoicelistPostReq input);

    //查询开票记录列表
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicketInvoice.getInvoiceList")
    DayTicketInvoiceFlowsList getInvoiceList(DayticketinvoiceGetinvoicelistPostReq input);

    //日票申请发票
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicInvoice.applyInvoice")
    commonRes dayticinvoiceApplyInvoice(InvoiceApplyinvoicePostReq input);

    //获取日票开票订单列表
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicInvoice.queryOrderList")
    AppOrderModelResp queryDayTicketOrderList(InvoiceQueryorderlistGetReq  input);

    //获取申请开票行程记录
    @SignCheck
    @OperationType("com.bangdao.metro.travel.dayTicInvoice.queryTicListByInvoiceId")
    AppOrderModelResp queryTicListByInvoiceId(InvoiceQuerytravelflowlistbyinvoiceidGetReq  input);

    //获取访问二维码
    @OperationType("com.bangdao.metro.travel.accessCard.qrCodeNew")
    @SignCheck
    AccessCodeRsp getAccessCodeNew();

    //显示菜单
    @OperationType("com.bangdao.metro.travel.accessCard.showMenu")
    @SignCheck
    ShowMenuRsp getAccessCardShowMenu();

    //账单查询
    @OperationType("com.bangdao.metro.travel.connect.nj.queryBillInquire")
    @SignCheck
    NJBillResp njQueryBillInquire(InterconnectnjQuerybillinquirePostReq input);

    //微信签约还款
    @OperationType("com.bangdao.metro.travel.payConfig.signRepayForWechat")
    WechatSignResp onWechatRepayment();

    //获取站点链接
    @OperationType("com.bangdao.metro.travel.station.getStationUrl.get")
    @SignCheck
    StationUrlRsp getStationUrl(StationGetstationurlGetReq input);

    //获取云客服链接
    @OperationType("com.bangdao.metro.travel.cloudCustomerCare.getUrl")
    getUrlRes getCloudCustomerCareUrl();

    //云客服bom更新
    @OperationType("com.bangdao.metro.travel.cloudbom.cloudBomUpdate.post")
    CloudBomInfoRes getCloudBomUpdate(CloudbomCloudbomupdatePostReq input);

    //消息
    @OperationType("com.bangdao.metro.travel.message.getUnreadMessageCount.get")
    UnreadMessageCountRes getUnreadMessageCount(MessageGetunreadmessagecountGetReq input);
    /**
     * Unlike getUnreadMessageCount just above, this variant sends no request model and decodes its
     * reply as UnreadSortCountRsp. Its operation string lacks the trailing .get segment that its
     * neighbours carry. The suffix is part of the identifier, so adding one would name a different
     * operation.
     */
    @OperationType("com.bangdao.metro.travel.message.getUnreadMessageCountBySort")
    UnreadSortCountRsp getUnreadMessageCountBySort();
    /**
     * Sends MessageSyncreadbatchnoGetReq and gets back only the shared commonRes type, not a count
     * type. Refreshed counts therefore have to come from a separate call to getUnreadMessageCount
     * or getUnreadMessageCountBySort.
     */
    @OperationType("com.bangdao.metro.travel.message.syncReadBatchNO.get")
    commonRes syncReadBatchNO(MessageSyncreadbatchnoGetReq input);

    //获取站点拥挤度(新)
    @OperationType("com.bangdao.metro.travel.station.getStaionCongestionNew.get")
    @SignCheck
    StationTrainFreeRsp getStaionCongestionNew(StationGetstaioncongestionnewGetReq input);

    //获取站点拥挤度
    @OperationType("com.bangdao.metro.travel.station.getStaionCongestion.get")
    @SignCheck
    StationCongestionRsp getStaionCongestion(StationGetstaioncongestionGetReq input);

    @OperationType("com.bangdao.metro.travel.station.getStationLimit.get")
    StationLimitRsp getStationLimit(StationGetstationlimitGetReq input);

    /**
     * Sends no request model and returns TInfoModel, the same response type that
     * getInforMationDetail decodes, so code that handles one reply can handle the other. The
     * spelling InforMation is part of the operation string and has to stay as written.
     */
    @OperationType("com.bangdao.metro.travel.station.getRandomInforMation.get")
    TInfoModel getRandomInforMation();

    /**
     * Although it sits among the station calls, this operation lives under the collection
     * namespace, alongside collectStation and deleteCollection. The request model
     * GetTripRemindList comes from the input package, and the reply is decoded as
     * getRemindListRes.
     */
    @OperationType("com.bangdao.metro.travel.collection.getRemindList.get")
    getRemindListRes getRemindList(GetTripRemindList input);

    /**
     * Pairs with getRandomInforMation, since both decode TInfoModel. This one sends a
     * StationGetinformationdetailGetReq, while the random variant sends nothing.
     */
    @OperationType("com.bangdao.metro.travel.station.getInforMationDetail.get")
    TInfoModel getInforMationDetail(StationGetinformationdetailGetReq input);

    @OperationType("com.bangdao.metro.travel.station.nearbyStation.get")
    NearbyStationRes getNearbyStation(GetNearbyStation getNearbyStation);
    //批量获取系统配置
    @OperationType("com.bangdao.metro.travel.systemConfig.batchGet")
    @SignCheck
    SystemConfigBatchRsp batchGetSystemConfig(SystemconfigBatchgetPostReq input);
    //获取乘车位置
    @OperationType("com.bangdao.metro.travel.safeMetro.getPosition")
    PositionRes getPosition(SafemetroGetpositionPostReq input);
    //北京授权信息
    @OperationType("com.bangdao.metro.travel.interconnectBJ.getAuthorizeInfo")
    @SignCheck
    BeiJIngAuthRsp getAuthorizeInfo();
    //查询公交乘车记录
    @OperationType("com.bangdao.metro.travel.songjiangbus.busTravelRecordList")
    BusTravelRecordResp getBusTravelRecordList(SongjiangbusBustravelrecordlistGetReq input);
    //查询开通商户列表
    @OperationType("com.bangdao.metro.travel.interconnect.getMerchantList.get")
    MerchantListResp getOpenMerchantList(SongjiangbusOpenmerchantlistGetReq input);

    //获取二维码
    @OperationType("com.bangdao.metro.travel.interConnectHF.qrCode")
    @SignCheck
    HFQrCode getHFQrCode();

    //查看合肥订单信息
    @OperationType("com.bangdao.metro.travel.interConnectHF.queryOrderDetail")
    @SignCheck
    HFOrderRsp queryHfOrderDetail(InterconnecthfQueryorderdetailPostReq input);

    @OperationType("com.bangdao.metro.travel.interConnectXm.getJdSignApply")
    @SignCheck
    XmSignApplyRsp getXmJdSignApply();
    /**
     * Like the sign-apply operation above, the Xm token operation takes no arguments and is
     * flagged for signing. The namespace segment interConnectXm, with a capital C, is part of the
     * exact operation identifier.
     */
    @OperationType("com.bangdao.metro.travel.interConnectXm.getAppToken")
    @SignCheck
    XmOpenAccountRsp getXmAppToken();
    /**
     * Sends InterconnectGetpaylistPostReq under the interConnect namespace and decodes
     * ChannelPayRsp. getPaySignState just below uses the same namespace spelling and the same
     * signing flag.
     */
    @OperationType("com.bangdao.metro.travel.interConnect.getPayList")
    @SignCheck
    ChannelPayRsp getPayList(InterconnectGetpaylistPostReq input);

    //查询第三方-签约状态
    @OperationType("com.bangdao.metro.travel.interConnect.getPaySignState")
    @SignCheck
    PayResultRsp getPaySignState(InterconnectGetpaysignstatePostReq input);
    //订单退款查询
    @OperationType("com.bangdao.metro.travel.metropay.refundQuery.post")
    RefundQueryRes refundQuery(MetropayRefundqueryGetReq input);

    //创建交易
    @OperationType("com.bangdao.metro.travel.metropay.metroTradeCreate.post")
    MetroTradeCreateRes metroTradeCreate(CreateMetroPayTrade data);
    //上传交易结果
    @OperationType("com.bangdao.metro.travel.metropay.metroTradeResultUpload.post")
    commonRes metroTradeResultUpload(SubmitMetroPayTradeReq data);
    //保存用户商户
    @OperationType("com.bangdao.metro.travel.user.saveUserMerchant")
    @SignCheck
    BaseResponse2 saveUserMerchant(UserSaveusermerchantGetReq input);
    //获取商户状态
    @OperationType("com.bangdao.metro.interconnect.getMerchantStateById")
    @SignCheck
    QrMerchantState getInterconnectMerchantStateById(InterconnectUnbindpayPostReq input);

    @OperationType("com.bangdao.metro.travel.coupon.getUnReadCouponCount")
    @SignCheck
    couponunReadCount getUnreadCouponCount();
    /**
     * Uses the same request and response pair, CouponReq and QueryUserCouponRsp, as
     * queryUserCoupon in the promotion namespace. The two differ in operation string and in that
     * only this one is marked for signing. The spelling getCounponList is part of the operation
     * string and must be kept exactly.
     */
    @OperationType("com.bangdao.metro.travel.coupon.getCounponList")
    @SignCheck
    QueryUserCouponRsp  getUserCounponList(CouponReq input);
    /**
     * Takes no request and returns only the generic BaseResponse2, so the caller gets no count
     * back. The new value is read through getUnreadCouponCount.
     */
    @OperationType("com.bangdao.metro.travel.coupon.updateUnReadCount")
    @SignCheck
    BaseResponse2 updateUnReadCouponCount();
    @OperationType("com.bangdao.metro.travel.promotion.exchangePromotion.get")
    BaseResponse2 exchangePromotion(PromotionExchangepromotionGetReq input);
    @OperationType("com.bangdao.metro.travel.promotion.queryUserCoupon.get")
    QueryUserCouponRsp queryUserCoupon(CouponReq input);
    /**
     * The three metroApology operations start here, and none of them is flagged for signing. This
     * one takes no request and returns ApologyLetterRsp. The pair below reads and writes the email
     * subscription.
     */
    @OperationType("com.bangdao.metro.travel.metroApology.getApologyLetter.get")
    ApologyLetterRsp getApologyLetter();
    /**
     * Reads the subscription as MetroLetterBindRes without sending a request model.
     * emailSubscription below returns only commonRes, so the resulting subscription state is read
     * back through this call.
     */
    @OperationType("com.bangdao.metro.travel.metroApology.queryEmailSubscription")
    MetroLetterBindRes queryEmailSubscription();
    /**
     * Sends MetroapologyEmailsubscriptionPostReq and receives the generic commonRes. The operation
     * string has no .post suffix even though the request type name ends in PostReq; the string,
     * not the type name, decides which operation is bound.
     */
    @OperationType("com.bangdao.metro.travel.metroApology.emailSubscription")
    commonRes emailSubscription(MetroapologyEmailsubscriptionPostReq input);
    /**
     * Takes no request and returns TJOpenModel under the interconnectTJ namespace, marked for
     * signing. getTJAuthorizeInfo and interconnectTJSyncUserPayment further down bind other
     * operations in the same namespace.
     */
    @OperationType("com.bangdao.metro.travel.interconnectTJ.openTJ")
    @SignCheck
    TJOpenModel openTJ();
    //中台获取二维码
    @OperationType("com.bangdao.metro.emergency.qrcode.getQrCodeOrRefresh.get")
    @SignCheck
    QrCodeModel getEmergencyQrCodeOrRefresh(EmergencyQrCodeRequest input);

    //获取授权信息
    @OperationType("com.bangdao.metro.travel.interconnectTJ.getAuthorizeInfo")
    @SignCheck
    GetTJAuthorizeInfo getTJAuthorizeInfo(InterconnecttjGetauthorizeinfoGetReq input);
    @OperationType("com.bangdao.metro.travel.metroAccount.logoutApply.post")
    commonRes metroAccountLogoutApply(MetroaccountLogoutapplyPostReq input);
    /**
     * Second of the metroAccount pair. MetroaccountChangebindPostReq is its only argument, and the
     * reply is decoded as the generic commonRes.
     */
    @OperationType("com.bangdao.metro.travel.metroAccount.changeBind.post")
    commonRes metroAccountChangeBind(MetroaccountChangebindPostReq input);
    //信用分接口
    @OperationType("com.bangdao.metro.travel.interconnect.creditStatus")
    CreditResp getCreditStatus();

    //共同服务-支持互通地区获取
    @OperationType("com.bangdao.metro.travel.connect.getConnectCity")
    MerchantListResp getConnectCity();

    //家人二维码
    @OperationType("com.bangdao.metro.travel.familyTicket.qrCode")
    @SignCheck
    FamilyQrCodeRsp getFamilyQrCode(FamilyticketQrcodePostReq input);
    //账户流水详情
    @OperationType("com.bangdao.metro.travel.metropay.getUserAssetsFlowDetail.post")
    UserFlowDetailResq getUserAssetsFlowDetail(MetropayGetuserassetsflowdetailPostReq input);

    @OperationType("com.bangdao.metro.travel.familyTicket.open")
    @SignCheck
    FamilyOpenRsp openFamilyTicket(FamilyticketOpenPostReq input);

    //家庭票状态查询
    @OperationType("com.bangdao.metro.travel.familyTicket.getStatus")
    @SignCheck
    FamilyTicketStatusRsp getFamilyTicketStatus(FamilyticketGetstatusPostReq input);
    //关闭家庭票
    @OperationType("com.bangdao.metro.travel.familyTicket.close")
    @SignCheck
    FamilyTicketCloseRsp closeFamilyTicket1(FamilyticketClosePostReq input);

    /**
     * The Java name familyFamilyTicket maps to the familyTicket.sign operation, sending
     * FamilyticketSignPostReq and decoding FamilyNotifyRsp. The method name and the operation's
     * last segment differ, so searching by the operation string is the reliable way to trace this
     * call.
     */
    @OperationType("com.bangdao.metro.travel.familyTicket.sign")
    @SignCheck
    FamilyNotifyRsp familyFamilyTicket(FamilyticketSignPostReq input);

    /**
     * Sits among the family ticket methods but belongs to the interconnect namespace. It sends
     * InterconnectGetthirduseridPostReq and decodes CommonDataRsp, a general data response shared
     * by name with no other family type.
     */
    @OperationType("com.bangdao.metro.travel.interconnect.getThirdUserId")
    @SignCheck
    CommonDataRsp getThirdUserId(InterconnectGetthirduseridPostReq input);

    //查询家庭票记录
    @OperationType("com.bangdao.metro.travel.familyTicket.orderList")
    @SignCheck
    FamilyOrderListRsp getFamilyOrderList(FamilyticketOrderlistPostReq input);

    /**
     * Sends FamilyticketChangenicknamePostReq and returns FamilyNickNameChangeRsp. The operation
     * segment spells changeNickname with a capital N, while the request type uses Changenickname;
     * only the string decides the bound operation.
     */
    @OperationType("com.bangdao.metro.travel.familyTicket.changeNickname")
    @SignCheck
    FamilyNickNameChangeRsp changeFamilyNickname(FamilyticketChangenicknamePostReq input);

    /**
     * Decodes the reply into FamilyTicketTicketModel, a Model type rather than the Rsp types its
     * family neighbours return. Any parsing written for those Rsp types does not apply here.
     */
    @OperationType("com.bangdao.metro.travel.familyTicket.getTicketInfo")
    @SignCheck
    FamilyTicketTicketModel getFamilyTicketTicketInfo(FamilyticketGetticketinfoPostReq input);

    /**
     * Queries orders under interconnectQD with InterconnectqdQueryorderlistPostReq and returns
     * QDOrderListRsp. Like the other namespace order queries, queryWuHanOrderList and
     * queryHfOrderDetail, it is flagged for signing, and each returns its own type.
     */
    @OperationType("com.bangdao.metro.travel.interconnectQD.queryOrderList")
    @SignCheck
    QDOrderListRsp queryQdOrderList(InterconnectqdQueryorderlistPostReq input);

    /**
     * Binds interconnect.signPayChannel, with a lower-case c. getPaySignState above reads signing
     * state under interConnect, with a capital C. That case difference is part of each identifier
     * and must be kept.
     */
    @OperationType("com.bangdao.metro.travel.interconnect.signPayChannel")
    @SignCheck
    PaySignRsp signPayChannel(InterconnectSignpaychannelPostReq input);

    /**
     * Sends no request and returns commonRes. Together with alipayCreditUnsign further down, it is
     * one of two metropay Alipay credit operations, and neither is flagged for signing.
     */
    @OperationType("com.bangdao.metro.travel.metropay.queryAlipayCreditSignResult.get")
    commonRes queryAlipayCreditSignResult();
    /**
     * Shares GetUnionMetroPayAccessUrl and UnionMetropayAccessUrlRes with getUnionAccessUrl but
     * binds metropay.getUnionMetropayAccessUrl.get. getUnionMetropayAccessUrl, with a
     * near-identical Java name, binds an interconnect operation, takes no request and returns
     * UnionRegisterRsp. The three methods are therefore not interchangeable.
     */
    @OperationType("com.bangdao.metro.travel.metropay.getUnionMetropayAccessUrl.get")
    UnionMetropayAccessUrlRes getMetroUnionAccessUrl(GetUnionMetroPayAccessUrl input);

    /**
     * Takes no arguments, is flagged for signing and decodes QCSdkResponse.
     * interconnectQCSyncUserPayment further down is the other operation in the interconnectQC
     * namespace.
     */
    @OperationType("com.bangdao.metro.travel.interconnectQC.initSDK")
    @SignCheck
    QCSdkResponse initQCSDK();

    /**
     * Reuses both types of getAuthSign, InterconnectszGetauthsignPostReq and SzAuthSignRsp, but
     * binds the interconnectCQ namespace. One request object can therefore be sent to either
     * operation, and only the method chosen decides which one receives it.
     */
    @OperationType("com.bangdao.metro.travel.interconnectCQ.getAuthSign")
    @SignCheck
    SzAuthSignRsp getCqAuthSign(InterconnectszGetauthsignPostReq input);

    @OperationType("com.bangdao.metro.travel.payConfig.amountsList.get")
    AmountsListRes getAmountsList(GetConfigAmounts input);

    /**
     * Bill inquiry for the interConnectWZ namespace, flagged for signing. szBillInquire,
     * njQueryBillInquire and hzBillInquire are the bill operations of other namespaces, and each
     * returns its own type (SzBillRsp, NJBillResp, BillListRsp), so their replies need separate
     * handling.
     */
    @OperationType("com.bangdao.metro.travel.interConnectWZ.billInquire")
    @SignCheck
    WZBillInquireRsp wzBillInquire(InterconnectwzBillinquirePostReq input);

    //查询支付通道
    @OperationType("com.bangdao.metro.travel.interconnectCQ.getPayChannelList")
    @SignCheck
    CQ_GetPayChannelList interconnectCQGetPayChannelList();

    @OperationType("com.bangdao.metro.travel.interconnectCQ.payTermination")
    @SignCheck
    BaseResponse2 interconnectCQPayTermination(InterconnectcqPayterminationGetReq input);

    /**
     * Sends InterconnectgzSyncuserpaymentPostReq, the same request type as
     * interconnectGZSyncUserPayment, to the interconnectCQ operation. A request built for either
     * call compiles for both, and only the method chosen decides which namespace receives it.
     */
    @OperationType("com.bangdao.metro.travel.interconnectCQ.syncUserPayment")
    @SignCheck
    BaseResponse2 interconnectCQSyncUserPayment(InterconnectgzSyncuserpaymentPostReq input);

    /**
     * Sends InterconnectcqSetpayorderGetReq. Like the other CQ writes, it returns BaseResponse2
     * rather than the channel list type, so the current channel list has to be read again through
     * interconnectCQGetPayChannelList.
     */
    @OperationType("com.bangdao.metro.travel.interconnectCQ.setPayOrder")
    @SignCheck
    BaseResponse2 interconnectCQSetPayOrder(InterconnectcqSetpayorderGetReq input);

    /**
     * Returns MetropayTypeRes, the same type as getMetropayTypeList and getMetropayTypeListByUser,
     * so the same list handling applies. It is not flagged for signing. It differs from
     * getPaymentList, which binds payConfig.paymentList.get and returns PaymentListRes.
     */
    @OperationType("com.bangdao.metro.travel.interconnect.paymentList")
    MetropayTypeRes getInterconnectPaymentList(InterconnectPaymentlistGetReq input);

    @OperationType("com.bangdao.metro.travel.interconnectGZ.syncUserPayment")
    @SignCheck
    BaseResponse2 interconnectGZSyncUserPayment(InterconnectgzSyncuserpaymentPostReq input);

    /**
     * Sends InterconnecttjSyncuserpaymentGetReq. The operation string ends in syncUserPayment with
     * no method suffix, and the Get in the type name plays no part in which operation is bound.
     */
    @OperationType("com.bangdao.metro.travel.interconnectTJ.syncUserPayment")
    @SignCheck
    BaseResponse2 interconnectTJSyncUserPayment(InterconnecttjSyncuserpaymentGetReq input);

    /**
     * Sends DayticketinvoiceGetinvoicelistPostReq, the same request type as getActiveDayTicketList
     * and getInvoiceList. Any change to that model's fields therefore alters what all three
     * operations send.
     */
    @OperationType("com.bangdao.metro.travel.interconnectBJ.syncUserPayment")
    @SignCheck
    BaseResponse2 interconnectBJSyncUserPayment(DayticketinvoiceGetinvoicelistPostReq input);

    /**
     * Sends InterconnectqcSyncuserpaymentGetReq and, like the other three syncs, gets
     * BaseResponse2 back. initQCSDK above is the other operation in this namespace.
     */
    @OperationType("com.bangdao.metro.travel.interconnectQC.syncUserPayment")
    @SignCheck
    BaseResponse2 interconnectQCSyncUserPayment(InterconnectqcSyncuserpaymentGetReq input);

    /**
     * Takes no request and is not flagged for signing. setUpAccount further down is a separate
     * metropay operation that does send a request model, MetropaySetupaccountPostReq.
     */
    @OperationType("com.bangdao.metro.travel.metropay.activeAlipayMetropayAccount.post")
    commonRes activeAlipayMetropayAccount();

    @OperationType("com.bangdao.metro.travel.user.loginRiskConfirm.post")
    LoginRiskConfirmRes loginRiskConfirm();

    /**
     * Sends nothing and decodes WHQrcode. getHFQrCode and getEmergencyQrCodeOrRefresh bind
     * different namespaces and return HFQrCode and QrCodeModel, so QR replies from the three
     * sources are parsed separately.
     */
    @OperationType("com.bangdao.metro.travel.interconnectWH.refreshQrCode")
    @SignCheck
    WHQrcode interconnectWHRefreshQrCode();

    /**
     * Sends MetropayGetaccountinfoPostReq, the request type also used by getAccountInfo,
     * getBindStatus and qrCodeConsult, to interConnectSZ.inform. Changing that model changes what
     * all four operations send. The reply here is only commonRes.
     */
    @OperationType("com.bangdao.metro.travel.interConnectSZ.inform")
    @SignCheck
    commonRes interconnectSZInformSZ(MetropayGetaccountinfoPostReq input);

    @OperationType("com.bangdao.metro.travel.interconnectWH.getTargetUrl")
    @SignCheck
    WHTargetUrl interconnectWHGetTargetUrl(InterconnectwhGettargeturlGetReq input);

    /**
     * Order list query for the same interconnectWH namespace, returning OrderListQueryRsp. Right
     * after it, batchGetRepaymentConfig binds systemConfig.batchGet with the same
     * SystemconfigBatchgetPostReq as batchGetSystemConfig. That one operation is decoded as
     * SystemConfigBatchRsp or SystemConfigRepaymentRsp depending on which method is called.
     */
    @OperationType("com.bangdao.metro.travel.interconnectWH.orderListQuery")
    @SignCheck
    OrderListQueryRsp queryWuHanOrderList(InterconnectwhOrderlistqueryGetReq input);

    //批量获取还款配置
    @OperationType("com.bangdao.metro.travel.systemConfig.batchGet")
    @SignCheck
    SystemConfigRepaymentRsp batchGetRepaymentConfig(SystemconfigBatchgetPostReq input);

    //推送配置
    @OperationType("com.bangdao.metro.travel.push.pushConfig.post")
    commonRes savePushConfig(PostPushConfig input);

    //获取推送配置
    @OperationType("com.bangdao.metro.travel.push.getPushConfig.get")
    getPushConfigRes getPushConfig();

    //获取开门方向
    @OperationType("com.bangdao.metro.travel.opendirection.getOpenDirection.post")
    @SignCheck
    OpeningDirectionApiResp getOpenDirection(OpendirectionGetopendirectionPostReq input);

    //获取特殊票信息
    @OperationType("com.bangdao.metro.travel.specialTicket.getTicketInfo")
    @SignCheck
    SpecialInfoRsp getSpecialTicketInfo(DayticketGetticketinfoPostReq input);

    //日票刷新二维码
    @OperationType("com.bangdao.metro.travel.dayTicket.refreshQrCode")
    FamilyQrCodeRsp refreshDayTicketQrCode(FamilyticketQrcodePostReq input);

    //获取优惠
    @OperationType("com.bangdao.metro.travel.discount.get.discount")
    DiscountRes getDiscount(GetDiscountGetReq input);

    //申请优惠项
    @OperationType("com.bangdao.metro.travel.discount.apply.item.get")
    commonRes applyDiscountItem(GetDiscountApplyItem input);

    //遗落物品-按手机号获取身份信息
    @OperationType("com.bangdao.metro.travel.receivethings.getIdentityByMoblie")
    UserInfoResp getIdentityByMobile();

    //还款
    @OperationType("com.bangdao.metro.travel.suNing.repayment")
    DataRsp suningRepayment(SuningRepaymentGetReq input);

    //获取系统配置链接
    @OperationType("com.bangdao.metro.travel.systemConfig.getUrl.get")
    getUrlRes getSystemConfigUrl(SystemconfigGeturlGetReq input);

    //获取站点详情
    @OperationType("com.bangdao.metro.travel.station.getStationDetail.get")
    StationDetailRes getStationDetail(GetStationDetails input);

    //校验互通用户信息
    @OperationType("com.bangdao.metro.travel.metropay.checkUnionUserMsg")
    @SignCheck
    CheckUnionUserMsgModel checkUnionUserMsg(MetropayCheckunionusermsgGetReq input);

    //按UID获取站点列车实时时间
    @OperationType("com.bangdao.metro.travel.runTime.stationRunTimeByUid.get")
    StationRunTimeModelRsp getStationRunTimeByUid(RuntimeStationruntimeGetReq input);

    @OperationType("com.bangdao.metro.travel.interconnectHz.basicParam.post")
    RidingCodeAuthBasicRsp getHzBasicParam(RidingcodeauthGetbasicparamPostReq input);

    /**
     * Takes no request and returns RidingCodeAuthRsp, the same type as getNjAuthParam. Unlike the
     * basic-parameter operation, whose string ends in .post, this one ends in .get.
     */
    @OperationType("com.bangdao.metro.travel.interconnectHz.authParam.get")
    RidingCodeAuthRsp getHzAuthParam();

    /**
     * Returns BillListRsp, a different type from the bill replies of szBillInquire, wzBillInquire
     * and njQueryBillInquire. Each namespace's bill list therefore needs its own parsing.
     */
    @OperationType("com.bangdao.metro.travel.interconnectHz.billInquire.post")
    BillListRsp hzBillInquire(InterconnecthzBillinquirePostReq input);

    /**
     * Counterpart of getHzBasicParam, with the same request and response types. Its namespace
     * segment is interconnectNJ, while njQueryBillInquire uses connect.nj, so the Nj-related
     * operations sit under two different prefixes.
     */
    @OperationType("com.bangdao.metro.travel.interconnectNJ.basicParam.post")
    RidingCodeAuthBasicRsp getNjBasicParam(RidingcodeauthGetbasicparamPostReq input);

    /**
     * Counterpart of getHzAuthParam, also sending no request and decoding RidingCodeAuthRsp, so
     * one handler can process the auth parameters of both namespaces.
     */
    @OperationType("com.bangdao.metro.travel.interconnectNJ.authParam.get")
    RidingCodeAuthRsp getNjAuthParam();

    //互通弹窗模板
    @OperationType("com.bangdao.metro.travel.interconnect.getConnectPopupTemplate")
    PopupResp getConnectPopupTemplate();

    //获取图标banner
    @OperationType("com.bangdao.metro.travel.banner.iconBanner.get")
    BannerAdRes getIconBanner(BannerGetIconbannerGetReq input);

    //获取站点广告
    @OperationType("com.bangdao.metro.travel.banner.appbanner.get")
    StationAdverResp getStationAdvertisement(StationGettinfoGetReq input);

    //支付宝信用解约
    @OperationType("com.bangdao.metro.travel.metropay.alipayCreditUnsign.post")
    commonRes alipayCreditUnsign();

    //获取当前天气
    @OperationType("com.bangdao.metro.travel.weather.currentWeather.get")
    WeatherInfoResp getCurrentWeather(WeatherCurrentweatherGetReq input);

    //获取支付方式列表
    @OperationType("com.bangdao.metro.travel.payConfig.paymentList.get")
    @SignCheck
    PaymentListRes getPaymentList();

    //批量上传行程流水
    @OperationType("com.bangdao.metro.travel.metropay.travelFlowBatchUpload.post")
    commonRes travelFlowBatchUpload(MetropayTravelflowbatchuploadPostReq input);

    //获取共享单车列表
    @OperationType("com.bangdao.metro.travel.sharebike.getList.get")
    ShareBikeRes getShareBikeList();

    //开通账户
    @OperationType("com.bangdao.metro.travel.metropay.setUpAccount.post")
    commonRes setUpAccount(MetropaySetupaccountPostReq input);

    //按站点获取蓝牙元素
    @OperationType("com.bangdao.metro.travel.blueTooth.getStationElementByStationId")
    @SignCheck
    BlueToothElementRsp getStationElementByStationId(BluetoothGetstationelementbystationidGetReq input);

}
