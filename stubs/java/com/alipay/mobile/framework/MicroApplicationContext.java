/*
 * Stand-in for the mPaaS framework's MicroApplicationContext, which is not served by any registry.
 * It keeps the activity on top (via activity lifecycle callbacks), looks services up by interface
 * name in a registry that other stand-ins fill through registerService / registerExtService, starts
 * activities and shows the framework toast and progress dialog. Beside those registered, it serves
 * what the bundles' meta-info classes (MetaInfoCfg) describe: a service by its interface, made on
 * first lookup, and a micro application by its app id, made and started by startApp.
 */
package com.alipay.mobile.framework;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.app.AppLoadException;
import com.alipay.mobile.framework.app.ApplicationDescription;
import com.alipay.mobile.framework.app.MicroApplication;
import com.alipay.mobile.framework.service.ServiceDescription;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicroApplicationContext {

    /** The meta-info classes of the app's bundles: the built-in list and a bundle's own. */
    private static final String[] META_INFO_CLASSES = {"com.alipay.mobile.core.impl.AptMetaInfoConfig",
            "com.alipay.android.phone.mobilecommon.verifyidentity.com_alipay_android_phone_mobilecommon_verifyidentity_FrameworkMetaInfo"};

    private final Application application;
    private final Map<String, Object> services = new HashMap<>();
    private final Map<String, Object> extServices = new HashMap<>();
    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    private ProgressDialog progressDialog;
    private List<MicroDescription<?>> descriptions;

    public MicroApplicationContext(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /** Used by the other stand-ins (RPC, task scheduling, ...) to offer a service. */
    public void registerService(String interfaceName, Object service) {
        services.put(interfaceName, service);
    }

    /** Used by the other stand-ins (upgrade, share, verify identity) to offer an external service. */
    public void registerExtService(String interfaceName, Object service) {
        extServices.put(interfaceName, service);
    }

    public Object findServiceByInterface(String interfaceName) {
        Object service = services.get(interfaceName);
        return service != null ? service : getExtServiceByInterface(interfaceName);
    }

    /**
     * A registered service (null when null was registered for it), else the described one (made
     * once, then kept under its interface).
     */
    public synchronized Object getExtServiceByInterface(String interfaceName) {
        Object service = extServices.get(interfaceName);
        if (!extServices.containsKey(interfaceName)) {
            for (MicroDescription<?> description : descriptions()) {
                if (description instanceof ServiceDescription
                        && interfaceName.equals(((ServiceDescription) description).getInterfaceClass())) {
                    service = newInstance(description.getClassName());
                    if (service instanceof ExternalService) {
                        ((ExternalService) service).create(null);
                    }
                    if (service != null) {
                        extServices.put(interfaceName, service);
                        break;
                    }
                }
            }
        }
        return service;
    }

    private synchronized List<MicroDescription<?>> descriptions() {
        if (descriptions == null) {
            descriptions = new ArrayList<>();
            for (String className : META_INFO_CLASSES) {
                Object config = newInstance(className);
                if (config instanceof MetaInfoCfg) {
                    for (List<MicroDescription<?>> bundle : ((MetaInfoCfg) config).getDescriptions().values()) {
                        descriptions.addAll(bundle);
                    }
                }
            }
        }
        return descriptions;
    }

    /** An object of the class a description names, or null when the app holds no such class. */
    private static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    public Context getApplicationContext() {
        return application;
    }

    public WeakReference<Activity> getTopActivity() {
        return topActivity;
    }

    /** The project runs as one application, so no separate micro application is on top. */
    public MicroApplication findTopRunningApp() {
        return null;
    }

    /** Makes the micro application described under targetAppId and starts it with params. */
    public void startApp(String sourceAppId, String targetAppId, Bundle params) {
        for (MicroDescription<?> description : descriptions()) {
            if (description instanceof ApplicationDescription
                    && targetAppId.equals(((ApplicationDescription) description).getAppId())) {
                Object app = newInstance(description.getClassName());
                if (app instanceof ActivityApplication) {
                    ((ActivityApplication) app).create(params);
                    ((ActivityApplication) app).start();
                    return;
                }
            }
        }
        throw new AppLoadException("no micro application " + targetAppId);
    }

    public void startActivity(MicroApplication app, Intent intent) {
        Activity top = topActivity.get();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    public void startActivity(MicroApplication app, String className) {
        startActivity(app, new Intent().setClassName(application, className));
    }

    public void startExtActivity(MicroApplication app, Intent intent) {
        startActivity(app, intent);
    }

    /** The result goes to the activity on top, which is the one asking (the Weibo share screen). */
    public void startActivityForResult(MicroApplication app, Intent intent, int requestCode) {
        Activity top = topActivity.get();
        if (top != null) {
            top.startActivityForResult(intent, requestCode);
        } else {
            startActivity(app, intent);
        }
    }

    public void startActivityForResult(MicroApplication app, String className, int requestCode) {
        startActivityForResult(app, new Intent().setClassName(application, className), requestCode);
    }

    public void Toast(String msg, int duration) {
        Toast.makeText(application, msg, duration).show();
    }

    public void showProgressDialog(String msg) {
        Activity top = topActivity.get();
        if (top == null) {
            return;
        }
        dismissProgressDialog();
        progressDialog = new ProgressDialog(top);
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
