/*
 * Registers the verify-identity bundle's components with the framework by filling a shared map of
 * bundle name to component descriptions. initDescriptionsWithMap builds five descriptions: two
 * applications, two service interface/implementation pairs and one broadcast receiver. It hands
 * each one to insertDescription, which appends it to the list kept under the bundle key. All five
 * land under the same key, in the order they are built, after any entries already in that list.
 */
package com.alipay.android.phone.mobilecommon.verifyidentity;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.app.ApplicationDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;
import com.alipay.mobile.framework.service.ServiceDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class com_alipay_android_phone_mobilecommon_verifyidentity_FrameworkMetaInfo extends MetaInfoCfg {
    /**
     * A null key or null description is ignored without error. Anything else is appended, with no
     * check for duplicates.
     */
    private void insertDescription(Map<String, List<MicroDescription<?>>> map, String str, MicroDescription<?> microDescription) {
        if (str == null || str.length() < 0 || microDescription == null) {
            return;
        }
        List<MicroDescription<?>> list = map.get(str);
        // The list is created only on the first insert for a key. Later calls for that key append
        // to it instead of replacing it, so entries added by earlier callers are kept.
        if (list == null) {
            list = new ArrayList<>();
            map.put(str, list);
        }
        list.add(microDescription);
    }

    @Override // com.alipay.mobile.framework.MetaInfoCfg
    public void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> map) {
        ApplicationDescription applicationDescription = new ApplicationDescription();
        applicationDescription.setClassName("com.alipay.mobile.verifyidentity.alipay.app.VerifyIdentityApp");
        applicationDescription.setAppId("20000666");
        insertDescription(map, "com-alipay-android-phone-mobilecommon-verifyidentity", applicationDescription);
        ServiceDescription serviceDescription = new ServiceDescription();
        serviceDescription.setClassName("com.alipay.mobile.verifyidentity.alipay.service.impl.VerifyIdentityServiceImpl");
        serviceDescription.setInterfaceClass("com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService");
        serviceDescription.setLazy(true);
        insertDescription(map, "com-alipay-android-phone-mobilecommon-verifyidentity", serviceDescription);
        ServiceDescription serviceDescription2 = new ServiceDescription();
        serviceDescription2.setClassName("com.alipay.mobile.security.faceauth.service.FaceAuthServiceImpl");
        serviceDescription2.setInterfaceClass("com.alipay.mobile.security.faceauth.api.FaceAuthService");
        serviceDescription2.setLazy(true);
        insertDescription(map, "com-alipay-android-phone-mobilecommon-verifyidentity", serviceDescription2);
        BroadcastReceiverDescription broadcastReceiverDescription = new BroadcastReceiverDescription();
        broadcastReceiverDescription.setClassName("com.alipay.mobile.verifyidentity.alipay.receiver.DeviceLockLogoutMsgReceiver");
        // The receiver is given a one-element array, so it is registered for exactly one message
        // code.
        broadcastReceiverDescription.setMsgCode(new String[]{"com.alipay.android.broadcast.FORCE_LOGOUT_ACTION"});
        insertDescription(map, "com-alipay-android-phone-mobilecommon-verifyidentity", broadcastReceiverDescription);
        ApplicationDescription applicationDescription2 = new ApplicationDescription();
        applicationDescription2.setClassName("com.alipay.android.phone.falcon.manager.FalconIdcardApp");
        applicationDescription2.setAppId("13581681");
        insertDescription(map, "com-alipay-android-phone-mobilecommon-verifyidentity", applicationDescription2);
    }
}
