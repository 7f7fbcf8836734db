/*
 * Sets up a QrCodeManager for the signed-in user on CHANNEL and authenticates on a worker thread.
 * Only after a 200 answer does it register the listener that feeds codes and gate records back.
 * Code and record callbacks hop to the UI thread before touching views or opening pages, and
 * onDestroy unregisters the manager's receivers.
 */
package com.app.shanghai.metro.ui.ningbo;

import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.TextView;

import abc.listener.QrCodeListener;
import abc.model.AuthResult2;
import abc.model.ChannelConfig;
import abc.model.ErrorEvent;
import abc.model.QrCodeItem;
import abc.model.TransitDirection;
import abc.model.TransitRecord;
import abc.qrcode2.QrCodeManager;
import app.auth.QrcodeInfo;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.EncodingUtils;

/**
 * 宁波乘车码: signs the user in to the Ningbo record service (QrCodeManager, in the background),
 * then shows each ride code it hands over and opens the entry or exit page for each gate record.
 * The polling stops when the screen goes away.
 */
public class NingBoActivity extends BaseActivity {

    /** Channel id of this app at the Ningbo record service. */
    static final String CHANNEL = "15";

    private ImageView imgScanCode;
    private TextView tvQrCodeTip;
    /**
     * Null until initData runs, which is why onDestroy checks it.
     */
    private QrCodeManager qrCodeManager;

    @Override
    public int getContentLayout() {
        return R.layout.activity_ning_bo;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public void initView() {
        imgScanCode = (ImageView) findViewById(R.id.imgScanCode);
        tvQrCodeTip = (TextView) findViewById(R.id.tvQrCodeTip);
    }

    @Override
    public void initData() {
        // Built on the main thread with the current user's id; only the authenticate call goes to
        // the background.
        qrCodeManager = new QrCodeManager(new ChannelConfig(AppUserInfoUitl.getInstance().getUserId(), CHANNEL), this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                AuthResult2 result = qrCodeManager.authenticate();
                // Any code other than 200 shows the whole result and returns before a listener is
                // set, so no ride code ever appears on this screen.
                if (result.getCode() != 200) {
                    showMsg(result.toString());
                    return;
                }
                // Set only after a 200 answer, so codes and records are handled only for an
                // authenticated session.
                qrCodeManager.setOnQRCodeListener(new QrCodeListener() {
                    @Override
                    public void onSuccess(QrcodeInfo info) {
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        showMsg(errorMsg);
                    }

                    @Override
                    public void onQrCode(QrCodeItem item) {
                        // Image views may only be changed on the main thread, so the code is
                        // posted there.
                        runOnUiThread(() -> showQrCode(item.getContent()));
                    }

                    @Override
                    public void onRecord(TransitRecord record) {
                        runOnUiThread(() -> {
                            // Only 进站 opens the entry page; any other direction opens the exit
                            // page, both with the record's card number.
                            if (record.getDirection() == TransitDirection.进站) {
                                MetroNavigator.openInSuccessWithString(NingBoActivity.this, record.getCardNumber());
                            } else {
                                MetroNavigator.openOutSuccessWithString(NingBoActivity.this, record.getCardNumber());
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorEvent event) {
                        showMsg(event.getMessage());
                    }
                });
            }
        }).start();
    }

    private void showQrCode(String content) {
        // A 600 by 600 code image; when encoding yields null, the previous image and tip stay as
        // they were.
        byte[] qr = EncodingUtils.createQRCode(content, 600, 600, null);
        if (qr != null) {
            imgScanCode.setImageBitmap(BitmapFactory.decodeByteArray(qr, 0, qr.length));
            tvQrCodeTip.setText(R.string.scan_code_tips_in);
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.ningbo_ride_code_title));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        if (qrCodeManager != null) {
            // Done before super.onDestroy so the manager stops reporting to an activity that is
            // going away.
            qrCodeManager.unregisterReceivers();
        }
        super.onDestroy();
    }
}
