/*
 * An eagerly created singleton holding one shared SdkInitializeBean and a global QrCodeCallback.
 * QrCodeRequester notifies that listener after every result, following its own callback.
 */
package abc.md;

import com.zentevio.qdmetro.qrcode.entity.SdkInitializeBean;

/**
 * 青岛地铁SDK管理：保存初始化信息（服务地址、商户、密钥、用户信息）
 */
public class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    /**
     * Final and handed out by reference, so callers fill it in place. It cannot be replaced.
     */
    private final SdkInitializeBean sdkInitializeBean = new SdkInitializeBean();

    private QrCodeCallback listener;

    private PayManager() {
    }

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public SdkInitializeBean getSdkInitializeBean() {
        return sdkInitializeBean;
    }

    /**
     * 二维码请求结果的全局监听，null为清除
     */
    public void setListener(QrCodeCallback listener) {
        this.listener = listener;
    }

    public QrCodeCallback getListener() {
        return listener;
    }
}
