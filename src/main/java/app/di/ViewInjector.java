/*
 * Declares an interface whose only members are one-argument void methods, all named inject, each
 * taking exactly one of the imported screen classes. None of them returns a value, so whatever an
 * implementation does must act on the object passed in or on state outside it. The compiler picks
 * which overload a call reaches from the static type of its argument, at compile time, so a class
 * that has no method of its own here, and no listed supertype, cannot be passed at all. No state,
 * call order or relation between the methods is declared here, and neither their order nor the
 * blank lines between groups has any effect on behaviour.
 */
package app.di;

import com.app.shanghai.metro.ui.YLTestAct;
import com.app.shanghai.metro.ui.activities.H5ActivitiesActivity;
import com.app.shanghai.metro.ui.apologyletter.ApologyLetterListActivity;
import com.app.shanghai.metro.ui.apologyletter.emailsub.EmailSubscriptionActivity;
import com.app.shanghai.metro.ui.arrivalreminding.ArrivalRemindingActivity;
import com.app.shanghai.metro.ui.arrivalreminding.SelectDownStationActivity;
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
import com.app.shanghai.metro.ui.refund.ReFundActivity;
import com.app.shanghai.metro.ui.refund.detail.ReFundDetailActivity;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordActivity;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordFragment;
import com.app.shanghai.metro.ui.ridingrecord.BusRecordFragment;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordFragment2;
import com.app.shanghai.metro.ui.ridingrecord.RidingRecordListFragment;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyLotteriesDetailsHelpActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsActivity;
import com.app.shanghai.metro.ui.rightsandinterests.MyRightsInterestsNoConpusActivity;
import com.app.shanghai.metro.ui.rundetails.RunningDetailsActivity;
import com.app.shanghai.metro.ui.running.RunInfoActivity;
import com.app.shanghai.metro.ui.runtimelist.LineListRunActivity;
import com.app.shanghai.metro.ui.search.SearchStationActivity;
import com.app.shanghai.metro.ui.search.SearchVoiceActivity;
import com.app.shanghai.metro.ui.sharebike.ShareBikeTotalActivity;
import com.app.shanghai.metro.ui.shopping.ShoppingFragment;
import com.app.shanghai.metro.ui.stationdetails.StationDetailsActivity;
import com.app.shanghai.metro.ui.stationfacility.StationFacilityActivity;
import com.app.shanghai.metro.ui.stationleveldiagram.StationLevelDiagramAct;
import com.app.shanghai.metro.ui.stationmask.StationMaskActivity;
import com.app.shanghai.metro.ui.suggestions.SuggestListAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionDetailAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionEditorAct;
import com.app.shanghai.metro.ui.suggestions.SuggestionTypeAct;
import com.app.shanghai.metro.ui.ticket.TicketFragmentNew;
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
import com.app.shanghai.metro.ui.ticket.thirdcity.citytotal.CityTotalActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.dalian.DaLianTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.guangzhou.GuangZhouTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.hefei.HeFeiTicketFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.huhehaote.HuHeHaoTeTicketFragment;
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

/**
 * Any concrete class implementing this interface must give a body for every overload, because no
 * default methods are declared. Adding a line here therefore stops an existing implementation from
 * compiling until it gains the matching method. Removing a line breaks every caller that passes
 * that type. Declaring the same parameter type twice is a compile error, because only the
 * parameter type, not its name, tells two overloads apart.
 */
public interface ViewInjector {
	/**
	 * The parameter name target is not part of the signature. Renaming it in one line changes
	 * nothing for callers or implementations. Only the imported type decides which method a call
	 * binds to, so two classes with the same simple name from different packages could not both be
	 * imported here.
	 */
	void inject(UserLoginActivity target);
	void inject(VerificationLoginActivity target);
	void inject(ForgotPwdActivity target);
	void inject(UserRegisterActivity target);
	void inject(ChooseCountryActivity target);
	void inject(AliPayLoginActivity target);
	/**
	 * These take the types imported from the lost-and-found packages (main, loss and the
	 * queryorder subpackages) together with the two refund screens. ReFundActivity and
	 * ReFundDetailActivity are separate parameter types. A call passing a ReFundDetailActivity
	 * binds to its own line, never to the ReFundActivity one, unless its static type is only known
	 * as ReFundActivity.
	 */
	void inject(LostFindMainActivity target);
	void inject(LossQueryListActivity target);
	void inject(LossQueryActivity target);
	void inject(ReFundActivity target);
	void inject(LossActivity target);
	void inject(ReFundDetailActivity target);
	void inject(LossDetailActivity target);
	void inject(InputPhoneQueryActivity target);

