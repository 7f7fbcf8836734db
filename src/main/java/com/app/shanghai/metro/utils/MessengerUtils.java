/*
 * Connects this app to a service in a separate package over Android Messenger IPC. init stores a
 * context and binds. Once connected, the service messenger is kept in a static field and receives
 * a what 1 message whose replyTo carries the local handler. sendMessage sends text as what 2 under
 * the M_SEND key. While no service messenger is held, it only retries the bind, and the text is
 * not sent. Binding first checks whether the target package is installed and running, launching it
 * if it is installed but idle. A lost connection triggers a rebind.
 */
package com.app.shanghai.metro.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessengerUtils {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Set on connect and cleared on disconnect. Null means sendMessage cannot deliver.
     */
    private static Messenger serviceMessenger;
    private static final String APP_PKG = "com.app.shanghai.metro.middle";
    private static final String APP_SER_CLS = "com.app.shanghai.metro.middle.service.MessengerService";

    /**
     * 发送和接收信息的Key
     */
    private static final String M_SEND = "METRO";
    private static final String E_SEND = "MIDDLE";


    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                msg.getData().getString(E_SEND);
            }
        }
    };

    private static ServiceConnection mMessengerServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceMessenger = new Messenger(iBinder);

            // 将自己的信使传给service
            try {
                Message msg = new Message();
                // Registration message: replyTo lets the service answer into handler on this side.
                msg.replyTo = new Messenger(handler);
                msg.what = 1;
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceMessenger = null;
            // Rebinds at once using the context stored by init.
            bindService(); //重新链接
        }
    };

    /**
     * Static reference kept from init. While it is unset, bindService does nothing.
     */
    private static Context mContext;

    private static void setContext(Context mContext) {
        MessengerUtils.mContext = mContext;
    }

    public static void init(Context context) {
        setContext(context);
        bindService();
    }

    public static void unBind() {
    }

    private static void bindService() {
        if (mContext == null) return;
        //先判断app运行状态，没有运行先启动app进程，然后绑定app核心服务
        int state = FrClientAppIsRunning(mContext, APP_PKG);
        // -2 means not installed, so no bind is tried. -1 means installed but idle, so the app is
        // launched first. 0 goes straight to binding.
        if (state != -2) { //检查是否安装app
            if (state == -1) {
                startAppForPkg(mContext, APP_PKG);
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(APP_PKG, APP_SER_CLS));//中间件 app包名,服务路径
            // BIND_AUTO_CREATE has the system create the service if it is not already running.
            mContext.bindService(intent, mMessengerServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /***
     * 发送信息到Service
     */
    public static void sendMessage(String message) {
        try {
            // Without a connection, this message is dropped and only a bind is requested. The
            // caller must send again after connecting.
            if (serviceMessenger == null) {
                bindService();
            }
            else {
                Message msg = new Message();
                msg.what = 2; //主app正常消息
                Bundle bundle = new Bundle();
                bundle.putString(M_SEND, message);
                msg.setData(bundle);
                serviceMessenger.send(msg);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any uid not above zero, including the -1 that getPackageUid returns on failure, yields -2.
     * Otherwise either a matching task or a matching service is enough for 0.
     */
    public static int FrClientAppIsRunning(Context context, String T_PACKAGE_NAME) {
        // 获取T_PACKAGE_NAME的id
        int T_PACKAGE_ID = getPackageUid(context, T_PACKAGE_NAME);
        if (T_PACKAGE_ID > 0) {
            boolean B1 = isAppRunning(context, T_PACKAGE_NAME);
            boolean B2 = isProcessRunning(context, T_PACKAGE_ID);
            if (B1 || B2) {
                // 0:表示已经安装T_PACKAGE_NAME，且处于运行状态
                return 0;
            }
            else {
                // -1:表示已经安装T_PACKAGE_NAME，但是没有处于运行状态
                return -1;
            }
        }
        // -2:表示未安装T_PACKAGE_NAME
        return -2;
    }

    /**
     * 1.获取app的uid
     */
    public static int getPackageUid(Context context, String packageName) {
        try {
            // getApplicationInfo throws when the package is not installed. That exception and a
            // null result both map to -1.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                return applicationInfo.uid;
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    // 2.通过任务管理器查询任务栈的base activity，是否属于该包，如果是则说明应用在运行
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans at most 100 tasks and matches on the package of each task's base activity.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        if (list.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    // 3.查询背后服务进程的uid
    public static boolean isProcessRunning(Context context, int uid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks up to 200 running services and returns true if any runs under the given uid.
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = am.getRunningServices(200);
        if (runningServiceInfos.size() > 0) {
            for (ActivityManager.RunningServiceInfo appProcess : runningServiceInfos) {
                if (uid == appProcess.uid) {
                    return true;
                }
            }
        }
        return false;
    }

    // 启动app
    public static void startAppForPkg(Context context, String targetPkg) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        // The launch intent is null when the package has no launchable activity, and then nothing
        // is started.
        intent = packageManager.getLaunchIntentForPackage(targetPkg);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
