package abc.component;

import abc.module.AppModule;
import abc.module.AppModule_ProvideFactory;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.DataStore;
import com.app.shanghai.metro.ui.YLTestAct;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.apologyletter.ApologyLetterListActivity;
import com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionActivity;
import com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingActivity;
import com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationPresenter;
import com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDdetailsActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailAllStationActivity;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailNewActivity;
import com.app.shanghai.metro.ui.bluetooth.PeripheralActivity;
import com.app.shanghai.metro.ui.bluetooth.PeripheralActivity128;
import com.app.shanghai.metro.ui.bluetooth.PeripheralActivity128New;
import com.app.shanghai.metro.ui.bom.BomActivity;
import com.app.shanghai.metro.ui.bom.inStation.InActivity;
import com.app.shanghai.metro.ui.bom.outStation.OutActivity;
import com.app.shanghai.metro.ui.bomXiaMen.BomXiaMenActivity;
import com.app.shanghai.metro.ui.bustime.BusTimeActivity;
import com.app.shanghai.metro.ui.choicestation.ChoiceStationActivity;
import com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouActivity;
import com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoAct;
import com.app.shanghai.metro.ui.goout.TripFragment;
import com.app.shanghai.metro.ui.goout.TripFragmentNew;
import com.app.shanghai.metro.ui.goout.TripFragmentNewSDK;
import com.app.shanghai.metro.ui.goout.TripNewPresenter_Factory;
import com.app.shanghai.metro.ui.goout.TripPresenter;
import com.app.shanghai.metro.ui.goout.TripPresenter_Factory;
import com.app.shanghai.metro.ui.goout.history.HistoryTripActivity;
import com.app.shanghai.metro.ui.goout.notify.TripRemindActivity;
import com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivity;
import com.app.shanghai.metro.ui.home.HomeFragmentNew;
import com.app.shanghai.metro.ui.infolist.InfoListAct;
import com.app.shanghai.metro.ui.line.LineListActivity;
import com.app.shanghai.metro.ui.linedetails.LineDetailsActivity;
import com.app.shanghai.metro.ui.lostfound.loss.LossActivity;
import com.app.shanghai.metro.ui.lostfound.loss.LossPresenter;
import com.app.shanghai.metro.ui.lostfound.main.LostFindMainActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhoneQueryActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryActivity;
import com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListActivity;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.ui.messagetotal.MessageTotalActivity;
import com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListActivity;
import com.app.shanghai.metro.ui.mine.MineFragmentNew;
import com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtActivity;
import com.app.shanghai.metro.ui.mine.collect.CollectionActivity;
import com.app.shanghai.metro.ui.mine.collect.CollectionLineDetailActivity;
import com.app.shanghai.metro.ui.mine.collect.CollectionPresenter;
import com.app.shanghai.metro.ui.mine.intelligentbuilding.IntelligentBuildingActivity;
import com.app.shanghai.metro.ui.mine.modify.ModifyPwdActivity;
import com.app.shanghai.metro.ui.mine.modify.ModifyPwdPresenter;
import com.app.shanghai.metro.ui.mine.page.InterfaceDisplayActivity;
import com.app.shanghai.metro.ui.mine.push.PushSettingActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingPayActivity;
import com.app.shanghai.metro.ui.mine.userinfo.UserInfoActivity;
import com.app.shanghai.metro.ui.mine.wallet.MyWalletAct;
import com.app.shanghai.metro.ui.mine.wallet.MyWalletPresenter;
import com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayAct;
import com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackAct;
import com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModeActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.HangzhouRecordFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailPresenter;
import com.app.shanghai.metro.ui.mine.wallet.detail.ShanghaiBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.ShanghaiBillFuKaFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill.AliPayBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingDanBianActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.dalian.DaLianBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouDanBianActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTWrongTradeActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeBillDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeBillPresenter;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeBillPresenter_Factory;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeNoMatchFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeSupplyActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeSupplyFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.wuhan.WuHanBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyElectronicInvoicePresenter;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday.ApplyElectronicInvoiceDayActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday.StrokeElectronicInvoiceDayActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoiceActivity;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelActivity;
import com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct;
import com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargeAct;
import com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargePresenter;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageNewActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.CardPackageListActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketEffectiveFragment;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketInvalidFragment;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.ApplicationForInvoicingFragment;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.ApplicationForInvoicingHistoryFragment;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.PeriodicInvoiceListActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.ApplicationForInvoicingDetailActivity;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.ApplicationInvoicingDetailActivity;
import com.app.shanghai.metro.ui.payset.PaySetActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.payset.other.PaySetOtherCityActivity;
import com.app.shanghai.metro.ui.payset.other.alipaysign.AliPaySignPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.beijing.BeiJingPayListOpenListFragment;
import com.app.shanghai.metro.ui.payset.other.beijing.BeiJingPayListOpenListFragment_MembersInjector;
import com.app.shanghai.metro.ui.payset.other.beijing.BeiJingPayListOpenListPresenter;
import com.app.shanghai.metro.ui.payset.other.beijing.BeiJingPayListOpenListPresenter_Factory;
import com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.chongqing.ChargeBackChongQingAct;
import com.app.shanghai.metro.ui.payset.other.chongqing.ChongQingPayListFragment;
import com.app.shanghai.metro.ui.payset.other.guangzhou.GuangZhouPayListOpenListFragment;
import com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.huhehaote.HuHeHaoTePayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.lanzhou.LanZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.suzhou.SuZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.tianjin.TianJinPayListOpenListFragment;
import com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.wuhan.WuHanPayListOpenListFragment;
import com.app.shanghai.metro.ui.payset.other.wuhan.WuHanPayListOpenListPresenter;
import com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.xiamen.XiaMenPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct_MembersInjector;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailAct;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailAct_MembersInjector;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailPresenter;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailPresenter_Factory;
import com.app.shanghai.metro.ui.recommendroute.RecommendRoutePresenter;
import com.app.shanghai.metro.ui.recommendroute.RecommendRoutePresenter_Factory;
import com.app.shanghai.metro.ui.refund.ReFundActivity;
import com.app.shanghai.metro.ui.refund.detail.ReFundDetailActivity;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordActivity;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordFragment;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsHelpActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsNoConpusActivity;
import com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity;
import com.app.shanghai.metro.ui.running.RunInfoActivity;
import com.app.shanghai.metro.ui.runtimelist.LineListRunActivity;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.app.shanghai.metro.ui.search.SearchStationActivity_MembersInjector;
import com.app.shanghai.metro.ui.search.SearchVoiceActivity;
import com.app.shanghai.metro.ui.search.SearchVoicePresenter;
import com.app.shanghai.metro.ui.sharebike.ShareBikeTotalActivity;
import com.app.shanghai.metro.ui.shopping.ShoppingFragment;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity_MembersInjector;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsPresenter_Factory;
import com.app.shanghai.metro.ui.stationfacility.StationFacilityActivity;
import com.app.shanghai.metro.ui.stationleveldiagram.StationLevelDiagramAct;
import com.app.shanghai.metro.ui.stationmask.StationMaskActivity;
import com.app.shanghai.metro.ui.suggestions.SuggestListAct;
import com.app.shanghai.metro.ui.suggestions.SuggestListPresenter;
import com.app.shanghai.metro.ui.suggestions.SuggestionDetailAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionDetailPresenter;
import com.app.shanghai.metro.ui.suggestions.SuggestionEditorAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionEditorPresenter;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypeAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypePresenter;
import com.app.shanghai.metro.ui.ticket.PeripheralPresenter;
import com.app.shanghai.metro.ui.ticket.TicketFragmentNew;
import com.app.shanghai.metro.ui.ticket.TicketPresenter_Factory;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketActivity;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSureActivity;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSwitchActivity;
import com.app.shanghai.metro.ui.ticket.insuccess.InSuccessActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenRidingActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenRidingPresenter;
import com.app.shanghai.metro.ui.ticket.open.PayTypeFragment;
import com.app.shanghai.metro.ui.ticket.open.PayTypePresenter;
import com.app.shanghai.metro.ui.ticket.open.ThirdOpenRidingPresenter;
import com.app.shanghai.metro.ui.ticket.open.ThirdPayTypeFragment;
import com.app.shanghai.metro.ui.ticket.open.ThridOpenRidingActivity;
import com.app.shanghai.metro.ui.ticket.outsuccess.OutSuccessActivity;
import com.app.shanghai.metro.ui.ticket.skin.MySkinsActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity.AliPayInsdeTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.beijing.BeiJingTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.chongqing.ChongQingTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.chongqing.ChongQingTicketPresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.citytotal.CityTotalActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.dalian.DaLianTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou.GuangZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote.HuHeHaoTeTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote.HuHeHaoTeTicketPresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingBoTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing.BeiJingOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing.ChongQingOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside.AliPayInsideOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign.AliPaySignOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian.DaLianOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou.GuangZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote.HuHeHaoTeOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing.TianJingOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan.WuHanOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.tianjing.TianJingTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wuhan.WuHanTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.wuhan.WuHanTicketPresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuXiTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuZhouTicketFragment;
import com.app.shanghai.metro.ui.toilet.ToiletInfoActivity;
import com.app.shanghai.metro.ui.user.alipay.AliPayLoginActivity;
import com.app.shanghai.metro.ui.user.bind.BindPhoneActivity;
import com.app.shanghai.metro.ui.user.country.ChooseCountryActivity;
import com.app.shanghai.metro.ui.user.login.UserLoginActivity;
import com.app.shanghai.metro.ui.user.password.ForgotPwdActivity;
import com.app.shanghai.metro.ui.user.register.UserRegisterActivity;
import com.app.shanghai.metro.ui.user.verification.VerificationLoginActivity;
import com.app.shanghai.metro.ui.user.verificationsecond.ConfimCerIdActivity;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

/**
 * Object graph for the app's screens. For each screen it holds a presenter provider and a members
 * injector. Every inject method only delegates to the injector built for that screen type. All
 * wiring happens once, in the constructor, so the inject methods do no construction work of their
 * own.
 */
public final class AppComponentImpl implements AppComponent {
    /**
     * Root dependency for almost every presenter below. It is assigned first in initializeFirst
     * because every later factory call reads this field. If it were still null at that point, the
     * null would be captured and fail only at injection time.
     */
    private abc.za.a<DataService> dataServiceProvider;

    /**
     * Wrapped by abc.xa.a.a like many presenter providers below, while others are passed bare.
     * Keep each provider's existing form when editing, since the two forms are not interchangeable
     * without knowing that wrapper.
     */
    private abc.za.a<com.app.shanghai.metro.ui.main.MainPresenter> mainPresenterProvider;

    private abc.za.a<AppBaseInfoUtil> appBaseInfoUtilProvider;

    private abc.wa.a<MainActivity> mainActivityMembersInjector;

    /**
     * Read by the H5 activities, home, ticket, shopping and in-success presenters. It must be
     * assigned before any of them in initializeFirst.
     */
    private abc.za.a<DataStore> dataStoreProvider;

    private abc.za.a<com.app.shanghai.metro.ui.activities.H5ActivitiesPresenter> h5ActivitiesPresenterProvider;

    private abc.wa.a<H5ActivitiesActivity> h5ActivitiesActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.home.HomePresenter> homePresenterProvider;

    private abc.wa.a<HomeFragmentNew> homeFragmentNewMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.MinePresenter> minePresenterProvider;

    private abc.wa.a<MineFragmentNew> mineFragmentNewMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.TicketPresenter> ticketPresenterProvider;

    private abc.wa.a<TicketFragmentNew> ticketFragmentNewMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ridingrecord.RidingRecordPresenter> ridingRecordPresenterProvider;

    private abc.wa.a<com.app.shanghai.metro.ui.ridingrecord.RidingRecordListFragment> ridingRecordListFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingBoTicketPresenter> ningBoTicketPresenterProvider;

    private abc.wa.a<NingBoTicketFragment> ningBoTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity.AliPayInsideTicketPresenter> aliPayInsideTicketPresenterProvider;

    private abc.wa.a<AliPayInsdeTicketFragment> aliPayInsdeTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuZhouTicketPresenter> xuZhouTicketPresenterProvider;

    private abc.wa.a<XuZhouTicketFragment> xuZhouTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouTicketPresenter> lanZhouTicketPresenterProvider;

    private abc.wa.a<LanZhouTicketFragment> lanZhouTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouTicketPresenter> suZhouTicketPresenterProvider;

    private abc.wa.a<SuZhouTicketFragment> suZhouTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuXiTicketPresenter> wuXiTicketPresenterProvider;

    private abc.wa.a<WuXiTicketFragment> wuXiTicketFragmentMembersInjector;

    private abc.za.a<ChongQingTicketPresenter> chongQingTicketPresenterProvider;

    private abc.wa.a<ChongQingTicketFragment> chongQingTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangZhouTicketPresenter> changZhouTicketPresenterProvider;

    private abc.wa.a<ChangZhouTicketFragment> changZhouTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketPresenter> qingDaoTicketPresenterProvider;

    private abc.wa.a<QingDaoTicketFragment> qingDaoTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketPresenter> wenZhouTicketPresenterProvider;

    private abc.wa.a<WenZhouTicketFragment> wenZhouTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketPresenter> heFeiTicketPresenterProvider;

    private abc.wa.a<HeFeiTicketFragment> heFeiTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketPresenter> nanJingTicketPresenterProvider;

    private abc.wa.a<NanJingTicketFragment> nanJingTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou.GuangZhouTicketPresenter> guangZhouTicketPresenterProvider;

    private abc.wa.a<GuangZhouTicketFragment> guangZhouTicketFragmentMembersInjector;

