/*
 * Builds and shows a QR code for the LanZhou third-city ticket. checkOrgThenGenerate first loads
 * the city's org info and, only on success, calls generateQrCode. That method asks DataService for
 * a code, and the GetQrCodeListener stores the returned bitmap and text in fields. The ApiCallback
 * success then calls showQrCodeImage, which scales the stored bitmap inside an Observable and
 * hands it to the view. attachCityView must run before generateQrCode, because that method
 * dereferences view straight away, and detachView clears view so late results are dropped.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.lanzhou;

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

public class LanZhouQrPresenter extends QrCodePresenter {
    /**
     * The same object the base class holds as mView, typed as LanZhouQrView; it is null before
     * attachCityView and after detachView.
     */
    private LanZhouQrView view;
    /**
     * Holds the DataService passed to the constructor, which is also handed to the base class.
     */
    private DataService dataService5;
    /**
     * Written by the onBimap callback and read later by showQrCodeImage; onError resets it to
     * null.
     */
    private Bitmap qrBitmap;
    private String qrCodeContent;

    public LanZhouQrPresenter(DataService dataService) {
        super(dataService);
        dataService5 = dataService;
    }

    public void generateQrCode(String cityCode) {
        mView.showLoading();
        // The listener fills qrBitmap and qrCodeContent, and the ApiCallback success then renders
        // them. If the bitmap never arrives, showQrCodeImage emits an error instead of showing a
        // stale code.
        dataService5.getQrCode(view.context(), cityCode, "metro://qrcode", new QRCode.GetQrCodeListener() {
            @Override
            public void onError(String code, String message) {
                // Clearing both fields means a later showQrCodeImage takes its onError branch
                // rather than rendering the last successful code.
                qrBitmap = null;
                qrCodeContent = null;
                view.onError(code + message);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", code + message, "LanZhou");
            }

            @Override
            public void onBimap(Bitmap bitmap, String ruleDesc) {
                qrBitmap = bitmap;
                qrCodeContent = ruleDesc;
            }

        }, new ApiCallback<QRCode>(view) {
            @Override
            protected void onSuccess(QRCode data) {
                showQrCodeImage();
            }
        });
    }

    /**
     * QR generation depends on the org lookup: any failure goes to the base ApiCallback handling
     * and is logged with the "fail" tag, and generateQrCode is never reached.
     */
    void checkOrgThenGenerate(String cityCode) {
        dataService.getOrgInfo(mView.context(), cityCode, new ApiCallback<OrgBean>(mView) {
            @Override
            protected void onFailure(String errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
                BuriedPointUtil.getInstance().InterconnectionQrcode("fail", errorCode+errorMsg, "LanZhou");

            }

            @Override
            protected void onSuccess(OrgBean data) {
                generateQrCode(cityCode);
            }
        });
    }

    @Override
    public void detachView() {
        super.detachView();
        view = null;
    }

    public void attachCityView(ThirdCityOpenView cityView) {
        super.attachView(cityView);
        // The cast requires every attached view to implement LanZhouQrView, or a
        // ClassCastException is thrown here.
        view = (LanZhouQrView) cityView;
    }

    public void showQrCodeImage() {
        // The scaling runs inside the Observable, so it executes on whatever schedulers
        // applySchedulers configures, and the result reaches the view through ApiCallback.
        Observable.create((ObservableOnSubscribe<Bitmap>) e -> {
            if(qrBitmap!=null){
                // Both sides are 300dp converted to pixels for the current display; for example,
                // at density 3 the code becomes 900 by 900 pixels.
                Bitmap qrCodeBitmap = BitmapUtil.zoomImg(qrBitmap, DensityUtil2.dp2px(mView.context(), 300),
                        DensityUtil2.dp2px(mView.context(), 300));
                e.onNext(qrCodeBitmap);
            }else{
                e.onError(new Exception());
            }

        }).compose(applySchedulers()).subscribe(new ApiCallback<Bitmap>(view) {
            @Override
            protected void onSuccess(Bitmap bitmap) {
                // If detachView has already run, view is null and the result is discarded without
                // touching the UI.
                if (view == null) {
                    return;
                }
                view.showQrCode(bitmap,qrCodeContent);
                view.hideLoading();
            }
        });
    }


}
