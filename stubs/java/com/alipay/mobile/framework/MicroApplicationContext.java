/*
 * Stand-in for the mPaaS framework's MicroApplicationContext, which is not served by any registry.
 * It keeps the activity on top (via activity lifecycle callbacks), looks services up by interface
 * name in a registry that other stand-ins fill through registerService / registerExtService, starts
 * activities and shows the framework toast and progress dialog. startApp (launching another mPaaS
 * or mini app by id) has no such app here and does nothing.
 */
package com.alipay.mobile.framework;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alipay.mobile.framework.app.MicroApplication;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class MicroApplicationContext {

    private final Application application;
    private final Map<String, Object> services = new HashMap<>();
    private final Map<String, Object> extServices = new HashMap<>();
    private WeakReference<Activity> topActivity = new WeakReference<>(null);
    private ProgressDialog progressDialog;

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
        return services.get(interfaceName);
    }

    public Object getExtServiceByInterface(String interfaceName) {
        return extServices.get(interfaceName);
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

    public void startApp(String sourceAppId, String targetAppId, Bundle params) {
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

    /** The result goes to the activity on top, which is the one asking (S2's Weibo share screen). */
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