    private abc.wa.a<RidingRecordFragment> ridingRecordFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenPresenter> suZhouOpenPresenterProvider;

    private abc.wa.a<SuZhouOpenFragment> suZhouOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenPresenter> wuXiOpenPresenterProvider;

    private abc.wa.a<WuXiOpenFragment> wuXiOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing.ChongQingOpenPresenter> chongQingOpenPresenterProvider;

    private abc.wa.a<ChongQingOpenFragment> chongQingOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenPresenter> changZhouOpenPresenterProvider;

    private abc.wa.a<ChangZhouOpenFragment> changZhouOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside.AliPayInsideOpenPresenter> aliPayInsideOpenPresenterProvider;

    private abc.wa.a<AliPayInsideOpenFragment> aliPayInsideOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign.AliPaySignOpenPresenter> aliPaySignOpenPresenterProvider;

    private abc.wa.a<AliPaySignOpenFragment> aliPaySignOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouOpenPresenter> lanZhouOpenPresenterProvider;

    private abc.wa.a<LanZhouOpenFragment> lanZhouOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenPresenter> heFeiOpenPresenterProvider;

    private abc.wa.a<HeFeiOpenFragment> heFeiOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenPresenter> wenZhouOpenPresenterProvider;

    private abc.wa.a<WenZhouOpenFragment> wenZhouOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenPresenter> qingDaoOpenPresenterProvider;

    private abc.wa.a<QingDaoOpenFragment> qingDaoOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenPresenter> xiaMenOpenPresenterProvider;

    private abc.wa.a<XiaMenOpenFragment> xiaMenOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenPresenter> ningBoOpenPresenterProvider;

    private abc.wa.a<NingBoOpenFragment> ningBoOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenPresenter> xuZhouOpenPresenterProvider;

    private abc.wa.a<XuZhouOpenFragment> xuZhouOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenPresenter> hangZhouOpenPresenterProvider;

    private abc.wa.a<HangZhouOpenFragment> hangZhouOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou.GuangZhouOpenPresenter> guangZhouOpenPresenterProvider;

    private abc.wa.a<GuangZhouOpenFragment> guangZhouOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.suzhou.SuZhouPayListOpenPresenter> suZhouPayListOpenPresenterProvider;

    private abc.wa.a<SuZhouPayListOpenFragment> suZhouPayListOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenPresenter> wenZhouPayListOpenPresenterProvider;

    private abc.wa.a<WenZhouPayListOpenFragment> wenZhouPayListOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListOpenPresenter> heFeiPayListOpenPresenterProvider;

    private abc.wa.a<HeFeiPayListOpenFragment> heFeiPayListOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.xiamen.XiaMenPayListOpenPresenter> xiaMenPayListOpenPresenterProvider;

    private abc.wa.a<XiaMenPayListOpenFragment> xiaMenPayListOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListOpenPresenter> hangZhouPayListOpenPresenterProvider;

    private abc.wa.a<HangZhouPayListOpenFragment> hangZhouPayListOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayListOpenPresenter> ningBoPayListOpenPresenterProvider;

    private abc.wa.a<NingBoPayListOpenFragment> ningBoPayListOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListOpenPresenter> nanJingPayListOpenPresenterProvider;

    private abc.wa.a<NanJingPayListOpenFragment> nanJingPayListOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayListOpenPresenter> qingDaoPayListOpenPresenterProvider;

    private abc.wa.a<QingDaoPayListOpenFragment> qingDaoPayListOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenPresenter> wuXiPayListOpenPresenterProvider;

    private abc.wa.a<WuXiPayListOpenFragment> wuXiPayListOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.chongqing.ChongQingPayListPresenter> chongQingPayListPresenterProvider;

    private abc.wa.a<ChongQingPayListFragment> chongQingPayListFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayListOpenPresenter> changZhouPayListOpenPresenterProvider;

    private abc.wa.a<ChangZhouPayListOpenFragment> changZhouPayListOpenFragmentMembersInjector;

    private abc.za.a<BeiJingPayListOpenListPresenter> beiJingPayListOpenListPresenterProvider;

    private abc.wa.a<BeiJingPayListOpenListFragment> beiJingPayListOpenListFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.guangzhou.GuangZhouPayListOpenListPresenter> guangZhouPayListOpenListPresenterProvider;

    private abc.wa.a<GuangZhouPayListOpenListFragment> guangZhouPayListOpenListFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayListOpenPresenter> xuZhouPayListOpenPresenterProvider;

    private abc.wa.a<XuZhouPayListOpenFragment> xuZhouPayListOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.alipaysign.AliPaySignPayListOpenPresenter> aliPaySignPayListOpenPresenterProvider;

    private abc.wa.a<AliPaySignPayListOpenFragment> aliPaySignPayListOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.lanzhou.LanZhouPayListOpenPresenter> lanZhouPayListOpenPresenterProvider;

    private abc.wa.a<LanZhouPayListOpenFragment> lanZhouPayListOpenFragmentMembersInjector;

    private abc.za.a<TripPresenter> tripPresenterProvider;

    private abc.wa.a<TripFragment> tripFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.goout.TripNewPresenter> tripNewPresenterProvider;

    private abc.wa.a<TripFragmentNew> tripFragmentNewMembersInjector;

    private abc.wa.a<TripFragmentNewSDK> tripFragmentNewSdkMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.shopping.ShoppingPresenter> shoppingPresenterProvider;

    private abc.wa.a<ShoppingFragment> shoppingFragmentMembersInjector;

    private abc.wa.a<com.app.shanghai.metro.ui.ridingrecord.RidingRecordTabFragment> ridingRecordTabFragmentMembersInjector;

    private abc.wa.a<com.app.shanghai.metro.ui.ridingrecord.RidingRecordSummaryFragment> ridingRecordSummaryFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.toilet.ToiletInfoPresenter> toiletInfoPresenterProvider;

    private abc.wa.a<ToiletInfoActivity> toiletInfoActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.stationdetails.StationDetailsPresenter> stationDetailsPresenterProvider;

    private abc.wa.a<StationDetailsActivity> stationDetailsActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.bustime.BusTimePresenter> busTimePresenterProvider;

    private abc.wa.a<BusTimeActivity> busTimeActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.search.SearchStationPresenter> searchStationPresenterProvider;

    private abc.wa.a<SearchStationActivity> searchStationActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.choicestation.ChoiceStationPresenter> choiceStationPresenterProvider;

    private abc.wa.a<ChoiceStationActivity> choiceStationActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.running.RunInfoPresenter> runInfoPresenterProvider;

    private abc.wa.a<RunInfoActivity> runInfoActivityMembersInjector;

    private abc.za.a<RecommendRoutePresenter> recommendRoutePresenterProvider;

    private abc.wa.a<RecommendRouteAct> recommendRouteActMembersInjector;

    private abc.za.a<RecommendRouteDetailPresenter> recommendRouteDetailPresenterProvider;

    private abc.wa.a<RecommendRouteDetailAct> recommendRouteDetailActMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoPresenter> enterPassageInfoPresenterProvider;

    private abc.wa.a<EnterPassageInfoAct> enterPassageInfoActMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.rundetails.RunningDetailsPresenter> runningDetailsPresenterProvider;

    private abc.wa.a<RunningDetailsActivity> runningDetailsActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.infolist.InfoListPresenter> infoListPresenterProvider;

    private abc.wa.a<InfoListAct> infoListActMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.stationfacility.StationFacilityPresenter> stationFacilityPresenterProvider;

    private abc.wa.a<StationFacilityActivity> stationFacilityActivityMembersInjector;

    private abc.za.a<ModifyPwdPresenter> modifyPwdPresenterProvider;

    private abc.wa.a<ModifyPwdActivity> modifyPwdActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.userinfo.UserInfoPresenter> userInfoPresenterProvider;

    private abc.wa.a<UserInfoActivity> userInfoActivityMembersInjector;

    private abc.za.a<CollectionPresenter> collectionPresenterProvider;

    private abc.wa.a<CollectionActivity> collectionActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.setting.SettingPresenter> settingPresenterProvider;

    private abc.wa.a<SettingActivity> settingActivityMembersInjector;

    private abc.wa.a<SettingPayActivity> settingPayActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.push.PushSettingPresenter> pushSettingPresenterProvider;

    private abc.wa.a<PushSettingActivity> pushSettingActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.user.login.UserLoginPresenter> userLoginPresenterProvider;

    private abc.wa.a<UserLoginActivity> userLoginActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.user.register.UserRegisterPresenter> userRegisterPresenterProvider;

    private abc.wa.a<UserRegisterActivity> userRegisterActivityMembersInjector;

    private abc.za.a<SuggestionTypePresenter> suggestionTypePresenterProvider;

    private abc.wa.a<SuggestionTypeAct> suggestionTypeActMembersInjector;

    private abc.za.a<SuggestionEditorPresenter> suggestionEditorPresenterProvider;

    private abc.wa.a<SuggestionEditorAct> suggestionEditorActMembersInjector;

    private abc.za.a<SuggestListPresenter> suggestListPresenterProvider;

    private abc.wa.a<SuggestListAct> suggestListActMembersInjector;

    private abc.za.a<SuggestionDetailPresenter> suggestionDetailPresenterProvider;

    private abc.wa.a<SuggestionDetailAct> suggestionDetailActMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.user.bind.BindPhonePresenter> bindPhonePresenterProvider;

    private abc.wa.a<BindPhoneActivity> bindPhoneActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.goout.notify.TripRemindPresenter> tripRemindPresenterProvider;

    private abc.wa.a<TripRemindActivity> tripRemindActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.goout.history.HistoryTripPresenter> historyTripPresenterProvider;

    private abc.wa.a<HistoryTripActivity> historyTripActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.user.password.ForgotPwdPresenter> forgotPwdPresenterProvider;

    private abc.wa.a<ForgotPwdActivity> forgotPwdActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.linedetails.LineDetailsPresenter> lineDetailsPresenterProvider;

    private abc.wa.a<LineDetailsActivity> lineDetailsActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.user.alipay.AliPayLoginPresenter> aliPayLoginPresenterProvider;

    private abc.wa.a<AliPayLoginActivity> aliPayLoginActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.collect.CollectionLineDetailPresenter> collectionLineDetailPresenterProvider;

    private abc.wa.a<CollectionLineDetailActivity> collectionLineDetailActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailPresenter> tripRemindDetailPresenterProvider;

    private abc.wa.a<TripRemindDetailActivity> tripRemindDetailActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.user.verification.VerificationLoginPresenter> verificationLoginPresenterProvider;

    private abc.wa.a<VerificationLoginActivity> verificationLoginActivityMembersInjector;

    private abc.za.a<OpenRidingPresenter> openRidingPresenterProvider;

    private abc.wa.a<OpenRidingActivity> openRidingActivityMembersInjector;

    private abc.za.a<ThirdOpenRidingPresenter> thirdOpenRidingPresenterProvider;

    private abc.wa.a<ThridOpenRidingActivity> thridOpenRidingActivityMembersInjector;

    private abc.za.a<BalanceRechargePresenter> balanceRechargePresenterProvider;

    private abc.wa.a<BalanceRechargeAct> balanceRechargeActMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailPresenter> cashPledgeDetailPresenterProvider;

    private abc.wa.a<CashPledgeDetailAct> cashPledgeDetailActMembersInjector;

    private abc.za.a<MyWalletDetailPresenter> myWalletDetailPresenterProvider;

    private abc.wa.a<MyWalletDetailAct> myWalletDetailActMembersInjector;

    private abc.za.a<MyWalletPresenter> myWalletPresenterProvider;

    private abc.wa.a<MyWalletAct> myWalletActMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityPresenter> myWalletOtherCityPresenterProvider;

    private abc.wa.a<MyWalletOtherCityAct> myWalletOtherCityActMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackPresenter> chargeBackPresenterProvider;

    private abc.wa.a<ChargeBackAct> chargeBackActMembersInjector;

    private abc.za.a<PayTypePresenter> payTypePresenterProvider;

    private abc.wa.a<PayTypeFragment> payTypeFragmentMembersInjector;

    private abc.wa.a<ThirdPayTypeFragment> thirdPayTypeFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayPresenter> cashPledgePayPresenterProvider;

    private abc.wa.a<CashPledgePayAct> cashPledgePayActMembersInjector;

    private abc.wa.a<YLTestAct> ylTestActMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.refund.ReFundPresenter> reFundPresenterProvider;

    private abc.wa.a<ReFundActivity> reFundActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.refund.detail.ReFundDetailPresenter> reFundDetailPresenterProvider;

    private abc.wa.a<ReFundDetailActivity> reFundDetailActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.PaySetPresenter> paySetPresenterProvider;

    private abc.wa.a<PaySetActivity> paySetActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.PaySetOtherCityPresenter> paySetOtherCityPresenterProvider;

    private abc.wa.a<PaySetOtherCityActivity> paySetOtherCityActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.balance.BalancePresenter> balancePresenterProvider;

    private abc.wa.a<BalanceActivity> balanceActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModePresenter> debitModePresenterProvider;

    private abc.wa.a<DebitModeActivity> debitModeActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.bom.BomPresenter> bomPresenterProvider;

    private abc.wa.a<BomActivity> bomActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.sharebike.ShareBikeTotalPresenter> shareBikeTotalPresenterProvider;

    private abc.wa.a<ShareBikeTotalActivity> shareBikeTotalActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.bom.inStation.InStationPresenter> inStationPresenterProvider;

    private abc.wa.a<InActivity> inActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.bom.outStation.OutStationPresenter> outStationPresenterProvider;

    private abc.wa.a<OutActivity> outActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListPresenter> messageListPresenterProvider;