	/**
	 * From here the group mixes types from many packages: main, home, train details, bus time,
	 * riding records, lines, stations, ticket, messages, mine and others. Their order follows no
	 * rule that the compiler uses, so a new overload can be added anywhere in the interface body.
	 */
	void inject(MainActivity target);
	void inject(HomeFragmentNew target);
	void inject(TrainDdetailsActivity target);
	void inject(TrainDetailNewActivity target);
	void inject(TrainDetailAllStationActivity target);
	void inject(BusTimeActivity target);
	/**
	 * RidingRecordFragment, BusRecordFragment, RidingRecordFragment2 and RidingRecordListFragment,
	 * declared further down, each have their own overload. For example, if RidingRecordFragment2
	 * were a subclass of RidingRecordFragment, a variable typed RidingRecordFragment2 would still
	 * reach this second line, because Java picks the most specific applicable parameter type. A
	 * variable typed as the parent would reach the first line.
	 */
	void inject(RidingRecordFragment target);
	void inject(BusRecordFragment target);
	void inject(RidingRecordFragment2 target);
	void inject(LineListActivity target);
	void inject(LineDetailsActivity target);
	void inject(StationDetailsActivity target);
	void inject(TicketFragmentNew target);
	void inject(RidingRecordActivity target);
	void inject(RunningDetailsActivity target);
	void inject(RunInfoActivity target);
	void inject(MessageTotalActivity target);
	void inject(MessageListActivity target);
	void inject(MineFragmentNew target);
	void inject(UserInfoActivity target);
	void inject(CollectionActivity target);
	void inject(MyRightsInterestsActivity target);
	void inject(MyRightsInterestsNoConpusActivity target);
	void inject(BomActivity target);
	void inject(InActivity target);
	void inject(OutActivity target);
	void inject(InfoListAct target);
	void inject(LineListRunActivity target);
	void inject(CollectionLineDetailActivity target);
	void inject(StationLevelDiagramAct target);
	void inject(BalanceRechargeAct target);
	void inject(MyWalletAct target);
	void inject(MyWalletOtherCityAct target);
	void inject(CardPackageActivity target);
	void inject(MyAchievenemtActivity target);
	void inject(RidingRecordListFragment target);
	void inject(HangzhouActivity target);
	void inject(SearchStationActivity target);
	void inject(StationFacilityActivity target);
	void inject(ToiletInfoActivity target);
	void inject(StationMaskActivity target);
	void inject(BeiJingDanBianActivity target);
	void inject(GuangZhouDanBianActivity target);
	/**
	 * PeripheralActivity and PeripheralActivity128 are distinct parameter types, both imported
	 * from the bluetooth package, and each needs its own line. Deleting either one makes calls
	 * with that exact static type fail to compile, even though a similarly named method remains.
	 */
	void inject(PeripheralActivity target);
	void inject(PeripheralActivity128 target);
	void inject(ShareBikeTotalActivity target);
	void inject(BomXiaMenActivity target);
	void inject(CardPackageListActivity target);
	void inject(CardPackageNewActivity target);
	void inject(SearchVoiceActivity target);
	void inject(MySkinsActivity target);
	/**
	 * TripFragmentNew and TripFragmentNewSDK are separate overloads, and TripFragment, declared a
	 * few lines below, is a third. If one of these types extended another, the choice would still
	 * be made by the argument's declared type, not by its runtime class. So passing a
	 * TripFragmentNewSDK held in a TripFragmentNew variable would reach the TripFragmentNew line.
	 */
	void inject(TripFragmentNew target);
	void inject(TripFragmentNewSDK target);
	void inject(MyWalletDetailAct target);

