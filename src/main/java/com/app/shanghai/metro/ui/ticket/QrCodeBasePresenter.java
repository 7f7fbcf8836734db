/*
 * Ties the presenter base to QrCodeView; QrCodePresenter extends it.
 */
package com.app.shanghai.metro.ui.ticket;

import com.app.shanghai.metro.base.BasePresenter;

public abstract class QrCodeBasePresenter extends BasePresenter<QrCodeView> {
}
