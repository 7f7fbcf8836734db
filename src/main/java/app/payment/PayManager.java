/*
 * Drives the Tianjin ride-code request. requestQrCode checks the stored user and queues the call
 * when the token or user id is missing; otherwise it signs and sends the request, and onQrCode
 * turns the returned text into a QR bitmap for the callback. Failures pass through
 * handleQrCodeTripError and shouldNotifyError, which retry once on an invalid token by queuing the
 * call for replay. One shared instance holds the repository, the retry flag and the current
 * callback, so init must run before the first request.
 */
package app.payment;

import abc.common.PayHelper;
import abc.common.PayRepository;
import abc.data.UserInfoManager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.bwtinterface.OnGetQrCodeCallBack;
import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;
import com.torderix.tjsdk.entity.BaseResponseEntity;
import com.torderix.tjsdk.entity.QrCodeResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * 天津乘车码SDK的请求状态：服务接口、当前调用是否已因token失效重试过、云闪付实名授权码、
 * 等待外部App（支付宝、微信、云闪付）签约结果的回调，以及乘车码回调。
 */
public class PayManager {

    /**
     * token失效的接口错误码
     */
    public static final String TOKEN_INVALID = "0001";

    /**
     * Width and height in pixels of the generated code; when an icon is given it is drawn 500 / 5
     * = 100 pixels square.
     */
    public static final int QR_CODE_SIZE = 500;

    public static class Holder {
        /**
         * Created when Holder is first loaded, that is on the first getInstance call; class
         * initialisation makes it a single instance.
         */
        public static final PayManager INSTANCE = new PayManager();
    }

    public static PayManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Null until init runs; requestQrCode reads repository.api, so a request made before init
     * throws NullPointerException.
     */
    public PayRepository repository;

    /**
     * 本次调用是否已因token失效排队重试过；每次新请求前置为false
     */
    public boolean retried;

    /**
     * 云闪付第一步实名授权返回的授权码
     */
    public String realNameCode = "";

    /**
     * 等待外部App签约结果的回调
     */
    public OnSignPayChannelResultCallBack signPayChannelCallBack;

    /**
     * Only the latest request's callback is kept, and handleQrCodeTripError reports to whatever is
     * stored here.
     */
    public OnGetQrCodeCallBack qrCodeCallBack;

    public void init() {
        repository = new PayRepository(TJMetroSdk.getInstance().getContext());
    }

    /**
     * 请求乘车码并生成图片，iconBitmap不为null时画在二维码中央
     */
    public void requestQrCode(Bitmap iconBitmap, OnGetQrCodeCallBack callBack) {
        UserInfoManager userInfoManager = UserInfoManager.Holder.INSTANCE;
        if (TextUtils.isEmpty(userInfoManager.getUserToken()) || TextUtils.isEmpty(userInfoManager.getUserId())) {
            // The queued name tells which variant to replay; getQrCodeWithIcon carries the icon
            // ahead of the callback.
            if (iconBitmap == null) {
                userInfoManager.enqueuePendingCall("getQrCode", OnGetQrCodeCallBack.class, callBack);
            } else {
                userInfoManager.enqueuePendingCall("getQrCodeWithIcon", OnGetQrCodeCallBack.class, iconBitmap, callBack);
            }
            return;
        }
        // Cleared for every request, so each new request may be retried once on an invalid token.
        retried = false;
        qrCodeCallBack = callBack;
        HashMap<String, Object> params = new HashMap<>();
        // The same params map is given to signParams and sent with the request; the call runs on
        // the io scheduler and delivers both success and failure on the main thread, so the
        // callback runs there.
        repository.api.getQrCode(PayHelper.signParams(params), params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onQrCode(response, iconBitmap, callBack), new QrCodeTripError(this));
    }

    private void onQrCode(BaseResponseEntity<QrCodeResult> response, Bitmap iconBitmap, OnGetQrCodeCallBack callBack) {
        QrCodeResult result = response.getResultData();
        if (result == null || TextUtils.isEmpty(result.qrcodeData)) {
            // Empty data and a failed encode share code 10004; only the message tells them apart.
            callBack.error("10004", "二维码数据为空");
            return;
        }
        Bitmap bitmap = createQrCodeBitmap(result.qrcodeData, QR_CODE_SIZE, iconBitmap);
        if (bitmap == null) {
            callBack.error("10004", "二维码生成失败");
            return;
        }
        callBack.onSuccess(bitmap);
    }

    /**
     * 生成二维码位图，中央可叠加图标（边长为二维码的1/5）
     */
    public static Bitmap createQrCodeBitmap(String content, int size, Bitmap icon) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Error correction level H can restore roughly 30% of damaged modules, which lets the
        // centre icon, covering 1/25 of the area, hide part of the code; the margin is one module
        // wide.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            PayHelper.logError(e.toString());
            return null;
        }
        // The matrix size is used rather than size, because the writer returns a larger matrix
        // when size is too small for the data.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (icon != null) {
            int iconSize = width / 5;
            // For width 500: iconSize is 100 and left and top are 200, so the icon fills 200 to
            // 300 on both axes, scaled from its full bounds because the source rect is null.
            int left = (width - iconSize) / 2;
            int top = (height - iconSize) / 2;
            new Canvas(bitmap).drawBitmap(icon, null, new Rect(left, top, left + iconSize, top + iconSize), null);
        }
        return bitmap;
    }

    /**
     * 接口失败时是否把错误交给调用方。token失效且本次调用还没重试过时，清除token、把调用按方法名和参数
     * 排队（宿主更新用户信息后重放）并返回false；其他情况返回true。
     */
    public static boolean shouldNotifyError(PayManager manager, String code, String methodName, Class<?> callBackClass, Object[] args) {
        // Example: a first 0001 sets retried, clears the token, queues the call and hides the
        // error; a second 0001 in the same request finds retried true and is reported.
        if (TOKEN_INVALID.equals(code) && !manager.retried) {
            manager.retried = true;
            UserInfoManager.Holder.INSTANCE.invalidateToken();
            UserInfoManager.Holder.INSTANCE.enqueuePendingCall(methodName, callBackClass, args);
            return false;
        }
        return true;
    }

    /**
     * 乘车码请求失败：按shouldNotifyError的规则重试或回调错误
     */
    public static void handleQrCodeTripError(PayManager manager, String code, String msg) {
        OnGetQrCodeCallBack callBack = manager.qrCodeCallBack;
        // With no stored callback, the failure is dropped.
        if (callBack == null) {
            return;
        }
        // The call is queued as getQrCode with the callback as its only argument.
        if (shouldNotifyError(manager, code, "getQrCode", OnGetQrCodeCallBack.class, new Object[]{callBack})) {
            callBack.error(code, msg);
        }
    }
}
