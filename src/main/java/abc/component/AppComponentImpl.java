/*
 * Builds the object graph that gives presenters and services to the app's activities and
 * fragments, and implements ViewInjector with one inject overload per screen type. A Builder
 * collects an AppModule and an AppComponent, and the private constructor then runs five initialize
 * steps in a fixed order. Each step fills provider and members-injector fields, and later steps
 * and the inject methods read those fields. Three small nested providers bring DataService,
 * MetroDataRepository and AppBaseInfoUtil from the AppComponent into the graph, and every
 * presenter factory here receives the DataService one. Presenter providers are either wrapped in
 * Dagger's DoubleCheck, which keeps one instance per component, or used bare, and many screens
 * share one presenter provider.
 */
package abc.component;

import abc.module.AppModule;
import app.di.AppComponent;
import app.di.ViewInjector;
import abc.module.AppModule_ProvideFactory;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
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
import com.app.shanghai.metro.ui.mine.intelligentbuilding.IntelligentBuildingActivity;
import com.app.shanghai.metro.ui.mine.modify.ModifyPwdActivity;
import com.app.shanghai.metro.ui.mine.modify.ModifyPwdPresenter;
import com.app.shanghai.metro.ui.mine.page.InterfaceDisplayActivity;
import com.app.shanghai.metro.ui.mine.push.PushSettingActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingActivity;
import com.app.shanghai.metro.ui.mine.setting.SettingPayActivity;
import com.app.shanghai.metro.ui.mine.userinfo.UserInfoActivity;
import com.app.shanghai.metro.ui.mine.wallet.MyWalletAct;
import com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailAct;
import com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayAct;
import com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackAct;
import com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModeActivity;
import com.app.shanghai.metro.ui.mine.wallet.detail.HangzhouRecordFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct;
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
import com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.xiamen.XiaMenPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteAct;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailAct;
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
import com.app.shanghai.metro.ui.stationfacility.StationFacilityActivity;
import com.app.shanghai.metro.ui.stationleveldiagram.StationLevelDiagramAct;
import com.app.shanghai.metro.ui.stationmask.StationMaskActivity;
import com.app.shanghai.metro.ui.suggestions.SuggestListAct;
import com.app.shanghai.metro.ui.suggestions.SuggestListPresenter;
import com.app.shanghai.metro.ui.suggestions.SuggestionDetailAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionDetailPresenter;
import com.app.shanghai.metro.ui.suggestions.SuggestionEditorAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypeAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypePresenter;
import com.app.shanghai.metro.ui.ticket.TicketFragmentNew;
import com.app.shanghai.metro.ui.ticket.TicketPresenter_Factory;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketActivity;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSureActivity;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSwitchActivity;
import com.app.shanghai.metro.ui.ticket.insuccess.InSuccessActivity;
import com.app.shanghai.metro.ui.ticket.open.OpenRidingActivity;
import com.app.shanghai.metro.ui.ticket.open.PayTypeFragment;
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

public final class AppComponentImpl implements ViewInjector {
    /**
     * Bridge to AppComponent.dataService(). Every presenter factory and three screen injectors
     * take it, so initializeFirst assigns it before anything else. Reading it before that point
     * would hand a null field to a create call.
     */
    private javax.inject.Provider<DataService> dataServiceProvider;

    /**
     * Wrapped by DoubleCheck.provider like many presenter providers below, while others are passed bare.
     * Keep each provider's existing form when editing, since the two forms are not interchangeable
     * without knowing that wrapper.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.main.MainPresenter> mainPresenterProvider;

    /**
     * Bridge to AppComponent.appBaseInfoUtil(). It is read by the home and ticket presenter
     * factories and by three injectors: MainActivity, InSuccessActivity and OutSuccessActivity. It
     * must be assigned before the MainActivity injector that needs it.
     */
    private javax.inject.Provider<AppBaseInfoUtil> appBaseInfoUtilProvider;

    /**
     * Built from two providers, the cached main presenter and the utility bridge. MainActivity is
     * therefore the first screen here whose injector takes more than one dependency.
     */
    private dagger.MembersInjector<MainActivity> mainActivityMembersInjector;

    /**
     * Bridge to AppComponent.dataStore(). Only five presenter factories take it: H5 activities,
     * home, ticket, shopping and ticket-success. Each of them also takes the data service, which
     * is always passed first.
     */
    private javax.inject.Provider<MetroDataRepository> dataStoreProvider;

    /**
     * Bare provider, so this class keeps no cached H5 presenter. Whatever the H5 activity injector
     * draws is produced by the factory at that moment.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.activities.H5ActivitiesPresenter> h5ActivitiesPresenterProvider;

    private dagger.MembersInjector<H5ActivitiesActivity> h5ActivitiesActivityMembersInjector;

    /**
     * One of only two presenter providers fed all three bridges, the other being the ticket
     * presenter. It is left bare, so nothing here caches the home presenter between injections.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.home.HomePresenter> homePresenterProvider;

    private dagger.MembersInjector<HomeFragmentNew> homeFragmentNewMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.MinePresenter> minePresenterProvider;

    private dagger.MembersInjector<MineFragmentNew> mineFragmentNewMembersInjector;

    /**
     * Holds ui.ticket.TicketPresenter, which has the same simple name as the
     * ticket.open.TicketPresenter further down. The package in the type is the only thing that
     * tells them apart.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.TicketPresenter> ticketPresenterProvider;

    private dagger.MembersInjector<TicketFragmentNew> ticketFragmentNewMembersInjector;

    /**
     * One bare provider that backs four injectors: the riding-record list fragment,
     * RidingRecordFragment, RidingRecordFragment2 and BusRecordFragment. This class caches
     * nothing, so whether those screens ever share an instance depends on the factory alone.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ridingrecord.RidingRecordPresenter> ridingRecordPresenterProvider;

    /**
     * Typed for RidingRecordListFragment by its full name, with no import. It is the first of the
     * four injectors over ridingRecordPresenterProvider.
     */
    private dagger.MembersInjector<com.app.shanghai.metro.ui.ridingrecord.RidingRecordListFragment> ridingRecordListFragmentMembersInjector;

    /**
     * The field name says ningBoTicket, but the type is NingboQrCodePresenter. This field is what
     * NingBoTicketFragment's injector is built from.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingboQrCodePresenter> ningBoTicketPresenterProvider;

    private dagger.MembersInjector<NingBoTicketFragment> ningBoTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity.AliPayInsdeTicketPresenter> aliPayInsideTicketPresenterProvider;

    private dagger.MembersInjector<AliPayInsdeTicketFragment> aliPayInsdeTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuZhouTicketPresenter> xuZhouTicketPresenterProvider;

    private dagger.MembersInjector<XuZhouTicketFragment> xuZhouTicketFragmentMembersInjector;

    /**
     * Typed as LanZhouQrPresenter and filled by LanZhouQrPresenterFactory, a factory name without
     * the underscore most factories here carry.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouQrPresenter> lanZhouTicketPresenterProvider;

    private dagger.MembersInjector<LanZhouTicketFragment> lanZhouTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuzhouTicketPresenter> suZhouTicketPresenterProvider;

    private dagger.MembersInjector<SuZhouTicketFragment> suZhouTicketFragmentMembersInjector;

    /**
     * Typed as WuxiPresenter and filled by WuxiPresenterFactory. WuXiTicketFragment is its only
     * consumer.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuxiPresenter> wuXiTicketPresenterProvider;

    private dagger.MembersInjector<WuXiTicketFragment> wuXiTicketFragmentMembersInjector;

    /**
     * The chongqing ticket presenter type is imported, so it appears here by its short name. It is
     * bare, like the other third-city QR ticket presenters next to it.
     */
    private javax.inject.Provider<ChongQingTicketPresenter> chongQingTicketPresenterProvider;

    private dagger.MembersInjector<ChongQingTicketFragment> chongQingTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangzhouQrCodePresenter> changZhouTicketPresenterProvider;

    private dagger.MembersInjector<ChangZhouTicketFragment> changZhouTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketPresenter> qingDaoTicketPresenterProvider;

    private dagger.MembersInjector<QingDaoTicketFragment> qingDaoTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouPresenter> wenZhouTicketPresenterProvider;

    private dagger.MembersInjector<WenZhouTicketFragment> wenZhouTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketPresenter> heFeiTicketPresenterProvider;

    private dagger.MembersInjector<HeFeiTicketFragment> heFeiTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketPresenter> nanJingTicketPresenterProvider;

    private dagger.MembersInjector<NanJingTicketFragment> nanJingTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou.GuangZhouTicketPresenter> guangZhouTicketPresenterProvider;

    private dagger.MembersInjector<GuangZhouTicketFragment> guangZhouTicketFragmentMembersInjector;

    /**
     * Has no presenter field of its own. It is built from ridingRecordPresenterProvider, so it
     * gets whatever that bare provider yields.
     */
    private dagger.MembersInjector<RidingRecordFragment> ridingRecordFragmentMembersInjector;

    /**
     * The first of a run of DoubleCheck-wrapped open presenters, running through the guangzhou
     * open presenter. Each open fragment in that run therefore sees one presenter per component,
     * however often it is injected.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenPresenter> suZhouOpenPresenterProvider;

    private dagger.MembersInjector<SuZhouOpenFragment> suZhouOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenPresenterImpl> wuXiOpenPresenterProvider;

    private dagger.MembersInjector<WuXiOpenFragment> wuXiOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing.ChongQingPresenter> chongQingOpenPresenterProvider;

    private dagger.MembersInjector<ChongQingOpenFragment> chongQingOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenPresenter> changZhouOpenPresenterProvider;

    private dagger.MembersInjector<ChangZhouOpenFragment> changZhouOpenFragmentMembersInjector;

    /**
     * Typed as AliPayInsidePresenter for the cityinside open fragment. It is wrapped, like its
     * neighbours in the open-presenter run.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside.AliPayInsidePresenter> aliPayInsideOpenPresenterProvider;

    private dagger.MembersInjector<AliPayInsideOpenFragment> aliPayInsideOpenFragmentMembersInjector;

    /**
     * Typed as open.citysign.AliPaySignOpenPresenterImpl. A class with the same simple name in
     * payset.other.suzhou backs the suzhou pay-list field further down.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign.AliPaySignOpenPresenterImpl> aliPaySignOpenPresenterProvider;

    private dagger.MembersInjector<AliPaySignOpenFragment> aliPaySignOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouPresenter> lanZhouOpenPresenterProvider;

    private dagger.MembersInjector<LanZhouOpenFragment> lanZhouOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenPresenter> heFeiOpenPresenterProvider;

    private dagger.MembersInjector<HeFeiOpenFragment> heFeiOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenPresenter> wenZhouOpenPresenterProvider;

    private dagger.MembersInjector<WenZhouOpenFragment> wenZhouOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenPresenter> qingDaoOpenPresenterProvider;

    private dagger.MembersInjector<QingDaoOpenFragment> qingDaoOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenPresenter> xiaMenOpenPresenterProvider;

    private dagger.MembersInjector<XiaMenOpenFragment> xiaMenOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenPresenterImpl> ningBoOpenPresenterProvider;

    private dagger.MembersInjector<NingBoOpenFragment> ningBoOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenPresenter> xuZhouOpenPresenterProvider;

    private dagger.MembersInjector<XuZhouOpenFragment> xuZhouOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenPresenter> hangZhouOpenPresenterProvider;

    private dagger.MembersInjector<HangZhouOpenFragment> hangZhouOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou.GuangZhouOpenPresenter> guangZhouOpenPresenterProvider;

    private dagger.MembersInjector<GuangZhouOpenFragment> guangZhouOpenFragmentMembersInjector;

    /**
     * Despite the suzhou pay-list name, the type is
     * payset.other.suzhou.AliPaySignOpenPresenterImpl. Only the package separates it from the
     * citysign open presenter type above.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.suzhou.AliPaySignOpenPresenterImpl> suZhouPayListOpenPresenterProvider;

    private dagger.MembersInjector<SuZhouPayListOpenFragment> suZhouPayListOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListPresenter> wenZhouPayListOpenPresenterProvider;

    private dagger.MembersInjector<WenZhouPayListOpenFragment> wenZhouPayListOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListPresenter> heFeiPayListOpenPresenterProvider;

    private dagger.MembersInjector<HeFeiPayListOpenFragment> heFeiPayListOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.xiamen.XiaMenPayListPresenter> xiaMenPayListOpenPresenterProvider;

    private dagger.MembersInjector<XiaMenPayListOpenFragment> xiaMenPayListOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListPresenter> hangZhouPayListOpenPresenterProvider;

    private dagger.MembersInjector<HangZhouPayListOpenFragment> hangZhouPayListOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayPresenter> ningBoPayListOpenPresenterProvider;

    private dagger.MembersInjector<NingBoPayListOpenFragment> ningBoPayListOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListPresenter> nanJingPayListOpenPresenterProvider;

    private dagger.MembersInjector<NanJingPayListOpenFragment> nanJingPayListOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayListOpenPresenterImpl> qingDaoPayListOpenPresenterProvider;

    private dagger.MembersInjector<QingDaoPayListOpenFragment> qingDaoPayListOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenPresenter> wuXiPayListOpenPresenterProvider;

    private dagger.MembersInjector<WuXiPayListOpenFragment> wuXiPayListOpenFragmentMembersInjector;

    /**
     * The ChongQing pay-list presenter provider. The chongqing charge-back screen further down
     * uses a separate provider.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.chongqing.ChongQingPayListPresenter> chongQingPayListPresenterProvider;

    private dagger.MembersInjector<ChongQingPayListFragment> chongQingPayListFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayPresenterImpl> changZhouPayListOpenPresenterProvider;

    private dagger.MembersInjector<ChangZhouPayListOpenFragment> changZhouPayListOpenFragmentMembersInjector;

    /**
     * Imported by short name. It and the guangzhou pay-list provider below are assigned bare,
     * while most other pay-list providers are wrapped.
     */
    private javax.inject.Provider<BeiJingPayListOpenListPresenter> beiJingPayListOpenListPresenterProvider;

    private dagger.MembersInjector<BeiJingPayListOpenListFragment> beiJingPayListOpenListFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.guangzhou.GuangZhouPayListPresenter> guangZhouPayListOpenListPresenterProvider;

    private dagger.MembersInjector<GuangZhouPayListOpenListFragment> guangZhouPayListOpenListFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayListPresenter> xuZhouPayListOpenPresenterProvider;

    private dagger.MembersInjector<XuZhouPayListOpenFragment> xuZhouPayListOpenFragmentMembersInjector;

