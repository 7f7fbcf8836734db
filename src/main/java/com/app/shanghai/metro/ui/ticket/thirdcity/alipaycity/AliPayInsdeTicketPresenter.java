/*
 * Drives the QR ticket screen. fetchQrCode asks the data service for a QRCode, directly or after
 * queryOrgAndFetchQrCode finds the organisation. Its bitmap listener stores the image and waybill,
 * then calls showQrBitmap, which scales the image to 300dp square and passes it to the view.
 * attachTicketView must run before the fetch or display, since both use the view field cast to
 * AliPayTicketView. detachView destroys the held QRCode and clears that field.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.alipaycity;

import app.util.DensityUtil2;

import android.graphics.Bitmap;

import com.app.shanghai.metro.utils.StringUtils;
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

public class AliPayInsdeTicketPresenter extends QrCodePresenter {
    private QRCode qrCode;

    private Bitmap qrBitmap;
    /**
     * Refers to the same service handed to the superclass; fetchQrCode calls through this field.
     */
    private DataService dataService2;
    private AliPayTicketView view;

    private String qrCodeInfo;


    public AliPayInsdeTicketPresenter(DataService dataService) {
        super(dataService);
        this.dataService2 = dataService;
    }

    /**
     * The returned OrgBean is ignored, and only a successful lookup leads on to the fetch. On
     * failure the superclass callback runs first, then a tracking event records the code and
     * message joined into one string.
     */
    void queryOrgAndFetchQrCode(final String orgId) {
        dataService.queryOrg(mView.context(), orgId, new ApiCallback<OrgBean>(mView) {
            @Override
            protected void onSuccess(OrgBean orgBean) {

                fetchQrCode(orgId);
            }

            @Override
            protected void onFailure(String errorCode, String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail",errorCode+errorMessage,orgId);
            }
        });

    }

    public void showQrBitmap() {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) {

                // With no stored bitmap an error is emitted instead, so onSuccess is skipped and
                // the loading indicator is not hidden here.
                if (qrBitmap != null) {
                    e.onNext(BitmapUtil.zoomImg(qrBitmap,
                            DensityUtil2.dp2px(mView.context(), 300.0F),
                            DensityUtil2.dp2px(mView.context(), 300.0F)));
                } else
                    e.onError(new Exception());
            }
        }).compose(applySchedulers()).subscribe(new ApiCallback<Bitmap>(view) {
            @Override
            protected void onSuccess(Bitmap bitmap) {
                view.showQrCode(bitmap, qrCodeInfo);
                view.hideLoading();
            }
        });
    }


    public void stopQrCode() {
        if (qrCode != null)
            qrCode.stop();
    }

    public void fetchQrCode(final String cityCode) {
        mView.showLoading();
        // Two callbacks come back: the listener receives each image and its waybill text, and the
        // ApiCallback receives the QRCode object that controls generation.
        dataService2.getQrCode(view.context(), cityCode, "metro://qrcode", new QRCode.GetQrCodeListener() {
            @Override
            public void onBimap(Bitmap bitmap, String waybill) {
                qrBitmap = bitmap;
                qrCodeInfo = waybill;
                showQrBitmap();
            }

            @Override
            public void onError(String code, String message) {

                view.onError(code + message);
                // Clearing the stored image means a later showQrBitmap emits an error rather than
                // showing a stale code.
                qrBitmap = null;
                qrCodeInfo = null;

                BuriedPointUtil.getInstance().InterconnectionQrcode("fail",code+message,cityCode);

            }
        }, new ApiCallback<QRCode>(view) {

            @Override
            protected void onSuccess(QRCode qrCode) {
                // The reference is kept so stopQrCode and detachView can reach it.
                AliPayInsdeTicketPresenter.this.qrCode = qrCode;
                // only the Qingdao metro code is started right away
                if (StringUtils.equals("qingdao_metro", cityCode))
                    qrCode.start();
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();

        // Both teardown calls run only when a QRCode was delivered, and both run before the view
        // reference is dropped.
        if (qrCode != null) {
            qrCode.destroyQRCode();
            qrCode.destory();
        }
        view=null;
    }

    public void attachTicketView(ThirdCityOpenView view) {
        super.attachView(view);

        // Throws ClassCastException if the view does not implement AliPayTicketView.
        this.view = (AliPayTicketView) view;
    }
}
