/*
 * Presenter that adds QR scanner creation on top of QrCodePresenter and passes the DataService
 * straight to the base class.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.wenzhou;

import abc.qrcode.QrScanner;

import android.content.Context;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;

/**
 * 温州地铁
 */
public class WenZhouPresenter extends QrCodePresenter {
    private QrScanner qrCodeLoader;

    WenZhouPresenter(DataService mDataService) {
        super(mDataService);
    }

    /**
     * Builds a scanner configured with the current user id and stores it in qrCodeLoader, so each
     * call replaces the scanner kept by the previous call.
     */
    public QrScanner createQrCode(Context context) {
        String userId = AppUserInfoUitl.getInstance().getUserId();
        abc.model.ChannelConfig config = new abc.model.ChannelConfig(userId, "15");
        qrCodeLoader = new QrScanner(config, context);
        return qrCodeLoader;
    }
}
