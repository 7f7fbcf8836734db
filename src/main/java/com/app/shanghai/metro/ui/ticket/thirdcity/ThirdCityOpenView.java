/*
 * View contract for a screen that shows a list of QrMarchant merchants, a set of banner ads, an
 * error message and a single QrMarchant. It declares callbacks only.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.QrMarchant;

import java.util.List;

public interface ThirdCityOpenView extends BaseView {
    void showMerchants(List<QrMarchant> merchants);

    /**
     * Takes five separate banner slots plus a list of further banners in one call.
     */
    void showBanners(BannerAd bannerAd4Alipay, BannerAd bannerAd4UnionPay,
                     BannerAd bannerAd4Te, BannerAd bannerAd4Tx, List<BannerAd> banners, BannerAd operationBannerAd);

    void showError(String msg);


    void showQrMarchant(QrMarchant qrMarchant);

}
