/*
 * Builds, on first demand, a fixed registry of framework component descriptions (services,
 * applications, broadcast receivers, pipeline valves and package entries), each filed under a
 * bundle key string. The registry is handed to callers through the two MetaInfoCfg overrides.
 * getDescriptions and hasDescriptions both call initDescriptions first, so whichever runs first
 * fills mDescriptionMap. Later calls find mInited already set and skip the fill. initDescriptions
 * adds entries only through insertDescription, which appends to the list for a key in call order.
 * Both overrides are synchronized on this instance, so the one-time fill and the reads after it
 * run under one lock.
 */
package com.alipay.mobile.core.impl;

import com.alipay.mobile.framework.MetaInfoCfg;
import com.alipay.mobile.framework.MicroDescription;
import com.alipay.mobile.framework.PackageDescription;
import com.alipay.mobile.framework.app.ApplicationDescription;
import com.alipay.mobile.framework.msg.BroadcastReceiverDescription;
import com.alipay.mobile.framework.pipeline.ValveDescription;
import com.alipay.mobile.framework.service.ServiceDescription;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extends MetaInfoCfg and produces every description from hard-coded setter calls inside
 * initDescriptions. Changing what consumers receive means editing that method and nothing else.
 * The instance owns two pieces of state: the one-time flag and the key-to-list map. Both are
 * filled lazily on the first call to either synchronized override and are never cleared or rebuilt
 * afterwards.
 */
public class AptMetaInfoConfig extends MetaInfoCfg {
    // 组件是否已经加载完
    private boolean mInited = false;
    /**
     * Maps each bundle key to the descriptions registered under it, in insertion order. The map is
     * a ConcurrentHashMap, but the lists inside it are plain ArrayLists that insertDescription
     * appends to. Those lists are written only during initDescriptions, which runs inside the
     * synchronized overrides. A ConcurrentHashMap throws NullPointerException on a null key or
     * value, so the null check in insertDescription is what keeps a null key from failing the
     * whole fill. Keys are never removed.
     */
    private final Map<String, List<MicroDescription<?>>> mDescriptionMap = new ConcurrentHashMap<>();