    private abc.wa.a<MessageListActivity> messageListActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.messagetotal.MessageTotalPresenter> messageTotalPresenterProvider;

    private abc.wa.a<MessageTotalActivity> messageTotalActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailPresenter> billDetailPresenterProvider;

    private abc.wa.a<BillDetailAct> billDetailActMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.insuccess.InSuccessPresenter> inSuccessPresenterProvider;

    private abc.wa.a<InSuccessActivity> inSuccessActivityMembersInjector;

    private abc.wa.a<OutSuccessActivity> outSuccessActivityMembersInjector;

    /**
     * Shared by all three peripheral activities. Changing its construction affects every one of
     * them.
     */
    private abc.za.a<PeripheralPresenter> peripheralPresenterProvider;

    private abc.wa.a<PeripheralActivity> peripheralActivityMembersInjector;

    private abc.wa.a<PeripheralActivity128> peripheralActivity128MembersInjector;

    private abc.wa.a<PeripheralActivity128New> peripheralActivity128NewMembersInjector;

    private abc.wa.a<StationLevelDiagramAct> stationLevelDiagramActMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.apologyletter.ApologyLetterListPresenter> apologyLetterListPresenterProvider;

    private abc.wa.a<ApologyLetterListActivity> apologyLetterListActivityMembersInjector;

    private abc.za.a<SelectDownStationPresenter> selectDownStationPresenterProvider;

    private abc.wa.a<SelectDownStationActivity> selectDownStationActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingPresenter> arrivalRemindingPresenterProvider;

    private abc.wa.a<ArrivalRemindingActivity> arrivalRemindingActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.line.LineListPresenter> lineListPresenterProvider;

    private abc.wa.a<LineListActivity> lineListActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailsPresenter> trainDetailsPresenterProvider;

    private abc.wa.a<TrainDdetailsActivity> trainDdetailsActivityMembersInjector;

    private abc.wa.a<IntelligentBuildingActivity> intelligentBuildingActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsPresenter> myRightsInterestsPresenterProvider;

    private abc.wa.a<MyRightsInterestsActivity> myRightsInterestsActivityMembersInjector;

    private abc.wa.a<MyRightsInterestsNoConpusActivity> myRightsInterestsNoConpusActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.runtimelist.LineListRunPresenter> lineListRunPresenterProvider;

    private abc.wa.a<LineListRunActivity> lineListRunActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionPresenter> emailSubscriptionPresenterProvider;

    private abc.wa.a<EmailSubscriptionActivity> emailSubscriptionActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.user.country.ChooseCountryPresenter> chooseCountryPresenterProvider;

    private abc.wa.a<ChooseCountryActivity> chooseCountryActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.lostfound.main.LostFindMainPresenter> lostFindMainPresenterProvider;

    private abc.wa.a<LostFindMainActivity> lostFindMainActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhoneQueryPresenter> inputPhoneQueryPresenterProvider;

    private abc.wa.a<InputPhoneQueryActivity> inputPhoneQueryActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryPresenter> lossQueryPresenterProvider;

    private abc.wa.a<LossQueryActivity> lossQueryActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListPresenter> lossQueryListPresenterProvider;

    private abc.wa.a<LossQueryListActivity> lossQueryListActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailPresenter> lossDetailPresenterProvider;

    private abc.wa.a<LossDetailActivity> lossDetailActivityMembersInjector;

    private abc.za.a<LossPresenter> lossPresenterProvider;

    private abc.wa.a<LossActivity> lossActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouPresenter> hangzhouPresenterProvider;

    private abc.wa.a<HangzhouActivity> hangzhouActivityMembersInjector;

    private abc.wa.a<ShanghaiBillFragment> shanghaiBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillPresenter> ningBoBillPresenterProvider;

    private abc.wa.a<NingBoBillFragment> ningBoBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill.AliPayBillPresenter> aliPayBillPresenterProvider;

    private abc.wa.a<AliPayBillFragment> aliPayBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillPresenter> xuZhouBillPresenterProvider;

    private abc.wa.a<XuZhouBillFragment> xuZhouBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillPresenter> lanZhouBillPresenterProvider;

    private abc.wa.a<LanZhouBillFragment> lanZhouBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillPresenter> hangZhouBillPresenterProvider;

    private abc.wa.a<HangZhouBillFragment> hangZhouBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillPresenter> wenZhouBillPresenterProvider;

    private abc.wa.a<WenZhouBillFragment> wenZhouBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillPresenter> xiaMenBillPresenterProvider;

    private abc.wa.a<XiaMenBillFragment> xiaMenBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillPresenter> heFeiBillPresenterProvider;

    private abc.wa.a<HeFeiBillFragment> heFeiBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillPresenter> suZhouBillPresenterProvider;

    private abc.wa.a<SuZhouBillFragment> suZhouBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillPresenter> wuXiBillPresenterProvider;

    private abc.wa.a<WuXiBillFragment> wuXiBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.dalian.DaLianBillPresenter> daLianBillPresenterProvider;

    private abc.wa.a<DaLianBillFragment> daLianBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillPresenter> changZhouBillPresenterProvider;

    private abc.wa.a<ChangZhouBillFragment> changZhouBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillPresenter> nanJingBillPresenterProvider;

    private abc.wa.a<NanJingBillFragment> nanJingBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillPresenter> qingDaoBillPresenterProvider;

    private abc.wa.a<QingDaoBillFragment> qingDaoBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.HangzhouRecordPresenter> hangzhouRecordPresenterProvider;

    private abc.wa.a<HangzhouRecordFragment> hangzhouRecordFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketPresenter> xiaMenTicketPresenterProvider;

    private abc.wa.a<XiaMenTicketFragment> xiaMenTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouBillPresenter> guangZhouBillPresenterProvider;

    private abc.wa.a<GuangZhouBillFragment> guangZhouBillFragmentMembersInjector;

    private abc.za.a<SearchVoicePresenter> searchVoicePresenterProvider;

    private abc.wa.a<SearchVoiceActivity> searchVoiceActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenPresenter> thirdCityCommonOpenPresenterProvider;

    private abc.wa.a<ThirdCityCommonOpenActivity> thirdCityCommonOpenActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketPresenter> homeTicketPresenterProvider;

    private abc.wa.a<HomeTicketActivity> homeTicketActivityMembersInjector;

    private abc.wa.a<HomeTicketSwitchActivity> homeTicketSwitchActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSurePresenter> homeTicketSurePresenterProvider;

    private abc.wa.a<HomeTicketSureActivity> homeTicketSureActivityMembersInjector;

    private abc.wa.a<ShanghaiBillFuKaFragment> shanghaiBillFuKaFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackagePresenter> cardPackagePresenterProvider;

    private abc.wa.a<CardPackageActivity> cardPackageActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoicePresenter> strokeElectronicInvoicePresenterProvider;

    private abc.wa.a<StrokeElectronicInvoiceActivity> strokeElectronicInvoiceActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday.StrokeElectronicInvoiceDayPresenter> strokeElectronicInvoiceDayPresenterProvider;

    private abc.wa.a<StrokeElectronicInvoiceDayActivity> strokeElectronicInvoiceDayActivityMembersInjector;

    private abc.za.a<ApplyElectronicInvoicePresenter> applyElectronicInvoicePresenterProvider;

    private abc.wa.a<ApplyElectronicInvoiceActivity> applyElectronicInvoiceActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday.ApplyElectronicInvoiceDayPresenter> applyElectronicInvoiceDayPresenterProvider;

    private abc.wa.a<ApplyElectronicInvoiceDayActivity> applyElectronicInvoiceDayActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryPresenter> electronicInvoiceHistoryPresenterProvider;

    private abc.wa.a<ElectronicInvoiceHistoryActivity> electronicInvoiceHistoryActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailPresenter> electronicInvoiceDetailPresenterProvider;

    private abc.wa.a<ElectronicInvoiceDetailActivity> electronicInvoiceDetailActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelPresenter> electronicInvoiceTravelPresenterProvider;

    private abc.wa.a<ElectronicInvoiceTravelActivity> electronicInvoiceTravelActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.achievement.MyAchievementPresenter> myAchievementPresenterProvider;

    private abc.wa.a<MyAchievenemtActivity> myAchievenemtActivityMembersInjector;

    private abc.wa.a<TrainDetailNewActivity> trainDetailNewActivityMembersInjector;

    private abc.wa.a<TrainDetailAllStationActivity> trainDetailAllStationActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationPresenter> inStationNavigationPresenterProvider;

    private abc.wa.a<InStationNavigationActivity> inStationNavigationActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketListPresenter> dayTicketListPresenterProvider;

    private abc.wa.a<DayTicketInvalidFragment> dayTicketInvalidFragmentMembersInjector;

    private abc.wa.a<DayTicketEffectiveFragment> dayTicketEffectiveFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailPresenter> dayTicketDetailPresenterProvider;

    private abc.wa.a<DayTicketDetailActivity> dayTicketDetailActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailPresenter> oneDayTicketsDetailPresenterProvider;

    private abc.wa.a<OneDayTicketsDetailActivity> oneDayTicketsDetailActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsPresenter> myLotteriesDetailsPresenterProvider;

    private abc.wa.a<MyLotteriesDetailsActivity> myLotteriesDetailsActivityMembersInjector;

    private abc.wa.a<CityTotalActivity> cityTotalActivityMembersInjector;

    private abc.wa.a<MyLotteriesDetailsHelpActivity> myLotteriesDetailsHelpActivityMembersInjector;

    private abc.wa.a<ConfimCerIdActivity> confimCerIdActivityMembersInjector;

    private abc.wa.a<StationMaskActivity> stationMaskActivityMembersInjector;

    private abc.wa.a<CardPackageNewActivity> cardPackageNewActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.PeriodicInvoicePresenter> periodicInvoicePresenterProvider;

    private abc.wa.a<ApplicationForInvoicingFragment> applicationForInvoicingFragmentMembersInjector;

    private abc.wa.a<ApplicationForInvoicingHistoryFragment> applicationForInvoicingHistoryFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.ApplicationForInvoicingDetailPresenter> applicationForInvoicingDetailPresenterProvider;

    private abc.wa.a<ApplicationForInvoicingDetailActivity> applicationForInvoicingDetailActivityMembersInjector;

    private abc.wa.a<ApplicationInvoicingDetailActivity> applicationInvoicingDetailActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing.BeiJingOpenPresenter> beiJingOpenPresenterProvider;

    private abc.wa.a<BeiJingOpenFragment> beiJingOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian.DaLianOpenPresenter> daLianOpenPresenterProvider;

    private abc.wa.a<DaLianOpenFragment> daLianOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.beijing.BeiJingTicketPresenter> beiJingTicketPresenterProvider;

    private abc.wa.a<BeiJingTicketFragment> beiJingTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.dalian.DaLianTicketPresenter> daLianTicketPresenterProvider;

    private abc.wa.a<DaLianTicketFragment> daLianTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingBillPresenter> beiJingBillPresenterProvider;

    private abc.wa.a<BeiJingBillFragment> beiJingBillFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingDanBianPresenter> beiJingDanBianPresenterProvider;

    private abc.wa.a<BeiJingDanBianActivity> beiJingDanBianActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouDanBianPresenter> guangZhouDanBianPresenterProvider;

    private abc.wa.a<GuangZhouDanBianActivity> guangZhouDanBianActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.chongqing.ChargeBackChongQingPresenter> chargeBackChongQingPresenterProvider;

    private abc.wa.a<ChargeBackChongQingAct> chargeBackChongQingActMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.skin.MySkinsPresenter> mySkinsPresenterProvider;

    private abc.wa.a<MySkinsActivity> mySkinsActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.page.InterfaceDisplayPresenter> interfaceDisplayPresenterProvider;

    private abc.wa.a<InterfaceDisplayActivity> interfaceDisplayActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.tianjing.TianJingTicketPresenter> tianJingTicketPresenterProvider;

    private abc.wa.a<TianJingTicketFragment> tianJingTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing.TianJingOpenPresenter> tianJingOpenPresenterProvider;

    private abc.wa.a<TianJingOpenFragment> tianJingOpenFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.payset.other.tianjin.TianJinPayListOpenListPresenter> tianJinPayListOpenListPresenterProvider;

    private abc.wa.a<TianJinPayListOpenListFragment> tianJinPayListOpenListFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillPresenter> tianJinBillPresenterProvider;

    private abc.wa.a<TianJinBillFragment> tianJinBillFragmentMembersInjector;

    private abc.wa.a<TianJinBillDetailActivity> tianJinBillDetailActivityMembersInjector;

    private abc.za.a<HuHeHaoTeTicketPresenter> huHeHaoTeTicketPresenterProvider;

    private abc.wa.a<HuHeHaoTeTicketFragment> huHeHaoTeTicketFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote.HuHeHaoTeOpenPresenter> huHeHaoTeOpenPresenterProvider;

    private abc.wa.a<HuHeHaoTeOpenFragment> huHeHaoTeOpenFragmentMembersInjector;

    private abc.wa.a<HuHeHaoTePayListOpenFragment> huHeHaoTePayListOpenFragmentMembersInjector;

    private abc.za.a<HuHeHaoTeBillPresenter> huHeHaoTeBillPresenterProvider;

    private abc.wa.a<HuHeHaoTeBillFragment> huHeHaoTeBillFragmentMembersInjector;

    private abc.wa.a<HuHeHaoTeBillDetailActivity> huHeHaoTeBillDetailActivityMembersInjector;

    private abc.wa.a<HuHeHaoTWrongTradeActivity> huHeHaoTWrongTradeActivityMembersInjector;

    private abc.wa.a<HuHeHaoTeNoMatchFragment> huHeHaoTeNoMatchFragmentMembersInjector;

