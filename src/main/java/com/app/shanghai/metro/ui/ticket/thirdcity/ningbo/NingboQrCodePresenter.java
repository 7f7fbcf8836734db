/*
 * Fetches an interconnect QR code for an org, keeps the returned bitmap and text in fields, then
 * scales the bitmap through an Observable and hands it to the view. loadQrCodeForCity first asks
 * DataService for org info and only on success calls loadQrCode. loadQrCode's SDK listener fills
 * or clears qrBitmap and qrContent, and its ApiCallback success runs showQrCode, which reads those
 * same fields. attachNingBoView must run before loading because loadQrCode dereferences the cast
 * view field, which detachView sets back to null.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.ningbo;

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
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NingboQrCodePresenter extends QrCodePresenter {
    /**
     * Last bitmap delivered by the SDK listener; set to null on error, and showQrCode emits an
     * error instead of a bitmap while it is null.
     */
    private Bitmap qrBitmap;
    /**
     * Text that goes with qrBitmap, passed to the view next to the scaled bitmap.
     */
    private String qrContent;
    /**
     * Reference to the DataService given to the constructor; loadQrCode uses this one while
     * loadQrCodeForCity uses the inherited dataService.
     */
    private DataService dataService6;
    /**
     * The attached view typed as NingBoTicketView, so its onError and showQrCode can be called;
     * set by attachNingBoView and cleared by detachView.
     */
    private NingBoTicketView view;

    public NingboQrCodePresenter(DataService dataService) {
        super(dataService);
        dataService6 = dataService;
    }

    /**
     * 获取二维码
     */
    public void loadQrCode(String orgId) {
        mView.showLoading();
        // The listener only stores or clears the result. Display is left to the ApiCallback
        // success path, which calls showQrCode.
        dataService6.getInterconnectQrCode(view.context(), orgId,  "metro://qrcode", new QRCode.GetQrCodeListener() {
            @Override
            public void onBimap(Bitmap btp, String qrcode) {
                qrBitmap = btp;
                qrContent = qrcode;
            }

            @Override
            public void onError(String errorCode, String message) {
                // Code and message are joined with no separator, e.g. code "E1" and message
                // "timeout" reach the view as "E1timeout".
                view.onError(errorCode + message);
                qrBitmap = null;
                qrContent = null;
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail",errorCode+message,"Ningbo");
            }
        }, new ApiCallback<QRCode>(view) {
            @Override
            protected void onSuccess(QRCode data2) {
                showQrCode();
            }
        });
    }
    /**
     * 获取二维码
     */
    void loadQrCodeForCity(final String cityCode) {
        // Only a successful org lookup leads on to the QR request; the OrgBean itself is not read,
        // and the city code is passed on as the orgId.
        dataService.getOrgInfo(mView.context(), cityCode, new ApiCallback<OrgBean>(mView) {

            @Override
            protected void onFailure(String code, String message) {
                super.onFailure(code, message);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail",code+message,"Ningbo");
            }

            @Override
            protected void onSuccess(OrgBean data) {
                loadQrCode(cityCode);
            }
        });
    }
    @Override
    public void detachView() {
        super.detachView();
        // Drops the typed reference too, since super only knows the base view.
        view=null;
    }
    public void attachNingBoView(ThirdCityOpenView view) {
        super.attachView(view);
        // The cast throws ClassCastException if the view is not a NingBoTicketView, so only such
        // views may be attached here.
        this.view= (NingBoTicketView) view;
    }
    /**
     * 显示二维码
     */
    public void showQrCode() {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                if (qrBitmap != null) {
                    // Scales to a 300dp square converted to pixels for the current screen; a null
                    // bitmap instead raises an error, so the view's success path is never reached.
                    Bitmap qrBitmapZoom = BitmapUtil.zoomImg(qrBitmap, DensityUtil2.dp2px(mView.context(), 300), DensityUtil2.dp2px(mView.context(), 300));
                    emitter.onNext(qrBitmapZoom);
                } else emitter.onError(new Exception());
            }
        }).compose(applySchedulers())
                .subscribe(new ApiCallback<Bitmap>(view) {
                    @Override
                    protected void onSuccess(Bitmap data) {
                        // qrContent is read when the result arrives, so it matches the bitmap
                        // stored by the latest listener call.
                        view.showQrCode(data,qrContent);
                        view.hideLoading();
                    }
                });
    }
}