    /**
     * Fills mDescriptionMap with every hard-coded description, once per instance. The method is
     * private and is reached only from getDescriptions and hasDescriptions, which are both
     * synchronized, so the flag check and the fill are never interleaved between threads calling
     * those two methods. Each block creates one description, sets its fields and passes it to
     * insertDescription together with its bundle key. The order of blocks sets the order of
     * entries within each key's list; blocks for different keys do not affect each other.
     */
    private void initDescriptions() {
        //防止重复加载
        if (mInited) {
            // Second and later calls stop here, so the same list objects stay in mDescriptionMap.
            // Repeated getDescriptions calls therefore see identical content instead of a list
            // that grows with duplicate entries on each call.
            return;
        }

        // The flag is raised before anything is inserted. If a setter or insertDescription threw
        // partway through, every later call would stop at the check above and keep only the subset
        // inserted up to that point.
        mInited = true;

        //--------------------------start android-phone-wallet-nebulauc  -------------------------------

            // service
            ServiceDescription ucService = new ServiceDescription();
            // Services are identified by two fully qualified class name strings, one for the
            // implementation and one for the interface. Nothing in this class loads or checks
            // those classes; it only stores the strings.
            ucService.setClassName("com.alipay.mobile.nebulauc.impl.UcServiceImpl");
            ucService.setInterfaceClass("com.alipay.mobile.h5container.service.UcService");
            // The lazy flag is stored on the description and read elsewhere. Each service block
            // here sets the flag explicitly, so no entry depends on the default value that the
            // flag's field holds.
            ucService.setLazy(false);
            // This is the first insert of the fill. The key is not yet in the map, so
            // insertDescription creates its list before adding the service.
            insertDescription("android-phone-wallet-nebulauc", ucService);

        //--------------------------end android-phone-wallet-nebulauc ----------------------------


        //--------------------------start android-phone-wallet-beeimageedit  -------------------------------

            // app
            ApplicationDescription imageEditApp = new ApplicationDescription();
            // Applications carry a class name and an app id string. The app and the service below
            // share one key, so once the service is inserted this key's list holds two entries:
            // the ApplicationDescription first and the ServiceDescription second.
            imageEditApp.setClassName("com.alipay.mobile.beehive.imageedit.app.ImageEditApp");
            // The id is stored as given, as a string. This class never parses it, compares it or
            // checks it for uniqueness.
            imageEditApp.setAppId("20000979");
            insertDescription("android-phone-wallet-beeimageedit", imageEditApp);

            // service
            ServiceDescription imageEditService = new ServiceDescription();
            imageEditService.setClassName("com.alipay.mobile.beehive.imageedit.service.impl.ImageEditServiceImpl");
            imageEditService.setInterfaceClass("com.alipay.mobile.beehive.imageedit.service.ImageEditService");
            // Lazy, unlike the service registered under the first key above.
            imageEditService.setLazy(true);
            insertDescription("android-phone-wallet-beeimageedit", imageEditService);

        //--------------------------end android-phone-wallet-beeimageedit ----------------------------


        //--------------------------start android-phone-securitycommon-aliupgrade  -------------------------------

            // service
            ServiceDescription checkVersionService = new ServiceDescription();
            // Six descriptions go under this key: four lazy services and then two receivers. The
            // list keeps them in exactly that order.
            checkVersionService.setClassName("com.alipay.mobile.upgrade.service.mpaas.impl.MPaaSCheckVersionServiceImpl");
            checkVersionService.setInterfaceClass("com.alipay.mobile.upgrade.service.mpaas.MPaaSCheckVersionService");
            checkVersionService.setLazy(true);
            insertDescription("android-phone-securitycommon-aliupgrade", checkVersionService);

            // service
            ServiceDescription updateServices = new ServiceDescription();
            updateServices.setClassName("com.alipay.mobile.android.security.upgrade.service.impl.UpdateServicesImpl");
            updateServices.setInterfaceClass("com.alipay.mobile.android.security.upgrade.service.UpdateServices");
            updateServices.setLazy(true);
            // Each of these four services is a separate ServiceDescription object, inserted one
            // after another under the same key, so each one lands in the list as its own entry.
            insertDescription("android-phone-securitycommon-aliupgrade", updateServices);

            // service
            ServiceDescription externalDownloadManager = new ServiceDescription();
            externalDownloadManager.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.impl.UpgradeExternalDownloadManagerImpl");
            externalDownloadManager.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadManager");
            externalDownloadManager.setLazy(true);
            insertDescription("android-phone-securitycommon-aliupgrade", externalDownloadManager);

            // service
            ServiceDescription silentDownloadService = new ServiceDescription();
            silentDownloadService.setClassName("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadServiceImpl");
            silentDownloadService.setInterfaceClass("com.alipay.mobile.android.security.upgrade.download.silent.UpgradeSilentDownloadService");
            silentDownloadService.setLazy(true);
            insertDescription("android-phone-securitycommon-aliupgrade", silentDownloadService);

            // receiver
            BroadcastReceiverDescription downloadStatusReceiver = new BroadcastReceiverDescription();
            // Receivers carry a class name and an array of message codes in place of an interface.
            // This receiver lists a single code.
            downloadStatusReceiver.setClassName("com.alipay.mobile.android.security.upgrade.download.normal.UpgradeExternalDownloadStatusReceiver");
            // The array is built inline and handed to the setter. No other description in this
            // class refers to the same array object.
            downloadStatusReceiver.setMsgCode(new String[]{"com.alipay.android.EXT_DOWNLOAD_EVENT_FILTER"});
            insertDescription("android-phone-securitycommon-aliupgrade", downloadStatusReceiver);

            // receiver
            BroadcastReceiverDescription upgradeReceiver = new BroadcastReceiverDescription();
            upgradeReceiver.setClassName("com.alipay.mobile.android.security.upgrade.receiver.UpgradeBroadcastReceiver");
            // Passing five codes in one array registers the receiver for each of them. Some of
            // these codes also appear on receivers under other keys, for example ACTIVITY_RESUME
            // and the security login code. Each registration is a separate entry, and nothing here
            // checks for overlaps.
            upgradeReceiver.setMsgCode(new String[]{"com.alipay.mobile.about.UPDATE_CLIENT", "com.alipay.security.login",
                    "com.alipay.mobile.LAUNCHER_STATUS_CHANGED", "com.alipay.mobile.framework.ACTIVITY_DESTROY",
                    "com.alipay.mobile.framework.ACTIVITY_RESUME"});
            // This receiver is the second one under this key and the last of its six entries.
            insertDescription("android-phone-securitycommon-aliupgrade", upgradeReceiver);

        //--------------------------end android-phone-securitycommon-aliupgrade ----------------------------


        //--------------------------start android-phone-wallet-nebulaappcenter  -------------------------------

            // service
            ServiceDescription appCenterService = new ServiceDescription();
            // Non-lazy, and the only entry under its key.
            appCenterService.setClassName("com.alipay.mobile.nebulaappcenter.H5AppCenterServiceImpl");
            appCenterService.setInterfaceClass("com.alipay.mobile.h5container.service.H5AppCenterService");
            // Setting the flag to false marks this service differently from most services in this
            // file, which are lazy.
            appCenterService.setLazy(false);
            insertDescription("android-phone-wallet-nebulaappcenter", appCenterService);

        //--------------------------end android-phone-wallet-nebulaappcenter ----------------------------


        
        //--------------------------start android-phone-mobilesdk-commonbizservice  -------------------------------
            
                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$420989760 = new ServiceDescription();
            // This key gets six lazy services and then one valve. The local variable names exist
            // only to keep locals distinct within this long method. They are never stored or
            // passed on, so renaming them changes nothing a consumer can see.
            service$$420989760.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceImpl");
            service$$420989760.setInterfaceClass("com.alipay.mobile.base.config.ConfigService");
            service$$420989760.setLazy(true);
            // All seven entries for this key share the same key literal. A typo in any one of
            // these strings would silently open a second key with a one-entry list.
            insertDescription("android-phone-mobilesdk-commonbizservice", service$$420989760);
                                
    
            // service
            ServiceDescription service$$1668828045 = new ServiceDescription();
            service$$1668828045.setClassName("com.alipay.mobile.base.config.impl.ConfigRegisterServiceImpl");
            service$$1668828045.setInterfaceClass("com.alipay.mobile.base.config.ConfigRegisterService");
            service$$1668828045.setLazy(true);
            insertDescription("android-phone-mobilesdk-commonbizservice", service$$1668828045);
                                
    
            // service
            ServiceDescription service$$1673263335 = new ServiceDescription();
            service$$1673263335.setClassName("com.alipay.mobile.base.stepdetect.impl.StepDetectServiceImpl");
            service$$1673263335.setInterfaceClass("com.alipay.mobile.framework.service.StepDetectService");
            service$$1673263335.setLazy(true);
            insertDescription("android-phone-mobilesdk-commonbizservice", service$$1673263335);
                                
    
            // service
            ServiceDescription service$$2254707231 = new ServiceDescription();
            service$$2254707231.setClassName("com.alipay.mobile.common.cleancache.impl.CacheCleanerServiceImpl");
            service$$2254707231.setInterfaceClass("com.alipay.mobile.common.cleancache.CacheCleanerService");
            service$$2254707231.setLazy(true);
            insertDescription("android-phone-mobilesdk-commonbizservice", service$$2254707231);
                                
    
            // service
            ServiceDescription service$$823130741 = new ServiceDescription();
            service$$823130741.setClassName("com.alipay.mobile.base.notify.NotifyBellServiceImpl");
            service$$823130741.setInterfaceClass("com.alipay.mobile.framework.service.notify.NotifyBellService");
            service$$823130741.setLazy(true);
            insertDescription("android-phone-mobilesdk-commonbizservice", service$$823130741);
                                
    
            // service
            ServiceDescription service$$686926496 = new ServiceDescription();
            service$$686926496.setClassName("com.alipay.mobile.base.textsize.TextSizeServiceImpl");
            service$$686926496.setInterfaceClass("com.alipay.mobile.framework.service.textsize.TextSizeService");
            service$$686926496.setLazy(true);
            insertDescription("android-phone-mobilesdk-commonbizservice", service$$686926496);
                                
    
            //----------- end services

                //----------- start valves ValveDescription valve
    
            // valve
            ValveDescription valve$$9848924 = new ValveDescription();
            // Valves bind a class to a pipeline by name and also carry a thread name and an
            // integer weight. Several valves under other keys use the same client STARTED pipeline
            // name. Each valve is its own entry under its own key, and nothing here merges them.
            valve$$9848924.setClassName("com.alipay.mobile.base.config.impl.ConfigServiceValve");
            valve$$9848924.setPipelineName("com.alipay.mobile.client.STARTED");
            // The thread name is a free-form string that this class only stores. Valves here use
            // either short names like this one or full class names.
            valve$$9848924.setThreadName("ConfigServiceValve");
            // Weight 0 is shared by most valves registered here, so weight alone does not tell
            // those valves apart. The others use 10 or values at the top of the int range.
            valve$$9848924.setWeight(0);
            // This is the last of the seven entries for this key. It is a ValveDescription, but it
            // is stored in the same list as the six ServiceDescriptions above because the list
            // element type is MicroDescription<?>.
            insertDescription("android-phone-mobilesdk-commonbizservice", valve$$9848924);
                                
    
            //----------- end valves

        
        //--------------------------end android-phone-mobilesdk-commonbizservice ----------------------------


        
        //--------------------------start com-mpaas-nebula-adapter-mpaasnebulaadapter  ----------------------
            
                //----------- start applications ApplicationDescription app
    
            // app
            ApplicationDescription app$$107868 = new ApplicationDescription();
            // This key holds one application and then one non-lazy service.
            app$$107868.setClassName("com.mpaas.nebula.application.MiniOpenCardApp");
            app$$107868.setAppId("20000021");
            insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", app$$107868);
                                
    
            //----------- end applications

                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$53343319 = new ServiceDescription();
            service$$53343319.setClassName("com.mpaas.nebula.service.NebulaAdapterInitServiceImpl");
            service$$53343319.setInterfaceClass("com.mpaas.nebula.service.NebulaAdapterInitService");
            service$$53343319.setLazy(false);
            // Non-lazy service; it ends this key's two-entry list.
            insertDescription("com-mpaas-nebula-adapter-mpaasnebulaadapter", service$$53343319);
                                
    
            //----------- end services

        
        //--------------------------end com-mpaas-nebula-adapter-mpaasnebulaadapter ----------------------------


        
        //--------------------------start com-mpaas-mpaasadapter-mpaasadapter  -------------------------------

            // receiver
            BroadcastReceiverDescription aliveReportReceiver = new BroadcastReceiverDescription();
            // This key mixes kinds: a receiver, then a valve, then a second receiver, inserted in
            // that order. The list is therefore not grouped by description type, and a consumer
            // that wants only valves has to filter by type.
            aliveReportReceiver.setClassName("com.mpaas.mpaasadapter.AdapterAliveReportBroadCastReceiver");
            // Two codes, both framework codes. The same two codes also appear on receivers under
            // several other keys.
            aliveReportReceiver.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND",
                    "com.alipay.mobile.framework.USERLEAVEHINT"});
            insertDescription("com-mpaas-mpaasadapter-mpaasadapter", aliveReportReceiver);

            // valve
            ValveDescription launchValve = new ValveDescription();
            launchValve.setClassName("com.mpaas.mpaasadapter.LaunchPipelineValve");
            launchValve.setPipelineName("com.alipay.mobile.client.STARTED");
            launchValve.setThreadName("LoggingPipelineValve");
            // Integer.MAX_VALUE is the largest int, 2147483647. The cloudfix valve below writes
            // the same number as a literal, and the tianyanadapter monitor valve uses the
            // constant, so all three carry one identical weight on their pipelines.
            launchValve.setWeight(Integer.MAX_VALUE);
            insertDescription("com-mpaas-mpaasadapter-mpaasadapter", launchValve);

            // receiver
            BroadcastReceiverDescription configUpdateReceiver = new BroadcastReceiverDescription();
            configUpdateReceiver.setClassName("com.mpaas.mpaasadapter.ConfigUpdateBroadCastReceiver");
            // This second receiver under the key listens for one code, ACTIVITY_RESUME, which is
            // also listed by the upgrade receiver and by other receivers.
            configUpdateReceiver.setMsgCode(new String[]{"com.alipay.mobile.framework.ACTIVITY_RESUME"});
            insertDescription("com-mpaas-mpaasadapter-mpaasadapter", configUpdateReceiver);

        //--------------------------end com-mpaas-mpaasadapter-mpaasadapter ----------------------------


        
        //--------------------------start android-phone-mobilecommon-share  ----------------------------------
            
                //----------- start applications ApplicationDescription app
    
            // app
            ApplicationDescription app$$56850886 = new ApplicationDescription();
            // One app, then one non-lazy service, under the share key.
            app$$56850886.setClassName("com.alipay.android.shareassist.ShareAssistApp");
            app$$56850886.setAppId("10000012");
            insertDescription("android-phone-mobilecommon-share", app$$56850886);
                                
    
            //----------- end applications

                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$827453226 = new ServiceDescription();
            service$$827453226.setClassName("com.alipay.mobile.framework.service.impl.ShareServiceImpl");
            service$$827453226.setInterfaceClass("com.alipay.mobile.framework.service.ShareService");
            service$$827453226.setLazy(false);
            // Non-lazy service following the app.
            insertDescription("android-phone-mobilecommon-share", service$$827453226);
                                
    
            //----------- end services

        
        //--------------------------end android-phone-mobilecommon-share ----------------------------


        
        //--------------------------start android-phone-mobilecommon-map  ---------------
            
                //----------- start applications ApplicationDescription app
    
            // app
            ApplicationDescription app$$423075885 = new ApplicationDescription();
            // Same shape as the share block above: an app, then a non-lazy service.
            app$$423075885.setClassName("com.alipay.android.mapassist.app.MapAssistApp");
            app$$423075885.setAppId("20000050");
            insertDescription("android-phone-mobilecommon-map", app$$423075885);
                                
    
            //----------- end applications

                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$614151901 = new ServiceDescription();
            service$$614151901.setClassName("com.alipay.mobile.framework.service.impl.MapServiceImpl");
            service$$614151901.setInterfaceClass("com.alipay.mobile.framework.service.MapService");
            service$$614151901.setLazy(false);
            // Non-lazy, like the other service registered through this block pair.
            insertDescription("android-phone-mobilecommon-map", service$$614151901);
                                
    
            //----------- end services

        
        //--------------------------end android-phone-mobilecommon-map ----------------------------


        
        //--------------------------start android-phone-wallet-beehive  -------------------------------
            
                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$84370231 = new ServiceDescription();
            // Five lazy services come first, then three valves on the client STARTED pipeline
            // name, all with weight 0. That makes eight entries for this key, in that order.
            service$$84370231.setClassName("com.alipay.mobile.beehive.global.impl.BeehiveServiceImpl");
            service$$84370231.setInterfaceClass("com.alipay.mobile.beehive.api.BeehiveService");
            service$$84370231.setLazy(true);
            insertDescription("android-phone-wallet-beehive", service$$84370231);
                                
    
            // service
            ServiceDescription service$$297976942 = new ServiceDescription();
            service$$297976942.setClassName("com.alipay.mobile.beehive.service.impl.BeehiveTransformServiceImpl");
            service$$297976942.setInterfaceClass("com.alipay.mobile.beehive.service.BeehiveTransformService");
            service$$297976942.setLazy(true);
            insertDescription("android-phone-wallet-beehive", service$$297976942);
                                
    
            // service
            ServiceDescription service$$385622688 = new ServiceDescription();
            service$$385622688.setClassName("com.alipay.mobile.beehive.service.impl.FinChannelIconServiceImpl");
            service$$385622688.setInterfaceClass("com.alipay.mobile.beehive.service.FinChannelIconService");
            service$$385622688.setLazy(true);
            insertDescription("android-phone-wallet-beehive", service$$385622688);
                                
    
            // service
            ServiceDescription service$$917597666 = new ServiceDescription();
            service$$917597666.setClassName("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogServiceImpl");
            service$$917597666.setInterfaceClass("com.alipay.mobile.beehive.service.beedialog.service.BeehiveDialogService");
            service$$917597666.setLazy(true);
            insertDescription("android-phone-wallet-beehive", service$$917597666);
                                
    
            // service
            ServiceDescription service$$730667962 = new ServiceDescription();
            service$$730667962.setClassName("com.alipay.mobile.beehive.imagebase.service.impl.BeeImageServiceImpl");
            service$$730667962.setInterfaceClass("com.alipay.mobile.beehive.imagebase.service.BeeImageService");
            service$$730667962.setLazy(true);
            insertDescription("android-phone-wallet-beehive", service$$730667962);
                                
    
            //----------- end services

                //----------- start valves ValveDescription valve
    
            // valve
            ValveDescription valve$$1062130110 = new ValveDescription();
            // This thread name is the full class name of the valve. The string is only stored, so
            // any value is accepted here.
            valve$$1062130110.setClassName("com.alipay.mobile.beehive.compositeui.app.InitTask");
            valve$$1062130110.setPipelineName("com.alipay.mobile.client.STARTED");
            valve$$1062130110.setThreadName("com.alipay.mobile.beehive.compositeui.app.InitTask");
            valve$$1062130110.setWeight(0);
            // Each valve is a separate description object, so the next two do not share any field
            // with this one even where the values are equal.
            insertDescription("android-phone-wallet-beehive", valve$$1062130110);
                                
    
            // valve
            ValveDescription valve$$905473336 = new ValveDescription();
            valve$$905473336.setClassName("com.alipay.mobile.beehive.service.app.InitTask");
            valve$$905473336.setPipelineName("com.alipay.mobile.client.STARTED");
            valve$$905473336.setThreadName("com.alipay.mobile.beehive.service.app.InitTask");
            valve$$905473336.setWeight(0);
            insertDescription("android-phone-wallet-beehive", valve$$905473336);
                                
    
            // valve
            ValveDescription valve$$216332622 = new ValveDescription();
            // The third valve under this key. It uses a short thread name and the same pipeline
            // name and weight as the two before it.
            valve$$216332622.setClassName("com.alipay.mobile.egg.app.EggInitTask");
            valve$$216332622.setPipelineName("com.alipay.mobile.client.STARTED");
            valve$$216332622.setThreadName("EggInitTask");
            valve$$216332622.setWeight(0);
            insertDescription("android-phone-wallet-beehive", valve$$216332622);
                                
    
            //----------- end valves

        
        //--------------------------end android-phone-wallet-beehive ----------------------------


        
        //--------------------------start android-phone-wallet-beecapture  ----------------------------------
            
                //----------- start applications ApplicationDescription app
    
            // app
            ApplicationDescription app$$2030990734 = new ApplicationDescription();
            // The beecapture key gets an app and then a lazy service.
            app$$2030990734.setClassName("com.alipay.mobile.beehive.capture.CaptureApp");
            app$$2030990734.setAppId("20000911");
            insertDescription("android-phone-wallet-beecapture", app$$2030990734);
                                
    
            //----------- end applications

                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$2097860909 = new ServiceDescription();
            service$$2097860909.setClassName("com.alipay.mobile.beehive.capture.service.impl.CaptureServiceImpl");
            service$$2097860909.setInterfaceClass("com.alipay.mobile.beehive.capture.service.CaptureService");
            service$$2097860909.setLazy(true);
            // This lazy service ends the beecapture key's two-entry list.
            insertDescription("android-phone-wallet-beecapture", service$$2097860909);
                                
    
            //----------- end services

        
        //--------------------------end android-phone-wallet-beecapture ----------------------------


        
        //--------------------------start com-mpaas-plus-plus  ----------------------------------

            // receiver
            BroadcastReceiverDescription plusReceiver = new BroadcastReceiverDescription();
            // A key with a single receiver holding one message code and nothing else.
            plusReceiver.setClassName("com.mpaas.plus.Receiver");
            plusReceiver.setMsgCode(new String[]{"com.alipay.mobile.framework.USERLEAVEHINT"});
            insertDescription("com-mpaas-plus-plus", plusReceiver);

        //--------------------------end com-mpaas-plus-plus ----------------------------


        
        //--------------------------start android-phone-mobilecommon-dynamicrelease  ------------------------
            
                //----------- start packages PackageDescription pack
    
            // pack
            PackageDescription pack$$1520580160 = new PackageDescription();
            // Both PackageDescription entries in this file set the class name to the same literal
            // "package_name" and carry the package name in the info array. A consumer has to read
            // info, not the class name, to tell them apart.
            pack$$1520580160.setClassName("package_name");
            pack$$1520580160.setInfo(new String[] {"com.alipay.android.phone.mobilecommon.dynamicrelease"});
            // The package entry comes first in this key's list. The list order here is package,
            // app, app, receiver, valve.
            insertDescription("android-phone-mobilecommon-dynamicrelease", pack$$1520580160);
                                
    
            //----------- end packages

                //----------- start applications ApplicationDescription app
    
            // app
            ApplicationDescription app$$461493765 = new ApplicationDescription();
            // Two applications follow, with different classes and different id strings. Because
            // both are inserted under the same key, the list keeps them in source order.
            app$$461493765.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.barcode.DynamicReleaseApp");
            app$$461493765.setAppId("21000001");
            insertDescription("android-phone-mobilecommon-dynamicrelease", app$$461493765);
                                
    
            // app
            ApplicationDescription app$$999400236 = new ApplicationDescription();
            app$$999400236.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.bundledownload.BundleDownloadApp");
            app$$999400236.setAppId("21000002");
            insertDescription("android-phone-mobilecommon-dynamicrelease", app$$999400236);
                                
    
            //----------- end applications

            // receiver
            BroadcastReceiverDescription dynamicReleaseReceiver = new BroadcastReceiverDescription();
            dynamicReleaseReceiver.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.RealTimeReceiver");
            // Four codes, spread across the client, framework and one other namespace. Each code
            // is stored as a plain string inside the array.
            dynamicReleaseReceiver.setMsgCode(new String[]{"com.alipay.mobile.client.CONFIG_CHANGE",
                    "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND",
                    "mpaas.perf.judge.event.enterIdle"});
            // The receiver lands fourth in this key's list, after the package and the two apps.
            insertDescription("android-phone-mobilecommon-dynamicrelease", dynamicReleaseReceiver);

            // valve
            ValveDescription dynamicReleaseValve = new ValveDescription();
            dynamicReleaseValve.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.InitTask");
            // Uses the framework INITED pipeline name instead of client STARTED. Pipeline names
            // are plain strings, so moving a valve to another pipeline means changing only this
            // argument.
            dynamicReleaseValve.setPipelineName("com.alipay.mobile.framework.INITED");
            dynamicReleaseValve.setThreadName("dynamicrelease.InitTask");
            dynamicReleaseValve.setWeight(0);
            // Valve inserted last, making five entries for this key.
            insertDescription("android-phone-mobilecommon-dynamicrelease", dynamicReleaseValve);

        
        //--------------------------end android-phone-mobilecommon-dynamicrelease ----------------------------


        
        //--------------------------start android-phone-wallet-nebulaconfig  -------------------------------
            
                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$70110665 = new ServiceDescription();
            // The nebulaconfig key holds only this lazy service.
            service$$70110665.setClassName("com.alipay.mobile.nebulaconfig.service.H5ConfigServiceImpl");
            service$$70110665.setInterfaceClass("com.alipay.mobile.h5container.service.H5ConfigService");
            service$$70110665.setLazy(true);
            insertDescription("android-phone-wallet-nebulaconfig", service$$70110665);
                                
    
            //----------- end services

        
        //--------------------------end android-phone-wallet-nebulaconfig ----------------------------


        //--------------------------start android-phone-wallet-nebula  -------------------------------
            
                //----------- start applications ApplicationDescription app
    
            // app
            ApplicationDescription app$$2085853630 = new ApplicationDescription();
            // The same H5Application class is registered six times under this key, each time with
            // a different app id. insertDescription never deduplicates, so all six stay as
            // separate entries. Two more apps and one service follow, for nine entries in total.
            app$$2085853630.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            app$$2085853630.setAppId("20000067");
            // Each of the six H5Application blocks creates its own ApplicationDescription object,
            // so changing one id does not affect the others.
            insertDescription("android-phone-wallet-nebula", app$$2085853630);
                                
    
            // app
            ApplicationDescription app$$632152689 = new ApplicationDescription();
            app$$632152689.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            app$$632152689.setAppId("20000095");
            insertDescription("android-phone-wallet-nebula", app$$632152689);
                                
    
            // app
            ApplicationDescription app$$967343196 = new ApplicationDescription();
            app$$967343196.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            app$$967343196.setAppId("20000096");
            insertDescription("android-phone-wallet-nebula", app$$967343196);
                                
    
            // app
            ApplicationDescription app$$1302390703 = new ApplicationDescription();
            app$$1302390703.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            app$$1302390703.setAppId("20000097");
            insertDescription("android-phone-wallet-nebula", app$$1302390703);
                                
    
            // app
            ApplicationDescription app$$1637438210 = new ApplicationDescription();
            app$$1637438210.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            app$$1637438210.setAppId("20000098");
            insertDescription("android-phone-wallet-nebula", app$$1637438210);
                                
    
            // app
            ApplicationDescription app$$1972485717 = new ApplicationDescription();
            app$$1972485717.setClassName("com.alipay.mobile.nebulacore.wallet.H5Application");
            app$$1972485717.setAppId("20000099");
            insertDescription("android-phone-wallet-nebula", app$$1972485717);
                                
    
            // app
            ApplicationDescription app$$2111492135 = new ApplicationDescription();
            // This app and the next one use two further classes, each registered once.
            app$$2111492135.setClassName("com.alipay.mobile.nebulacore.wallet.H5BugMeDevApp");
            app$$2111492135.setAppId("20001101");
            insertDescription("android-phone-wallet-nebula", app$$2111492135);
                                
    
            // app
            ApplicationDescription app$$2040984328 = new ApplicationDescription();
            app$$2040984328.setClassName("com.alipay.mobile.nebulacore.pushbiz.H5PushBizApp");
            app$$2040984328.setAppId("20001111");
            insertDescription("android-phone-wallet-nebula", app$$2040984328);
                                
    
            //----------- end applications

                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$858383594 = new ServiceDescription();
            // Non-lazy service, inserted after all eight apps, so it is the final entry of the
            // nebula list.
            service$$858383594.setClassName("com.alipay.mobile.nebulacore.wallet.H5ServiceImpl");
            service$$858383594.setInterfaceClass("com.alipay.mobile.h5container.service.H5Service");
            service$$858383594.setLazy(false);
            insertDescription("android-phone-wallet-nebula", service$$858383594);
                                
    
            //----------- end services

        
        //--------------------------end android-phone-wallet-nebula ----------------------------


        
        //--------------------------start android-phone-wallet-aompfavorite  ----------
            
                //----------- start valves ValveDescription valve
    
            // valve
            ValveDescription valve$$922194304 = new ValveDescription();
            // This is the only valve here on the PORTAL_IDLE pipeline name, and its key holds
            // nothing else.
            valve$$922194304.setClassName("com.alipay.mobile.aompfavorite.TinyFavoritePipeline");
            valve$$922194304.setPipelineName("com.alipay.mobile.PORTAL_IDLE");
            valve$$922194304.setThreadName("TinyAppFavoritePipeline");
            valve$$922194304.setWeight(0);
            // Sole insert for this key, so its list has one valve.
            insertDescription("android-phone-wallet-aompfavorite", valve$$922194304);
                                
    
            //----------- end valves

        
        //--------------------------end android-phone-wallet-aompfavorite ----------------------------


        
        //--------------------------start android-phone-scancode-bqcscanservice  ---------------------------------------
            
                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$848490100 = new ServiceDescription();
            // Two lazy services, and nothing else, under the bqcscanservice key.
            service$$848490100.setClassName("com.alipay.mobile.bqcscanservice.impl.BQCScanServiceImpl");
            service$$848490100.setInterfaceClass("com.alipay.mobile.bqcscanservice.BQCScanService");
            service$$848490100.setLazy(true);
            insertDescription("android-phone-scancode-bqcscanservice", service$$848490100);
                                
    
            // service
            ServiceDescription service$$1052416489 = new ServiceDescription();
            // The second service uses a class and interface from a different package tree from the
            // first. The key only groups descriptions; it imposes nothing on their class names.
            service$$1052416489.setClassName("com.alipay.mobile.scan.arplatform.service.ScanBridgeImpl");
            service$$1052416489.setInterfaceClass("com.alipay.mobile.scan.arplatform.service.ScanBridge");
            service$$1052416489.setLazy(true);
            insertDescription("android-phone-scancode-bqcscanservice", service$$1052416489);
                                
    
            //----------- end services

        
        //--------------------------end android-phone-scancode-bqcscanservice -----------------------------------


        
        //--------------------------start com-mpaas-diagnose-ui-diagnoseui  ----------------------------------
            
                //----------- start applications ApplicationDescription app
    
            // app
            ApplicationDescription app$$1803937687 = new ApplicationDescription();
            // An application as the only entry of its key.
            app$$1803937687.setClassName("com.mpaas.diagnose.ui.DiagnoseMicroApp");
            app$$1803937687.setAppId("30001234");
            insertDescription("com-mpaas-diagnose-ui-diagnoseui", app$$1803937687);
                                
    
            //----------- end applications

        
        //--------------------------end com-mpaas-diagnose-ui-diagnoseui ---------------------------------


        
        //--------------------------start android-phone-scancode-mascanengine  -------------------------
            
                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$1779830114 = new ServiceDescription();
            // One lazy service, the only entry for the mascanengine key.
            service$$1779830114.setClassName("com.alipay.mobile.mascanengine.impl.MaScanEngineServiceImpl");
            service$$1779830114.setInterfaceClass("com.alipay.mobile.mascanengine.MaScanEngineService");
            service$$1779830114.setLazy(true);
            insertDescription("android-phone-scancode-mascanengine", service$$1779830114);
                                
    
            //----------- end services

        
        //--------------------------end android-phone-scancode-mascanengine -----------------------


        
        //--------------------------start android-phone-wallet-nebulaappproxy --------------------

            // receiver
            BroadcastReceiverDescription tinyAppCreateReceiver = new BroadcastReceiverDescription();
            // Three entries under this key: this receiver, then a non-lazy service, then a valve.
            tinyAppCreateReceiver.setClassName("com.alipay.mobile.nebulaappproxy.logging.TinyAppCreateReceiver");
            tinyAppCreateReceiver.setMsgCode(new String[]{"com.alipay.mobile.nebula.tinyAppCreate"});
            insertDescription("android-phone-wallet-nebulaappproxy", tinyAppCreateReceiver);
            
                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$1687134183 = new ServiceDescription();
            service$$1687134183.setClassName("com.alipay.mobile.nebulaappproxy.ipc.H5EventHandlerServiceImpl");
            service$$1687134183.setInterfaceClass("com.alipay.mobile.h5container.service.H5EventHandlerService");
            // Non-lazy, unlike most services here.
            service$$1687134183.setLazy(false);
            insertDescription("android-phone-wallet-nebulaappproxy", service$$1687134183);
                                
    
            //----------- end services

                //----------- start valves ValveDescription valve
    
            // valve
            ValveDescription valve$$249111101 = new ValveDescription();
            valve$$249111101.setClassName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
            valve$$249111101.setPipelineName("com.alipay.mobile.client.STARTED");
            valve$$249111101.setThreadName("com.alipay.mobile.nebulaappproxy.api.pipeline.H5ClientStartedPipeline");
            // Weight 10 is the only weight here that is neither 0 nor at the top of the int range.
            valve$$249111101.setWeight(10);
            insertDescription("android-phone-wallet-nebulaappproxy", valve$$249111101);
                                
    
            //----------- end valves

        
        //--------------------------end android-phone-wallet-nebulaappproxy -----------------------


        
        //--------------------------start android-phone-wallet-beephoto  ----------------------------------

            //----------- start applications ApplicationDescription app

            // app
            ApplicationDescription app$$1439219402 = new ApplicationDescription();
            // The beephoto key gets an app followed by a lazy service.
            app$$1439219402.setClassName("com.alipay.mobile.beehive.photo.PhotoApp");
            app$$1439219402.setAppId("20000222");
            insertDescription("android-phone-wallet-beephoto", app$$1439219402);
                                
    
            //----------- end applications

                //----------- start services ServiceDescription service
    
            // service
            ServiceDescription service$$276237176 = new ServiceDescription();
            service$$276237176.setClassName("com.alipay.mobile.beehive.service.impl.PhotoServiceImpl");
            service$$276237176.setInterfaceClass("com.alipay.mobile.beehive.service.PhotoService");
            service$$276237176.setLazy(true);
            // This lazy service is the second and last entry under beephoto.
            insertDescription("android-phone-wallet-beephoto", service$$276237176);
                                
    
            //----------- end services

        
        //--------------------------end android-phone-wallet-beephoto ----------------------------
        
        //--------------------------start mobile-nebulaintegration ----------------------
            // receiver
            BroadcastReceiverDescription receiver$$732539202 = new BroadcastReceiverDescription();
            // This receiver takes the security login code and USERLEAVEHINT. The login code is
            // shared with the upgrade receiver and the liteprocess receiver.
            receiver$$732539202.setClassName("com.alipay.mobile.nebulax.integration.NebulaReceiver");
            receiver$$732539202.setMsgCode(new String[]{"com.alipay.security.login", "com.alipay.mobile.framework.USERLEAVEHINT"});
            insertDescription("mobile-nebulaintegration", receiver$$732539202);
            
                //----------- start services ServiceDescription service
            
            // service
            ServiceDescription service$$720060130 = new ServiceDescription();
            service$$720060130.setClassName("com.alipay.mobile.nebulax.integration.mpaas.NebulaServiceImpl");
            service$$720060130.setInterfaceClass("com.alipay.mobile.nebulax.integration.api.NebulaService");
            // Non-lazy service registered after the receiver, so it is second in this key's list.
            service$$720060130.setLazy(false);
            insertDescription("mobile-nebulaintegration", service$$720060130);
    
            //----------- end services
            
        //--------------------------end mobile-nebulaintegration ----------------------------
		
		//--------------------------start android-phone-mobilecommon-cloudfix ----------------------
            // receiver
            BroadcastReceiverDescription receiver$$2021738770 = new BroadcastReceiverDescription();
            // One code, CONFIG_CHANGE, which the dynamicrelease receiver also lists. The two
            // receivers are separate entries under separate keys.
            receiver$$2021738770.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.hotpatch.RealTimeReceiver");
            receiver$$2021738770.setMsgCode(new String[]{"com.alipay.mobile.client.CONFIG_CHANGE"});
            insertDescription("android-phone-mobilecommon-cloudfix", receiver$$2021738770);
            
            //----------- start valves ValveDescription valve
            
            // valve
            ValveDescription valve$$1704077718 = new ValveDescription();
            valve$$1704077718.setClassName("com.alipay.android.phone.mobilecommon.dynamicrelease.ExceptionFilterValve");
            valve$$1704077718.setPipelineName("com.alipay.mobile.framework.INITED");
            valve$$1704077718.setThreadName("register_cloudfix_exception_filter");
            // 2147483647 equals Integer.MAX_VALUE. Among the valves here on the INITED pipeline
            // name, this is the largest weight; the SpmTracker valve on that pipeline uses
            // MAX_VALUE - 2 and the rest use 0.
            valve$$1704077718.setWeight(2147483647);
            // This is the second and last entry for the cloudfix key.
            insertDescription("android-phone-mobilecommon-cloudfix", valve$$1704077718);
    
            //----------- end valves
            
        //--------------------------end android-phone-mobilecommon-cloudfix ----------------------------	
		
		//--------------------------start android-phone-mobilecommon-lbs  ----------------------------------
            
                //----------- start services ServiceDescription service
    
            // service GeocodeService
            ServiceDescription service$$310693174 = new ServiceDescription();
            // Five services come first, four non-lazy and one lazy, followed by one receiver,
            // giving six entries under this key.
            service$$310693174.setClassName("com.alipay.mobilelbs.biz.impl.GeocodeServiceImpl");
            service$$310693174.setInterfaceClass("com.alipay.mobile.framework.service.GeocodeService");
            service$$310693174.setLazy(false);
            insertDescription("android-phone-mobilecommon-lbs", service$$310693174);
            
               // service GeofenceService
               ServiceDescription service$$421021856 = new ServiceDescription();
            	 service$$421021856.setClassName("com.alipay.mobilelbs.biz.impl.GeofenceServiceImpl");
            	 service$$421021856.setInterfaceClass("com.alipay.mobile.framework.service.GeofenceService");
            	 service$$421021856.setLazy(false);
            	// This block's indentation differs from its neighbours, but the code is the same
            	// four-step pattern as every other service.
            	insertDescription("android-phone-mobilecommon-lbs", service$$421021856);
                                
               // service IndoorLocationService
               ServiceDescription service$$982080350 = new ServiceDescription();
            service$$982080350.setClassName("com.alipay.mobilelbs.biz.impl.IndoorLocationServiceImpl");
            service$$982080350.setInterfaceClass("com.alipay.mobile.framework.service.IndoorLocationService");
            service$$982080350.setLazy(false);
            insertDescription("android-phone-mobilecommon-lbs", service$$982080350);
                                
           // service LBSInfoService
            ServiceDescription service$$1258404868 = new ServiceDescription();
            service$$1258404868.setClassName("com.alipay.mobilelbs.biz.impl.LBSInfoServiceImpl");
            service$$1258404868.setInterfaceClass("com.alipay.mobile.framework.service.LBSInfoService");
            // The only lazy service under this key; the other four set the flag to false.
            service$$1258404868.setLazy(true);
            insertDescription("android-phone-mobilecommon-lbs", service$$1258404868);
                                
            // service LBSLocationManagerService
    		ServiceDescription service$$1459231598 = new ServiceDescription();
    		service$$1459231598.setClassName("com.alipay.mobilelbs.biz.impl.LBSLocationManagerServiceImpl");
    		service$$1459231598.setInterfaceClass("com.alipay.mobile.framework.service.LBSLocationManagerService");
    		service$$1459231598.setLazy(false);
    		// Fifth service of the key and the last non-lazy one.
    		insertDescription("android-phone-mobilecommon-lbs", service$$1459231598);
                                
    
            //----------- end services
            
            	// receiver LBSLocalReceiver
                BroadcastReceiverDescription receiver$$1381610957 = new BroadcastReceiverDescription();
                // This receiver is inserted after all five services, so it ends up last in the lbs
                // list. It listens for USERLEAVEHINT only.
                receiver$$1381610957.setClassName("com.alipay.mobilelbs.biz.core.LBSLocalReceiver");
                receiver$$1381610957.setMsgCode(new String[]{"com.alipay.mobile.framework.USERLEAVEHINT"});
                insertDescription("android-phone-mobilecommon-lbs", receiver$$1381610957);
        //--------------------------end android-phone-mobilecommon-lbs ----------------------------

		//--------------------------start android-phone-mobilecommon-multimediabiz ----------------------
            // service MultimediaImageService
            ServiceDescription service$$286270650 = new ServiceDescription();
            // Nine lazy services come first, then one app and one valve, for eleven entries under
            // this key. The irregular indentation in this section does not change the statement
            // order, which alone decides the list order.
            service$$286270650.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaImageServiceImpl");
            service$$286270650.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService");
            service$$286270650.setLazy(true);
            insertDescription("android-phone-mobilecommon-multimediabiz", service$$286270650);
                                
           // service MultimediaAudioService
           ServiceDescription service$$320160238 = new ServiceDescription();
           service$$320160238.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.AudioServiceImpl");
                                service$$320160238.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaAudioService");
                                service$$320160238.setLazy(true);
                                // Same key literal as the other services in this block. A typo
                                // here would create a second key holding only this one service.
                                insertDescription("android-phone-mobilecommon-multimediabiz", service$$320160238);
                                
                // service MultimediaVideoService
                                ServiceDescription service$$1142415042 = new ServiceDescription();
                                service$$1142415042.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVideoServiceImpl");
                                service$$1142415042.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVideoService");
                                service$$1142415042.setLazy(true);
                                insertDescription("android-phone-mobilecommon-multimediabiz", service$$1142415042);
                                
                                // service MultimediaFileService
                           ServiceDescription service$$521934020 = new ServiceDescription();
                           service$$521934020.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.FileServiceImpl");
                           service$$521934020.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService");
                           service$$521934020.setLazy(true);
                           insertDescription("android-phone-mobilecommon-multimediabiz", service$$521934020);
                           
                 //service MultimediaMaterialService
                 ServiceDescription service$$1236825782 = new ServiceDescription();
                 service$$1236825782.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaMaterialServiceImpl");
                 service$$1236825782.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaMaterialService");
                 service$$1236825782.setLazy(true);
                 // Fifth of the nine lazy services.
                 insertDescription("android-phone-mobilecommon-multimediabiz", service$$1236825782);
                 
                  //service MultimediaImageProcessor
                  ServiceDescription service$$631018898 = new ServiceDescription();
                  service$$631018898.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.ImageProcessorImpl");
            service$$631018898.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageProcessor");
            service$$631018898.setLazy(true);
                  // Sixth insert under this key; the interface and implementation names in it
                  // follow the same API/biz package pattern as the services before it.
                  insertDescription("android-phone-mobilecommon-multimediabiz", service$$631018898);
                  
                  //service MultimediaCacheService
                  ServiceDescription service$$1251506418 = new ServiceDescription();
                  service$$1251506418.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.CacheServiceImpl");
                  service$$1251506418.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaCacheService");
                  service$$1251506418.setLazy(true);
                  insertDescription("android-phone-mobilecommon-multimediabiz", service$$1251506418);
                  
	              //service APMToolService
	              ServiceDescription service$$23816708 = new ServiceDescription();
	              service$$23816708.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.APMToolServiceImpl");
                  service$$23816708.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.APMToolService");
                  service$$23816708.setLazy(true);
                  insertDescription("android-phone-mobilecommon-multimediabiz", service$$23816708);
                  
                  //service MultimediaVoiceService
 	              ServiceDescription service$$178829096 = new ServiceDescription();
 	              service$$178829096.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.MultimediaVoiceServiceImpl");
                   service$$178829096.setInterfaceClass("com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaVoiceService");
                   service$$178829096.setLazy(true);
                   // Ninth and last service. The app and the valve below complete the key.
                   insertDescription("android-phone-mobilecommon-multimediabiz", service$$178829096);
 			
               //--------------------------start android-phone-mobilecommon-multimediabiz app LiveLaunchApp ----------------------
                   ApplicationDescription liveapp = new ApplicationDescription();
                   // This app is inserted after the services, so it is tenth in this key's list,
                   // just before the valve.
                   liveapp.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.live.LiveLaunchApp");
                   liveapp.setAppId("20001072");
                   insertDescription("android-phone-mobilecommon-multimediabiz", liveapp);
               //--------------------------end android-phone-mobilecommon-multimediabiz app LiveLaunchApp ----------------------	      
                   
                   // valve
                   ValveDescription valve$$217735060 = new ValveDescription();
                   // This valve uses the client STARTED pipeline name with weight 0 and a
                   // lowercase hyphenated thread name. It is stored as given.
                   valve$$217735060.setClassName("com.alipay.android.phone.mobilecommon.multimediabiz.biz.pipeline.APMPipelineTask");
                   valve$$217735060.setPipelineName("com.alipay.mobile.client.STARTED");
                   valve$$217735060.setThreadName("apm-init-pipeline");
                   valve$$217735060.setWeight(0);
                   // This last insert brings the key to eleven entries.
                   insertDescription("android-phone-mobilecommon-multimediabiz", valve$$217735060);
                   
        //--------------------------end android-phone-mobilecommon-multimediabiz ----------------------------
        
        //--------------------------start android-phone-wallet-scanexport  ----------------------
                   // service ScanService
                   ServiceDescription service$$2061067633 = new ServiceDescription();
                   // The implementation and the interface come from different package trees. The
                   // class only records both strings and never checks that one implements the
                   // other.
                   service$$2061067633.setClassName("com.alipay.mobile.scansdk.service.ScanServiceImpl");
                   service$$2061067633.setInterfaceClass("com.alipay.android.phone.scancode.export.ScanService");
                   service$$2061067633.setLazy(true);
                   // Single entry under the scanexport key.
                   insertDescription("android-phone-wallet-scanexport", service$$2061067633);
        //--------------------------end android-phone-wallet-scanexport  ----------------------------
        //--------------------------start com-mpaas-mpaasadapter-commonbiz  ----------------------------------
            //----------- start services ServiceDescription service
            // service
                   ServiceDescription service$$2114520279 = new ServiceDescription();
            // Three lazy services, and nothing else, under this key.
            service$$2114520279.setClassName("com.alipay.mobile.mpaasadapter.MPaaSAuthAdapter");
            service$$2114520279.setInterfaceClass("com.alipay.mobile.framework.service.common.IAuthService");
            service$$2114520279.setLazy(true);
                   insertDescription("com-mpaas-mpaasadapter-commonbiz", service$$2114520279);
            // service scheme service
                   ServiceDescription service$$1225768932 = new ServiceDescription();
            service$$1225768932.setClassName("com.alipay.mobile.mpaasadapter.SchemeServiceImpl");
            service$$1225768932.setInterfaceClass("com.alipay.mobile.framework.service.common.SchemeService");
            service$$1225768932.setLazy(true);
                   // The second of three services; the last one, below, uses classes from yet
                   // another package tree.
                   insertDescription("com-mpaas-mpaasadapter-commonbiz", service$$1225768932);
                   	// service task
                   	ServiceDescription service$$958584805 = new ServiceDescription();
             	service$$958584805.setClassName("com.alipay.android.launcher.TaskDispatchServiceImpl");
                   	service$$958584805.setInterfaceClass("com.alipay.android.launcher.TaskDispatchService");
                   	service$$958584805.setLazy(true);
                   	// Third lazy service, ending this key's list.
                   	insertDescription("com-mpaas-mpaasadapter-commonbiz", service$$958584805);
                                
                   //----------- end services
        //--------------------------end com-mpaas-mpaasadapter-commonbiz ---------------------------------
        
        //--------------------------start android-phone-wallet-apble ----------//ble
                 	// service ble
                 	ServiceDescription service$$454511008 = new ServiceDescription();
                 	// Three lazy services, and nothing else, under the apble key.
                 	service$$454511008.setClassName("com.alipay.android.phone.bluetoothsdk.BleServiceImpl");
                 	service$$454511008.setInterfaceClass("com.alipay.android.phone.bluetoothsdk.BleService");
                 	service$$454511008.setLazy(true);
             	insertDescription("android-phone-wallet-apble", service$$454511008);
                                
                 	// service BetterBleService
                 	ServiceDescription service$$1606905195 = new ServiceDescription();
                 	service$$1606905195.setClassName("com.alipay.android.phone.bluetoothsdk.better.ble.BetterBleServiceImpl");
                 	service$$1606905195.setInterfaceClass("com.alipay.android.phone.bluetoothsdk.better.ble.BetterBleService");
                 	service$$1606905195.setLazy(true);
             	insertDescription("android-phone-wallet-apble", service$$1606905195);
                 	
                 	// service MyBeaconService
                 	ServiceDescription service$$2110980161 = new ServiceDescription();
             	service$$2110980161.setClassName("com.alipay.android.phone.bluetoothsdk.beacon.MyBeaconServiceImpl");
                 	service$$2110980161.setInterfaceClass("com.alipay.android.phone.bluetoothsdk.beacon.MyBeaconService");
                 	service$$2110980161.setLazy(true);
                                 // This insert completes the apble key with three services.
                                 insertDescription("android-phone-wallet-apble", service$$2110980161);
        //--------------------------end android-phone-wallet-apble ----------
        
        //--------------------------start android-phone-mobilesdk-liteprocess ----------
        // --------------------- start valves
                // valve1
                ValveDescription valve$$id1 = new ValveDescription();
                // Two valves on different pipeline names, INITED here and client STARTED next,
                // followed by one receiver.
                valve$$id1.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline");
                valve$$id1.setPipelineName("com.alipay.mobile.framework.INITED");
                valve$$id1.setThreadName("LiteProcessStarter");
                valve$$id1.setWeight(0);
                // First liteprocess entry. The valve below is a separate object even though it
                // shares the key.
                insertDescription("android-phone-mobilesdk-liteprocess", valve$$id1);

                // valve2
                ValveDescription valve$$id2 = new ValveDescription();
                valve$$id2.setClassName("com.alipay.mobile.liteprocess.LiteProcessPipeline2");
                valve$$id2.setPipelineName("com.alipay.mobile.client.STARTED");
                valve$$id2.setThreadName("LiteProcessStarter2");
                valve$$id2.setWeight(0);
                // Weight 0 on client STARTED, like most valves on that pipeline name.
                insertDescription("android-phone-mobilesdk-liteprocess", valve$$id2);

        // --------------------- end valves

        // --------------------- start receivers
                // HostInfoReceiver
                BroadcastReceiverDescription receiver$$id1 = new BroadcastReceiverDescription();
                receiver$$id1.setClassName("com.alipay.mobile.liteprocess.HostInfoReceiver");
                // Seven codes, the longest code list in this file. It mixes foreground,
                // leave-hint, activity, login and logout events in one array.
                receiver$$id1.setMsgCode(new String[] { "com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND",
        		    "com.alipay.mobile.framework.USERLEAVEHINT",
        		    "com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED", 
        		    "com.alipay.mobile.framework.ACTIVITY_RESUME", 
        		    "com.alipay.security.logout", 
        		    "com.alipay.security.login",
        		    "com.alipay.android.broadcast.FORCE_LOGOUT_ACTION"});

                // The receiver is the third and last entry of the liteprocess key.
                insertDescription("android-phone-mobilesdk-liteprocess", receiver$$id1);

        // --------------------- end receivers
        //--------------------------end android-phone-mobilesdk-liteprocess  ----------
            	//--------------------------start android-phone-mobilesdk-tianyanadapter  ----------

            // pack
            PackageDescription tianyanPack = new PackageDescription();
            // Uses the same "package_name" literal as the dynamicrelease package entry, with a
            // different package string in info.
            tianyanPack.setClassName("package_name");
            tianyanPack.setInfo(new String[] {"com.alipay.android.phone.mobilesdk.tianyanadapter"});
            // Package entry first, then two receivers and five valves, eight entries in total.
            insertDescription("android-phone-mobilesdk-tianyanadapter", tianyanPack);
			
                   	//----------- start receivers broadcastreceiver receiver
            // receiver
            BroadcastReceiverDescription receiver$$1180895696 = new BroadcastReceiverDescription();
            receiver$$1180895696.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorLocalReceiver");
            // Four codes, including ACTIVITY_ALL_STOPPED, which only this receiver and the
            // liteprocess receiver list here.
            receiver$$1180895696.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.mobile.framework.ACTIVITY_RESUME", "com.alipay.mobile.framework.ACTIVITY_ALL_STOPPED"});
            insertDescription("android-phone-mobilesdk-tianyanadapter", receiver$$1180895696);
                                
            // receiver
            BroadcastReceiverDescription receiver$$1815678000 = new BroadcastReceiverDescription();
            receiver$$1815678000.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingLocalReceiver");
            // Three codes, one of them a feedback broadcast code that no other receiver here
            // lists.
            receiver$$1815678000.setMsgCode(new String[]{"com.alipay.mobile.framework.BROUGHT_TO_FOREGROUND", "com.alipay.mobile.framework.USERLEAVEHINT", "com.alipay.android.broadcast.SEND_FEEDBACK"});
            insertDescription("android-phone-mobilesdk-tianyanadapter", receiver$$1815678000);
                                
            //----------- end receivers
        // --------------------- start valves
         	//valve MONITOR
             ValveDescription valve535828586$$ = new ValveDescription();
             // This valve is the first of five under this key. The first three use weights counted
             // down from the top: MAX_VALUE, MAX_VALUE - 1 and MAX_VALUE - 2.
             valve535828586$$.setClassName("com.alipay.mobile.tianyanadapter.monitor.MonitorPipelineValve");
             valve535828586$$.setPipelineName("com.alipay.mobile.client.STARTED");
             valve535828586$$.setThreadName("MonitorPipelineValve");
             // Subtracting from Integer.MAX_VALUE cannot overflow. Adding 1 to it would wrap to
             // Integer.MIN_VALUE, so any weight above an existing top value has to be derived
             // downward as these are.
             valve535828586$$.setWeight(Integer.MAX_VALUE);
             insertDescription("android-phone-mobilesdk-tianyanadapter", valve535828586$$);
             	
             	//valve
             ValveDescription valve$$2142007198 = new ValveDescription();
             valve$$2142007198.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingPipelineValve");
             valve$$2142007198.setPipelineName("com.alipay.mobile.client.STARTED");
             valve$$2142007198.setThreadName("LoggingPipelineValve");
             // MAX_VALUE - 1 is 2147483646. On the client STARTED pipeline name that places this
             // weight just below the monitor valve and the mpaasadapter launch valve.
             valve$$2142007198.setWeight(Integer.MAX_VALUE - 1);
             insertDescription("android-phone-mobilesdk-tianyanadapter", valve$$2142007198);
           
             	//valveSPMTracker
             ValveDescription valve128834271$$ = new ValveDescription();
             valve128834271$$.setClassName("com.alipay.mobile.tianyanadapter.logging.SpmTrackerPipelineValve");
             // This valve is on the INITED pipeline name, not STARTED, so its MAX_VALUE - 2
             // (2147483645) sits among the INITED valves, below the cloudfix valve's MAX_VALUE.
             valve128834271$$.setPipelineName("com.alipay.mobile.framework.INITED");
             valve128834271$$.setThreadName("SpmTrackerPipelineValve");
             valve128834271$$.setWeight(Integer.MAX_VALUE - 2);
             insertDescription("android-phone-mobilesdk-tianyanadapter", valve128834271$$);
             
             //valve
             ValveDescription valve$$2121802518 = new ValveDescription();
             valve$$2121802518.setClassName("com.alipay.mobile.tianyanadapter.logging.MainProcessStartValve");
             // INITED again, with weight 0, the same weight as the dynamicrelease and liteprocess
             // valves on that pipeline name.
             valve$$2121802518.setPipelineName("com.alipay.mobile.framework.INITED");
             valve$$2121802518.setThreadName("MainProcessStartValve");
             valve$$2121802518.setWeight(0);
             insertDescription("android-phone-mobilesdk-tianyanadapter", valve$$2121802518);
            
             //valve
             ValveDescription valve$$843621622 = new ValveDescription();    
             valve$$843621622.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingBootUploadValve");
             // This is the only valve here on the PORTAL_TABLAUNCHER_ACTIVATED pipeline name.
             valve$$843621622.setPipelineName("com.alipay.mobile.PORTAL_TABLAUNCHER_ACTIVATED");
             valve$$843621622.setThreadName("LoggingBootUploadValve");
             valve$$843621622.setWeight(0);
             insertDescription("android-phone-mobilesdk-tianyanadapter", valve$$843621622);
             
             //valve
             ValveDescription valve$$460713725 = new ValveDescription();
             valve$$460713725.setClassName("com.alipay.mobile.tianyanadapter.logging.LoggingProcessStartUpValve");
             // The fifth valve and last entry for this key, on INITED with weight 0.
             valve$$460713725.setPipelineName("com.alipay.mobile.framework.INITED");
             valve$$460713725.setThreadName("LoggingProcessStartUpValve");
             valve$$460713725.setWeight(0);
             insertDescription("android-phone-mobilesdk-tianyanadapter", valve$$460713725);
            
        // --------------------- end valves
        //--------------------------end android-phone-mobilesdk-tianyanadapter ---------------------------------

        //--------------------------start android-phone-mobilesdk-quinox ---------------------------------
                 //----------- start services ServiceDescription service
    
            // service
                   ServiceDescription service$$963662107 = new ServiceDescription();
            // One lazy service under the quinox key. The implementation class comes from a package
            // tree different from its interface's, and only the strings are recorded.
            service$$963662107.setClassName("com.app.shanghai.metro.MyDeviceTokenClient");
            service$$963662107.setInterfaceClass("com.alipay.mpaasdeviceidopen.api.DeviceTokenClinetService");
            service$$963662107.setLazy(true);
                   // This is the final insert of the fill, so the map is complete once this call
                   // returns.
                   insertDescription("android-phone-mobilesdk-quinox", service$$963662107);
                                
                   //----------- end services
    
        //--------------------------end  quinox ---------------------------------
    }

    /**
     * Appends description to the list for key, creating the list on first use. A null key or null
     * description is dropped without any error. The length test accepts every non-null string, the
     * empty string included. There is no duplicate check, so inserting equal descriptions twice
     * leaves two entries. The get followed by put relies on the fill running on one thread at a
     * time, which the synchronized callers provide.
     */
    private void insertDescription(String key, MicroDescription<?> description) {
        if (key != null && key.length() >= 0 && description != null) {
            List<MicroDescription<?>> list = mDescriptionMap.get(key);
            if (list == null) {
                list = new ArrayList<>();
                // The new list is put into the map before the add below. The map already refers to
                // this list object, so the add is visible through it without a second put.
                mDescriptionMap.put(key, list);
            }
            // Appends at the end of the list, so each key's entries keep the order of the
            // insertDescription calls in initDescriptions.
            list.add(description);
        }
    }

    /**
     * Fills the registry if needed, then returns a new ConcurrentHashMap holding a new ArrayList
     * per key with the same description objects. A caller can add to or remove from the returned
     * lists without touching mDescriptionMap, but changes made through setters on a returned
     * description show through. Example: the beeimageedit key yields a fresh two-element list, the
     * app and then the service. Entries with a null list are skipped, and each call builds a new
     * copy.
     */
    @Override
    public synchronized Map<String, List<MicroDescription<?>>> getDescriptions() {
        initDescriptions();
        Map<String, List<MicroDescription<?>>> result = new ConcurrentHashMap<String, List<MicroDescription<?>>>();
        for (Map.Entry<String, List<MicroDescription<?>>> entry : mDescriptionMap.entrySet()) {
            String key = entry.getKey();
            List<MicroDescription<?>> value = entry.getValue();
            // A ConcurrentHashMap never yields a null key or value, so every stored entry is
            // copied.
            if (key != null && key.length() >= 0 && value != null && value.size() >= 0) {
                // Source keys are unique, so this lookup finds nothing while copying from the map,
                // and a new list is created for each key.
                List<MicroDescription<?>> descriptionList = result.get(key);
                if (descriptionList == null) {
                    descriptionList = new ArrayList<>();
                }
                descriptionList.addAll(value);
                // The put happens after addAll, so the result map only ever receives fully copied
                // lists.
                result.put(key, descriptionList);
            }
        }
        return result;
    }

    /**
     * Triggers the fill just as getDescriptions does, then reports whether at least one key
     * exists. It counts keys, not descriptions. The fill inserts non-null descriptions under
     * non-null keys, so the answer is true after any fill that reached its first insert.
     */
    @Override
    public synchronized boolean hasDescriptions() {
        initDescriptions();
        return mDescriptionMap.size() > 0;
    }

    /**
     * Returns a constant region code. It neither triggers the fill nor takes the instance lock, so
     * calling it never waits on getDescriptions or hasDescriptions.
     */
    public String getRegion() {
        return "CN";
    }
}