    /**
     * Wrapped in initializeSecond. It is one of only two pay-list presenters set up outside
     * initializeFirst.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.alipaysign.AliPaySignPayListOpenPresenter> aliPaySignPayListOpenPresenterProvider;

    private dagger.MembersInjector<AliPaySignPayListOpenFragment> aliPaySignPayListOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.lanzhou.LanzhouPayPresenter> lanZhouPayListOpenPresenterProvider;

    private dagger.MembersInjector<LanZhouPayListOpenFragment> lanZhouPayListOpenFragmentMembersInjector;

    /**
     * The field name says trip, but the type is GoOutSearchPresenter, filled by
     * GoOutSearchPresenterFactory. Only TripFragment uses it.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.goout.GoOutSearchPresenter> tripPresenterProvider;

    private dagger.MembersInjector<TripFragment> tripFragmentMembersInjector;

    /**
     * Shared by TripFragmentNew and TripFragmentNewSDK. Because it is DoubleCheck-wrapped, both
     * fragments injected through one component receive the same GoOutStationPresenter object.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.goout.GoOutStationPresenter> tripNewPresenterProvider;

    private dagger.MembersInjector<TripFragmentNew> tripFragmentNewMembersInjector;

    private dagger.MembersInjector<TripFragmentNewSDK> tripFragmentNewSdkMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.shopping.ShoppingPresenter> shoppingPresenterProvider;

    private dagger.MembersInjector<ShoppingFragment> shoppingFragmentMembersInjector;

    /**
     * Named as a tab fragment but typed for RidingRecordFragment2. It is built from
     * ridingRecordPresenterProvider.
     */
    private dagger.MembersInjector<com.app.shanghai.metro.ui.ridingrecord.RidingRecordFragment2> ridingRecordTabFragmentMembersInjector;

    /**
     * Named as a summary fragment but typed for BusRecordFragment. It draws on the same
     * riding-record presenter provider as the three injectors above.
     */
    private dagger.MembersInjector<com.app.shanghai.metro.ui.ridingrecord.BusRecordFragment> ridingRecordSummaryFragmentMembersInjector;

    /**
     * The cached toilet presenter also feeds StationLevelDiagramAct's injector. The toilet screen
     * and the level diagram therefore share one instance per component.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.toilet.ToiletPresenter> toiletInfoPresenterProvider;

    private dagger.MembersInjector<ToiletInfoActivity> toiletInfoActivityMembersInjector;

    /**
     * Typed as StationDetailsPresenterImpl and filled by StationDetailsPresenterFactory. It is
     * wrapped in initializeSecond.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.stationdetails.StationDetailsPresenterImpl> stationDetailsPresenterProvider;

    private dagger.MembersInjector<StationDetailsActivity> stationDetailsActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.bustime.BusTimePresenter> busTimePresenterProvider;

    private dagger.MembersInjector<BusTimeActivity> busTimeActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.search.SearchStationPresenter> searchStationPresenterProvider;

    private dagger.MembersInjector<SearchStationActivity> searchStationActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.choicestation.ChoiceStationPresenter> choiceStationPresenterProvider;

    private dagger.MembersInjector<ChoiceStationActivity> choiceStationActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.running.RunInfoPresenter> runInfoPresenterProvider;

    private dagger.MembersInjector<RunInfoActivity> runInfoActivityMembersInjector;

    /**
     * RecommendRoutePresenter and its detail presenter are imported, along with their factories.
     * Both are wrapped.
     */
    private javax.inject.Provider<RecommendRoutePresenter> recommendRoutePresenterProvider;

    private dagger.MembersInjector<RecommendRouteAct> recommendRouteActMembersInjector;

    private javax.inject.Provider<RecommendRouteDetailPresenter> recommendRouteDetailPresenterProvider;

    private dagger.MembersInjector<RecommendRouteDetailAct> recommendRouteDetailActMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoPresenter> enterPassageInfoPresenterProvider;

    private dagger.MembersInjector<EnterPassageInfoAct> enterPassageInfoActMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.rundetails.RunningDetailsPresenter> runningDetailsPresenterProvider;

    private dagger.MembersInjector<RunningDetailsActivity> runningDetailsActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.infolist.InfoListPresenter> infoListPresenterProvider;

    private dagger.MembersInjector<InfoListAct> infoListActMembersInjector;

    /**
     * Wrapped and shared with StationMaskActivity's injector, which is created two steps later in
     * initializeFourth.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.stationfacility.StationFacilityPresenter> stationFacilityPresenterProvider;

    private dagger.MembersInjector<StationFacilityActivity> stationFacilityActivityMembersInjector;

    /**
     * The modify-password presenter type is imported. It is wrapped, like most presenters set in
     * initializeSecond.
     */
    private javax.inject.Provider<ModifyPwdPresenter> modifyPwdPresenterProvider;

    private dagger.MembersInjector<ModifyPwdActivity> modifyPwdActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.userinfo.UserInfoPresenter> userInfoPresenterProvider;

    private dagger.MembersInjector<UserInfoActivity> userInfoActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.collect.CollectStationPresenter> collectionPresenterProvider;

    private dagger.MembersInjector<CollectionActivity> collectionActivityMembersInjector;

    /**
     * Feeds both SettingActivity and SettingPayActivity. Being wrapped, it gives them the same
     * presenter instance within one component.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.setting.SettingPresenter> settingPresenterProvider;

    private dagger.MembersInjector<SettingActivity> settingActivityMembersInjector;

    private dagger.MembersInjector<SettingPayActivity> settingPayActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.push.PushSettingPresenter> pushSettingPresenterProvider;

    private dagger.MembersInjector<PushSettingActivity> pushSettingActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.user.login.UserLoginPresenter> userLoginPresenterProvider;

    private dagger.MembersInjector<UserLoginActivity> userLoginActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.user.register.UserRegisterPresenter> userRegisterPresenterProvider;

    private dagger.MembersInjector<UserRegisterActivity> userRegisterActivityMembersInjector;

    private javax.inject.Provider<SuggestionTypePresenter> suggestionTypePresenterProvider;

    private dagger.MembersInjector<SuggestionTypeAct> suggestionTypeActMembersInjector;

    /**
     * The field name says suggestion editor, but the type is SuggestionImageUploadPresenter. It
     * feeds SuggestionEditorAct.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.suggestions.SuggestionImageUploadPresenter> suggestionEditorPresenterProvider;

    private dagger.MembersInjector<SuggestionEditorAct> suggestionEditorActMembersInjector;

    /**
     * Bare, while the suggestion type and detail presenters around it are wrapped.
     */
    private javax.inject.Provider<SuggestListPresenter> suggestListPresenterProvider;

    private dagger.MembersInjector<SuggestListAct> suggestListActMembersInjector;

    private javax.inject.Provider<SuggestionDetailPresenter> suggestionDetailPresenterProvider;

    private dagger.MembersInjector<SuggestionDetailAct> suggestionDetailActMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.user.bind.BindPhonePresenter> bindPhonePresenterProvider;

    private dagger.MembersInjector<BindPhoneActivity> bindPhoneActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.goout.notify.TripRemindPresenter> tripRemindPresenterProvider;

    private dagger.MembersInjector<TripRemindActivity> tripRemindActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.goout.history.HistoryTripPresenter> historyTripPresenterProvider;

    private dagger.MembersInjector<HistoryTripActivity> historyTripActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.user.password.ForgotPwdPresenter> forgotPwdPresenterProvider;

    private dagger.MembersInjector<ForgotPwdActivity> forgotPwdActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.linedetails.LineDetailsPresenter> lineDetailsPresenterProvider;

    private dagger.MembersInjector<LineDetailsActivity> lineDetailsActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.user.alipay.AliPayLoginPresenter> aliPayLoginPresenterProvider;

    private dagger.MembersInjector<AliPayLoginActivity> aliPayLoginActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.collect.CollectDetailPresenter> collectionLineDetailPresenterProvider;

    private dagger.MembersInjector<CollectionLineDetailActivity> collectionLineDetailActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailPresenter> tripRemindDetailPresenterProvider;

    private dagger.MembersInjector<TripRemindDetailActivity> tripRemindDetailActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.user.verification.VerificationLoginPresenter> verificationLoginPresenterProvider;

    private dagger.MembersInjector<VerificationLoginActivity> verificationLoginActivityMembersInjector;

    /**
     * The field name says open riding, but the type is VerifyPresenter, built by
     * VerifyPresenterFactory. OpenRidingActivity is the only consumer.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.open.VerifyPresenter> openRidingPresenterProvider;

    private dagger.MembersInjector<OpenRidingActivity> openRidingActivityMembersInjector;

    /**
     * Holds ticket.open.TicketPresenter, built by ThridOpenRidingPresenterFactory. Do not confuse
     * it with ticketPresenterProvider, whose type is ui.ticket.TicketPresenter.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.open.TicketPresenter> thirdOpenRidingPresenterProvider;

    private dagger.MembersInjector<ThridOpenRidingActivity> thridOpenRidingActivityMembersInjector;

    private javax.inject.Provider<BalanceRechargePresenter> balanceRechargePresenterProvider;

    private dagger.MembersInjector<BalanceRechargeAct> balanceRechargeActMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailPresenter> cashPledgeDetailPresenterProvider;

    private dagger.MembersInjector<CashPledgeDetailAct> cashPledgeDetailActMembersInjector;

    /**
     * Typed as FuKaBillPresenter. Three injectors read it: MyWalletDetailAct, ShanghaiBillFragment
     * and ShanghaiBillFuKaFragment. It is bare.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.FuKaBillPresenter> myWalletDetailPresenterProvider;

    private dagger.MembersInjector<MyWalletDetailAct> myWalletDetailActMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.WalletPresenter> myWalletPresenterProvider;

    private dagger.MembersInjector<MyWalletAct> myWalletActMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityPresenter> myWalletOtherCityPresenterProvider;

    private dagger.MembersInjector<MyWalletOtherCityAct> myWalletOtherCityActMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackPresenter> chargeBackPresenterProvider;

    private dagger.MembersInjector<ChargeBackAct> chargeBackActMembersInjector;

    /**
     * Typed as TicketOpenPresenter and built by ThirdPayTypePresenterFactory. Three injectors read
     * it: PayTypeFragment, ThirdPayTypeFragment and YLTestAct.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.open.TicketOpenPresenter> payTypePresenterProvider;

    private dagger.MembersInjector<PayTypeFragment> payTypeFragmentMembersInjector;

    private dagger.MembersInjector<ThirdPayTypeFragment> thirdPayTypeFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayPresenter> cashPledgePayPresenterProvider;

    private dagger.MembersInjector<CashPledgePayAct> cashPledgePayActMembersInjector;

    /**
     * Has no presenter field of its own. It is built in initializeThird from
     * payTypePresenterProvider, so that provider must already be assigned, which happens in
     * initializeSecond.
     */
    private dagger.MembersInjector<YLTestAct> ylTestActMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.refund.ReFundPresenter> reFundPresenterProvider;

    private dagger.MembersInjector<ReFundActivity> reFundActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.refund.detail.ReFundDetailPresenter> reFundDetailPresenterProvider;

    private dagger.MembersInjector<ReFundDetailActivity> reFundDetailActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.PaySetPresenter> paySetPresenterProvider;

    private dagger.MembersInjector<PaySetActivity> paySetActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.PaySetOtherPresenter> paySetOtherCityPresenterProvider;

    private dagger.MembersInjector<PaySetOtherCityActivity> paySetOtherCityActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.balance.BalancePresenter> balancePresenterProvider;

    private dagger.MembersInjector<BalanceActivity> balanceActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModePresenter> debitModePresenterProvider;

    private dagger.MembersInjector<DebitModeActivity> debitModeActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.bom.BomPresenter> bomPresenterProvider;

    private dagger.MembersInjector<BomActivity> bomActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.sharebike.ShareBikeTotalPresenter> shareBikeTotalPresenterProvider;

    private dagger.MembersInjector<ShareBikeTotalActivity> shareBikeTotalActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.bom.inStation.InActivityPresenterImpl> inStationPresenterProvider;

    private dagger.MembersInjector<InActivity> inActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.bom.outStation.OutPresenter> outStationPresenterProvider;

    private dagger.MembersInjector<OutActivity> outActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListPresenter> messageListPresenterProvider;

    private dagger.MembersInjector<MessageListActivity> messageListActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.messagetotal.MessageTotalPresenter> messageTotalPresenterProvider;

    private dagger.MembersInjector<MessageTotalActivity> messageTotalActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailPresenter> billDetailPresenterProvider;

    private dagger.MembersInjector<BillDetailAct> billDetailActMembersInjector;

    /**
     * Typed as TicketSuccessPresenter and fed both the data service and the data store. It feeds
     * the InSuccessActivity and OutSuccessActivity injectors, each of which also takes the utility
     * bridge.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.insuccess.TicketSuccessPresenter> inSuccessPresenterProvider;

    private dagger.MembersInjector<InSuccessActivity> inSuccessActivityMembersInjector;

    private dagger.MembersInjector<OutSuccessActivity> outSuccessActivityMembersInjector;

    /**
     * The field name says peripheral, but the type is ticket.QrCodePresenter. It backs both
     * PeripheralActivity and PeripheralActivity128.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.QrCodePresenter> peripheralPresenterProvider;

    private dagger.MembersInjector<PeripheralActivity> peripheralActivityMembersInjector;

    private dagger.MembersInjector<PeripheralActivity128> peripheralActivity128MembersInjector;


    /**
     * Built from toiletInfoPresenterProvider; no diagram-specific presenter exists in this class.
     */
    private dagger.MembersInjector<StationLevelDiagramAct> stationLevelDiagramActMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.apologyletter.ApologyLetterListPresenter> apologyLetterListPresenterProvider;

    private dagger.MembersInjector<ApologyLetterListActivity> apologyLetterListActivityMembersInjector;

    private javax.inject.Provider<SelectDownStationPresenter> selectDownStationPresenterProvider;

    private dagger.MembersInjector<SelectDownStationActivity> selectDownStationActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingPresenter> arrivalRemindingPresenterProvider;

    private dagger.MembersInjector<ArrivalRemindingActivity> arrivalRemindingActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.line.LineListPresenter> lineListPresenterProvider;

    private dagger.MembersInjector<LineListActivity> lineListActivityMembersInjector;

    /**
     * Typed as TrainDetailPresenter and wrapped. It feeds TrainDdetailsActivity in initializeThird
     * and both TrainDetailNewActivity and TrainDetailAllStationActivity in initializeFourth, so
     * all three share one instance.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailPresenter> trainDetailsPresenterProvider;

    private dagger.MembersInjector<TrainDdetailsActivity> trainDdetailsActivityMembersInjector;

    /**
     * Built straight from dataServiceProvider, with no presenter in between.
     */
    private dagger.MembersInjector<IntelligentBuildingActivity> intelligentBuildingActivityMembersInjector;

