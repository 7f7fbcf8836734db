/*
 * Keeps one shared registry that maps each SDK service interface to a single implementation
 * instance, created by reflection. registerRPSDK stores the Application in the static app field
 * and then registers the QR code service; getService later reads it back from the same map.
 * registerRPSDK must run before getService, which otherwise throws. The singleton's map and the
 * static app field are shared state, and PreferenceStore also reads app.
 */
package com.belnovik.subwaycode.sdk.common;

import android.app.Application;

import com.belnovik.subwaycode.sdk.core.lib.util.Logger;
import com.belnovik.subwaycode.sdk.common.service.SdkService;
import com.belnovik.subwaycode.sdk.session.qrcode.service.RPQrCodeService;
import com.belnovik.subwaycode.sdk.session.qrcode.service.RPQrCodeServiceImpl;

import java.util.HashMap;
import java.util.Objects;

/**
 * 管理sdk中的service，例如要调用sdk中的二维码服务的方法，就必须先通过{@link RPSDK#getInstance()}注册下
 * {@link RPSDK#registerRPSDK(Application)}
 */
public class RPSDK {
    /**
     * Created lazily by getInstance and never replaced, so every lookup uses this one instance's
     * map.
     */
    private static RPSDK single = null;

    /**
     * Keyed by the service interface class and holding at most one implementation per key.
     */
    private HashMap<Class<? extends SdkService>, SdkService> hashMap = new HashMap<>();
    public static Application app;

    /**
     * Checks for null a second time inside the class lock, so two threads that both saw null still
     * end up sharing one instance.
     */
    public static RPSDK getInstance() {
        if (null == single) {
            synchronized (RPSDK.class) {
                if (null == single) {
                    single = new RPSDK();
                }
            }
        }
        return single;
    }

    // 实现类名为接口名加上"Impl"
    private void registerService(Class<? extends SdkService> cls) throws ClassNotFoundException {
        // For example, RPQrCodeService resolves to RPQrCodeServiceImpl in the same package.
        String cName = cls.getName() + "Impl";
        try {
            Class<? extends SdkService> implClass = (Class<? extends SdkService>) Class.forName(cName);
            // The two-argument registerService writes into getInstance().hashMap, so the
            // implementation lands in the singleton's map even though it is called on a new RPSDK.
            new RPSDK().registerService(cls, implClass);
        } catch (ClassNotFoundException e) {
            Logger.log(e.getLocalizedMessage());
            throw new ClassNotFoundException("can not found " + cName, e);
        }
    }

    /**
     * 获取service
     *
     * @return RPQrCodeServiceImpl
     */
    public RPQrCodeServiceImpl getService() {
        RPQrCodeServiceImpl impl = (RPQrCodeServiceImpl) getInstance().getService(RPQrCodeService.class);
        // Throws NullPointerException with this message when registration never stored an
        // implementation.
        return Objects.requireNonNull(impl, "请先注册RPSDK!");
    }

    /**
     * 注册SDK
     *
     * @param context {@link Application}
     */
    public void registerRPSDK(Application context) {
        // Set before registering, so storage code that reads RPSDK.app can find the context.
        app = context;
        try {
            new RPSDK().registerService(RPQrCodeService.class);
        } catch (ClassNotFoundException e) {
            // A missing implementation class is only printed here, so the failure shows up later
            // when getService finds nothing.
            e.printStackTrace();
        }
    }

    private <T extends SdkService> T getService(Class<T> cls) {
        return (T) RPSDK.getInstance().hashMap.get(cls);
    }

    private void registerService(Class<? extends SdkService> cls, Class<? extends SdkService> implClass) {
        SdkService serviceImpl = getService(cls);
        // Only the first registration instantiates; registering again keeps the existing instance.
        if (serviceImpl == null) {
            try {
                // Needs an accessible no-arg constructor; failure is logged and rethrown
                // unchecked.
                serviceImpl = implClass.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                Logger.log("can not new instance\n" + e.getLocalizedMessage());
                throw new RuntimeException("can not new instance", e);
            }
            RPSDK.getInstance().hashMap.put(cls, serviceImpl);
        }
    }
}