	void inject(HistoryTripActivity target);
	void inject(TripFragment target);
	void inject(ConfimCerIdActivity target);
	void inject(ChoiceStationActivity target);

	void inject(OneDayTicketsDetailActivity target);

	void inject(HomeTicketActivity target);
	void inject(TripRemindActivity target);
	void inject(ArrivalRemindingActivity target);
	void inject(InStationNavigationActivity target);
	void inject(SelectDownStationActivity target);
	void inject(TripRemindDetailActivity target);
	void inject(SuggestListAct target);
	void inject(SuggestionEditorAct target);
	void inject(SuggestionTypeAct target);
	void inject(SuggestionDetailAct target);
	/**
	 * The DaLian, HeFei and XiaMen ticket fragments sit here, apart from the per-city block
	 * further down. Their placement has no effect on how calls resolve. A search for every ticket
	 * fragment overload must therefore cover the whole interface, not only that later block.
	 */
	void inject(DaLianTicketFragment target);
	void inject(HeFeiTicketFragment target);
	void inject(XiaMenTicketFragment target);
	void inject(ShoppingFragment target);
	void inject(H5ActivitiesActivity target);

	/**
	 * OpenRidingActivity here and ThridOpenRidingActivity further down are different types with
	 * different spellings. Callers must pass the exact class whose overload they mean, and the two
	 * cannot be merged into one parameter without changing the callers.
	 */
	void inject(OpenRidingActivity target);
	void inject(DebitModeActivity target);
	void inject(HomeTicketSureActivity target);
	void inject(HomeTicketSwitchActivity target);
	void inject(InSuccessActivity target);
	void inject(OutSuccessActivity target);

	/**
	 * This block mostly pairs, city by city, a pay-list fragment from the payset.other packages
	 * with a ticket fragment from the ticket.thirdcity packages. The names are not uniform:
	 * ChongQingPayListFragment has no Open in its name, and the Tianjin pair is spelled
	 * TianJinPayListOpenListFragment and TianJingTicketFragment. Lookups must use each name
	 * exactly as written. Not every city has every kind of type; for example, HangZhou has a
	 * pay-list fragment here but no ticket fragment anywhere in this interface.
	 */
	void inject(HangZhouPayListOpenFragment target);
	void inject(HeFeiPayListOpenFragment target);
	void inject(XiaMenPayListOpenFragment target);
	void inject(NanJingPayListOpenFragment target);
	void inject(NanJingTicketFragment target);
	void inject(WuHanPayListOpenListFragment target);
	void inject(WuHanTicketFragment target);
	void inject(ChongQingPayListFragment target);
	void inject(ChongQingTicketFragment target);
	void inject(WuXiPayListOpenFragment target);
	void inject(WuXiTicketFragment target);
	void inject(HuHeHaoTePayListOpenFragment target);
	void inject(HuHeHaoTeTicketFragment target);
	void inject(SuZhouPayListOpenFragment target);
	void inject(SuZhouTicketFragment target);
	void inject(QingDaoPayListOpenFragment target);
	void inject(QingDaoTicketFragment target);
	void inject(GuangZhouPayListOpenListFragment target);
	void inject(GuangZhouTicketFragment target);
	void inject(NingBoPayListOpenFragment target);
	void inject(NingBoTicketFragment target);
	void inject(LanZhouPayListOpenFragment target);
	void inject(LanZhouTicketFragment target);
	void inject(TianJinPayListOpenListFragment target);
	void inject(TianJingTicketFragment target);
	void inject(XuZhouPayListOpenFragment target);
	void inject(XuZhouTicketFragment target);
	void inject(WenZhouPayListOpenFragment target);
	void inject(WenZhouTicketFragment target);
	void inject(AliPayInsdeTicketFragment target);
	void inject(BeiJingPayListOpenListFragment target);
	void inject(BeiJingTicketFragment target);
	void inject(ChangZhouPayListOpenFragment target);
	void inject(ChangZhouTicketFragment target);
	void inject(AliPaySignPayListOpenFragment target);

