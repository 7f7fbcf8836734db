/*
 * Abstract contract of the ride-code SDK plus process-wide flags. The static mRelease, mDebug and
 * mInit are shared by every instance of every subclass, while mContext belongs to one instance.
 * Every operation is abstract and is left to a subclass. Results come back through callback
 * interfaces, except initRideSdk, which returns a boolean.
 */
package abc.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.torderix.tjsdk.bwtinterface.OnGetAllPayChannelListCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetInvoiceUrlCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetPayChannelListCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetQrCodeCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetTripRecordListCallBack;
import com.torderix.tjsdk.bwtinterface.OnGetTripRecordRecordCallBack;
import com.torderix.tjsdk.bwtinterface.OnOpenQrCodeBusinessCallBack;
import com.torderix.tjsdk.bwtinterface.OnQrCodeStatusCallBack;
import com.torderix.tjsdk.bwtinterface.OnSetDefaultPayChannelResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnTripPayResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnUnSignPayChannelResultCallBack;
import com.torderix.tjsdk.bwtinterface.OnUpdateUserInfoCallBack;

/**
 * 天津乘车码SDK的对外接口与全局状态：是否正式环境、是否调试、是否已初始化，以及初始化时传入的Context。
 */
public abstract class BaseSdk {

    /**
     * true时请求正式环境域名，否则请求测试环境域名
     */
    public static boolean mRelease;

    /**
     * Static and public, so it is shared by all instances and any class may read or change it;
     * setDebug is the declared setter.
     */
    public static boolean mDebug;

    /**
     * Nothing in this class sets it, so it stays false until a subclass or another class does.
     */
    public static boolean mInit;

    /**
     * Stays null until a subclass assigns it, so getContext returns null if called before that.
     */
    protected Context mContext;

    public Context getContext() {
        return mContext;
    }

    public abstract void registerUpdateUserInfoCallBack(OnUpdateUserInfoCallBack onUpdateUserInfoCallBack);

    public abstract void setDebugDomain(String debugDomain);

    public abstract void setReleaseDomain(String releaseDomain);

    public abstract void setRelease(boolean isRelease);

    public abstract void setDebug(boolean isDebug);

    /**
     * The only operation with a direct result: a boolean from initialization, given an Application
     * plus appKey and appSecrept as passed.
     */
    public abstract boolean initRideSdk(Application context, String appKey, String appSecrept);

    public abstract void getQrCode(OnGetQrCodeCallBack onGetQrCodeCallBack);

    public abstract void getQrCodeWithIcon(Bitmap iconBitmap, OnGetQrCodeCallBack onGetQrCodeCallBack);

    public abstract void getTripRecordDetail(String travelId, OnGetTripRecordRecordCallBack onGetTripRecordRecordCallBack);

    /**
     * Paging takes boxed Integer values, so callers can pass null; how null is treated is up to
     * the subclass.
     */
    public abstract void getTripRecordList(Integer page, Integer rows, OnGetTripRecordListCallBack onGetTripRecordListCallBack);

    public abstract void getPayChannelList(OnGetPayChannelListCallBack onGetPayChannelListCallBack);

    public abstract void getAllPayChannelList(OnGetAllPayChannelListCallBack onGetAllPayChannelListCallBack);

    public abstract void getInvoiceUrl(OnGetInvoiceUrlCallBack onGetInvoiceUrlCallBack);

    public abstract void setDefaultPayChannel(String payChannelId, OnSetDefaultPayChannelResultCallBack onSetDefaultPayChannelResultCallBack);

    public abstract void signPayChannel(String payChannel, String returnUrl, OnSignPayChannelResultCallBack onSignPayChannelResultCallBack);

    public abstract void unSignPayChannel(String payChannel, String payChannelId, OnUnSignPayChannelResultCallBack onUnSignPayChannelResultCallBack);

    public abstract void signUnionYSF(Context context, OnSignPayChannelResultCallBack onSignPayChannelResultCallBack);

    /**
     * Takes the requestCode, resultCode and Intent that an Activity's onActivityResult receives,
     * after signUnionYSF has been started with a Context.
     */
    public abstract void signUnionYSFResult(Context context, int requestCode, int resultCode, Intent data);

    public abstract void weChatPaySignSuccess();

    public abstract void queryQrCodeStatus(OnQrCodeStatusCallBack callBack);

    public abstract void openQrCodeBusiness(OnOpenQrCodeBusinessCallBack callBack);

    public abstract void tripPay(String travelId, OnTripPayResultCallBack onTripPayResultCallBack);

    /**
     * Clears user state kept by the subclass; nothing in this class resets the static flags.
     */
    public abstract void cleanUserInfo();
}