    /**
     * Wrapped and shared by MyRightsInterestsActivity and MyRightsInterestsNoConpusActivity.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.rightsandinterests.RightsInterestsPresenter> myRightsInterestsPresenterProvider;

    private dagger.MembersInjector<MyRightsInterestsActivity> myRightsInterestsActivityMembersInjector;

    private dagger.MembersInjector<MyRightsInterestsNoConpusActivity> myRightsInterestsNoConpusActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.runtimelist.LineListRunPresenter> lineListRunPresenterProvider;

    private dagger.MembersInjector<LineListRunActivity> lineListRunActivityMembersInjector;

    /**
     * Typed as EmailSubscriptionPresenterImpl and left bare. Most nearby lost-and-found presenters
     * are wrapped.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionPresenterImpl> emailSubscriptionPresenterProvider;

    private dagger.MembersInjector<EmailSubscriptionActivity> emailSubscriptionActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.user.country.ChooseCountryPresenter> chooseCountryPresenterProvider;

    private dagger.MembersInjector<ChooseCountryActivity> chooseCountryActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.lostfound.main.LostFindMainPresenter> lostFindMainPresenterProvider;

    private dagger.MembersInjector<LostFindMainActivity> lostFindMainActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhoneQueryPresenter> inputPhoneQueryPresenterProvider;

    private dagger.MembersInjector<InputPhoneQueryActivity> inputPhoneQueryActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryPresenter> lossQueryPresenterProvider;

    private dagger.MembersInjector<LossQueryActivity> lossQueryActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListPresenter> lossQueryListPresenterProvider;

    private dagger.MembersInjector<LossQueryListActivity> lossQueryListActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailPresenter> lossDetailPresenterProvider;

    private dagger.MembersInjector<LossDetailActivity> lossDetailActivityMembersInjector;

    private javax.inject.Provider<LossPresenter> lossPresenterProvider;

    private dagger.MembersInjector<LossActivity> lossActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouPresenter> hangzhouPresenterProvider;

    private dagger.MembersInjector<HangzhouActivity> hangzhouActivityMembersInjector;

    private dagger.MembersInjector<ShanghaiBillFragment> shanghaiBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillPresenter> ningBoBillPresenterProvider;

    private dagger.MembersInjector<NingBoBillFragment> ningBoBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill.AliPayBillPresenterImpl> aliPayBillPresenterProvider;

    private dagger.MembersInjector<AliPayBillFragment> aliPayBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillPresenter> xuZhouBillPresenterProvider;

    private dagger.MembersInjector<XuZhouBillFragment> xuZhouBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillPresenter> lanZhouBillPresenterProvider;

    private dagger.MembersInjector<LanZhouBillFragment> lanZhouBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillPresenter> hangZhouBillPresenterProvider;

    private dagger.MembersInjector<HangZhouBillFragment> hangZhouBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillPresenterImpl> wenZhouBillPresenterProvider;

    private dagger.MembersInjector<WenZhouBillFragment> wenZhouBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillPresenter> xiaMenBillPresenterProvider;

    private dagger.MembersInjector<XiaMenBillFragment> xiaMenBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillPresenter> heFeiBillPresenterProvider;

    private dagger.MembersInjector<HeFeiBillFragment> heFeiBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillPresenter> suZhouBillPresenterProvider;

    private dagger.MembersInjector<SuZhouBillFragment> suZhouBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillPresenter> wuXiBillPresenterProvider;

    private dagger.MembersInjector<WuXiBillFragment> wuXiBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.dalian.DaLianBillPresenter> daLianBillPresenterProvider;

    private dagger.MembersInjector<DaLianBillFragment> daLianBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillPresenter> changZhouBillPresenterProvider;

    private dagger.MembersInjector<ChangZhouBillFragment> changZhouBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillPresenter> nanJingBillPresenterProvider;

    private dagger.MembersInjector<NanJingBillFragment> nanJingBillFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillPresenter> qingDaoBillPresenterProvider;

    private dagger.MembersInjector<QingDaoBillFragment> qingDaoBillFragmentMembersInjector;

    /**
     * The field name says hangzhou record, but the type is the generic BillPresenter.
     * HangzhouRecordFragment is its only consumer.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.BillPresenter> hangzhouRecordPresenterProvider;

    private dagger.MembersInjector<HangzhouRecordFragment> hangzhouRecordFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketPresenter> xiaMenTicketPresenterProvider;

    private dagger.MembersInjector<XiaMenTicketFragment> xiaMenTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouBillPresenter> guangZhouBillPresenterProvider;

    private dagger.MembersInjector<GuangZhouBillFragment> guangZhouBillFragmentMembersInjector;

    private javax.inject.Provider<SearchVoicePresenter> searchVoicePresenterProvider;

    private dagger.MembersInjector<SearchVoiceActivity> searchVoiceActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenPresenter> thirdCityCommonOpenPresenterProvider;

    private dagger.MembersInjector<ThirdCityCommonOpenActivity> thirdCityCommonOpenActivityMembersInjector;

    /**
     * The field name says home ticket, but the type is HomeTicketSwitchPresenter. It feeds both
     * HomeTicketActivity and HomeTicketSwitchActivity, bare.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSwitchPresenter> homeTicketPresenterProvider;

    private dagger.MembersInjector<HomeTicketActivity> homeTicketActivityMembersInjector;

    private dagger.MembersInjector<HomeTicketSwitchActivity> homeTicketSwitchActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSurePresenter> homeTicketSurePresenterProvider;

    private dagger.MembersInjector<HomeTicketSureActivity> homeTicketSureActivityMembersInjector;

    /**
     * Has no presenter field of its own. It reuses myWalletDetailPresenterProvider, the third
     * injector to do so.
     */
    private dagger.MembersInjector<ShanghaiBillFuKaFragment> shanghaiBillFuKaFragmentMembersInjector;

    /**
     * Typed as CardPackageDataPresenter, built by CardPackagePresenterFactory. It feeds
     * CardPackageActivity and CardPackageNewActivity.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageDataPresenter> cardPackagePresenterProvider;

    private dagger.MembersInjector<CardPackageActivity> cardPackageActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoicePresenter> strokeElectronicInvoicePresenterProvider;

    private dagger.MembersInjector<StrokeElectronicInvoiceActivity> strokeElectronicInvoiceActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday.StrokeElectronicInvoiceDayPresenter> strokeElectronicInvoiceDayPresenterProvider;

    private dagger.MembersInjector<StrokeElectronicInvoiceDayActivity> strokeElectronicInvoiceDayActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyInvoicePresenter> applyElectronicInvoicePresenterProvider;

    private dagger.MembersInjector<ApplyElectronicInvoiceActivity> applyElectronicInvoiceActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday.ApplyDayPresenter> applyElectronicInvoiceDayPresenterProvider;

    private dagger.MembersInjector<ApplyElectronicInvoiceDayActivity> applyElectronicInvoiceDayActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryPresenter> electronicInvoiceHistoryPresenterProvider;

    private dagger.MembersInjector<ElectronicInvoiceHistoryActivity> electronicInvoiceHistoryActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailPresenter> electronicInvoiceDetailPresenterProvider;

    private dagger.MembersInjector<ElectronicInvoiceDetailActivity> electronicInvoiceDetailActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelPresenter> electronicInvoiceTravelPresenterProvider;

    private dagger.MembersInjector<ElectronicInvoiceTravelActivity> electronicInvoiceTravelActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtPresenter> myAchievementPresenterProvider;

    private dagger.MembersInjector<MyAchievenemtActivity> myAchievenemtActivityMembersInjector;

    /**
     * Built from trainDetailsPresenterProvider, which initializeThird assigns before this field is
     * set in initializeFourth.
     */
    private dagger.MembersInjector<TrainDetailNewActivity> trainDetailNewActivityMembersInjector;

    private dagger.MembersInjector<TrainDetailAllStationActivity> trainDetailAllStationActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.arrivalreminding.instation.StationArrivalPresenter> inStationNavigationPresenterProvider;

    private dagger.MembersInjector<InStationNavigationActivity> inStationNavigationActivityMembersInjector;

    /**
     * Typed as DayTicketPresenter and shared by the invalid and effective day-ticket fragment
     * injectors.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketPresenter> dayTicketListPresenterProvider;

    private dagger.MembersInjector<DayTicketInvalidFragment> dayTicketInvalidFragmentMembersInjector;

    private dagger.MembersInjector<DayTicketEffectiveFragment> dayTicketEffectiveFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailPresenter> dayTicketDetailPresenterProvider;

    private dagger.MembersInjector<DayTicketDetailActivity> dayTicketDetailActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailPresenter> oneDayTicketsDetailPresenterProvider;

    private dagger.MembersInjector<OneDayTicketsDetailActivity> oneDayTicketsDetailActivityMembersInjector;

    /**
     * Typed as LotteriesDetailsPresenter and wrapped. MyLotteriesDetailsHelpActivity's injector
     * also reads it.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.rightsandinterests.LotteriesDetailsPresenter> myLotteriesDetailsPresenterProvider;

    private dagger.MembersInjector<MyLotteriesDetailsActivity> myLotteriesDetailsActivityMembersInjector;

    /**
     * Built straight from dataServiceProvider.
     */
    private dagger.MembersInjector<CityTotalActivity> cityTotalActivityMembersInjector;

    private dagger.MembersInjector<MyLotteriesDetailsHelpActivity> myLotteriesDetailsHelpActivityMembersInjector;

    /**
     * Also built straight from dataServiceProvider.
     */
    private dagger.MembersInjector<ConfimCerIdActivity> confimCerIdActivityMembersInjector;

    /**
     * Built from stationFacilityPresenterProvider.
     */
    private dagger.MembersInjector<StationMaskActivity> stationMaskActivityMembersInjector;

    private dagger.MembersInjector<CardPackageNewActivity> cardPackageNewActivityMembersInjector;

    /**
     * Typed as ApplicationForInvoicingPresenter. It feeds both the invoicing fragment and its
     * history fragment.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.ApplicationForInvoicingPresenter> periodicInvoicePresenterProvider;

    private dagger.MembersInjector<ApplicationForInvoicingFragment> applicationForInvoicingFragmentMembersInjector;

    private dagger.MembersInjector<ApplicationForInvoicingHistoryFragment> applicationForInvoicingHistoryFragmentMembersInjector;

    /**
     * Typed as InvoicingDetailPresenter. It feeds two detail activities whose class names differ
     * only by the word For.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.InvoicingDetailPresenter> applicationForInvoicingDetailPresenterProvider;

    private dagger.MembersInjector<ApplicationForInvoicingDetailActivity> applicationForInvoicingDetailActivityMembersInjector;

    private dagger.MembersInjector<ApplicationInvoicingDetailActivity> applicationInvoicingDetailActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing.BeiJingOpenPresenter> beiJingOpenPresenterProvider;

    private dagger.MembersInjector<BeiJingOpenFragment> beiJingOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian.DaLianOpenPresenter> daLianOpenPresenterProvider;

    private dagger.MembersInjector<DaLianOpenFragment> daLianOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.beijing.BeiJingTicketPresenter> beiJingTicketPresenterProvider;

    private dagger.MembersInjector<BeiJingTicketFragment> beiJingTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.dalian.DalianTicketPresenter> daLianTicketPresenterProvider;

    private dagger.MembersInjector<DaLianTicketFragment> daLianTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingWalletPresenter> beiJingBillPresenterProvider;

    private dagger.MembersInjector<BeiJingBillFragment> beiJingBillFragmentMembersInjector;

    /**
     * The field name mentions DanBian, but the type is AbnormalTripPresenter.
     * BeiJingDanBianActivity is its only consumer.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.beijing.AbnormalTripPresenter> beiJingDanBianPresenterProvider;

    private dagger.MembersInjector<BeiJingDanBianActivity> beiJingDanBianActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouDanBianPresenter> guangZhouDanBianPresenterProvider;

    private dagger.MembersInjector<GuangZhouDanBianActivity> guangZhouDanBianActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.chongqing.ChargeBackChongQingPresenter> chargeBackChongQingPresenterProvider;

    private dagger.MembersInjector<ChargeBackChongQingAct> chargeBackChongQingActMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.skin.MySkinsPresenter> mySkinsPresenterProvider;

    private dagger.MembersInjector<MySkinsActivity> mySkinsActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.page.InterfaceDisplayPresenter> interfaceDisplayPresenterProvider;

    private dagger.MembersInjector<InterfaceDisplayActivity> interfaceDisplayActivityMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.tianjing.TianJingTicketPresenter> tianJingTicketPresenterProvider;

    private dagger.MembersInjector<TianJingTicketFragment> tianJingTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing.TianJingOpenPresenter> tianJingOpenPresenterProvider;

    private dagger.MembersInjector<TianJingOpenFragment> tianJingOpenFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.tianjin.TianJinPayListPresenter> tianJinPayListOpenListPresenterProvider;

    private dagger.MembersInjector<TianJinPayListOpenListFragment> tianJinPayListOpenListFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillPresenter> tianJinBillPresenterProvider;

    private dagger.MembersInjector<TianJinBillFragment> tianJinBillFragmentMembersInjector;

    /**
     * Built from tianJinBillPresenterProvider, which it shares with TianJinBillFragment.
     */
    private dagger.MembersInjector<TianJinBillDetailActivity> tianJinBillDetailActivityMembersInjector;

    private javax.inject.Provider<HuHeHaoTeTicketPresenter> huHeHaoTeTicketPresenterProvider;

    private dagger.MembersInjector<HuHeHaoTeTicketFragment> huHeHaoTeTicketFragmentMembersInjector;

    /**
     * Unlike most open presenters, this HuHeHaoTe one is bare. It also feeds
     * HuHeHaoTePayListOpenFragment's injector.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote.HuHeHaoTeOpenPresenter> huHeHaoTeOpenPresenterProvider;

    private dagger.MembersInjector<HuHeHaoTeOpenFragment> huHeHaoTeOpenFragmentMembersInjector;

    /**
     * Has no pay-list presenter of its own. It is built from huHeHaoTeOpenPresenterProvider.
     */
    private dagger.MembersInjector<HuHeHaoTePayListOpenFragment> huHeHaoTePayListOpenFragmentMembersInjector;

    /**
     * Typed as HuHeHaoTePresenter and filled by a factory class named just PresenterFactory. It
     * backs six injectors: bill fragment, bill detail, wrong trade, no match, supply fragment and
     * supply activity.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTePresenter> huHeHaoTeBillPresenterProvider;

    private dagger.MembersInjector<HuHeHaoTeBillFragment> huHeHaoTeBillFragmentMembersInjector;

    private dagger.MembersInjector<HuHeHaoTeBillDetailActivity> huHeHaoTeBillDetailActivityMembersInjector;

    private dagger.MembersInjector<HuHeHaoTWrongTradeActivity> huHeHaoTWrongTradeActivityMembersInjector;

    private dagger.MembersInjector<HuHeHaoTeNoMatchFragment> huHeHaoTeNoMatchFragmentMembersInjector;

    private dagger.MembersInjector<HuHeHaoTeSupplyFragment> huHeHaoTeSupplyFragmentMembersInjector;

    private dagger.MembersInjector<HuHeHaoTeSupplyActivity> huHeHaoTeSupplyActivityMembersInjector;

    /**
     * The wuhan open presenter is bare, as is every wuhan provider here.
     */
    private javax.inject.Provider<com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan.WuHanOpenPresenter> wuHanOpenPresenterProvider;

    private dagger.MembersInjector<WuHanOpenFragment> wuHanOpenFragmentMembersInjector;

    /**
     * Assigned on the last line of initializeFourth and first read on the first line of
     * initializeFifth. This ties those two steps to their current order.
     */
    private javax.inject.Provider<WuHanTicketPresenter> wuHanTicketPresenterProvider;

    private dagger.MembersInjector<WuHanTicketFragment> wuHanTicketFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.payset.other.wuhan.WuHanPayListPresenter> wuHanPayListOpenListPresenterProvider;

    private dagger.MembersInjector<WuHanPayListOpenListFragment> wuHanPayListOpenListFragmentMembersInjector;

    private javax.inject.Provider<com.app.shanghai.metro.ui.mine.wallet.detail.wuhan.WuHanBillPresenter> wuHanBillPresenterProvider;