	/**
	 * ThirdPayTypeFragment and PayTypeFragment come from the same ticket.open package but are
	 * separate types. Each keeps its own overload, and a call binds to whichever one matches its
	 * argument's declared type.
	 */
	void inject(ThirdPayTypeFragment target);
	void inject(PayTypeFragment target);
	void inject(ThridOpenRidingActivity target);
	void inject(CityTotalActivity target);
	/**
	 * These take the per-city open fragments from the ticket.thirdcity.open subpackages, plus two
	 * from its cityinside and citysign subpackages and the common open activity at the end of the
	 * group. The set of cities differs from the blocks above: NanJing has a pay-list, ticket and
	 * bill fragment in this interface but no open fragment. Giving a new city an open screen
	 * therefore needs its own line here.
	 */
	void inject(BeiJingOpenFragment target);		//北京
	void inject(XuZhouOpenFragment target);
	void inject(ChongQingOpenFragment target);
	void inject(ChangZhouOpenFragment target);
	void inject(TianJingOpenFragment target);
	void inject(DaLianOpenFragment target);
	void inject(XiaMenOpenFragment target);
	void inject(HeFeiOpenFragment target);
	void inject(HangZhouOpenFragment target);
	void inject(SuZhouOpenFragment target);
	void inject(WuXiOpenFragment target);
	void inject(LanZhouOpenFragment target);
	void inject(NingBoOpenFragment target);
	void inject(HuHeHaoTeOpenFragment target);
	void inject(GuangZhouOpenFragment target);
	void inject(QingDaoOpenFragment target);
	void inject(WenZhouOpenFragment target);
	void inject(AliPaySignOpenFragment target);
	void inject(AliPayInsideOpenFragment target);
	void inject(WuHanOpenFragment target);
	void inject(ThirdCityCommonOpenActivity target);


	/**
	 * These take the electronic invoice screens, each imported from its own subpackage under
	 * wallet.electronicinvoice. StrokeElectronicInvoiceDayActivity is imported from a package
	 * named storeday, so its package and class names do not match. The Day and non-Day apply and
	 * stroke screens are four separate parameter types.
	 */
	void inject(ElectronicInvoiceHistoryActivity target);
	void inject(ElectronicInvoiceDetailActivity target);
	void inject(ElectronicInvoiceTravelActivity target);
	void inject(StrokeElectronicInvoiceActivity target);
	void inject(ApplyElectronicInvoiceActivity target);
	void inject(ApplyElectronicInvoiceDayActivity target);
	void inject(StrokeElectronicInvoiceDayActivity target);

	/**
	 * ChargeBackChongQingAct is imported from payset.other.chongqing, while the other types in
	 * this group come from subpackages of mine.wallet. Grouping here reflects neither package nor
	 * type hierarchy, so moving a line changes nothing at run time.
	 */
	void inject(ChargeBackAct target);
	void inject(ChargeBackChongQingAct target);
	void inject(CashPledgePayAct target);
	void inject(CashPledgeDetailAct target);
	void inject(BalanceActivity target);


	/**
	 * BillDetailAct is imported from wallet.detail.billdetail. It is a separate parameter type
	 * from TianJinBillDetailActivity and HuHeHaoTeBillDetailActivity below, so a call with any one
	 * of them reaches only its own overload.
	 */
	void inject(BillDetailAct target);

	/**
	 * Most bill fragments here come from per-city subpackages of wallet.detail.
	 * ShanghaiBillFragment, ShanghaiBillFuKaFragment and HangzhouRecordFragment come from
	 * wallet.detail itself, and AliPayBillFragment from its alipaybill subpackage.
	 * HangzhouRecordFragment and HangZhouBillFragment differ in case and are different types. The
	 * XuZhou and WuXi bill fragments are declared lower down, outside this block.
	 */
	void inject(BeiJingBillFragment target);
	void inject(TianJinBillDetailActivity target);
	void inject(LanZhouBillFragment target);
	void inject(ShanghaiBillFragment target);
	void inject(ShanghaiBillFuKaFragment target);
	void inject(HangZhouBillFragment target);
	void inject(XiaMenBillFragment target);
	void inject(TianJinBillFragment target);
	void inject(WuHanBillFragment target);
	void inject(DaLianBillFragment target);
	void inject(ChangZhouBillFragment target);
	void inject(HeFeiBillFragment target);
	void inject(SuZhouBillFragment target);
	void inject(GuangZhouBillFragment target);
	void inject(QingDaoBillFragment target);
	void inject(AliPayBillFragment target);
	void inject(WenZhouBillFragment target);
	void inject(NanJingBillFragment target);
	void inject(NingBoBillFragment target);
	void inject(HangzhouRecordFragment target);

