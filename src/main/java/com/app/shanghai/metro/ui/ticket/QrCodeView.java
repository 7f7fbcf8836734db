/*
 * Callbacks QrCodePresenter drives on the QR screen: loading state, result display, dialogs and
 * the busy case.
 */
package com.app.shanghai.metro.ui.ticket;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.UQrCodeRes;

public interface QrCodeView extends BaseView {
    void onQrCodeBusy();

    void showLoading(boolean isShow);

    void showDialog(String title, String message, String buttonText);

    void showQrCodeInfo(UQrCodeRes uQrCodeRes);
}