    private dagger.MembersInjector<WuHanBillFragment> wuHanBillFragmentMembersInjector;

    /**
     * The only way to get a Builder, because its constructor is private. Each call returns a new
     * builder with both inputs still null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Must run first. It creates the three bridge providers from builder.appDependencies, and
     * every later step passes dataServiceProvider into factories. Inside the method each presenter
     * provider is assigned just before the injector that reads it, so swapping such a pair would
     * hand a null field to create.
     */
    private void initializeFirst(Builder builder) {
        dagger.internal.DoubleCheck.provider(AppModule_ProvideFactory.create(builder.appModule));
        // The bridge keeps the AppComponent reference it is given now. Giving the builder a
        // different AppComponent after build() does not affect this component.
        this.dataServiceProvider = new DataServiceProvider(builder.appDependencies);
        // DoubleCheck calls the factory on the first get() and stores the result, and later get()
        // calls return that same MainPresenter. It locks so that concurrent first calls still end
        // with one instance. The noOp argument is a members injector that injects nothing.
        this.mainPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.main.MainPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        // Created before the MainActivity injector because that injector takes it as its second
        // argument.
        this.appBaseInfoUtilProvider = new AppBaseInfoUtilProvider(builder.appDependencies);
        // Argument order matches MainActivity_MembersInjector.create: presenter first, utility
        // bridge second. The InSuccess and OutSuccess injectors take the reverse order.
        this.mainActivityMembersInjector = com.app.shanghai.metro.ui.main.MainActivity_MembersInjector.create(this.mainPresenterProvider,
                this.appBaseInfoUtilProvider);
        // The store bridge is created just before its first consumer, the H5 presenter factory.
        this.dataStoreProvider = new DataStoreProvider(builder.appDependencies);
        // The factory receives the data service and then the data store. The result is not
        // wrapped, so no instance is kept here.
        this.h5ActivitiesPresenterProvider = com.app.shanghai.metro.ui.activities.H5ActivitiesPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider, this.dataStoreProvider);
        this.h5ActivitiesActivityMembersInjector = com.app.shanghai.metro.ui.activities.H5ActivitiesActivity_MembersInjector.create(this.h5ActivitiesPresenterProvider);
        // The three bridges are passed in the order data service, utility, store. The ticket
        // presenter factory below uses the same order.
        this.homePresenterProvider = com.app.shanghai.metro.ui.home.HomePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider, this.appBaseInfoUtilProvider, this.dataStoreProvider);
        this.homeFragmentNewMembersInjector = com.app.shanghai.metro.ui.home.HomeFragmentNew_MembersInjector.create(this.homePresenterProvider);
        // Wrapped, so MineFragmentNew receives one presenter per component, unlike the bare home
        // presenter.
        this.minePresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.mine.MinePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.mineFragmentNewMembersInjector = com.app.shanghai.metro.ui.mine.MineFragmentNew_MembersInjector.create(this.minePresenterProvider);
        // Same three-bridge argument list and bare form as the home presenter. The factory is
        // imported by short name.
        this.ticketPresenterProvider = TicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider, this.appBaseInfoUtilProvider, this.dataStoreProvider);
        this.ticketFragmentNewMembersInjector = com.app.shanghai.metro.ui.ticket.TicketFragmentNew_MembersInjector.create(this.ticketPresenterProvider);
        // Built by RidingRecordPresenterFactory, which has no underscore. Three more injectors
        // read this provider: one later in this step and two in initializeSecond.
        this.ridingRecordPresenterProvider = com.app.shanghai.metro.ui.ridingrecord.RidingRecordPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.ridingRecordListFragmentMembersInjector = com.app.shanghai.metro.ui.ridingrecord.RidingRecordListFragment_MembersInjector.create(this.ridingRecordPresenterProvider);
        // From here through the guangzhou ticket presenter, each third-city QR ticket presenter is
        // a bare factory fed only the data service. Each is paired with its fragment injector on
        // the next line.
        this.ningBoTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingboQrCodePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.ningBoTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.ningbo.NingBoTicketFragment_MembersInjector.create(this.ningBoTicketPresenterProvider);
        this.aliPayInsideTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity.AliPayInsdeTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.aliPayInsdeTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity.AliPayInsdeTicketFragment_MembersInjector.create(this.aliPayInsideTicketPresenterProvider);
        this.xuZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuZhouTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.xuZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou.XuZhouTicketFragment_MembersInjector.create(this.xuZhouTicketPresenterProvider);
        this.lanZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouQrPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.lanZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou.LanZhouTicketFragment_MembersInjector.create(this.lanZhouTicketPresenterProvider);
        this.suZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuzhouTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.suZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.suzhou.SuZhouTicketFragment_MembersInjector.create(this.suZhouTicketPresenterProvider);
        this.wuXiTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuxiPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.wuXiTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.wuxi.WuXiTicketFragment_MembersInjector.create(this.wuXiTicketPresenterProvider);
        this.chongQingTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.chongqing.ChongQingTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.chongQingTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.chongqing.ChongQingTicketFragment_MembersInjector.create(this.chongQingTicketPresenterProvider);
        this.changZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangzhouQrCodePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.changZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.changzhou.ChangZhouTicketFragment_MembersInjector.create(this.changZhouTicketPresenterProvider);
        this.qingDaoTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.qingDaoTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.qingdao.QingDaoTicketFragment_MembersInjector.create(this.qingDaoTicketPresenterProvider);
        this.wenZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.wenZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou.WenZhouTicketFragment_MembersInjector.create(this.wenZhouTicketPresenterProvider);
        // Uses HeFeiTicketPresenterFactory, and the next line uses
        // HeFeiTicketFragmentMembersInjector; both class names lack the underscore their
        // neighbours have.
        this.heFeiTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.heFeiTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketFragmentMembersInjector.create(this.heFeiTicketPresenterProvider);
        this.nanJingTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.nanJingTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.nanjing.NanJingTicketFragment_MembersInjector.create(this.nanJingTicketPresenterProvider);
        this.guangZhouTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou.GuangZhouTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.guangZhouTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou.GuangZhouTicketFragment_MembersInjector.create(this.guangZhouTicketPresenterProvider);
        // Reuses ridingRecordPresenterProvider instead of creating a presenter for
        // RidingRecordFragment.
        this.ridingRecordFragmentMembersInjector = com.app.shanghai.metro.ui.ridingrecord.RidingRecordFragment_MembersInjector.create(this.ridingRecordPresenterProvider);
        // The first wrapped open presenter. The same wrapped form repeats for each open presenter
        // through the guangzhou one.
        this.suZhouOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.suZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenFragment_MembersInjector.create(this.suZhouOpenPresenterProvider);
        this.wuXiOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.wuXiOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenFragment_MembersInjector.create(this.wuXiOpenPresenterProvider);
        this.chongQingOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing.ChongQingPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.chongQingOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing.ChongQingOpenFragment_MembersInjector.create(this.chongQingOpenPresenterProvider);
        this.changZhouOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.changZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenFragment_MembersInjector.create(this.changZhouOpenPresenterProvider);
        this.aliPayInsideOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside.AliPayInsidePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.aliPayInsideOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside.AliPayInsideOpenFragment_MembersInjector.create(this.aliPayInsideOpenPresenterProvider);
        this.aliPaySignOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign.AliPaySignOpenPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.aliPaySignOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign.AliPaySignOpenFragment_MembersInjector.create(this.aliPaySignOpenPresenterProvider);
        this.lanZhouOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.lanZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou.LanZhouOpenFragment_MembersInjector.create(this.lanZhouOpenPresenterProvider);
        this.heFeiOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.heFeiOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenFragment_MembersInjector.create(this.heFeiOpenPresenterProvider);
        this.wenZhouOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.wenZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenFragment_MembersInjector.create(this.wenZhouOpenPresenterProvider);
        this.qingDaoOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.qingDaoOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao.QingDaoOpenFragment_MembersInjector.create(this.qingDaoOpenPresenterProvider);
        this.xiaMenOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.xiaMenOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenFragment_MembersInjector.create(this.xiaMenOpenPresenterProvider);
        this.ningBoOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        // The ningbo open injector class is NingBoOpenFragmentMembersInjector, without an
        // underscore. It is fed the wrapped ningbo open presenter.
        this.ningBoOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo.NingBoOpenFragmentMembersInjector.create(this.ningBoOpenPresenterProvider);
        this.xuZhouOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.xuZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou.XuZhouOpenFragment_MembersInjector.create(this.xuZhouOpenPresenterProvider);
        this.hangZhouOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.hangZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.hangzhou.HangZhouOpenFragment_MembersInjector.create(this.hangZhouOpenPresenterProvider);
        this.guangZhouOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou.GuangZhouOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.guangZhouOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou.GuangZhouOpenFragmentMembersInjector.create(this.guangZhouOpenPresenterProvider);
        // The factory class in payset.other.suzhou is AliPaySignOpenPresenterImpl_Factory. It
        // builds the presenter stored under the suzhou pay-list name.
        this.suZhouPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.suzhou.AliPaySignOpenPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        // The injector class is AliPaySignOpenFragment_MembersInjector from payset.other.suzhou.
        // It is stored as the injector for SuZhouPayListOpenFragment.
        this.suZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.suzhou.AliPaySignOpenFragment_MembersInjector.create(this.suZhouPayListOpenPresenterProvider);
        this.wenZhouPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.wenZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenFragment_MembersInjector.create(this.wenZhouPayListOpenPresenterProvider);
        this.heFeiPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.heFeiPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListOpenFragment_MembersInjector.create(this.heFeiPayListOpenPresenterProvider);
        this.xiaMenPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.xiamen.XiaMenPayListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.xiaMenPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.xiamen.XiaMenPayListOpenFragment_MembersInjector.create(this.xiaMenPayListOpenPresenterProvider);
        this.hangZhouPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.hangZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListOpenFragment_MembersInjector.create(this.hangZhouPayListOpenPresenterProvider);
        this.ningBoPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.ningBoPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayListOpenFragment_MembersInjector.create(this.ningBoPayListOpenPresenterProvider);
        this.nanJingPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        // The injector class is NanJingPayListFragment_MembersInjector. It is assigned to the
        // field for NanJingPayListOpenFragment.
        this.nanJingPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListFragment_MembersInjector.create(this.nanJingPayListOpenPresenterProvider);
        this.qingDaoPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayListOpenPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.qingDaoPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.qingdao.QingDaoPayListOpenFragment_MembersInjector.create(this.qingDaoPayListOpenPresenterProvider);
        this.wuXiPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.wuXiPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenFragment_MembersInjector.create(this.wuXiPayListOpenPresenterProvider);
        // Unlike its neighbouring pay-list presenters, this one is not wrapped by DoubleCheck.provider.
        this.chongQingPayListPresenterProvider = com.app.shanghai.metro.ui.payset.other.chongqing.ChongQingPayListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.chongQingPayListFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.chongqing.ChongQingPayListFragment_MembersInjector.create(this.chongQingPayListPresenterProvider);
        this.changZhouPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.changZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayListOpenFragment_MembersInjector.create(this.changZhouPayListOpenPresenterProvider);
        // Bare, like the guangzhou pay-list provider on the next pair of lines.
        this.beiJingPayListOpenListPresenterProvider = BeiJingPayListOpenListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.beiJingPayListOpenListFragmentMembersInjector = BeiJingPayListOpenListFragment_MembersInjector.create(this.beiJingPayListOpenListPresenterProvider);
        this.guangZhouPayListOpenListPresenterProvider = com.app.shanghai.metro.ui.payset.other.guangzhou.GuangZhouPayListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.guangZhouPayListOpenListFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.guangzhou.GuangZhouPayListOpenListFragment_MembersInjector.create(this.guangZhouPayListOpenListPresenterProvider);
        // The last assignment of initializeFirst. The matching injector is created on the first
        // line of initializeSecond, which is one reason the constructor must run these steps in
        // order.
        this.xuZhouPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
    }

    /**
     * Like every step, it takes the builder, but it reads only fields set by initializeFirst. It
     * must therefore follow that step.
     */
    private void initializeSecond(Builder builder) {
        // Reads xuZhouPayListOpenPresenterProvider, assigned at the end of initializeFirst.
        this.xuZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.xuzhou.XuZhouPayListOpenFragment_MembersInjector.create(this.xuZhouPayListOpenPresenterProvider);
        this.aliPaySignPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.alipaysign.AliPaySignPayListOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.aliPaySignPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.alipaysign.AliPaySignPayListOpenFragment_MembersInjector.create(this.aliPaySignPayListOpenPresenterProvider);
        this.lanZhouPayListOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.payset.other.lanzhou.LanzhouPayPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.lanZhouPayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.lanzhou.LanZhouPayListOpenFragment_MembersInjector.create(this.lanZhouPayListOpenPresenterProvider);
        // GoOutSearchPresenterFactory fills the trip presenter, and wrapping keeps one per
        // component for TripFragment.
        this.tripPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.goout.GoOutSearchPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.tripFragmentMembersInjector = com.app.shanghai.metro.ui.goout.TripFragment_MembersInjector.create(this.tripPresenterProvider);
        // GoOutStationPresenterFactory builds the presenter that both new trip fragments receive.
        this.tripNewPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.goout.GoOutStationPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.tripFragmentNewMembersInjector = com.app.shanghai.metro.ui.goout.TripFragmentNew_MembersInjector.create(this.tripNewPresenterProvider);
        // Takes the same provider as the previous line, so the SDK fragment and TripFragmentNew
        // get one shared cached presenter.
        this.tripFragmentNewSdkMembersInjector = com.app.shanghai.metro.ui.goout.TripFragmentNewSDK_MembersInjector.create(this.tripNewPresenterProvider);
        // Wrapped and fed both the data service and the data store, the only wrapped presenter
        // here that takes the store.
        this.shoppingPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.shopping.ShoppingPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider, this.dataStoreProvider));
        this.shoppingFragmentMembersInjector = com.app.shanghai.metro.ui.shopping.ShoppingFragmentMembersInjector.create(this.shoppingPresenterProvider);
        // Reads ridingRecordPresenterProvider from initializeFirst for RidingRecordFragment2.
        this.ridingRecordTabFragmentMembersInjector = com.app.shanghai.metro.ui.ridingrecord.RidingRecordFragment2_MembersInjector.create(this.ridingRecordPresenterProvider);
        // Another reader of ridingRecordPresenterProvider, this one for BusRecordFragment.
        this.ridingRecordSummaryFragmentMembersInjector = com.app.shanghai.metro.ui.ridingrecord.BusRecordFragment_MembersInjector.create(this.ridingRecordPresenterProvider);
        // ToiletInfoPresenter_Factory builds the toilet presenter. initializeThird reuses this
        // cached provider for the level-diagram screen.
        this.toiletInfoPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.toilet.ToiletInfoPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.toiletInfoActivityMembersInjector = com.app.shanghai.metro.ui.toilet.ToiletInfoActivity_MembersInjector.create(this.toiletInfoPresenterProvider);
        // StationDetailsPresenterFactory builds the presenter, and DoubleCheck keeps one per
        // component.
        this.stationDetailsPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.stationdetails.StationDetailsPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.stationDetailsActivityMembersInjector = StationDetailsActivity_MembersInjector.create(this.stationDetailsPresenterProvider);
        this.busTimePresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.bustime.BusTimePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.busTimeActivityMembersInjector = com.app.shanghai.metro.ui.bustime.BusTimeActivity_MembersInjector.create(this.busTimePresenterProvider);
        this.searchStationPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.search.SearchStationPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.searchStationActivityMembersInjector = SearchStationActivity_MembersInjector.create(this.searchStationPresenterProvider);
        this.choiceStationPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.choicestation.ChoiceStationPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.choiceStationActivityMembersInjector = com.app.shanghai.metro.ui.choicestation.ChoiceStationActivityMembersInjector.create(this.choiceStationPresenterProvider);
        this.runInfoPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.running.RunInfoPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.runInfoActivityMembersInjector = com.app.shanghai.metro.ui.running.RunInfoActivity_MembersInjector.create(this.runInfoPresenterProvider);
        this.recommendRoutePresenterProvider = dagger.internal.DoubleCheck.provider(RecommendRoutePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.recommendRouteActMembersInjector = com.app.shanghai.metro.ui.recommendroute.RecommendRouteActMembersInjector.create(this.recommendRoutePresenterProvider);
        this.recommendRouteDetailPresenterProvider = dagger.internal.DoubleCheck.provider(RecommendRouteDetailPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.recommendRouteDetailActMembersInjector = com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailActMembersInjector.create(this.recommendRouteDetailPresenterProvider);
        this.enterPassageInfoPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.enterPassageInfoActMembersInjector = com.app.shanghai.metro.ui.enterpassage.EnterPassageInfoAct_MembersInjector.create(this.enterPassageInfoPresenterProvider);
        // Bare, while the presenters set just before and after it are wrapped.
        this.runningDetailsPresenterProvider = com.app.shanghai.metro.ui.rundetails.RunningDetailsPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.runningDetailsActivityMembersInjector = com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity_MembersInjector.create(this.runningDetailsPresenterProvider);
        this.infoListPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.infolist.InfoListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.infoListActMembersInjector = com.app.shanghai.metro.ui.infolist.InfoListActMembersInjector.create(this.infoListPresenterProvider);
        // Wrapped and later reused by StationMaskActivity's injector in initializeFourth.
        this.stationFacilityPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.stationfacility.StationFacilityPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.stationFacilityActivityMembersInjector = com.app.shanghai.metro.ui.stationfacility.StationFacilityActivity_MembersInjector.create(this.stationFacilityPresenterProvider);
        this.modifyPwdPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.mine.modify.ModifyPwdPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.modifyPwdActivityMembersInjector = com.app.shanghai.metro.ui.mine.modify.ModifyPwdActivity_MembersInjector.create(this.modifyPwdPresenterProvider);
        this.userInfoPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.mine.userinfo.UserInfoPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.userInfoActivityMembersInjector = com.app.shanghai.metro.ui.mine.userinfo.UserInfoActivity_MembersInjector.create(this.userInfoPresenterProvider);
        this.collectionPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.mine.collect.CollectStationPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.collectionActivityMembersInjector = com.app.shanghai.metro.ui.mine.collect.CollectionActivityMembersInjector.create(this.collectionPresenterProvider);
        // Wrapped. The next two lines build both setting injectors from it.
        this.settingPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.mine.setting.SettingPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.settingActivityMembersInjector = com.app.shanghai.metro.ui.mine.setting.SettingActivityMembersInjector.create(this.settingPresenterProvider);
        // Same provider as SettingActivity.
        this.settingPayActivityMembersInjector = com.app.shanghai.metro.ui.mine.setting.SettingPayActivityMembersInjector.create(this.settingPresenterProvider);
        // PushSettingPresenterFactory is wrapped here, and the next line feeds it to
        // PushSettingActivityInjector.
        this.pushSettingPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.mine.push.PushSettingPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.pushSettingActivityMembersInjector = com.app.shanghai.metro.ui.mine.push.PushSettingActivityInjector.create(this.pushSettingPresenterProvider);
        this.userLoginPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.user.login.UserLoginPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.userLoginActivityMembersInjector = com.app.shanghai.metro.ui.user.login.UserLoginActivity_MembersInjector.create(this.userLoginPresenterProvider);
        this.userRegisterPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.user.register.UserRegisterPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.userRegisterActivityMembersInjector = com.app.shanghai.metro.ui.user.register.UserRegisterActivity_MembersInjector.create(this.userRegisterPresenterProvider);
        this.suggestionTypePresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.suggestions.SuggestionTypePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.suggestionTypeActMembersInjector = com.app.shanghai.metro.ui.suggestions.SuggestionTypeAct_MembersInjector.create(this.suggestionTypePresenterProvider);
        this.suggestionEditorPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.suggestions.SuggestionImageUploadPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.suggestionEditorActMembersInjector = com.app.shanghai.metro.ui.suggestions.SuggestionEditorAct_MembersInjector.create(this.suggestionEditorPresenterProvider);
        // Bare, between wrapped suggestion presenters.
        this.suggestListPresenterProvider = com.app.shanghai.metro.ui.suggestions.SuggestListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.suggestListActMembersInjector = com.app.shanghai.metro.ui.suggestions.SuggestListActMembersInjector.create(this.suggestListPresenterProvider);
        this.suggestionDetailPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.suggestions.SuggestionDetailPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.suggestionDetailActMembersInjector = com.app.shanghai.metro.ui.suggestions.SuggestionDetailActMembersInjector.create(this.suggestionDetailPresenterProvider);
        this.bindPhonePresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.user.bind.BindPhonePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.bindPhoneActivityMembersInjector = com.app.shanghai.metro.ui.user.bind.BindPhoneActivity_MembersInjector.create(this.bindPhonePresenterProvider);
        this.tripRemindPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.goout.notify.TripRemindPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.tripRemindActivityMembersInjector = com.app.shanghai.metro.ui.goout.notify.TripRemindActivity_MembersInjector.create(this.tripRemindPresenterProvider);
        this.historyTripPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.goout.history.HistoryTripPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.historyTripActivityMembersInjector = com.app.shanghai.metro.ui.goout.history.HistoryTripActivity_MembersInjector.create(this.historyTripPresenterProvider);
        this.forgotPwdPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.user.password.ForgotPwdPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.forgotPwdActivityMembersInjector = com.app.shanghai.metro.ui.user.password.ForgotPwdActivity_MembersInjector.create(this.forgotPwdPresenterProvider);
        // Line details is bare, unlike its wrapped neighbours.
        this.lineDetailsPresenterProvider = com.app.shanghai.metro.ui.linedetails.LineDetailsPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.lineDetailsActivityMembersInjector = com.app.shanghai.metro.ui.linedetails.LineDetailsActivity_MembersInjector.create(this.lineDetailsPresenterProvider);
        this.aliPayLoginPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.user.alipay.AliPayLoginPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.aliPayLoginActivityMembersInjector = com.app.shanghai.metro.ui.user.alipay.AliPayLoginActivity_MembersInjector.create(this.aliPayLoginPresenterProvider);
        this.collectionLineDetailPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.mine.collect.CollectDetailPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.collectionLineDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.collect.CollectionLineDetailActivityMembersInjector.create(this.collectionLineDetailPresenterProvider);
        this.tripRemindDetailPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.tripRemindDetailActivityMembersInjector = com.app.shanghai.metro.ui.goout.notifydetail.TripRemindDetailActivityMembersInjector.create(this.tripRemindDetailPresenterProvider);
        this.verificationLoginPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.user.verification.VerificationLoginPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.verificationLoginActivityMembersInjector = com.app.shanghai.metro.ui.user.verification.VerificationLoginActivity_MembersInjector.create(this.verificationLoginPresenterProvider);
        // VerifyPresenterFactory builds the presenter for OpenRidingActivity, wrapped.
        this.openRidingPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.open.VerifyPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.openRidingActivityMembersInjector = com.app.shanghai.metro.ui.ticket.open.OpenRidingActivityMembersInjector.create(this.openRidingPresenterProvider);
        // ThridOpenRidingPresenterFactory builds the ticket.open.TicketPresenter, wrapped.
        this.thirdOpenRidingPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.open.ThridOpenRidingPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.thridOpenRidingActivityMembersInjector = com.app.shanghai.metro.ui.ticket.open.ThridOpenRidingActivityMembersInjector.create(this.thirdOpenRidingPresenterProvider);
        // From here to the end of this step, the wallet presenters are bare: recharge, cash-pledge
        // detail, wallet detail, wallet, other-city wallet, charge-back, pay type and cash-pledge
        // pay.
        this.balanceRechargePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.balanceRechargeActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.recharge.BalanceRechargeAct_MembersInjector.create(this.balanceRechargePresenterProvider);
        this.cashPledgeDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.cashPledgeDetailActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.cashpledgedetail.CashPledgeDetailAct_MembersInjector.create(this.cashPledgeDetailPresenterProvider);
        // FuKaBillPresenter_Factory fills myWalletDetailPresenterProvider. The two Shanghai bill
        // fragments read it later, in initializeThird and initializeFourth.
        this.myWalletDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.FuKaBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.myWalletDetailActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.MyWalletDetailAct_MembersInjector.create(this.myWalletDetailPresenterProvider);
        // WalletPresenterFactory builds the wallet presenter bare for MyWalletAct.
        this.myWalletPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.WalletPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.myWalletActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.MyWalletAct_MembersInjector.create(this.myWalletPresenterProvider);
        this.myWalletOtherCityPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.myWalletOtherCityActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.othercity.MyWalletOtherCityAct_MembersInjector.create(this.myWalletOtherCityPresenterProvider);
        this.chargeBackPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.chargeBackActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.chargeback.ChargeBackAct_MembersInjector.create(this.chargeBackPresenterProvider);
        // ThirdPayTypePresenterFactory fills payTypePresenterProvider. The next two injectors read
        // it, and so does the YLTestAct injector in initializeThird.
        this.payTypePresenterProvider = com.app.shanghai.metro.ui.ticket.open.ThirdPayTypePresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.payTypeFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.open.PayTypeFragmentMembersInjector.create(this.payTypePresenterProvider);
        // Same provider as PayTypeFragment.
        this.thirdPayTypeFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.open.ThirdPayTypeFragmentMembersInjector.create(this.payTypePresenterProvider);
        this.cashPledgePayPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.cashPledgePayActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.cashpledgepay.CashPledgePayAct_MembersInjector.create(this.cashPledgePayPresenterProvider);
    }

    /**
     * Its first line reads payTypePresenterProvider, and later lines read
     * toiletInfoPresenterProvider and myWalletDetailPresenterProvider. All three are assigned in
     * initializeSecond, so this step must come after it.
     */
    private void initializeThird(Builder builder) {
        // Reads the pay-type presenter provider for YLTestAct.
        this.ylTestActMembersInjector = com.app.shanghai.metro.ui.YLTestActMembersInjector.create(this.payTypePresenterProvider);
        this.reFundPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.refund.ReFundPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.reFundActivityMembersInjector = com.app.shanghai.metro.ui.refund.ReFundActivity_MembersInjector.create(this.reFundPresenterProvider);
        this.reFundDetailPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.refund.detail.ReFundDetailPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.reFundDetailActivityMembersInjector = com.app.shanghai.metro.ui.refund.detail.ReFundDetailActivity_MembersInjector.create(this.reFundDetailPresenterProvider);
        // The pay-set, other-city pay-set, balance and debit-mode presenters are bare.
        this.paySetPresenterProvider = com.app.shanghai.metro.ui.payset.PaySetPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.paySetActivityMembersInjector = com.app.shanghai.metro.ui.payset.PaySetActivity_MembersInjector.create(this.paySetPresenterProvider);
        this.paySetOtherCityPresenterProvider = com.app.shanghai.metro.ui.payset.other.PaySetOtherPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        // PaySetOtherCityActivityInjector wraps the bare other-city presenter provider.
        this.paySetOtherCityActivityMembersInjector = com.app.shanghai.metro.ui.payset.other.PaySetOtherCityActivityInjector.create(this.paySetOtherCityPresenterProvider);
        this.balancePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.balance.BalancePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.balanceActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.balance.BalanceActivity_MembersInjector.create(this.balancePresenterProvider);
        this.debitModePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.debitModeActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.debitmode.DebitModeActivity_MembersInjector.create(this.debitModePresenterProvider);
        // Wrapped, like the station-flow presenters that follow.
        this.bomPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.bom.BomPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.bomActivityMembersInjector = com.app.shanghai.metro.ui.bom.BomActivity_MembersInjector.create(this.bomPresenterProvider);
        this.shareBikeTotalPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.sharebike.ShareBikeTotalPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.shareBikeTotalActivityMembersInjector = com.app.shanghai.metro.ui.sharebike.ShareBikeTotalActivity_MembersInjector.create(this.shareBikeTotalPresenterProvider);
        this.inStationPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.bom.inStation.InActivityPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.inActivityMembersInjector = com.app.shanghai.metro.ui.bom.inStation.InActivityMembersInjector.create(this.inStationPresenterProvider);
        this.outStationPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.bom.outStation.OutPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.outActivityMembersInjector = com.app.shanghai.metro.ui.bom.outStation.OutActivityMembersInjector.create(this.outStationPresenterProvider);
        this.messageListPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.messageListActivityMembersInjector = com.app.shanghai.metro.ui.messagetotal.messagelist.MessageListActivity_MembersInjector.create(this.messageListPresenterProvider);
        this.messageTotalPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.messagetotal.MessageTotalPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.messageTotalActivityMembersInjector = com.app.shanghai.metro.ui.messagetotal.MessageTotalActivity_MembersInjector.create(this.messageTotalPresenterProvider);
        this.billDetailPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.billDetailActMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.billdetail.BillDetailAct_MembersInjector.create(this.billDetailPresenterProvider);
        // TicketSuccessPresenterFactory takes the data service and data store. The bare provider
        // feeds both success screens.
        this.inSuccessPresenterProvider = com.app.shanghai.metro.ui.ticket.insuccess.TicketSuccessPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider, this.dataStoreProvider);
        // Arguments are utility bridge first, presenter second, the reverse of the MainActivity
        // injector's order.
        this.inSuccessActivityMembersInjector = com.app.shanghai.metro.ui.ticket.insuccess.InSuccessActivity_MembersInjector.create(this.appBaseInfoUtilProvider,
                this.inSuccessPresenterProvider);
        // The same two providers as InSuccessActivity, in the same order.
        this.outSuccessActivityMembersInjector = com.app.shanghai.metro.ui.ticket.outsuccess.OutSuccessActivityMembersInjector.create(this.appBaseInfoUtilProvider,
                this.inSuccessPresenterProvider);
        // QrCodePresenter_Factory builds the presenter for both peripheral activities, bare.
        this.peripheralPresenterProvider = com.app.shanghai.metro.ui.ticket.QrCodePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.peripheralActivityMembersInjector = com.app.shanghai.metro.ui.bluetooth.PeripheralActivityMembersInjector.create(this.peripheralPresenterProvider);
        this.peripheralActivity128MembersInjector = com.app.shanghai.metro.ui.bluetooth.PeripheralActivity128MembersInjector.create(this.peripheralPresenterProvider);
        // Reuses the cached toilet presenter from initializeSecond for StationLevelDiagramAct.
        this.stationLevelDiagramActMembersInjector = com.app.shanghai.metro.ui.stationleveldiagram.StationLevelDiagramAct_MembersInjector.create(this.toiletInfoPresenterProvider);
        this.apologyLetterListPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.apologyletter.ApologyLetterListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.apologyLetterListActivityMembersInjector = com.app.shanghai.metro.ui.apologyletter.ApologyLetterListActivity_MembersInjector.create(this.apologyLetterListPresenterProvider);
        this.selectDownStationPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.selectDownStationActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationActivity_MembersInjector.create(this.selectDownStationPresenterProvider);
        // The arrival-reminding presenter is bare, between wrapped neighbours.
        this.arrivalRemindingPresenterProvider = com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.arrivalRemindingActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingActivity_MembersInjector.create(this.arrivalRemindingPresenterProvider);
        this.lineListPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.line.LineListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.lineListActivityMembersInjector = com.app.shanghai.metro.ui.line.LineListActivity_MembersInjector.create(this.lineListPresenterProvider);
        // TrainDetailsPresenter_Factory is wrapped here, and initializeFourth reuses the provider
        // for two more activities.
        this.trainDetailsPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailsPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.trainDdetailsActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailsActivityMembersInjector.create(this.trainDetailsPresenterProvider);
        // Takes dataServiceProvider directly, not a presenter provider.
        this.intelligentBuildingActivityMembersInjector = com.app.shanghai.metro.ui.mine.intelligentbuilding.IntelligentBuildingActivity_MembersInjector.create(this.dataServiceProvider);
        this.myRightsInterestsPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.rightsandinterests.RightsInterestsPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.myRightsInterestsActivityMembersInjector = com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsActivity_MembersInjector.create(this.myRightsInterestsPresenterProvider);
        // Reuses the wrapped rights-and-interests presenter.
        this.myRightsInterestsNoConpusActivityMembersInjector = com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsNoConpusActivity_MembersInjector.create(this.myRightsInterestsPresenterProvider);
        this.lineListRunPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.runtimelist.LineListRunPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.lineListRunActivityMembersInjector = com.app.shanghai.metro.ui.runtimelist.LineListRunActivity_MembersInjector.create(this.lineListRunPresenterProvider);
        // The email subscription and choose-country presenters are bare.
        this.emailSubscriptionPresenterProvider = com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.emailSubscriptionActivityMembersInjector = com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionActivity_MembersInjector.create(this.emailSubscriptionPresenterProvider);
        this.chooseCountryPresenterProvider = com.app.shanghai.metro.ui.user.country.ChooseCountryPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.chooseCountryActivityMembersInjector = com.app.shanghai.metro.ui.user.country.ChooseCountryActivity_MembersInjector.create(this.chooseCountryPresenterProvider);
        this.lostFindMainPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.main.LostFindMainPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.lostFindMainActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.main.LostFindMainActivity_MembersInjector.create(this.lostFindMainPresenterProvider);
        this.inputPhoneQueryPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhoneQueryPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.inputPhoneQueryActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.queryorder.inputphone.InputPhoneQueryActivity_MembersInjector.create(this.inputPhoneQueryPresenterProvider);
        this.lossQueryPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.lossQueryActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.queryorder.lossquery.LossQueryActivityMembersInjector.create(this.lossQueryPresenterProvider);
        this.lossQueryListPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.lossQueryListActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.queryorder.showlist.LossQueryListActivityMembersInjector.create(this.lossQueryListPresenterProvider);
        this.lossDetailPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.lossDetailActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail.LossDetailActivity_MembersInjector.create(this.lossDetailPresenterProvider);
        this.lossPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.lostfound.loss.LossPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.lossActivityMembersInjector = com.app.shanghai.metro.ui.lostfound.loss.LossActivity_MembersInjector.create(this.lossPresenterProvider);
        this.hangzhouPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.hangzhouActivityMembersInjector = com.app.shanghai.metro.ui.citymetro.hangzhou.HangzhouActivity_MembersInjector.create(this.hangzhouPresenterProvider);
        // Reuses myWalletDetailPresenterProvider from initializeSecond for ShanghaiBillFragment.
        this.shanghaiBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.ShanghaiBillFragment_MembersInjector.create(this.myWalletDetailPresenterProvider);
        // From here to the end of this step, each city bill presenter is a bare factory fed only
        // the data service and paired with its fragment injector.
        this.ningBoBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.ningBoBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.ningbo.NingBoBillFragment_MembersInjector.create(this.ningBoBillPresenterProvider);
        this.aliPayBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill.AliPayBillPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.aliPayBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill.AliPayBillFragment_MembersInjector.create(this.aliPayBillPresenterProvider);
        this.xuZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.xuZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou.XuZhouBillFragment_MembersInjector.create(this.xuZhouBillPresenterProvider);
        this.lanZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.lanZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.lanzhou.LanZhouBillFragment_MembersInjector.create(this.lanZhouBillPresenterProvider);
        this.hangZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.hangZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.hangzhou.HangZhouBillFragment_MembersInjector.create(this.hangZhouBillPresenterProvider);
        this.wenZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.wenZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillFragment_MembersInjector.create(this.wenZhouBillPresenterProvider);
        this.xiaMenBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.xiaMenBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillFragment_MembersInjector.create(this.xiaMenBillPresenterProvider);
        this.heFeiBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.heFeiBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillFragment_MembersInjector.create(this.heFeiBillPresenterProvider);
        this.suZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.suZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillFragment_MembersInjector.create(this.suZhouBillPresenterProvider);
        this.wuXiBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.wuXiBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillFragment_MembersInjector.create(this.wuXiBillPresenterProvider);
        this.daLianBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.dalian.DaLianBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.daLianBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.dalian.DaLianBillFragment_MembersInjector.create(this.daLianBillPresenterProvider);
        this.changZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.changZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillFragment_MembersInjector.create(this.changZhouBillPresenterProvider);
        this.nanJingBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.nanJingBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillFragment_MembersInjector.create(this.nanJingBillPresenterProvider);
        this.qingDaoBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.qingDaoBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillFragment_MembersInjector.create(this.qingDaoBillPresenterProvider);
        // BillPresenter_Factory fills the provider named for the hangzhou record fragment.
        this.hangzhouRecordPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.BillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.hangzhouRecordFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.HangzhouRecordFragment_MembersInjector.create(this.hangzhouRecordPresenterProvider);
    }

    /**
     * Reads trainDetailsPresenterProvider and myWalletDetailPresenterProvider from earlier steps
     * and stationFacilityPresenterProvider from initializeSecond. It leaves
     * wuHanTicketPresenterProvider for initializeFifth.
     */
    private void initializeFourth(Builder builder) {
        this.xiaMenTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.xiaMenTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.xiamen.XiaMenTicketFragment_MembersInjector.create(this.xiaMenTicketPresenterProvider);
        this.guangZhouBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.guangZhouBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouBillFragment_MembersInjector.create(this.guangZhouBillPresenterProvider);
        this.searchVoicePresenterProvider = com.app.shanghai.metro.ui.search.SearchVoicePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.searchVoiceActivityMembersInjector = com.app.shanghai.metro.ui.search.SearchVoiceActivity_MembersInjector.create(this.searchVoicePresenterProvider);
        this.thirdCityCommonOpenPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.thirdCityCommonOpenActivityMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity_MembersInjector.create(this.thirdCityCommonOpenPresenterProvider);
        // HomeTicketSwitchPresenter_Factory fills the home-ticket provider that the next two
        // injectors share.
        this.homeTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSwitchPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.homeTicketActivityMembersInjector = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketActivity_MembersInjector.create(this.homeTicketPresenterProvider);
        this.homeTicketSwitchActivityMembersInjector = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSwitchActivity_MembersInjector.create(this.homeTicketPresenterProvider);
        this.homeTicketSurePresenterProvider = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSurePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.homeTicketSureActivityMembersInjector = com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketSureActivity_MembersInjector.create(this.homeTicketSurePresenterProvider);
        // Reuses myWalletDetailPresenterProvider for the Fu Ka bill fragment.
        this.shanghaiBillFuKaFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.ShanghaiBillFuKaFragment_MembersInjector.create(this.myWalletDetailPresenterProvider);
        // CardPackagePresenterFactory builds the provider that two card-package injectors read.
        this.cardPackagePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackagePresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.cardPackageActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageActivityMembersInjector.create(this.cardPackagePresenterProvider);
        this.strokeElectronicInvoicePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoicePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.strokeElectronicInvoiceActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.stroke.StrokeElectronicInvoiceActivity_MembersInjector.create(this.strokeElectronicInvoicePresenterProvider);
        this.strokeElectronicInvoiceDayPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday.StrokeElectronicInvoiceDayPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.strokeElectronicInvoiceDayActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.storeday.StrokeElectronicInvoiceDayActivity_MembersInjector.create(this.strokeElectronicInvoiceDayPresenterProvider);
        this.applyElectronicInvoicePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyInvoicePresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.applyElectronicInvoiceActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplyElectronicInvoiceActivityMembersInjector.create(this.applyElectronicInvoicePresenterProvider);
        this.applyElectronicInvoiceDayPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday.ApplyDayPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.applyElectronicInvoiceDayActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday.ApplyElectronicInvoiceDayActivity_MembersInjector.create(this.applyElectronicInvoiceDayPresenterProvider);
        this.electronicInvoiceHistoryPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.electronicInvoiceHistoryActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.history.ElectronicInvoiceHistoryActivity_MembersInjector.create(this.electronicInvoiceHistoryPresenterProvider);
        this.electronicInvoiceDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.electronicInvoiceDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.detail.ElectronicInvoiceDetailActivity_MembersInjector.create(this.electronicInvoiceDetailPresenterProvider);
        this.electronicInvoiceTravelPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.electronicInvoiceTravelActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.travel.ElectronicInvoiceTravelActivity_MembersInjector.create(this.electronicInvoiceTravelPresenterProvider);
        this.myAchievementPresenterProvider = com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.myAchievenemtActivityMembersInjector = com.app.shanghai.metro.ui.mine.achievement.MyAchievenemtActivity_MembersInjector.create(this.myAchievementPresenterProvider);
        // Reuses trainDetailsPresenterProvider, assigned in initializeThird.
        this.trainDetailNewActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailNewActivityMembersInjector.create(this.trainDetailsPresenterProvider);
        // Same cached provider again, for the all-station activity.
        this.trainDetailAllStationActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailAllStationActivityMembersInjector.create(this.trainDetailsPresenterProvider);
        // StationArrivalPresenterFactory builds the presenter for InStationNavigationActivity.
        this.inStationNavigationPresenterProvider = com.app.shanghai.metro.ui.arrivalreminding.instation.StationArrivalPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.inStationNavigationActivityMembersInjector = com.app.shanghai.metro.ui.arrivalreminding.instation.InStationNavigationActivity_MembersInjector.create(this.inStationNavigationPresenterProvider);
        // Bare, and shared by the next two injectors.
        this.dayTicketListPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.dayTicketInvalidFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketInvalidFragment_MembersInjector.create(this.dayTicketListPresenterProvider);
        this.dayTicketEffectiveFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.list.DayTicketEffectiveFragment_MembersInjector.create(this.dayTicketListPresenterProvider);
        this.dayTicketDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.dayTicketDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.buydetail.DayTicketDetailActivity_MembersInjector.create(this.dayTicketDetailPresenterProvider);
        // DetailPresenterFactory builds the one-day tickets detail presenter.
        this.oneDayTicketsDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.DetailPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.oneDayTicketsDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail.OneDayTicketsDetailActivity_MembersInjector.create(this.oneDayTicketsDetailPresenterProvider);
        // Wrapped, so the lotteries detail screen and its help screen get one shared instance.
        this.myLotteriesDetailsPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.rightsandinterests.LotteriesDetailsPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.myLotteriesDetailsActivityMembersInjector = com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsActivity_MembersInjector.create(this.myLotteriesDetailsPresenterProvider);
        // Injects CityTotalActivity from dataServiceProvider alone.
        this.cityTotalActivityMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.citytotal.CityTotalActivity_MembersInjector.create(this.dataServiceProvider);
        this.myLotteriesDetailsHelpActivityMembersInjector = com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsHelpActivity_MembersInjector.create(this.myLotteriesDetailsPresenterProvider);
        // Injects ConfimCerIdActivity from dataServiceProvider alone.
        this.confimCerIdActivityMembersInjector = com.app.shanghai.metro.ui.user.verificationsecond.ConfimCerIdActivity_MembersInjector.create(this.dataServiceProvider);
        // Reuses the wrapped station-facility presenter for StationMaskActivity.
        this.stationMaskActivityMembersInjector = com.app.shanghai.metro.ui.stationmask.StationMaskActivity_MembersInjector.create(this.stationFacilityPresenterProvider);
        // Reuses cardPackagePresenterProvider, assigned a few lines above.
        this.cardPackageNewActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.CardPackageNewActivityMembersInjector.create(this.cardPackagePresenterProvider);
        // Bare. The invoicing fragment and its history fragment both read it.
        this.periodicInvoicePresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.ApplicationForInvoicingPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.applicationForInvoicingFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.ApplicationForInvoicingFragment_MembersInjector.create(this.periodicInvoicePresenterProvider);
        this.applicationForInvoicingHistoryFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.ApplicationForInvoicingHistoryFragment_MembersInjector.create(this.periodicInvoicePresenterProvider);
        // Bare, and read by the next two detail-activity injectors.
        this.applicationForInvoicingDetailPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.InvoicingDetailPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.applicationForInvoicingDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.ApplicationForInvoicingDetailActivity_MembersInjector.create(this.applicationForInvoicingDetailPresenterProvider);
        this.applicationInvoicingDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.ticketcard.periodicinvoice.detail.ApplicationInvoicingDetailActivity_MembersInjector.create(this.applicationForInvoicingDetailPresenterProvider);
        // The beijing and dalian open presenters are wrapped, matching the earlier open-presenter
        // run.
        this.beiJingOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing.BeiJingOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.beiJingOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing.BeiJingOpenFragment_MembersInjector.create(this.beiJingOpenPresenterProvider);
        this.daLianOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian.DaLianOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.daLianOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian.DaLianOpenFragment_MembersInjector.create(this.daLianOpenPresenterProvider);
        // The beijing and dalian ticket presenters are bare, like the other QR ticket presenters.
        this.beiJingTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.beijing.BeiJingTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.beiJingTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.beijing.BeiJingTicketFragment_MembersInjector.create(this.beiJingTicketPresenterProvider);
        this.daLianTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.dalian.DalianTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.daLianTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.dalian.DaLianTicketFragment_MembersInjector.create(this.daLianTicketPresenterProvider);
        this.beiJingBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingWalletPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.beiJingBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingBillFragment_MembersInjector.create(this.beiJingBillPresenterProvider);
        this.beiJingDanBianPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.beijing.AbnormalTripPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.beiJingDanBianActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingDanBianActivity_MembersInjector.create(this.beiJingDanBianPresenterProvider);
        this.guangZhouDanBianPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouDanBianPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.guangZhouDanBianActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouDanBianActivity_MembersInjector.create(this.guangZhouDanBianPresenterProvider);
        this.chargeBackChongQingPresenterProvider = com.app.shanghai.metro.ui.payset.other.chongqing.ChargeBackChongQingPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.chargeBackChongQingActMembersInjector = com.app.shanghai.metro.ui.payset.other.chongqing.ChargeBackChongQingAct_MembersInjector.create(this.chargeBackChongQingPresenterProvider);
        // The skins and interface-display presenters are wrapped.
        this.mySkinsPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.skin.MySkinsPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.mySkinsActivityMembersInjector = com.app.shanghai.metro.ui.ticket.skin.MySkinsActivity_MembersInjector.create(this.mySkinsPresenterProvider);
        this.interfaceDisplayPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.mine.page.InterfaceDisplayPresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.interfaceDisplayActivityMembersInjector = com.app.shanghai.metro.ui.mine.page.InterfaceDisplayActivityInjector.create(this.interfaceDisplayPresenterProvider);
        this.tianJingTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.tianjing.TianJingTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.tianJingTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.tianjing.TianJingTicketFragment_MembersInjector.create(this.tianJingTicketPresenterProvider);
        // The tianjing open presenter is wrapped; the tianjin pay-list and bill presenters after
        // it are bare.
        this.tianJingOpenPresenterProvider = dagger.internal.DoubleCheck.provider(com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing.TianJingOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider));
        this.tianJingOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing.TianJingOpenFragment_MembersInjector.create(this.tianJingOpenPresenterProvider);
        this.tianJinPayListOpenListPresenterProvider = com.app.shanghai.metro.ui.payset.other.tianjin.TianJinPayListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.tianJinPayListOpenListFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.tianjin.TianJinPayListOpenListFragment_MembersInjector.create(this.tianJinPayListOpenListPresenterProvider);
        this.tianJinBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.tianJinBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillFragment_MembersInjector.create(this.tianJinBillPresenterProvider);
        // Reuses tianJinBillPresenterProvider for the detail activity.
        this.tianJinBillDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillDetailActivity_MembersInjector.create(this.tianJinBillPresenterProvider);
        this.huHeHaoTeTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote.HuHeHaoTeTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.huHeHaoTeTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote.HuHeHaoTeTicketFragment_MembersInjector.create(this.huHeHaoTeTicketPresenterProvider);
        // The HuHeHaoTe open presenter is bare and also backs the pay-list injector two lines
        // down.
        this.huHeHaoTeOpenPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote.HuHeHaoTeOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.huHeHaoTeOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote.HuHeHaoTeOpenFragment_MembersInjector.create(this.huHeHaoTeOpenPresenterProvider);
        // Built from the open presenter provider, not from a pay-list presenter.
        this.huHeHaoTePayListOpenFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.huhehaote.HuHeHaoTePayListOpenFragment_MembersInjector.create(this.huHeHaoTeOpenPresenterProvider);
        // PresenterFactory builds the HuHeHaoTe bill presenter that the next six injectors share.
        this.huHeHaoTeBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.PresenterFactory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.huHeHaoTeBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.BillFragmentMembersInjector.create(this.huHeHaoTeBillPresenterProvider);
        this.huHeHaoTeBillDetailActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.BillDetailMembersInjector.create(this.huHeHaoTeBillPresenterProvider);
        this.huHeHaoTWrongTradeActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.WrongTradeActivityInjector.create(this.huHeHaoTeBillPresenterProvider);
        this.huHeHaoTeNoMatchFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.NoMatchFragmentInjector.create(this.huHeHaoTeBillPresenterProvider);
        this.huHeHaoTeSupplyFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.SupplyFragmentInjector.create(this.huHeHaoTeBillPresenterProvider);
        this.huHeHaoTeSupplyActivityMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.SupplyActivityInjector.create(this.huHeHaoTeBillPresenterProvider);
        // The wuhan open presenter is bare, unlike most open presenters.
        this.wuHanOpenPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan.WuHanOpenPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.wuHanOpenFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan.WuHanOpenFragment_MembersInjector.create(this.wuHanOpenPresenterProvider);
        // The last assignment of initializeFourth. Its injector is created in initializeFifth.
        this.wuHanTicketPresenterProvider = com.app.shanghai.metro.ui.ticket.thirdcity.wuhan.WuHanTicketPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
    }

    /**
     * Reads wuHanTicketPresenterProvider from initializeFourth. After this step, every injector
     * field the inject methods use has been assigned.
     */
    private void initializeFifth(Builder builder) {
        this.wuHanTicketFragmentMembersInjector = com.app.shanghai.metro.ui.ticket.thirdcity.wuhan.WuHanTicketFragment_MembersInjector.create(this.wuHanTicketPresenterProvider);
        this.wuHanPayListOpenListPresenterProvider = com.app.shanghai.metro.ui.payset.other.wuhan.WuHanPayListPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.wuHanPayListOpenListFragmentMembersInjector = com.app.shanghai.metro.ui.payset.other.wuhan.WuHanPayListOpenListFragment_MembersInjector.create(this.wuHanPayListOpenListPresenterProvider);
        this.wuHanBillPresenterProvider = com.app.shanghai.metro.ui.mine.wallet.detail.wuhan.WuHanBillPresenter_Factory.create(dagger.internal.MembersInjectors.noOp(),
                this.dataServiceProvider);
        this.wuHanBillFragmentMembersInjector = com.app.shanghai.metro.ui.mine.wallet.detail.wuhan.WuHanBillFragment_MembersInjector.create(this.wuHanBillPresenterProvider);
    }

    /**
     * Delegates to the injector built on the DoubleCheck-wrapped bill-detail provider. Every
     * BillDetailAct injected through this component receives the same presenter.
     */
    @Override
    public void inject(BillDetailAct act) {
        billDetailActMembersInjector.injectMembers(act);
    }

    /**
     * The injector was built from dataServiceProvider, so the activity gets the AppComponent's
     * data service through the null-checking bridge.
     */
    @Override
    public void inject(CityTotalActivity activity) {
        cityTotalActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The guangzhou open presenter behind this injector is cached per component.
     */
    @Override
    public void inject(GuangZhouOpenFragment fragment) {
        guangZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Uses PushSettingActivityInjector over the cached push-setting presenter.
     */
    @Override
    public void inject(PushSettingActivity activity) {
        pushSettingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HeFeiBillFragment fragment) {
        heFeiBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(GuangZhouBillFragment fragment) {
        guangZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Shares inSuccessPresenterProvider with InSuccessActivity. That provider is bare, so this
     * class holds no instance common to both screens.
     */
    @Override
    public void inject(OutSuccessActivity activity) {
        outSuccessActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(XuZhouOpenFragment fragment) {
        xuZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The effective and invalid day-ticket fragments both draw from
     * dayTicketListPresenterProvider.
     */
    @Override
    public void inject(DayTicketEffectiveFragment fragment) {
        dayTicketEffectiveFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(RecommendRouteAct act) {
        recommendRouteActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(HangZhouBillFragment fragment) {
        hangZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DayTicketInvalidFragment fragment) {
        dayTicketInvalidFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(XuZhouPayListOpenFragment fragment) {
        xuZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The presenter comes from a bare factory fed all three bridges, so each injection goes back
     * to the factory.
     */
    @Override
    public void inject(HomeFragmentNew hfn) {
        homeFragmentNewMembersInjector.injectMembers(hfn);
    }

    @Override
    public void inject(DaLianBillFragment fragment) {
        daLianBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ElectronicInvoiceTravelActivity activity) {
        electronicInvoiceTravelActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BomActivity activity) {
        bomActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LanZhouTicketFragment fragment) {
        lanZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Shares the wrapped setting presenter with SettingActivity. Both screens injected by one
     * component hold the same object, so state set through one is seen by the other.
     */
    @Override
    public void inject(SettingPayActivity activity) {
        settingPayActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(XiaMenTicketFragment fragment) {
        xiaMenTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ApplyElectronicInvoiceActivity activity) {
        applyElectronicInvoiceActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Injects TripFragmentNewSDK from the same cached presenter that TripFragmentNew receives.
     */
    @Override
    public void inject(TripFragmentNewSDK sdk) {
        tripFragmentNewSdkMembersInjector.injectMembers(sdk);
    }

    @Override
    public void inject(LostFindMainActivity activity) {
        lostFindMainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CashPledgePayAct act) {
        cashPledgePayActMembersInjector.injectMembers(act);
    }

    /**
     * The chongqing pay-list presenter behind this injector is bare.
     */
    @Override
    public void inject(ChongQingPayListFragment fragment) {
        chongQingPayListFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Draws on the FuKaBillPresenter provider that also backs both Shanghai bill fragments. It is
     * bare, so nothing is shared through this class.
     */
    @Override
    public void inject(MyWalletDetailAct act) {
        myWalletDetailActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(SuZhouBillFragment fragment) {
        suZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The running-details presenter is bare, so nothing is cached between injections.
     */
    @Override
    public void inject(RunningDetailsActivity activity) {
        runningDetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChangZhouOpenFragment fragment) {
        changZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * One of three screens whose injector takes dataServiceProvider directly; the others are
     * CityTotalActivity and ConfimCerIdActivity.
     */
    @Override
    public void inject(IntelligentBuildingActivity activity) {
        intelligentBuildingActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Shares the cached setting presenter with SettingPayActivity.
     */
    @Override
    public void inject(SettingActivity activity) {
        settingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CashPledgeDetailAct act) {
        cashPledgeDetailActMembersInjector.injectMembers(act);
    }

    /**
     * Shares the wrapped rights-and-interests presenter with MyRightsInterestsActivity.
     */
    @Override
    public void inject(MyRightsInterestsNoConpusActivity activity) {
        myRightsInterestsNoConpusActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(XiaMenBillFragment fragment) {
        xiaMenBillFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Draws on myWalletDetailPresenterProvider, as ShanghaiBillFragment and MyWalletDetailAct do.
     */
    @Override
    public void inject(ShanghaiBillFuKaFragment fragment) {
        shanghaiBillFuKaFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TripRemindActivity activity) {
        tripRemindActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The cached toilet presenter is also what StationLevelDiagramAct receives.
     */
    @Override
    public void inject(ToiletInfoActivity activity) {
        toiletInfoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MessageListActivity activity) {
        messageListActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Shares the bare QrCodePresenter provider with PeripheralActivity.
     */
    @Override
    public void inject(PeripheralActivity128 activity) {
        peripheralActivity128MembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(GuangZhouPayListOpenListFragment fragment) {
        guangZhouPayListOpenListFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * This screen and the two other train-detail activities draw from the one cached
     * trainDetailsPresenterProvider, so all three see one presenter per component.
     */
    @Override
    public void inject(TrainDdetailsActivity activity) {
        trainDdetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BeiJingBillFragment fragment) {
        beiJingBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(XiaMenOpenFragment fragment) {
        xiaMenOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Receives the cached station-facility presenter, not a presenter of its own.
     */
    @Override
    public void inject(StationMaskActivity activity) {
        stationMaskActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserRegisterActivity activity) {
        userRegisterActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PaySetActivity activity) {
        paySetActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TripRemindDetailActivity activity) {
        tripRemindDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SuggestListAct act) {
        suggestListActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(BusTimeActivity activity) {
        busTimeActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Shares the bare tianjin bill presenter provider with TianJinBillFragment.
     */
    @Override
    public void inject(TianJinBillDetailActivity activity) {
        tianJinBillDetailActivityMembersInjector.injectMembers(activity);
    }

    /**
     * One of six HuHeHaoTe screens backed by huHeHaoTeBillPresenterProvider.
     */
    @Override
    public void inject(HuHeHaoTeBillDetailActivity activity) {
        huHeHaoTeBillDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AliPaySignOpenFragment fragment) {
        aliPaySignOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(XuZhouBillFragment fragment) {
        xuZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ShareBikeTotalActivity activity) {
        shareBikeTotalActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LossQueryActivity activity) {
        lossQueryActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NanJingTicketFragment fragment) {
        nanJingTicketFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * This screen has no dedicated injector field. It uses the value of dagger.internal.MembersInjectors.noOp() directly, as
     * the other no-field screens below do.
     */
    @Override
    public void inject(PaySetOpenListActivity activity) {
        dagger.internal.MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(NanJingPayListOpenFragment fragment) {
        nanJingPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SearchStationActivity activity) {
        searchStationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChongQingTicketFragment fragment) {
        chongQingTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HangZhouPayListOpenFragment fragment) {
        hangZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChargeBackAct act) {
        chargeBackActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(ApplicationForInvoicingFragment fragment) {
        applicationForInvoicingFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(StrokeElectronicInvoiceDayActivity activity) {
        strokeElectronicInvoiceDayActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SearchVoiceActivity activity) {
        searchVoiceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(InfoListAct act) {
        infoListActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(ChangZhouBillFragment fragment) {
        changZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TianJingTicketFragment fragment) {
        tianJingTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WuHanBillFragment fragment) {
        wuHanBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DebitModeActivity activity) {
        debitModeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ApplyElectronicInvoiceDayActivity activity) {
        applyElectronicInvoiceDayActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ReFundDetailActivity activity) {
        reFundDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(QingDaoBillFragment fragment) {
        qingDaoBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HeFeiOpenFragment fragment) {
        heFeiOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(OutActivity activity) {
        outActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AliPayBillFragment fragment) {
        aliPayBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ApologyLetterListActivity activity) {
        apologyLetterListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BalanceRechargeAct act) {
        balanceRechargeActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(TianJinPayListOpenListFragment fragment) {
        tianJinPayListOpenListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WenZhouBillFragment fragment) {
        wenZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LossQueryListActivity activity) {
        lossQueryListActivityMembersInjector.injectMembers(activity);
    }

    /**
     * BomXiaMenActivity gets the no-op injector, so any fields it expects keep whatever values
     * they had before this call.
     */
    @Override
    public void inject(BomXiaMenActivity activity) {
        dagger.internal.MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(ReFundActivity activity) {
        reFundActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BindPhoneActivity activity) {
        bindPhoneActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ApplicationForInvoicingDetailActivity activity) {
        applicationForInvoicingDetailActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Shares the cached GoOutStationPresenter with TripFragmentNewSDK.
     */
    @Override
    public void inject(TripFragmentNew tfn) {
        tripFragmentNewMembersInjector.injectMembers(tfn);
    }

    @Override
    public void inject(HeFeiTicketFragment fragment) {
        heFeiTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LanZhouOpenFragment fragment) {
        lanZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * CardPackageListActivity gets the no-op injector, while the other card-package activities
     * have real injectors.
     */
    @Override
    public void inject(CardPackageListActivity activity) {
        dagger.internal.MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(AliPayLoginActivity activity) {
        aliPayLoginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(StationFacilityActivity activity) {
        stationFacilityActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(AliPayInsideOpenFragment fragment) {
        aliPayInsideOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EnterPassageInfoAct act) {
        enterPassageInfoActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(MySkinsActivity activity) {
        mySkinsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NanJingBillFragment fragment) {
        nanJingBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WuHanPayListOpenListFragment fragment) {
        wuHanPayListOpenListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LineListActivity activity) {
        lineListActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BeiJingTicketFragment fragment) {
        beiJingTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(OpenRidingActivity activity) {
        openRidingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HuHeHaoTWrongTradeActivity activity) {
        huHeHaoTWrongTradeActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HangzhouActivity activity) {
        hangzhouActivityMembersInjector.injectMembers(activity);
    }

    /**
     * BusRecordFragment is injected through the field named for the riding-record summary, which
     * draws on ridingRecordPresenterProvider.
     */
    @Override
    public void inject(com.app.shanghai.metro.ui.ridingrecord.BusRecordFragment fragment) {
        ridingRecordSummaryFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MyWalletOtherCityAct act) {
        myWalletOtherCityActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(WuHanOpenFragment fragment) {
        wuHanOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Reads the same bare riding-record presenter provider as the list, tab and bus-record
     * fragments.
     */
    @Override
    public void inject(RidingRecordFragment fragment) {
        ridingRecordFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(InterfaceDisplayActivity activity) {
        interfaceDisplayActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChooseCountryActivity activity) {
        chooseCountryActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(StationDetailsActivity activity) {
        stationDetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HuHeHaoTeNoMatchFragment fragment) {
        huHeHaoTeNoMatchFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WuXiPayListOpenFragment fragment) {
        wuXiPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(GuangZhouDanBianActivity activity) {
        guangZhouDanBianActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The list fragment is the first of the four screens on ridingRecordPresenterProvider.
     */
    @Override
    public void inject(com.app.shanghai.metro.ui.ridingrecord.RidingRecordListFragment fragment) {
        ridingRecordListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(UserInfoActivity activity) {
        userInfoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(TripFragment fragment) {
        tripFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(InStationNavigationActivity activity) {
        inStationNavigationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HomeTicketSwitchActivity activity) {
        homeTicketSwitchActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NingBoOpenFragment fragment) {
        ningBoOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * MainActivity receives the cached MainPresenter plus whatever AppComponent.appBaseInfoUtil()
     * returns at that moment.
     */
    @Override
    public void inject(MainActivity activity) {
        mainActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ElectronicInvoiceDetailActivity activity) {
        electronicInvoiceDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BeiJingDanBianActivity activity) {
        beiJingDanBianActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CardPackageActivity activity) {
        cardPackageActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WenZhouTicketFragment fragment) {
        wenZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BeiJingOpenFragment fragment) {
        beiJingOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The level diagram's injector was built from the cached toilet presenter provider.
     */
    @Override
    public void inject(StationLevelDiagramAct act) {
        stationLevelDiagramActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(LossActivity activity) {
        lossActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectDownStationActivity activity) {
        selectDownStationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(EmailSubscriptionActivity activity) {
        emailSubscriptionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SuZhouPayListOpenFragment fragment) {
        suZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NingBoPayListOpenFragment fragment) {
        ningBoPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LineDetailsActivity activity) {
        lineDetailsActivityMembersInjector.injectMembers(activity);
    }

    /**
     * This injector was built from huHeHaoTeOpenPresenterProvider, the same bare provider behind
     * HuHeHaoTeOpenFragment.
     */
    @Override
    public void inject(HuHeHaoTePayListOpenFragment fragment) {
        huHeHaoTePayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * YLTestAct draws on payTypePresenterProvider, shared with both pay-type fragments.
     */
    @Override
    public void inject(YLTestAct act) {
        ylTestActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(ChargeBackChongQingAct act) {
        chargeBackChongQingActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(HuHeHaoTeOpenFragment fragment) {
        huHeHaoTeOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Same bare provider as PayTypeFragment and YLTestAct.
     */
    @Override
    public void inject(ThirdPayTypeFragment fragment) {
        thirdPayTypeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PaySetOtherCityActivity activity) {
        paySetOtherCityActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RunInfoActivity activity) {
        runInfoActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ApplicationForInvoicingHistoryFragment fragment) {
        applicationForInvoicingHistoryFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ModifyPwdActivity activity) {
        modifyPwdActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LanZhouBillFragment fragment) {
        lanZhouBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(InputPhoneQueryActivity activity) {
        inputPhoneQueryActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Backed by the HuHeHaoTe bill presenter provider, as are five other HuHeHaoTe screens.
     */
    @Override
    public void inject(HuHeHaoTeSupplyFragment fragment) {
        huHeHaoTeSupplyFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SuggestionEditorAct act) {
        suggestionEditorActMembersInjector.injectMembers(act);
    }

    /**
     * Reuses myWalletDetailPresenterProvider.
     */
    @Override
    public void inject(ShanghaiBillFragment fragment) {
        shanghaiBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ApplicationInvoicingDetailActivity activity) {
        applicationInvoicingDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LanZhouPayListOpenFragment fragment) {
        lanZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WuHanTicketFragment fragment) {
        wuHanTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(XiaMenPayListOpenFragment fragment) {
        xiaMenPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AliPayInsdeTicketFragment fragment) {
        aliPayInsdeTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(BalanceActivity activity) {
        balanceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DaLianTicketFragment fragment) {
        daLianTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ThirdCityCommonOpenActivity activity) {
        thirdCityCommonOpenActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WuXiBillFragment fragment) {
        wuXiBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LossDetailActivity activity) {
        lossDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ArrivalRemindingActivity activity) {
        arrivalRemindingActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The injector takes dataServiceProvider directly.
     */
    @Override
    public void inject(ConfimCerIdActivity activity) {
        confimCerIdActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(VerificationLoginActivity activity) {
        verificationLoginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyLotteriesDetailsActivity activity) {
        myLotteriesDetailsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyWalletAct act) {
        myWalletActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(HistoryTripActivity activity) {
        historyTripActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SuZhouOpenFragment fragment) {
        suZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TianJinBillFragment fragment) {
        tianJinBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CollectionActivity activity) {
        collectionActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChangZhouPayListOpenFragment fragment) {
        changZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TianJingOpenFragment fragment) {
        tianJingOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Shares the HomeTicketSwitchPresenter provider with HomeTicketSwitchActivity.
     */
    @Override
    public void inject(HomeTicketActivity activity) {
        homeTicketActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(OneDayTicketsDetailActivity activity) {
        oneDayTicketsDetailActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The mine presenter is cached, so every MineFragmentNew injected through this component gets
     * one instance.
     */
    @Override
    public void inject(MineFragmentNew mfn) {
        mineFragmentNewMembersInjector.injectMembers(mfn);
    }

    @Override
    public void inject(QingDaoPayListOpenFragment fragment) {
        qingDaoPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The ticket presenter is bare and fed all three bridges.
     */
    @Override
    public void inject(TicketFragmentNew tfn) {
        ticketFragmentNewMembersInjector.injectMembers(tfn);
    }

    @Override
    public void inject(ChangZhouTicketFragment fragment) {
        changZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * RidingRecordActivity gets the no-op injector and receives nothing from this call.
     */
    @Override
    public void inject(RidingRecordActivity activity) {
        dagger.internal.MembersInjectors.noOp().injectMembers(activity);
    }

    @Override
    public void inject(SuZhouTicketFragment fragment) {
        suZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CollectionLineDetailActivity activity) {
        collectionLineDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(CardPackageNewActivity activity) {
        cardPackageNewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(DayTicketDetailActivity activity) {
        dayTicketDetailActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HuHeHaoTeTicketFragment fragment) {
        huHeHaoTeTicketFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Receives the utility bridge and the bare ticket-success presenter, in that order.
     */
    @Override
    public void inject(InSuccessActivity activity) {
        inSuccessActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SuggestionDetailAct act) {
        suggestionDetailActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(DaLianOpenFragment fragment) {
        daLianOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Shares the cached lotteries-details presenter with MyLotteriesDetailsActivity.
     */
    @Override
    public void inject(MyLotteriesDetailsHelpActivity activity) {
        myLotteriesDetailsHelpActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(RecommendRouteDetailAct act) {
        recommendRouteDetailActMembersInjector.injectMembers(act);
    }

    /**
     * Gets the no-op injector, whereas both invoicing fragments have real injectors over
     * periodicInvoicePresenterProvider.
     */
    @Override
    public void inject(PeriodicInvoiceListActivity activity) {
        dagger.internal.MembersInjectors.noOp().injectMembers(activity);
    }

    /**
     * RidingRecordFragment2 is injected through the field named for the riding-record tab.
     */
    @Override
    public void inject(com.app.shanghai.metro.ui.ridingrecord.RidingRecordFragment2 fragment) {
        ridingRecordTabFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ShoppingFragment fragment) {
        shoppingFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TrainDetailNewActivity activity) {
        // Shares the cached train-details presenter.
        trainDetailNewActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(BeiJingPayListOpenListFragment fragment) {
        beiJingPayListOpenListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(TrainDetailAllStationActivity activity) {
        // The third screen on the cached train-details presenter.
        trainDetailAllStationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChongQingOpenFragment fragment) {
        chongQingOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(H5ActivitiesActivity activity) {
        h5ActivitiesActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HuHeHaoTeSupplyActivity activity) {
        huHeHaoTeSupplyActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HuHeHaoTeBillFragment fragment) {
        huHeHaoTeBillFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(XuZhouTicketFragment fragment) {
        xuZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MessageTotalActivity activity) {
        messageTotalActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Shares the bare QrCodePresenter provider with the 128 variant.
     */
    @Override
    public void inject(PeripheralActivity activity) {
        peripheralActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Reads the bare pay-type presenter provider.
     */
    @Override
    public void inject(PayTypeFragment fragment) {
        payTypeFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AliPaySignPayListOpenFragment fragment) {
        aliPaySignPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WenZhouOpenFragment fragment) {
        wenZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NingBoBillFragment fragment) {
        ningBoBillFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Injected from the generic BillPresenter provider.
     */
    @Override
    public void inject(HangzhouRecordFragment fragment) {
        hangzhouRecordFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WenZhouPayListOpenFragment fragment) {
        wenZhouPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(WuXiTicketFragment fragment) {
        wuXiTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(QingDaoOpenFragment fragment) {
        qingDaoOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ElectronicInvoiceHistoryActivity activity) {
        electronicInvoiceHistoryActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserLoginActivity activity) {
        userLoginActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(StrokeElectronicInvoiceActivity activity) {
        strokeElectronicInvoiceActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(LineListRunActivity activity) {
        lineListRunActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChoiceStationActivity activity) {
        choiceStationActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(HeFeiPayListOpenFragment fragment) {
        heFeiPayListOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(InActivity activity) {
        inActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyRightsInterestsActivity activity) {
        myRightsInterestsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(QingDaoTicketFragment fragment) {
        qingDaoTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SuggestionTypeAct act) {
        suggestionTypeActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(GuangZhouTicketFragment fragment) {
        guangZhouTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MyAchievenemtActivity activity) {
        myAchievenemtActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ThridOpenRidingActivity activity) {
        // Receives the cached ticket.open.TicketPresenter.
        thridOpenRidingActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(WuXiOpenFragment fragment) {
        wuXiOpenFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HomeTicketSureActivity activity) {
        homeTicketSureActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(NingBoTicketFragment fragment) {
        ningBoTicketFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(HangZhouOpenFragment fragment) {
        hangZhouOpenFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The last inject overload. The forgot-password presenter behind it is cached.
     */
    @Override
    public void inject(ForgotPwdActivity activity) {
        forgotPwdActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Private, so it is reached only through Builder.build(), which has already checked both
     * inputs. The five steps run in order because later ones read fields set by earlier ones. If
     * any create call throws, construction fails and no component is returned.
     */
    private AppComponentImpl(Builder builder) {
        initializeFirst(builder);
        initializeSecond(builder);
        initializeThird(builder);
        initializeFourth(builder);
        initializeFifth(builder);
    }

    /**
     * Defers to AppComponent on every get() call, so the component never holds its own copy of
     * the data store.
     */
    private static class DataStoreProvider implements javax.inject.Provider<MetroDataRepository> {
        /**
         * The AppComponent captured at construction. Nothing in this class replaces it.
         */
        private final AppComponent dependencies;

        DataStoreProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public MetroDataRepository get() {
            // Calls dataStore() on every get(), and nothing here caches the result.
            MetroDataRepository dataStore = dependencies.dataStore();
            // A null from the dependencies is passed to Preconditions.checkNotNull together with this message, so
            // null is not treated as an acceptable value here.
            dagger.internal.Preconditions.checkNotNull(dataStore, "Cannot return null from a non-@Nullable component method");
            return dataStore;
        }
    }

    /**
     * Same shape as the store bridge, over appBaseInfoUtil(). The home and ticket presenter
     * factories and three injectors read it.
     */
    private static class AppBaseInfoUtilProvider implements javax.inject.Provider<AppBaseInfoUtil> {
        private final AppComponent dependencies;

        AppBaseInfoUtilProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AppBaseInfoUtil get() {
            // Asks the AppComponent on each call, so repeated get() calls return whatever it
            // returns each time.
            AppBaseInfoUtil util = dependencies.appBaseInfoUtil();
            // checkNotNull throws a NullPointerException carrying this message when util is null,
            // so consumers never receive null.
            dagger.internal.Preconditions.checkNotNull(util, "Cannot return null from a non-@Nullable component method");
            return util;
        }
    }

    /**
     * The bridge that every presenter factory in the initialize steps receives, plus three
     * injectors that take it directly.
     */
    private static class DataServiceProvider implements javax.inject.Provider<DataService> {
        private final AppComponent dependencies;

        DataServiceProvider(AppComponent dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public DataService get() {
            // Fetched anew from the AppComponent on each get().
            DataService service = dependencies.dataService();
            // A null service throws a NullPointerException here with the message shown, instead of
            // reaching a presenter factory.
            dagger.internal.Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable component method");
            return service;
        }
    }

    /**
     * Collects the two required inputs. The setters pass each argument to Preconditions.checkNotNull before
     * storing it, and build() rejects any input that is still unset.
     */
    public static final class Builder {
        /**
         * Required: build() refuses to proceed while this is null.
         */
        private AppModule appModule;

        /**
         * Source for all three bridge providers. Each bridge keeps the reference it had when the
         * component was built.
         */
        private AppComponent appDependencies;

        private Builder() {}

        /**
         * Returns this for chaining, and calling it again replaces the stored module. A null
         * argument throws before the field changes, so an earlier valid value survives.
         */
        public Builder appModule(AppModule appModule) {
            dagger.internal.Preconditions.checkNotNull(appModule);
            this.appModule = appModule;
            return this;
        }

        /**
         * Same rules as appModule: chaining, replacement on a second call, and rejection of null
         * before assignment.
         */
        public Builder appDependencies(AppComponent appDependencies) {
            dagger.internal.Preconditions.checkNotNull(appDependencies);
            this.appDependencies = appDependencies;
            return this;
        }

        /**
         * Checks the module first, so if both inputs are missing the exception names AppModule.
         * The message is, for example, "abc.module.AppModule must be set". The builder keeps its
         * fields, so a second build() makes a second, independent component with separate caches.
         */
        public ViewInjector build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (appDependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Passes the builder itself. The component copies out what it needs during
            // construction and keeps no reference to the builder.
            return new AppComponentImpl(this);
        }
    }
}