	/**
	 * The HuHeHaoTe group holds detail, bill, supply, no-match and wrong-trade screens, all from
	 * the wallet.detail.huhehaote package. HuHeHaoTWrongTradeActivity is spelled without the final
	 * e, so it must be referenced exactly so. Each fragment and activity has its own overload,
	 * with no shared parameter type.
	 */
	void inject(HuHeHaoTeBillDetailActivity target);
	void inject(HuHeHaoTeBillFragment target);
	void inject(HuHeHaoTeSupplyActivity target);
	void inject(HuHeHaoTeSupplyFragment target);
	void inject(HuHeHaoTeNoMatchFragment target);
	void inject(HuHeHaoTWrongTradeActivity target);

	/**
	 * YLTestAct is imported from the top-level ui package. The lines after it mix bill fragments,
	 * periodic invoice screens, a route detail screen and day ticket screens, again with no
	 * grouping that affects overload choice.
	 */
	void inject(YLTestAct target);
	void inject(XuZhouBillFragment target);
	void inject(WuXiBillFragment target);
	void inject(ApplicationForInvoicingFragment target);
	void inject(ApplicationForInvoicingHistoryFragment target);
	/**
	 * ApplicationForInvoicingDetailActivity and ApplicationInvoicingDetailActivity are both
	 * imported from periodicinvoice.detail but are two distinct types. Passing one never reaches
	 * the other's overload, so removing either line breaks every caller of that exact type.
	 */
	void inject(ApplicationForInvoicingDetailActivity target);
	void inject(ApplicationInvoicingDetailActivity target);
	void inject(PeriodicInvoiceListActivity target);
	void inject(RecommendRouteDetailAct target);
	/**
	 * The invalid and effective day ticket fragments both come from the ticketcard.list package.
	 * DayTicketDetailActivity comes from ticketcard.buydetail, while OneDayTicketsDetailActivity,
	 * declared much earlier, comes from ticketcard.detail. These are four separate overloads.
	 */
	void inject(DayTicketInvalidFragment target);
	void inject(DayTicketEffectiveFragment target);
	void inject(DayTicketDetailActivity target);

	/**
	 * RecommendRouteAct is declared here, apart from RecommendRouteDetailAct a few lines above,
	 * even though both come from the recommendroute package. Declaration order in an interface has
	 * no effect, so keeping related lines together is only a matter of readability.
	 */
	void inject(RecommendRouteAct target);

	/**
	 * These take screens from the mine.page, mine.modify and mine.push packages. The lines that
	 * follow add the rights-and-interests lottery screens, the remaining mine and user screens,
	 * and EnterPassageInfoAct.
	 */
	void inject(InterfaceDisplayActivity target);
	void inject(ModifyPwdActivity target);
	void inject(PushSettingActivity target);

	void inject(MyLotteriesDetailsActivity target);
	void inject(MyLotteriesDetailsHelpActivity target);
	void inject(IntelligentBuildingActivity target);
	void inject(SettingPayActivity target);
	void inject(SettingActivity target);
	void inject(EnterPassageInfoAct target);
	void inject(BindPhoneActivity target);

	/**
	 * EmailSubscriptionActivity comes from the apologyletter.emailsub subpackage, and
	 * ApologyLetterListActivity comes from apologyletter. Each is a separate overload.
	 */
	void inject(EmailSubscriptionActivity target);
	void inject(ApologyLetterListActivity target);

	/**
	 * PaySetOpenListActivity and PaySetOtherCityActivity share the payset.other package with the
	 * per-city pay-list fragments declared higher up, but they are separate types with separate
	 * overloads. PaySetActivity comes from the parent payset package.
	 */
	void inject(PaySetActivity target);
	void inject(PaySetOpenListActivity target);
	void inject(PaySetOtherCityActivity target);
}
