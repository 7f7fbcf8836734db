/*
 * Drives the Xuzhou ride-code screen. requestQrCode loads the organisation info through
 * DataService, and only on success does fetchQrCode ask for the code. The code listener stores the
 * bitmap and content in fields, and the ApiCallback success then calls showQrCode, which scales
 * the bitmap and hands it to the view. Attaching must go through attachXuZhouView, because
 * fetchQrCode checks the typed view field rather than the base class's mView.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xuzhou;

import app.util.DensityUtil2;

import android.graphics.Bitmap;

import com.app.shanghai.metro.base.ApiCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.ui.ticket.thirdcity.QrCodePresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityOpenView;
import com.app.shanghai.metro.utils.BitmapUtil;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.obneto.iafc.intercon.QRCode;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

/**
 * Presenter for the Xuzhou interconnection ride code: the organisation info loads first, then the
 * code is requested; the listener keeps the last bitmap and its card config so that the success
 * path can scale and show them.
 */
public class XuZhouTicketPresenter extends QrCodePresenter {
    private XuZhouTicketView view;
    /**
     * Shared between the listener callbacks and showQrCode; they live on the presenter, not on the
     * request, so a later request overwrites them.
     */
    private Bitmap qrBitmap;
    private String qrContent;

    public XuZhouTicketPresenter(DataService dataService) {
        super(dataService);
    }

    /**
     * The cast fails unless the view is a XuZhouTicketView.
     */
    public void attachXuZhouView(ThirdCityOpenView cityView) {
        super.attachView(cityView);
        // fetchQrCode and the success branch of showQrCode both use this typed reference; with
        // only attachView it stays null and no code is shown.
        view = (XuZhouTicketView) cityView;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Nulled after super, so late callbacks see a null view and skip their updates.
        view = null;
    }

    /**
     * 获取二维码: organisation info first, then the code; failures are logged with the "XuZhou" tag.
     */
    public void requestQrCode(final String orgId) {
        // Returns silently when no view is attached, since the request needs the view's context.
        if (mView == null) {
            return;
        }
        dataService.getOrgInfo(mView.context(), orgId, new ApiCallback<OrgBean>(mView) {
            @Override
            protected void onFailure(String code, String message) {
                super.onFailure(code, message);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + message, "XuZhou");
            }

            @Override
            protected void onSuccess(OrgBean data) {
                // The OrgBean is not used; its success only gates the code request.
                fetchQrCode(orgId);
            }
        });
    }

    private void fetchQrCode(String orgId) {
        if (view == null) {
            return;
        }
        view.showLoading();
        // The two callbacks arrive separately, and showQrCode reads whatever onBimap last stored,
        // so a new code is shown only if onBimap ran before the ApiCallback success.
        dataService.getQrCode(view.context(), orgId, "metro://qrcode", new QRCode.GetQrCodeListener() {
            @Override
            public void onError(String code, String message) {
                // Cleared so that the success path cannot show an old code.
                qrBitmap = null;
                qrContent = null;
                if (view != null) {
                    view.onError(code + message);
                }
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + message, "XuZhou");
            }

            @Override
            public void onBimap(Bitmap bitmap, String content) {
                qrBitmap = bitmap;
                qrContent = content;
            }
        }, new ApiCallback<QRCode>(view) {
            @Override
            protected void onSuccess(QRCode data) {
                showQrCode();
            }
        });
    }

    /**
     * Scales the kept bitmap to 300 dp square; a missing bitmap becomes an error instead of an old
     * code.
     */
    private void showQrCode() {
        Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
            if (qrBitmap != null && mView != null) {
                // Width and height both come from dp2px(300), so the result is square whatever the
                // proportions of the source bitmap.
                e.onNext(BitmapUtil.zoomImg(qrBitmap, DensityUtil2.dp2px(mView.context(), 300),
                        DensityUtil2.dp2px(mView.context(), 300)));
            } else {
                // Taking the error path means onSuccess is skipped, so neither the view update nor
                // the success event happens.
                e.onError(new Exception());
            }
        }).compose(applySchedulers()).subscribe(new ApiCallback<Bitmap>(view) {
            @Override
            protected void onSuccess(Bitmap bitmap) {
                if (view != null) {
                    BuriedPointUtil.getInstance().InterconnectionQrcode("success", "qrSuccess", "XuZhou");
                    view.showQrCode(bitmap, qrContent);
                    view.hideLoading();
                }
            }
        });
    }
}
