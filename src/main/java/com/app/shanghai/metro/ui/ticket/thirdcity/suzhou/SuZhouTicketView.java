package com.app.shanghai.metro.ui.ticket.thirdcity.suzhou;

import android.graphics.Bitmap;

import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;

/**
 * View contract of the Suzhou ride-code screen.
 */
public interface SuZhouTicketView extends ThirdCityOpenView {

    /**
     * May be called off the main thread; a null bitmap shows a placeholder. expiresIn is the
     * code's lifetime from the SDK.
     */
    void showQrCode(Bitmap bitmap, int expiresIn);

    /**
     * Opens the union registration page.
     */
    void openPage(String url);
}