    private abc.wa.a<HuHeHaoTeSupplyFragment> huHeHaoTeSupplyFragmentMembersInjector;

    private abc.wa.a<HuHeHaoTeSupplyActivity> huHeHaoTeSupplyActivityMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan.WuHanOpenPresenter> wuHanOpenPresenterProvider;

    private abc.wa.a<WuHanOpenFragment> wuHanOpenFragmentMembersInjector;

    private abc.za.a<WuHanTicketPresenter> wuHanTicketPresenterProvider;

    private abc.wa.a<WuHanTicketFragment> wuHanTicketFragmentMembersInjector;

    private abc.za.a<WuHanPayListOpenListPresenter> wuHanPayListOpenListPresenterProvider;

    private abc.wa.a<WuHanPayListOpenListFragment> wuHanPayListOpenListFragmentMembersInjector;

    private abc.za.a<com.app.shanghai.metro.ui.mine.wallet.detail.wuhan.WuHanBillPresenter> wuHanBillPresenterProvider;

    private abc.wa.a<WuHanBillFragment> wuHanBillFragmentMembersInjector;

    /**
     * Entry point for creating the component. Both appModule and appDependencies must be supplied
     * before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs first of the five initialize steps. It assigns the three dependency-backed providers
     * that every later step reads.
     */
    private void initializeFirst(Builder builder) {
        // The value returned here is not stored in any field.
        abc.xa.a.a(AppModule_ProvideFactory.create(builder.appModule));
        // Assigned before any presenter factory. Every factory below captures this field's current
        // value when it is called.
        this.dataServiceProvider = new DataServiceProvider(builder.appDependencies);
        this.mainPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.main.MainPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        // Needed by the main activity injector, the home and ticket presenters, and the in/out
        // success injectors. It must stay ahead of all of them.
        this.appBaseInfoUtilProvider = new AppBaseInfoUtilProvider(builder.appDependencies);
        // The main activity receives two providers, in this argument order: the presenter first,
        // then AppBaseInfoUtil. The order must match the injector's create signature.
        this.mainActivityMembersInjector = com.app.shanghai.metro.ui.main.MainActivity_MembersInjector.create(this.mainPresenterProvider,
                this.appBaseInfoUtilProvider);
        // Must be assigned before the H5 activities presenter two lines below, which is its first
        // reader.
        this.dataStoreProvider = new DataStoreProvider(builder.appDependencies);
        this.h5ActivitiesPresenterProvider = com.app.shanghai.metro.ui.activities.H5ActivitiesPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider, this.dataStoreProvider);
        this.h5ActivitiesActivityMembersInjector = com.app.shanghai.metro.ui.activities.H5ActivitiesActivity_MembersInjector.create(this.h5ActivitiesPresenterProvider);
        // The home presenter takes four inputs. The appBaseInfoUtil and dataStore providers must
        // both already be set when this line runs.
        this.homePresenterProvider = com.app.shanghai.metro.ui.home.HomePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider, this.appBaseInfoUtilProvider, this.dataStoreProvider);
        this.homeFragmentNewMembersInjector = com.app.shanghai.metro.ui.home.HomeFragmentNew_MembersInjector.create(this.homePresenterProvider);
        this.minePresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.mine.MinePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.mineFragmentNewMembersInjector = com.app.shanghai.metro.ui.mine.MineFragmentNew_MembersInjector.create(this.minePresenterProvider);
        // The ticket presenter has the same four inputs as the home presenter, in the same order.
        this.ticketPresenterProvider = TicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider, this.appBaseInfoUtilProvider, this.dataStoreProvider);
        this.ticketFragmentNewMembersInjector = com.app.shanghai.metro.ui.ticket.TicketFragmentNew_MembersInjector.create(this.ticketPresenterProvider);
        // Shared by four riding-record injectors. This provider is created once here; the tab and
        // summary fragments in initializeSecond reuse it.
        this.ridingRecordPresenterProvider = com.app.shanghai.metro.ui.ridingrecord.RidingRecordPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.ridingRecordListFragmentMembersInjector = com.app.shanghai.metro.ui.ridingrecord.RidingRecordListFragment_MembersInjector.create(this.ridingRecordPresenterProvider);
        this.ningBoTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingBoTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.ningBoTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingBoTicketFragment_MembersInjector.create(this.ningBoTicketPresenterProvider);
        this.aliPayInsideTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity.AliPayInsideTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.aliPayInsdeTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity.AliPayInsdeTicketFragment_MembersInjector.create(this.aliPayInsideTicketPresenterProvider);
        this.xuZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuZhouTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.xuZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuZhouTicketFragment_MembersInjector.create(this.xuZhouTicketPresenterProvider);
        this.lanZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.lanZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouTicketFragment_MembersInjector.create(this.lanZhouTicketPresenterProvider);
        this.suZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.suZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouTicketFragment_MembersInjector.create(this.suZhouTicketPresenterProvider);
        this.wuXiTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuXiTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.wuXiTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuXiTicketFragment_MembersInjector.create(this.wuXiTicketPresenterProvider);
        this.chongQingTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.chongqing.ChongQingTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.chongQingTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.chongqing.ChongQingTicketFragment_MembersInjector.create(this.chongQingTicketPresenterProvider);
        this.changZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangZhouTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.changZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangZhouTicketFragment_MembersInjector.create(this.changZhouTicketPresenterProvider);
        this.qingDaoTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.qingDaoTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketFragment_MembersInjector.create(this.qingDaoTicketPresenterProvider);
        this.wenZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.wenZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketFragment_MembersInjector.create(this.wenZhouTicketPresenterProvider);
        this.heFeiTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.heFeiTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketFragment_MembersInjector.create(this.heFeiTicketPresenterProvider);
        this.nanJingTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.nanJingTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketFragment_MembersInjector.create(this.nanJingTicketPresenterProvider);
        this.guangZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou.GuangZhouTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.guangZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou.GuangZhouTicketFragment_MembersInjector.create(this.guangZhouTicketPresenterProvider);
        // Reuses the riding-record presenter provider created above rather than building a new
        // one.
        this.ridingRecordFragmentMembersInjector = com.app.shanghai.metro.ui.ridingrecord.RidingRecordFragment_MembersInjector.create(this.ridingRecordPresenterProvider);
        this.suZhouOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.suZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenFragment_MembersInjector.create(this.suZhouOpenPresenterProvider);
        this.wuXiOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.wuXiOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenFragment_MembersInjector.create(this.wuXiOpenPresenterProvider);
        this.chongQingOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing.ChongQingOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.chongQingOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing.ChongQingOpenFragment_MembersInjector.create(this.chongQingOpenPresenterProvider);
        this.changZhouOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.changZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenFragment_MembersInjector.create(this.changZhouOpenPresenterProvider);
        this.aliPayInsideOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside.AliPayInsideOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.aliPayInsideOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside.AliPayInsideOpenFragment_MembersInjector.create(this.aliPayInsideOpenPresenterProvider);
        this.aliPaySignOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign.AliPaySignOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.aliPaySignOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign.AliPaySignOpenFragment_MembersInjector.create(this.aliPaySignOpenPresenterProvider);
        this.lanZhouOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.lanZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouOpenFragment_MembersInjector.create(this.lanZhouOpenPresenterProvider);
        this.heFeiOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.heFeiOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenFragment_MembersInjector.create(this.heFeiOpenPresenterProvider);
        this.wenZhouOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.wenZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenFragment_MembersInjector.create(this.wenZhouOpenPresenterProvider);
        this.qingDaoOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.qingDaoOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenFragment_MembersInjector.create(this.qingDaoOpenPresenterProvider);
        this.xiaMenOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.xiaMenOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenFragment_MembersInjector.create(this.xiaMenOpenPresenterProvider);
        this.ningBoOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.ningBoOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenFragment_MembersInjector.create(this.ningBoOpenPresenterProvider);
        this.xuZhouOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.xuZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenFragment_MembersInjector.create(this.xuZhouOpenPresenterProvider);
        this.hangZhouOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.hangZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenFragment_MembersInjector.create(this.hangZhouOpenPresenterProvider);
        this.guangZhouOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou.GuangZhouOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.guangZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou.GuangZhouOpenFragment_MembersInjector.create(this.guangZhouOpenPresenterProvider);
        this.suZhouPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.suzhou.SuZhouPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.suZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.suzhou.SuZhouPayListOpenFragment_MembersInjector.create(this.suZhouPayListOpenPresenterProvider);
        this.wenZhouPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.wenZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenFragment_MembersInjector.create(this.wenZhouPayListOpenPresenterProvider);
        this.heFeiPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.heFeiPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListOpenFragment_MembersInjector.create(this.heFeiPayListOpenPresenterProvider);
        this.xiaMenPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.xiamen.XiaMenPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.xiaMenPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.xiamen.XiaMenPayListOpenFragment_MembersInjector.create(this.xiaMenPayListOpenPresenterProvider);
        this.hangZhouPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.hangZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListOpenFragment_MembersInjector.create(this.hangZhouPayListOpenPresenterProvider);
        this.ningBoPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.ningBoPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayListOpenFragment_MembersInjector.create(this.ningBoPayListOpenPresenterProvider);
        this.nanJingPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.nanJingPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListOpenFragment_MembersInjector.create(this.nanJingPayListOpenPresenterProvider);
        this.qingDaoPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.qingDaoPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayListOpenFragment_MembersInjector.create(this.qingDaoPayListOpenPresenterProvider);
        this.wuXiPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.wuXiPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenFragment_MembersInjector.create(this.wuXiPayListOpenPresenterProvider);
        // Unlike its neighbouring pay-list presenters, this one is not wrapped by abc.xa.a.a.
        this.chongQingPayListPresenterProvider = com.app.shanghai.metro.ui.payset.other.chongqing.ChongQingPayListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.chongQingPayListFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.chongqing.ChongQingPayListFragment_MembersInjector.create(this.chongQingPayListPresenterProvider);
        this.changZhouPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.changZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayListOpenFragment_MembersInjector.create(this.changZhouPayListOpenPresenterProvider);
        this.beiJingPayListOpenListPresenterProvider = BeiJingPayListOpenListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.beiJingPayListOpenListFragmentMembersInjector = BeiJingPayListOpenListFragment_MembersInjector.create(this.beiJingPayListOpenListPresenterProvider);
        this.guangZhouPayListOpenListPresenterProvider = com.app.shanghai.metro.ui.payset.other.guangzhou.GuangZhouPayListOpenListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.guangZhouPayListOpenListFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.guangzhou.GuangZhouPayListOpenListFragment_MembersInjector.create(this.guangZhouPayListOpenListPresenterProvider);
        // This provider is created at the end of step one, but its injector is built at the start
        // of step two. The steps must run in order, or that injector captures null.
        this.xuZhouPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
    }

    /**
     * Second initialize step. It relies on fields set in step one, including the XuZhou pay-list
     * presenter provider used on its first line.
     */
    private void initializeSecond(Builder builder) {
        this.xuZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayListOpenFragment_MembersInjector.create(this.xuZhouPayListOpenPresenterProvider);
        this.aliPaySignPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.alipaysign.AliPaySignPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.aliPaySignPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.alipaysign.AliPaySignPayListOpenFragment_MembersInjector.create(this.aliPaySignPayListOpenPresenterProvider);
        this.lanZhouPayListOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.payset.other.lanzhou.LanZhouPayListOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.lanZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.lanzhou.LanZhouPayListOpenFragment_MembersInjector.create(this.lanZhouPayListOpenPresenterProvider);
        // From here on, each injector line reads the presenter field assigned on the line just
        // before it. Swapping a pair of lines passes a null provider into the injector.
        this.tripPresenterProvider = abc.xa.a.a(TripPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.tripFragmentMembersInjector = com.app.shanghai.metro.ui.goout.TripFragment_MembersInjector.create(this.tripPresenterProvider);
        // One provider serves both TripFragmentNew and TripFragmentNewSDK.
        this.tripNewPresenterProvider = abc.xa.a.a(TripNewPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.tripFragmentNewMembersInjector = com.app.shanghai.metro.ui.goout.TripFragmentNew_MembersInjector.create(this.tripNewPresenterProvider);
        this.tripFragmentNewSdkMembersInjector = com.app.shanghai.metro.ui.goout.TripFragmentNewSDK_MembersInjector.create(this.tripNewPresenterProvider);
        // Besides the data service, this presenter also needs the data store provider from step
        // one.
        this.shoppingPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.shopping.ShoppingPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider, this.dataStoreProvider));
        this.shoppingFragmentMembersInjector = com.app.shanghai.metro.ui.shopping.ShoppingFragment_MembersInjector.create(this.shoppingPresenterProvider);
        // The riding-record tab and summary fragments share the provider from step one.
        this.ridingRecordTabFragmentMembersInjector = com.app.shanghai.metro.ui.ridingrecord.RidingRecordTabFragment_MembersInjector.create(this.ridingRecordPresenterProvider);
        this.ridingRecordSummaryFragmentMembersInjector = com.app.shanghai.metro.ui.ridingrecord.RidingRecordSummaryFragment_MembersInjector.create(this.ridingRecordPresenterProvider);
        this.toiletInfoPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.toilet.ToiletInfoPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.toiletInfoActivityMembersInjector = com.app.shanghai.metro.ui.toilet.ToiletInfoActivity_MembersInjector.create(this.toiletInfoPresenterProvider);
        this.stationDetailsPresenterProvider = abc.xa.a.a(StationDetailsPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.stationDetailsActivityMembersInjector = StationDetailsActivity_MembersInjector.create(this.stationDetailsPresenterProvider);
        this.busTimePresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.bustime.BusTimePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.busTimeActivityMembersInjector = com.app.shanghai.metro.ui.bustime.BusTimeActivity_MembersInjector.create(this.busTimePresenterProvider);
        this.searchStationPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.search.SearchStationPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.searchStationActivityMembersInjector = SearchStationActivity_MembersInjector.create(this.searchStationPresenterProvider);
        this.choiceStationPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.choicestation.ChoiceStationPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.choiceStationActivityMembersInjector = com.app.shanghai.metro.ui.choicestation.ChoiceStationActivity_MembersInjector.create(this.choiceStationPresenterProvider);
        this.runInfoPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.running.RunInfoPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.runInfoActivityMembersInjector = com.app.shanghai.metro.ui.running.RunInfoActivity_MembersInjector.create(this.runInfoPresenterProvider);
        this.recommendRoutePresenterProvider = abc.xa.a.a(RecommendRoutePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.recommendRouteActMembersInjector = RecommendRouteAct_MembersInjector.create(this.recommendRoutePresenterProvider);
        this.recommendRouteDetailPresenterProvider = abc.xa.a.a(RecommendRouteDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.recommendRouteDetailActMembersInjector = RecommendRouteDetailAct_MembersInjector.create(this.recommendRouteDetailPresenterProvider);
        this.enterPassageInfoPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.enterPassageInfoActMembersInjector = com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoAct_MembersInjector.create(this.enterPassageInfoPresenterProvider);
        this.runningDetailsPresenterProvider = com.app.shanghai.metro.ui.rundetails.RunningDetailsPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.runningDetailsActivityMembersInjector = com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity_MembersInjector.create(this.runningDetailsPresenterProvider);
        this.infoListPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.infolist.InfoListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.infoListActMembersInjector = com.app.shanghai.metro.ui.infolist.InfoListAct_MembersInjector.create(this.infoListPresenterProvider);
        this.stationFacilityPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.stationfacility.StationFacilityPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.stationFacilityActivityMembersInjector = com.app.shanghai.metro.ui.stationfacility.StationFacilityActivity_MembersInjector.create(this.stationFacilityPresenterProvider);
        this.modifyPwdPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.mine.modify.ModifyPwdPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.modifyPwdActivityMembersInjector = com.app.shanghai.metro.ui.mine.modify.ModifyPwdActivity_MembersInjector.create(this.modifyPwdPresenterProvider);
        this.userInfoPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.mine.userinfo.UserInfoPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.userInfoActivityMembersInjector = com.app.shanghai.metro.ui.mine.userinfo.UserInfoActivity_MembersInjector.create(this.userInfoPresenterProvider);
        this.collectionPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.mine.collect.CollectionPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.collectionActivityMembersInjector = com.app.shanghai.metro.ui.mine.collect.CollectionActivity_MembersInjector.create(this.collectionPresenterProvider);
        this.settingPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.mine.setting.SettingPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        // The setting and setting-pay activities share one presenter provider.
        this.settingActivityMembersInjector = com.app.shanghai.metro.ui.mine.setting.SettingActivity_MembersInjector.create(this.settingPresenterProvider);
        this.settingPayActivityMembersInjector = com.app.shanghai.metro.ui.mine.setting.SettingPayActivity_MembersInjector.create(this.settingPresenterProvider);
        this.pushSettingPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.mine.push.PushSettingPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.pushSettingActivityMembersInjector = com.app.shanghai.metro.ui.mine.push.PushSettingActivity_MembersInjector.create(this.pushSettingPresenterProvider);
        this.userLoginPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.user.login.UserLoginPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.userLoginActivityMembersInjector = com.app.shanghai.metro.ui.user.login.UserLoginActivity_MembersInjector.create(this.userLoginPresenterProvider);
        this.userRegisterPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.user.register.UserRegisterPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.userRegisterActivityMembersInjector = com.app.shanghai.metro.ui.user.register.UserRegisterActivity_MembersInjector.create(this.userRegisterPresenterProvider);
        this.suggestionTypePresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.suggestions.SuggestionTypePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.suggestionTypeActMembersInjector = com.app.shanghai.metro.ui.suggestions.SuggestionTypeAct_MembersInjector.create(this.suggestionTypePresenterProvider);
        this.suggestionEditorPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.suggestions.SuggestionEditorPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.suggestionEditorActMembersInjector = com.app.shanghai.metro.ui.suggestions.SuggestionEditorAct_MembersInjector.create(this.suggestionEditorPresenterProvider);
        this.suggestListPresenterProvider = com.app.shanghai.metro.ui.suggestions.SuggestListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.suggestListActMembersInjector = com.app.shanghai.metro.ui.suggestions.SuggestListAct_MembersInjector.create(this.suggestListPresenterProvider);
        this.suggestionDetailPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.suggestions.SuggestionDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.suggestionDetailActMembersInjector = com.app.shanghai.metro.ui.suggestions.SuggestionDetailAct_MembersInjector.create(this.suggestionDetailPresenterProvider);
        this.bindPhonePresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.user.bind.BindPhonePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.bindPhoneActivityMembersInjector = com.app.shanghai.metro.ui.user.bind.BindPhoneActivity_MembersInjector.create(this.bindPhonePresenterProvider);
        this.tripRemindPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.goout.notify.TripRemindPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.tripRemindActivityMembersInjector = com.app.shanghai.metro.ui.goout.notify.TripRemindActivity_MembersInjector.create(this.tripRemindPresenterProvider);
        this.historyTripPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.goout.history.HistoryTripPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.historyTripActivityMembersInjector = com.app.shanghai.metro.ui.goout.history.HistoryTripActivity_MembersInjector.create(this.historyTripPresenterProvider);
        this.forgotPwdPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.user.password.ForgotPwdPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.forgotPwdActivityMembersInjector = com.app.shanghai.metro.ui.user.password.ForgotPwdActivity_MembersInjector.create(this.forgotPwdPresenterProvider);
        this.lineDetailsPresenterProvider = com.app.shanghai.metro.ui.linedetails.LineDetailsPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.lineDetailsActivityMembersInjector = com.app.shanghai.metro.ui.linedetails.LineDetailsActivity_MembersInjector.create(this.lineDetailsPresenterProvider);
        this.aliPayLoginPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.user.alipay.AliPayLoginPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.aliPayLoginActivityMembersInjector = com.app.shanghai.metro.ui.user.alipay.AliPayLoginActivity_MembersInjector.create(this.aliPayLoginPresenterProvider);
        this.collectionLineDetailPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.mine.collect.CollectionLineDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.collectionLineDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.collect.CollectionLineDetailActivity_MembersInjector.create(this.collectionLineDetailPresenterProvider);
        this.tripRemindDetailPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.tripRemindDetailActivityMembersInjector = com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivity_MembersInjector.create(this.tripRemindDetailPresenterProvider);
        this.verificationLoginPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.user.verification.VerificationLoginPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.verificationLoginActivityMembersInjector = com.app.shanghai.metro.ui.user.verification.VerificationLoginActivity_MembersInjector.create(this.verificationLoginPresenterProvider);
        this.openRidingPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.open.OpenRidingPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.openRidingActivityMembersInjector = com.app.shanghai.metro.ui.ticket.open.OpenRidingActivity_MembersInjector.create(this.openRidingPresenterProvider);
        this.thirdOpenRidingPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.open.ThirdOpenRidingPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.thridOpenRidingActivityMembersInjector = com.app.shanghai.metro.ui.ticket.open.ThridOpenRidingActivity_MembersInjector.create(this.thirdOpenRidingPresenterProvider);
        this.balanceRechargePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.balanceRechargeActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargeAct_MembersInjector.create(this.balanceRechargePresenterProvider);
        this.cashPledgeDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.cashPledgeDetailActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailAct_MembersInjector.create(this.cashPledgeDetailPresenterProvider);
        this.myWalletDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.myWalletDetailActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct_MembersInjector.create(this.myWalletDetailPresenterProvider);
        this.myWalletPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.MyWalletPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.myWalletActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.MyWalletAct_MembersInjector.create(this.myWalletPresenterProvider);
        this.myWalletOtherCityPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.myWalletOtherCityActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct_MembersInjector.create(this.myWalletOtherCityPresenterProvider);
        this.chargeBackPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.chargeBackActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackAct_MembersInjector.create(this.chargeBackPresenterProvider);
        // The pay-type presenter provider is reused by ThirdPayTypeFragment here and by YLTestAct
        // in step three.
        this.payTypePresenterProvider = com.app.shanghai.metro.ui.ticket.open.PayTypePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.payTypeFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.open.PayTypeFragment_MembersInjector.create(this.payTypePresenterProvider);
        this.thirdPayTypeFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.open.ThirdPayTypeFragment_MembersInjector.create(this.payTypePresenterProvider);
        this.cashPledgePayPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.cashPledgePayActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayAct_MembersInjector.create(this.cashPledgePayPresenterProvider);
    }

    /**
     * Third initialize step. Its first line reads payTypePresenterProvider, which is set at the
     * end of step two.
     */
    private void initializeThird(Builder builder) {
        this.ylTestActMembersInjector = com.app.shanghai.metro.ui.YLTestAct_MembersInjector.create(this.payTypePresenterProvider);
        this.reFundPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.refund.ReFundPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.reFundActivityMembersInjector = com.app.shanghai.metro.ui.refund.ReFundActivity_MembersInjector.create(this.reFundPresenterProvider);
        this.reFundDetailPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.refund.detail.ReFundDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.reFundDetailActivityMembersInjector = com.app.shanghai.metro.ui.refund.detail.ReFundDetailActivity_MembersInjector.create(this.reFundDetailPresenterProvider);
        this.paySetPresenterProvider = com.app.shanghai.metro.ui.payset.PaySetPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.paySetActivityMembersInjector = com.app.shanghai.metro.ui.payset.PaySetActivity_MembersInjector.create(this.paySetPresenterProvider);
        this.paySetOtherCityPresenterProvider = com.app.shanghai.metro.ui.payset.other.PaySetOtherCityPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.paySetOtherCityActivityMembersInjector = com.app.shanghai.metro.ui.payset.other.PaySetOtherCityActivity_MembersInjector.create(this.paySetOtherCityPresenterProvider);
        this.balancePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.balance.BalancePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.balanceActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity_MembersInjector.create(this.balancePresenterProvider);
        this.debitModePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.debitModeActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModeActivity_MembersInjector.create(this.debitModePresenterProvider);
        this.bomPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.bom.BomPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.bomActivityMembersInjector = com.app.shanghai.metro.ui.bom.BomActivity_MembersInjector.create(this.bomPresenterProvider);
        this.shareBikeTotalPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.sharebike.ShareBikeTotalPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.shareBikeTotalActivityMembersInjector = com.app.shanghai.metro.ui.sharebike.ShareBikeTotalActivity_MembersInjector.create(this.shareBikeTotalPresenterProvider);
        this.inStationPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.bom.inStation.InStationPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.inActivityMembersInjector = com.app.shanghai.metro.ui.bom.inStation.InActivity_MembersInjector.create(this.inStationPresenterProvider);
        this.outStationPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.bom.outStation.OutStationPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.outActivityMembersInjector = com.app.shanghai.metro.ui.bom.outStation.OutActivity_MembersInjector.create(this.outStationPresenterProvider);
        this.messageListPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.messageListActivityMembersInjector = com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListActivity_MembersInjector.create(this.messageListPresenterProvider);
        this.messageTotalPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.messagetotal.MessageTotalPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.messageTotalActivityMembersInjector = com.app.shanghai.metro.ui.messagetotal.MessageTotalActivity_MembersInjector.create(this.messageTotalPresenterProvider);
        this.billDetailPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.billDetailActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailAct_MembersInjector.create(this.billDetailPresenterProvider);
        // The in-success presenter takes the data store as well. Both success activities below
        // receive this same provider.
        this.inSuccessPresenterProvider = com.app.shanghai.metro.ui.ticket.insuccess.InSuccessPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider, this.dataStoreProvider);
        // Arguments go AppBaseInfoUtil first, then the presenter. This order is the reverse of the
        // main activity injector.
        this.inSuccessActivityMembersInjector = com.app.shanghai.metro.ui.ticket.insuccess.InSuccessActivity_MembersInjector.create(this.appBaseInfoUtilProvider,
                this.inSuccessPresenterProvider);
        this.outSuccessActivityMembersInjector = com.app.shanghai.metro.ui.ticket.outsuccess.OutSuccessActivity_MembersInjector.create(this.appBaseInfoUtilProvider,
                this.inSuccessPresenterProvider);
        this.peripheralPresenterProvider = com.app.shanghai.metro.ui.ticket.PeripheralPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.peripheralActivityMembersInjector = com.app.shanghai.metro.ui.bluetooth.PeripheralActivity_MembersInjector.create(this.peripheralPresenterProvider);
        this.peripheralActivity128MembersInjector = com.app.shanghai.metro.ui.bluetooth.PeripheralActivity128_MembersInjector.create(this.peripheralPresenterProvider);
        this.peripheralActivity128NewMembersInjector = com.app.shanghai.metro.ui.bluetooth.PeripheralActivity128New_MembersInjector.create(this.peripheralPresenterProvider);
        // The station level diagram screen reuses the toilet info presenter provider from step
        // two. It has no presenter of its own.
        this.stationLevelDiagramActMembersInjector = com.app.shanghai.metro.ui.stationleveldiagram.StationLevelDiagramAct_MembersInjector.create(this.toiletInfoPresenterProvider);
        this.apologyLetterListPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.apologyletter.ApologyLetterListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.apologyLetterListActivityMembersInjector = com.app.shanghai.metro.ui.apologyletter.ApologyLetterListActivity_MembersInjector.create(this.apologyLetterListPresenterProvider);
        this.selectDownStationPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.selectDownStationActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationActivity_MembersInjector.create(this.selectDownStationPresenterProvider);
        this.arrivalRemindingPresenterProvider = com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.arrivalRemindingActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingActivity_MembersInjector.create(this.arrivalRemindingPresenterProvider);
        this.lineListPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.line.LineListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.lineListActivityMembersInjector = com.app.shanghai.metro.ui.line.LineListActivity_MembersInjector.create(this.lineListPresenterProvider);
        this.trainDetailsPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailsPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.trainDdetailsActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDdetailsActivity_MembersInjector.create(this.trainDetailsPresenterProvider);
        // This injector takes the data service provider directly, without any presenter.
        this.intelligentBuildingActivityMembersInjector = com.app.shanghai.metro.ui.mine.intelligentbuilding.IntelligentBuildingActivity_MembersInjector.create(this.dataServiceProvider);
        this.myRightsInterestsPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.myRightsInterestsActivityMembersInjector = com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsActivity_MembersInjector.create(this.myRightsInterestsPresenterProvider);
        this.myRightsInterestsNoConpusActivityMembersInjector = com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsNoConpusActivity_MembersInjector.create(this.myRightsInterestsPresenterProvider);
        this.lineListRunPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.runtimelist.LineListRunPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.lineListRunActivityMembersInjector = com.app.shanghai.metro.ui.runtimelist.LineListRunActivity_MembersInjector.create(this.lineListRunPresenterProvider);
        this.emailSubscriptionPresenterProvider = com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.emailSubscriptionActivityMembersInjector = com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionActivity_MembersInjector.create(this.emailSubscriptionPresenterProvider);
        this.chooseCountryPresenterProvider = com.app.shanghai.metro.ui.user.country.ChooseCountryPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.chooseCountryActivityMembersInjector = com.app.shanghai.metro.ui.user.country.ChooseCountryActivity_MembersInjector.create(this.chooseCountryPresenterProvider);
        this.lostFindMainPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.lostfound.main.LostFindMainPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.lostFindMainActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.main.LostFindMainActivity_MembersInjector.create(this.lostFindMainPresenterProvider);
        this.inputPhoneQueryPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhoneQueryPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.inputPhoneQueryActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhoneQueryActivity_MembersInjector.create(this.inputPhoneQueryPresenterProvider);
        this.lossQueryPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.lossQueryActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryActivity_MembersInjector.create(this.lossQueryPresenterProvider);
        this.lossQueryListPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.lossQueryListActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListActivity_MembersInjector.create(this.lossQueryListPresenterProvider);
        this.lossDetailPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.lossDetailActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailActivity_MembersInjector.create(this.lossDetailPresenterProvider);
        this.lossPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.lostfound.loss.LossPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.lossActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.loss.LossActivity_MembersInjector.create(this.lossPresenterProvider);
        this.hangzhouPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.hangzhouActivityMembersInjector = com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouActivity_MembersInjector.create(this.hangzhouPresenterProvider);
        // The Shanghai bill fragment reuses the wallet detail presenter provider from step two.
        this.shanghaiBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.ShanghaiBillFragment_MembersInjector.create(this.myWalletDetailPresenterProvider);
        this.ningBoBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.ningBoBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillFragment_MembersInjector.create(this.ningBoBillPresenterProvider);
        this.aliPayBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill.AliPayBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.aliPayBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill.AliPayBillFragment_MembersInjector.create(this.aliPayBillPresenterProvider);
        this.xuZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.xuZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillFragment_MembersInjector.create(this.xuZhouBillPresenterProvider);
        this.lanZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.lanZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillFragment_MembersInjector.create(this.lanZhouBillPresenterProvider);
        this.hangZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.hangZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillFragment_MembersInjector.create(this.hangZhouBillPresenterProvider);
        this.wenZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.wenZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillFragment_MembersInjector.create(this.wenZhouBillPresenterProvider);
        this.xiaMenBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.xiaMenBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillFragment_MembersInjector.create(this.xiaMenBillPresenterProvider);
        this.heFeiBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.heFeiBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillFragment_MembersInjector.create(this.heFeiBillPresenterProvider);
        this.suZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.suZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillFragment_MembersInjector.create(this.suZhouBillPresenterProvider);
        this.wuXiBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.wuXiBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillFragment_MembersInjector.create(this.wuXiBillPresenterProvider);
        this.daLianBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.dalian.DaLianBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.daLianBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.dalian.DaLianBillFragment_MembersInjector.create(this.daLianBillPresenterProvider);
        this.changZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.changZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillFragment_MembersInjector.create(this.changZhouBillPresenterProvider);
        this.nanJingBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.nanJingBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillFragment_MembersInjector.create(this.nanJingBillPresenterProvider);
        this.qingDaoBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.qingDaoBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillFragment_MembersInjector.create(this.qingDaoBillPresenterProvider);
        this.hangzhouRecordPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.HangzhouRecordPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.hangzhouRecordFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.HangzhouRecordFragment_MembersInjector.create(this.hangzhouRecordPresenterProvider);
    }

    /**
     * Fourth initialize step. It reads providers set in steps two and three: wallet detail, train
     * details, card package, station facility and the data service.
     */
    private void initializeFourth(Builder builder) {
        this.xiaMenTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.xiaMenTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketFragment_MembersInjector.create(this.xiaMenTicketPresenterProvider);
        this.guangZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.guangZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouBillFragment_MembersInjector.create(this.guangZhouBillPresenterProvider);
        this.searchVoicePresenterProvider = com.app.shanghai.metro.ui.search.SearchVoicePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.searchVoiceActivityMembersInjector = com.app.shanghai.metro.ui.search.SearchVoiceActivity_MembersInjector.create(this.searchVoicePresenterProvider);
        this.thirdCityCommonOpenPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.thirdCityCommonOpenActivityMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity_MembersInjector.create(this.thirdCityCommonOpenPresenterProvider);
        this.homeTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.homeTicketActivityMembersInjector = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketActivity_MembersInjector.create(this.homeTicketPresenterProvider);
        this.homeTicketSwitchActivityMembersInjector = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSwitchActivity_MembersInjector.create(this.homeTicketPresenterProvider);
        this.homeTicketSurePresenterProvider = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSurePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.homeTicketSureActivityMembersInjector = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSureActivity_MembersInjector.create(this.homeTicketSurePresenterProvider);
        // The FuKa bill fragment shares the wallet detail presenter provider with the Shanghai
        // bill fragment.
        this.shanghaiBillFuKaFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.ShanghaiBillFuKaFragment_MembersInjector.create(this.myWalletDetailPresenterProvider);
        this.cardPackagePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackagePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.cardPackageActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageActivity_MembersInjector.create(this.cardPackagePresenterProvider);
        this.strokeElectronicInvoicePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoicePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.strokeElectronicInvoiceActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoiceActivity_MembersInjector.create(this.strokeElectronicInvoicePresenterProvider);
        this.strokeElectronicInvoiceDayPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday.StrokeElectronicInvoiceDayPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.strokeElectronicInvoiceDayActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday.StrokeElectronicInvoiceDayActivity_MembersInjector.create(this.strokeElectronicInvoiceDayPresenterProvider);
        this.applyElectronicInvoicePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyElectronicInvoicePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.applyElectronicInvoiceActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyElectronicInvoiceActivity_MembersInjector.create(this.applyElectronicInvoicePresenterProvider);
        this.applyElectronicInvoiceDayPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday.ApplyElectronicInvoiceDayPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.applyElectronicInvoiceDayActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday.ApplyElectronicInvoiceDayActivity_MembersInjector.create(this.applyElectronicInvoiceDayPresenterProvider);
        this.electronicInvoiceHistoryPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.electronicInvoiceHistoryActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryActivity_MembersInjector.create(this.electronicInvoiceHistoryPresenterProvider);
        this.electronicInvoiceDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.electronicInvoiceDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailActivity_MembersInjector.create(this.electronicInvoiceDetailPresenterProvider);
        this.electronicInvoiceTravelPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.electronicInvoiceTravelActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelActivity_MembersInjector.create(this.electronicInvoiceTravelPresenterProvider);
        this.myAchievementPresenterProvider = com.app.shanghai.metro.ui.mine.achievement.MyAchievementPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.myAchievenemtActivityMembersInjector = com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtActivity_MembersInjector.create(this.myAchievementPresenterProvider);
        // Both train detail activities reuse the train details presenter provider from step three.
        this.trainDetailNewActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailNewActivity_MembersInjector.create(this.trainDetailsPresenterProvider);
        this.trainDetailAllStationActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailAllStationActivity_MembersInjector.create(this.trainDetailsPresenterProvider);
        this.inStationNavigationPresenterProvider = com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.inStationNavigationActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationActivity_MembersInjector.create(this.inStationNavigationPresenterProvider);
        this.dayTicketListPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.dayTicketInvalidFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketInvalidFragment_MembersInjector.create(this.dayTicketListPresenterProvider);
        this.dayTicketEffectiveFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketEffectiveFragment_MembersInjector.create(this.dayTicketListPresenterProvider);
        this.dayTicketDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.dayTicketDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailActivity_MembersInjector.create(this.dayTicketDetailPresenterProvider);
        this.oneDayTicketsDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.oneDayTicketsDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailActivity_MembersInjector.create(this.oneDayTicketsDetailPresenterProvider);
        this.myLotteriesDetailsPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.myLotteriesDetailsActivityMembersInjector = com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsActivity_MembersInjector.create(this.myLotteriesDetailsPresenterProvider);
        // Like the confirm-certificate activity two lines below, this injector receives the data
        // service provider itself.
        this.cityTotalActivityMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.citytotal.CityTotalActivity_MembersInjector.create(this.dataServiceProvider);
        this.myLotteriesDetailsHelpActivityMembersInjector = com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsHelpActivity_MembersInjector.create(this.myLotteriesDetailsPresenterProvider);
        this.confimCerIdActivityMembersInjector = com.app.shanghai.metro.ui.user.verificationsecond.ConfimCerIdActivity_MembersInjector.create(this.dataServiceProvider);
        // The station mask screen reuses the station facility presenter provider from step two.
        this.stationMaskActivityMembersInjector = com.app.shanghai.metro.ui.stationmask.StationMaskActivity_MembersInjector.create(this.stationFacilityPresenterProvider);
        this.cardPackageNewActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageNewActivity_MembersInjector.create(this.cardPackagePresenterProvider);
        this.periodicInvoicePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.PeriodicInvoicePresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.applicationForInvoicingFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.ApplicationForInvoicingFragment_MembersInjector.create(this.periodicInvoicePresenterProvider);
        this.applicationForInvoicingHistoryFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.ApplicationForInvoicingHistoryFragment_MembersInjector.create(this.periodicInvoicePresenterProvider);
        this.applicationForInvoicingDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.ApplicationForInvoicingDetailPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.applicationForInvoicingDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.ApplicationForInvoicingDetailActivity_MembersInjector.create(this.applicationForInvoicingDetailPresenterProvider);
        this.applicationInvoicingDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.ApplicationInvoicingDetailActivity_MembersInjector.create(this.applicationForInvoicingDetailPresenterProvider);
        this.beiJingOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing.BeiJingOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.beiJingOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing.BeiJingOpenFragment_MembersInjector.create(this.beiJingOpenPresenterProvider);
        this.daLianOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian.DaLianOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.daLianOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian.DaLianOpenFragment_MembersInjector.create(this.daLianOpenPresenterProvider);
        this.beiJingTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.beijing.BeiJingTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.beiJingTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.beijing.BeiJingTicketFragment_MembersInjector.create(this.beiJingTicketPresenterProvider);
        this.daLianTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.dalian.DaLianTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.daLianTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.dalian.DaLianTicketFragment_MembersInjector.create(this.daLianTicketPresenterProvider);
        this.beiJingBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.beiJingBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingBillFragment_MembersInjector.create(this.beiJingBillPresenterProvider);
        this.beiJingDanBianPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingDanBianPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.beiJingDanBianActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingDanBianActivity_MembersInjector.create(this.beiJingDanBianPresenterProvider);
        this.guangZhouDanBianPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouDanBianPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.guangZhouDanBianActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouDanBianActivity_MembersInjector.create(this.guangZhouDanBianPresenterProvider);
        this.chargeBackChongQingPresenterProvider = com.app.shanghai.metro.ui.payset.other.chongqing.ChargeBackChongQingPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.chargeBackChongQingActMembersInjector = com.app.shanghai.metro.ui.payset.other.chongqing.ChargeBackChongQingAct_MembersInjector.create(this.chargeBackChongQingPresenterProvider);
        this.mySkinsPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.skin.MySkinsPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.mySkinsActivityMembersInjector = com.app.shanghai.metro.ui.ticket.skin.MySkinsActivity_MembersInjector.create(this.mySkinsPresenterProvider);
        this.interfaceDisplayPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.mine.page.InterfaceDisplayPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.interfaceDisplayActivityMembersInjector = com.app.shanghai.metro.ui.mine.page.InterfaceDisplayActivity_MembersInjector.create(this.interfaceDisplayPresenterProvider);
        this.tianJingTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.tianjing.TianJingTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.tianJingTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.tianjing.TianJingTicketFragment_MembersInjector.create(this.tianJingTicketPresenterProvider);
        this.tianJingOpenPresenterProvider = abc.xa.a.a(com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing.TianJingOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider));
        this.tianJingOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing.TianJingOpenFragment_MembersInjector.create(this.tianJingOpenPresenterProvider);
        this.tianJinPayListOpenListPresenterProvider = com.app.shanghai.metro.ui.payset.other.tianjin.TianJinPayListOpenListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.tianJinPayListOpenListFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.tianjin.TianJinPayListOpenListFragment_MembersInjector.create(this.tianJinPayListOpenListPresenterProvider);
        this.tianJinBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.tianJinBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillFragment_MembersInjector.create(this.tianJinBillPresenterProvider);
        this.tianJinBillDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillDetailActivity_MembersInjector.create(this.tianJinBillPresenterProvider);
        this.huHeHaoTeTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote.HuHeHaoTeTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.huHeHaoTeTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote.HuHeHaoTeTicketFragment_MembersInjector.create(this.huHeHaoTeTicketPresenterProvider);
        this.huHeHaoTeOpenPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote.HuHeHaoTeOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.huHeHaoTeOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote.HuHeHaoTeOpenFragment_MembersInjector.create(this.huHeHaoTeOpenPresenterProvider);
        // The HuHeHaoTe pay-list fragment is wired to the HuHeHaoTe open presenter provider, not
        // to a pay-list presenter.
        this.huHeHaoTePayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.huhehaote.HuHeHaoTePayListOpenFragment_MembersInjector.create(this.huHeHaoTeOpenPresenterProvider);
        // Six HuHeHaoTe bill-related screens below all share this single provider.
        this.huHeHaoTeBillPresenterProvider = HuHeHaoTeBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.huHeHaoTeBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeBillFragment_MembersInjector.create(this.huHeHaoTeBillPresenterProvider);
        this.huHeHaoTeBillDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeBillDetailActivity_MembersInjector.create(this.huHeHaoTeBillPresenterProvider);
        this.huHeHaoTWrongTradeActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTWrongTradeActivity_MembersInjector.create(this.huHeHaoTeBillPresenterProvider);
        this.huHeHaoTeNoMatchFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeNoMatchFragment_MembersInjector.create(this.huHeHaoTeBillPresenterProvider);
        this.huHeHaoTeSupplyFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeSupplyFragment_MembersInjector.create(this.huHeHaoTeBillPresenterProvider);
        this.huHeHaoTeSupplyActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeSupplyActivity_MembersInjector.create(this.huHeHaoTeBillPresenterProvider);
        this.wuHanOpenPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan.WuHanOpenPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.wuHanOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan.WuHanOpenFragment_MembersInjector.create(this.wuHanOpenPresenterProvider);
        // This provider is set at the end of step four, and its fragment injector is built in step
        // five. That makes step five depend on step four having run.
        this.wuHanTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.wuhan.WuHanTicketPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
    }

    /**
     * Final initialize step. It completes the WuHan wiring whose ticket presenter provider was
     * started in step four.
     */
    private void initializeFifth(Builder builder) {
        this.wuHanTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.wuhan.WuHanTicketFragment_MembersInjector.create(this.wuHanTicketPresenterProvider);
        this.wuHanPayListOpenListPresenterProvider = com.app.shanghai.metro.ui.payset.other.wuhan.WuHanPayListOpenListPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.wuHanPayListOpenListFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.wuhan.WuHanPayListOpenListFragment_MembersInjector.create(this.wuHanPayListOpenListPresenterProvider);
        this.wuHanBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.wuhan.WuHanBillPresenter_Factory.create(abc.xa.c.b(),
                this.dataServiceProvider);
        this.wuHanBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.wuhan.WuHanBillFragment_MembersInjector.create(this.wuHanBillPresenterProvider);
    }

    @Override
    public void injectBillDetailAct(BillDetailAct act) {
        billDetailActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectCityTotalActivity(CityTotalActivity activity) {
        cityTotalActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectGuangZhouOpenFragment(GuangZhouOpenFragment fragment) {
        guangZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectPushSettingActivity(PushSettingActivity activity) {
        pushSettingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHeFeiBillFragment(HeFeiBillFragment fragment) {
        heFeiBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectGuangZhouBillFragment(GuangZhouBillFragment fragment) {
        guangZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectOutSuccessActivity(OutSuccessActivity activity) {
        outSuccessActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectXuZhouOpenFragment(XuZhouOpenFragment fragment) {
        xuZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectDayTicketEffectiveFragment(DayTicketEffectiveFragment fragment) {
        dayTicketEffectiveFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectRecommendRouteAct(RecommendRouteAct act) {
        recommendRouteActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectHangZhouBillFragment(HangZhouBillFragment fragment) {
        hangZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectDayTicketInvalidFragment(DayTicketInvalidFragment fragment) {
        dayTicketInvalidFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectXuZhouPayListOpenFragment(XuZhouPayListOpenFragment fragment) {
        xuZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectHomeFragmentNew(HomeFragmentNew hfn) {
        homeFragmentNewMembersInjector.injectMembers(hfn);
    }

    @Override
    public void injectDaLianBillFragment(DaLianBillFragment fragment) {
        daLianBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectElectronicInvoiceTravelActivity(ElectronicInvoiceTravelActivity activity) {
        electronicInvoiceTravelActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectBomActivity(BomActivity activity) {
        bomActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectLanZhouTicketFragment(LanZhouTicketFragment fragment) {
        lanZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectSettingPayActivity(SettingPayActivity activity) {
        settingPayActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectXiaMenTicketFragment(XiaMenTicketFragment fragment) {
        xiaMenTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectApplyElectronicInvoiceActivity(ApplyElectronicInvoiceActivity activity) {
        applyElectronicInvoiceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectTripFragmentNewSDK(TripFragmentNewSDK sdk) {
        tripFragmentNewSdkMembersInjector.injectMembers(sdk);
    }

    @Override
    public void injectLostFindMainActivity(LostFindMainActivity activity) {
        lostFindMainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectCashPledgePayAct(CashPledgePayAct act) {
        cashPledgePayActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectChongQingPayListFragment(ChongQingPayListFragment fragment) {
        chongQingPayListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectMyWalletDetailAct(MyWalletDetailAct act) {
        myWalletDetailActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectSuZhouBillFragment(SuZhouBillFragment fragment) {
        suZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectRunningDetailsActivity(RunningDetailsActivity activity) {
        runningDetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectChangZhouOpenFragment(ChangZhouOpenFragment fragment) {
        changZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectIntelligentBuildingActivity(IntelligentBuildingActivity activity) {
        intelligentBuildingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectSettingActivity(SettingActivity activity) {
        settingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectCashPledgeDetailAct(CashPledgeDetailAct act) {
        cashPledgeDetailActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectMyRightsInterestsNoConpusActivity(MyRightsInterestsNoConpusActivity activity) {
        myRightsInterestsNoConpusActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectXiaMenBillFragment(XiaMenBillFragment fragment) {
        xiaMenBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectShanghaiBillFuKaFragment(ShanghaiBillFuKaFragment fragment) {
        shanghaiBillFuKaFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectTripRemindActivity(TripRemindActivity activity) {
        tripRemindActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectToiletInfoActivity(ToiletInfoActivity activity) {
        toiletInfoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectMessageListActivity(MessageListActivity activity) {
        messageListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPeripheralActivity128(PeripheralActivity128 activity) {
        peripheralActivity128MembersInjector.injectMembers(activity);
    }

    @Override
    public void injectGuangZhouPayListOpenListFragment(GuangZhouPayListOpenListFragment fragment) {
        guangZhouPayListOpenListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectTrainDdetailsActivity(TrainDdetailsActivity activity) {
        trainDdetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectBeiJingBillFragment(BeiJingBillFragment fragment) {
        beiJingBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectXiaMenOpenFragment(XiaMenOpenFragment fragment) {
        xiaMenOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectStationMaskActivity(StationMaskActivity activity) {
        stationMaskActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectUserRegisterActivity(UserRegisterActivity activity) {
        userRegisterActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPaySetActivity(PaySetActivity activity) {
        paySetActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectTripRemindDetailActivity(TripRemindDetailActivity activity) {
        tripRemindDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectSuggestListAct(SuggestListAct act) {
        suggestListActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectBusTimeActivity(BusTimeActivity activity) {
        busTimeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectTianJinBillDetailActivity(TianJinBillDetailActivity activity) {
        tianJinBillDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHuHeHaoTeBillDetailActivity(HuHeHaoTeBillDetailActivity activity) {
        huHeHaoTeBillDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectAliPaySignOpenFragment(AliPaySignOpenFragment fragment) {
        aliPaySignOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectXuZhouBillFragment(XuZhouBillFragment fragment) {
        xuZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectShareBikeTotalActivity(ShareBikeTotalActivity activity) {
        shareBikeTotalActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectLossQueryActivity(LossQueryActivity activity) {
        lossQueryActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectNanJingTicketFragment(NanJingTicketFragment fragment) {
        nanJingTicketFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * This screen has no dedicated injector field. It uses the value of abc.xa.c.b() directly, as
     * the other no-field screens below do.
     */
    @Override
    public void injectPaySetOpenListActivity(PaySetOpenListActivity activity) {
        abc.xa.c.b().injectMembers(activity);
    }

    @Override
    public void injectNanJingPayListOpenFragment(NanJingPayListOpenFragment fragment) {
        nanJingPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectSearchStationActivity(SearchStationActivity activity) {
        searchStationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectChongQingTicketFragment(ChongQingTicketFragment fragment) {
        chongQingTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectHangZhouPayListOpenFragment(HangZhouPayListOpenFragment fragment) {
        hangZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectChargeBackAct(ChargeBackAct act) {
        chargeBackActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectApplicationForInvoicingFragment(ApplicationForInvoicingFragment fragment) {
        applicationForInvoicingFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectStrokeElectronicInvoiceDayActivity(StrokeElectronicInvoiceDayActivity activity) {
        strokeElectronicInvoiceDayActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectSearchVoiceActivity(SearchVoiceActivity activity) {
        searchVoiceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectInfoListAct(InfoListAct act) {
        infoListActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectChangZhouBillFragment(ChangZhouBillFragment fragment) {
        changZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectTianJingTicketFragment(TianJingTicketFragment fragment) {
        tianJingTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectWuHanBillFragment(WuHanBillFragment fragment) {
        wuHanBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectDebitModeActivity(DebitModeActivity activity) {
        debitModeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectApplyElectronicInvoiceDayActivity(ApplyElectronicInvoiceDayActivity activity) {
        applyElectronicInvoiceDayActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectReFundDetailActivity(ReFundDetailActivity activity) {
        reFundDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectQingDaoBillFragment(QingDaoBillFragment fragment) {
        qingDaoBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectHeFeiOpenFragment(HeFeiOpenFragment fragment) {
        heFeiOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectOutActivity(OutActivity activity) {
        outActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectAliPayBillFragment(AliPayBillFragment fragment) {
        aliPayBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectApologyLetterListActivity(ApologyLetterListActivity activity) {
        apologyLetterListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectBalanceRechargeAct(BalanceRechargeAct act) {
        balanceRechargeActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectTianJinPayListOpenListFragment(TianJinPayListOpenListFragment fragment) {
        tianJinPayListOpenListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectWenZhouBillFragment(WenZhouBillFragment fragment) {
        wenZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectLossQueryListActivity(LossQueryListActivity activity) {
        lossQueryListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectBomXiaMenActivity(BomXiaMenActivity activity) {
        abc.xa.c.b().injectMembers(activity);
    }

    @Override
    public void injectReFundActivity(ReFundActivity activity) {
        reFundActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectBindPhoneActivity(BindPhoneActivity activity) {
        bindPhoneActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectApplicationForInvoicingDetailActivity(ApplicationForInvoicingDetailActivity activity) {
        applicationForInvoicingDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectTripFragmentNew(TripFragmentNew tfn) {
        tripFragmentNewMembersInjector.injectMembers(tfn);
    }

    @Override
    public void injectHeFeiTicketFragment(HeFeiTicketFragment fragment) {
        heFeiTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectLanZhouOpenFragment(LanZhouOpenFragment fragment) {
        lanZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectCardPackageListActivity(CardPackageListActivity activity) {
        abc.xa.c.b().injectMembers(activity);
    }

    @Override
    public void injectAliPayLoginActivity(AliPayLoginActivity activity) {
        aliPayLoginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectStationFacilityActivity(StationFacilityActivity activity) {
        stationFacilityActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectAliPayInsideOpenFragment(AliPayInsideOpenFragment fragment) {
        aliPayInsideOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectEnterPassageInfoAct(EnterPassageInfoAct act) {
        enterPassageInfoActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectMySkinsActivity(MySkinsActivity activity) {
        mySkinsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectNanJingBillFragment(NanJingBillFragment fragment) {
        nanJingBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectWuHanPayListOpenListFragment(WuHanPayListOpenListFragment fragment) {
        wuHanPayListOpenListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectLineListActivity(LineListActivity activity) {
        lineListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectBeiJingTicketFragment(BeiJingTicketFragment fragment) {
        beiJingTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectOpenRidingActivity(OpenRidingActivity activity) {
        openRidingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHuHeHaoTWrongTradeActivity(HuHeHaoTWrongTradeActivity activity) {
        huHeHaoTWrongTradeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHangzhouActivity(HangzhouActivity activity) {
        hangzhouActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectRidingRecordSummaryFragment(com.app.shanghai.metro.ui.ridingrecord.RidingRecordSummaryFragment fragment) {
        ridingRecordSummaryFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectMyWalletOtherCityAct(MyWalletOtherCityAct act) {
        myWalletOtherCityActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectWuHanOpenFragment(WuHanOpenFragment fragment) {
        wuHanOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectRidingRecordFragment(RidingRecordFragment fragment) {
        ridingRecordFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectInterfaceDisplayActivity(InterfaceDisplayActivity activity) {
        interfaceDisplayActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectChooseCountryActivity(ChooseCountryActivity activity) {
        chooseCountryActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectStationDetailsActivity(StationDetailsActivity activity) {
        stationDetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHuHeHaoTeNoMatchFragment(HuHeHaoTeNoMatchFragment fragment) {
        huHeHaoTeNoMatchFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectWuXiPayListOpenFragment(WuXiPayListOpenFragment fragment) {
        wuXiPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectGuangZhouDanBianActivity(GuangZhouDanBianActivity activity) {
        guangZhouDanBianActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectRidingRecordListFragment(com.app.shanghai.metro.ui.ridingrecord.RidingRecordListFragment fragment) {
        ridingRecordListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectUserInfoActivity(UserInfoActivity activity) {
        userInfoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectTripFragment(TripFragment fragment) {
        tripFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectInStationNavigationActivity(InStationNavigationActivity activity) {
        inStationNavigationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHomeTicketSwitchActivity(HomeTicketSwitchActivity activity) {
        homeTicketSwitchActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectNingBoOpenFragment(NingBoOpenFragment fragment) {
        ningBoOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectElectronicInvoiceDetailActivity(ElectronicInvoiceDetailActivity activity) {
        electronicInvoiceDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectBeiJingDanBianActivity(BeiJingDanBianActivity activity) {
        beiJingDanBianActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectCardPackageActivity(CardPackageActivity activity) {
        cardPackageActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectWenZhouTicketFragment(WenZhouTicketFragment fragment) {
        wenZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectBeiJingOpenFragment(BeiJingOpenFragment fragment) {
        beiJingOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectStationLevelDiagramAct(StationLevelDiagramAct act) {
        stationLevelDiagramActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectLossActivity(LossActivity activity) {
        lossActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectSelectDownStationActivity(SelectDownStationActivity activity) {
        selectDownStationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectEmailSubscriptionActivity(EmailSubscriptionActivity activity) {
        emailSubscriptionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectSuZhouPayListOpenFragment(SuZhouPayListOpenFragment fragment) {
        suZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectNingBoPayListOpenFragment(NingBoPayListOpenFragment fragment) {
        ningBoPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectLineDetailsActivity(LineDetailsActivity activity) {
        lineDetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHuHeHaoTePayListOpenFragment(HuHeHaoTePayListOpenFragment fragment) {
        huHeHaoTePayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectYLTestAct(YLTestAct act) {
        ylTestActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectChargeBackChongQingAct(ChargeBackChongQingAct act) {
        chargeBackChongQingActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectHuHeHaoTeOpenFragment(HuHeHaoTeOpenFragment fragment) {
        huHeHaoTeOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectThirdPayTypeFragment(ThirdPayTypeFragment fragment) {
        thirdPayTypeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectPaySetOtherCityActivity(PaySetOtherCityActivity activity) {
        paySetOtherCityActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectRunInfoActivity(RunInfoActivity activity) {
        runInfoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectApplicationForInvoicingHistoryFragment(ApplicationForInvoicingHistoryFragment fragment) {
        applicationForInvoicingHistoryFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectModifyPwdActivity(ModifyPwdActivity activity) {
        modifyPwdActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectLanZhouBillFragment(LanZhouBillFragment fragment) {
        lanZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectInputPhoneQueryActivity(InputPhoneQueryActivity activity) {
        inputPhoneQueryActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHuHeHaoTeSupplyFragment(HuHeHaoTeSupplyFragment fragment) {
        huHeHaoTeSupplyFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectSuggestionEditorAct(SuggestionEditorAct act) {
        suggestionEditorActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectShanghaiBillFragment(ShanghaiBillFragment fragment) {
        shanghaiBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectApplicationInvoicingDetailActivity(ApplicationInvoicingDetailActivity activity) {
        applicationInvoicingDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectLanZhouPayListOpenFragment(LanZhouPayListOpenFragment fragment) {
        lanZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectWuHanTicketFragment(WuHanTicketFragment fragment) {
        wuHanTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectXiaMenPayListOpenFragment(XiaMenPayListOpenFragment fragment) {
        xiaMenPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectAliPayInsdeTicketFragment(AliPayInsdeTicketFragment fragment) {
        aliPayInsdeTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectBalanceActivity(BalanceActivity activity) {
        balanceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectDaLianTicketFragment(DaLianTicketFragment fragment) {
        daLianTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectThirdCityCommonOpenActivity(ThirdCityCommonOpenActivity activity) {
        thirdCityCommonOpenActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectWuXiBillFragment(WuXiBillFragment fragment) {
        wuXiBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectLossDetailActivity(LossDetailActivity activity) {
        lossDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectArrivalRemindingActivity(ArrivalRemindingActivity activity) {
        arrivalRemindingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectConfimCerIdActivity(ConfimCerIdActivity activity) {
        confimCerIdActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectVerificationLoginActivity(VerificationLoginActivity activity) {
        verificationLoginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectMyLotteriesDetailsActivity(MyLotteriesDetailsActivity activity) {
        myLotteriesDetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectMyWalletAct(MyWalletAct act) {
        myWalletActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectHistoryTripActivity(HistoryTripActivity activity) {
        historyTripActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectSuZhouOpenFragment(SuZhouOpenFragment fragment) {
        suZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectTianJinBillFragment(TianJinBillFragment fragment) {
        tianJinBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectCollectionActivity(CollectionActivity activity) {
        collectionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectChangZhouPayListOpenFragment(ChangZhouPayListOpenFragment fragment) {
        changZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectTianJingOpenFragment(TianJingOpenFragment fragment) {
        tianJingOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectHomeTicketActivity(HomeTicketActivity activity) {
        homeTicketActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectOneDayTicketsDetailActivity(OneDayTicketsDetailActivity activity) {
        oneDayTicketsDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectMineFragmentNew(MineFragmentNew mfn) {
        mineFragmentNewMembersInjector.injectMembers(mfn);
    }

    @Override
    public void injectQingDaoPayListOpenFragment(QingDaoPayListOpenFragment fragment) {
        qingDaoPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectTicketFragmentNew(TicketFragmentNew tfn) {
        ticketFragmentNewMembersInjector.injectMembers(tfn);
    }

    @Override
    public void injectChangZhouTicketFragment(ChangZhouTicketFragment fragment) {
        changZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectRidingRecordActivity(RidingRecordActivity activity) {
        abc.xa.c.b().injectMembers(activity);
    }

    @Override
    public void injectSuZhouTicketFragment(SuZhouTicketFragment fragment) {
        suZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectCollectionLineDetailActivity(CollectionLineDetailActivity activity) {
        collectionLineDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectCardPackageNewActivity(CardPackageNewActivity activity) {
        cardPackageNewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectDayTicketDetailActivity(DayTicketDetailActivity activity) {
        dayTicketDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHuHeHaoTeTicketFragment(HuHeHaoTeTicketFragment fragment) {
        huHeHaoTeTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectInSuccessActivity(InSuccessActivity activity) {
        inSuccessActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectSuggestionDetailAct(SuggestionDetailAct act) {
        suggestionDetailActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectDaLianOpenFragment(DaLianOpenFragment fragment) {
        daLianOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectMyLotteriesDetailsHelpActivity(MyLotteriesDetailsHelpActivity activity) {
        myLotteriesDetailsHelpActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectRecommendRouteDetailAct(RecommendRouteDetailAct act) {
        recommendRouteDetailActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectPeriodicInvoiceListActivity(PeriodicInvoiceListActivity activity) {
        abc.xa.c.b().injectMembers(activity);
    }

    @Override
    public void injectRidingRecordTabFragment(com.app.shanghai.metro.ui.ridingrecord.RidingRecordTabFragment fragment) {
        ridingRecordTabFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectShoppingFragment(ShoppingFragment fragment) {
        shoppingFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectTrainDetailNewActivity(TrainDetailNewActivity activity) {
        trainDetailNewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectBeiJingPayListOpenListFragment(BeiJingPayListOpenListFragment fragment) {
        beiJingPayListOpenListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectTrainDetailAllStationActivity(TrainDetailAllStationActivity activity) {
        trainDetailAllStationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectChongQingOpenFragment(ChongQingOpenFragment fragment) {
        chongQingOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectH5ActivitiesActivity(H5ActivitiesActivity activity) {
        h5ActivitiesActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHuHeHaoTeSupplyActivity(HuHeHaoTeSupplyActivity activity) {
        huHeHaoTeSupplyActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHuHeHaoTeBillFragment(HuHeHaoTeBillFragment fragment) {
        huHeHaoTeBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectXuZhouTicketFragment(XuZhouTicketFragment fragment) {
        xuZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectMessageTotalActivity(MessageTotalActivity activity) {
        messageTotalActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPeripheralActivity(PeripheralActivity activity) {
        peripheralActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPayTypeFragment(PayTypeFragment fragment) {
        payTypeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectAliPaySignPayListOpenFragment(AliPaySignPayListOpenFragment fragment) {
        aliPaySignPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectWenZhouOpenFragment(WenZhouOpenFragment fragment) {
        wenZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectNingBoBillFragment(NingBoBillFragment fragment) {
        ningBoBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectHangzhouRecordFragment(HangzhouRecordFragment fragment) {
        hangzhouRecordFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectWenZhouPayListOpenFragment(WenZhouPayListOpenFragment fragment) {
        wenZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectWuXiTicketFragment(WuXiTicketFragment fragment) {
        wuXiTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectPeripheralActivity128New(PeripheralActivity128New pan) {
        peripheralActivity128NewMembersInjector.injectMembers(pan);
    }

    @Override
    public void injectQingDaoOpenFragment(QingDaoOpenFragment fragment) {
        qingDaoOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectElectronicInvoiceHistoryActivity(ElectronicInvoiceHistoryActivity activity) {
        electronicInvoiceHistoryActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectUserLoginActivity(UserLoginActivity activity) {
        userLoginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectStrokeElectronicInvoiceActivity(StrokeElectronicInvoiceActivity activity) {
        strokeElectronicInvoiceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectLineListRunActivity(LineListRunActivity activity) {
        lineListRunActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectChoiceStationActivity(ChoiceStationActivity activity) {
        choiceStationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHeFeiPayListOpenFragment(HeFeiPayListOpenFragment fragment) {
        heFeiPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectInActivity(InActivity activity) {
        inActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectMyRightsInterestsActivity(MyRightsInterestsActivity activity) {
        myRightsInterestsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectQingDaoTicketFragment(QingDaoTicketFragment fragment) {
        qingDaoTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectSuggestionTypeAct(SuggestionTypeAct act) {
        suggestionTypeActMembersInjector.injectMembers(act);
    }

    @Override
    public void injectGuangZhouTicketFragment(GuangZhouTicketFragment fragment) {
        guangZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectMyAchievenemtActivity(MyAchievenemtActivity activity) {
        myAchievenemtActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectThridOpenRidingActivity(ThridOpenRidingActivity activity) {
        thridOpenRidingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectWuXiOpenFragment(WuXiOpenFragment fragment) {
        wuXiOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectHomeTicketSureActivity(HomeTicketSureActivity activity) {
        homeTicketSureActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectNingBoTicketFragment(NingBoTicketFragment fragment) {
        ningBoTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectHangZhouOpenFragment(HangZhouOpenFragment fragment) {
        hangZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectForgotPwdActivity(ForgotPwdActivity activity) {
        forgotPwdActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The five steps must run in this order. Each later step reads provider fields that an earlier
     * step assigned.
     */
    private AppComponentImpl(Builder builder) {
        initializeFirst(builder);
        initializeSecond(builder);
        initializeThird(builder);
        initializeFourth(builder);
        initializeFifth(builder);
    }

    /**
     * Defers to AppDependencies on every get() call, so the component never holds its own copy of
     * the data store.
     */
    private static class DataStoreProvider implements abc.za.a<DataStore> {
        private final AppDependencies dependencies;

        DataStoreProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public DataStore get() {
            DataStore dataStore = dependencies.dataStore();
            // A null from the dependencies is passed to abc.xa.d.b together with this message, so
            // null is not treated as an acceptable value here.
            abc.xa.d.b(dataStore, "Cannot return null from a non-@Nullable component method");
            return dataStore;
        }
    }

    private static class AppBaseInfoUtilProvider implements abc.za.a<AppBaseInfoUtil> {
        private final AppDependencies dependencies;

        AppBaseInfoUtilProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AppBaseInfoUtil get() {
            AppBaseInfoUtil util = dependencies.appBaseInfoUtil();
            abc.xa.d.b(util, "Cannot return null from a non-@Nullable component method");
            return util;
        }
    }

    private static class DataServiceProvider implements abc.za.a<DataService> {
        private final AppDependencies dependencies;

        DataServiceProvider(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public DataService get() {
            DataService service = dependencies.dataService();
            abc.xa.d.b(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }

    /**
     * Collects the two required inputs. The setters pass each argument to abc.xa.d.a before
     * storing it, and build() rejects any input that is still unset.
     */
    public static final class Builder {
        private AppModule appModule;

        private AppDependencies appDependencies;

        private Builder() {}

        public Builder appModule(AppModule appModule) {
            abc.xa.d.a(appModule);
            this.appModule = appModule;
            return this;
        }

        public Builder appDependencies(AppDependencies appDependencies) {
            abc.xa.d.a(appDependencies);
            this.appDependencies = appDependencies;
            return this;
        }

        /**
         * Both checks run before construction, so no initialize step ever sees a null module or
         * null dependencies from an unset builder.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (appDependencies == null) {
                throw new IllegalStateException(AppDependencies.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }
    }
}
