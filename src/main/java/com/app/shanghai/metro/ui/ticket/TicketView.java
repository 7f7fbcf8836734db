/*
 * Display contract for the ticket screen. TicketBasePresenter is typed to it, so its presenters
 * drive the screen only through these methods. They include show and hide pairs for login tips,
 * the QR view, station info and ticket types; the card list has only a hide.
 */
package com.app.shanghai.metro.ui.ticket;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.output.FamilyAccountModel;
import com.app.shanghai.metro.output.FamilyQrCodeModel;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.output.PayChannelModel;
import com.app.shanghai.metro.output.QrCodeModel;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.output.UQrCodeRes;

import java.util.ArrayList;
import java.util.List;

public interface TicketView extends BaseView {
    void hideCardList();

    void hideLoginTips();

    void hideQrCodeView();

    void hideStationInfo();

    void hideTicketTypes();

    void onQrCodeBusy();

    void setBannerVisible(boolean visible);

    void setScanEnabled(boolean enabled);

    /**
     * Positional arguments: four single banners, a list, a single, a list, then a single. The
     * singles share one type, so a swapped argument compiles without error.
     */
    void showBanners(BannerAd firstBanner, BannerAd secondBanner, BannerAd thirdBanner, BannerAd fourthBanner, List<BannerAd> firstBannerList, BannerAd fifthBanner, List<BannerAd> secondBannerList, BannerAd sixthBanner);

    void showCardNumber(String cardNumber);

    void showDayTicketRecord(DayTicketRecordModel dayTicketRecordModel);

    /**
     * Same signature as QrCodeView.showDialog: title, message, then button text.
     */
    void showDialog(String title, String message, String buttonText);

    void showFamilyAccounts(List<FamilyAccountModel> accounts);

    void showFamilyQrCode(FamilyQrCodeModel familyQrCodeModel);

    void showLoginTips();

    /**
     * Takes the concrete ArrayList type together with the currently selected pay type.
     */
    void showMetroPayTypes(ArrayList<MetropayType> payTypes, String currentPayType);

    void showNotice(String notice);

    void showNoticeEmpty();

    void showPaySecondTitle(String title);

    void showPayChannels(List<PayChannelModel> payChannels);

    void showQrCode(UQrCodeRes uQrCodeRes);

    void showQrCodeModel(QrCodeModel qrCodeModel);

    void showQrCodeView();

    void showQrMarchant(QrMarchant qrMarchant);

    void showQrMarchants(List<QrMarchant> marchants);

    void showSelectedPayChannel(String title, String subtitle, PayChannelModel payChannelModel);

    /**
     * Four strings passed by position, so callers must keep their order.
     */
    void showStationBanner(String firstText, String secondText, String thirdText, String fourthText);

    void showStationInfo(StationSimpleRsp stationSimpleRsp);

    void showSwitchedQrCode(UQrCodeRes uQrCodeRes);

    void showTicketTypes();

    void showTips(String tips);

    void updateFamilyQrCode(FamilyQrCodeModel familyQrCodeModel);
}
