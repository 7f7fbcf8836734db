/*
 * Static helpers for reading manifest meta-data, checking the debuggable flag, opening a message's
 * URL and forwarding a received message to this app's own push service intent.
 */
package com.alipay.pushsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alipay.pushsdk.content.OreoServiceUnlimited;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.NotifierInfo;
import com.alipay.pushsdk.util.log.LogUtil;

public class PushUtil {
	/**
	 * Get the meta data of the AndroidManifest.xml
	 */
	public static String getMetaData(Context context, String key) {
		ApplicationInfo info;
		try {
			info = context.getApplicationContext().getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {

			return null;
		}

		if (info.metaData == null) {
			return null;
		}

		Object value = info.metaData.get(key);

		if (value == null) {
			return null;
		}

		String result;
		// String values pass through and Integer values are converted, e.g. 123 becomes "123"; any
		// other type goes to Bundle.getString, which yields null for a non-string value.
		if (value instanceof String) {
			result = (String) value;
		} else if (value instanceof Integer) {
			result = Integer.toString((Integer) value);
		} else {
			result = info.metaData.getString(key);
		}
		return result;
	}

	/**
	 * debug模式
	 */
	public static boolean isDebug(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), 16384);
			// True only if the app is marked debuggable; a failed lookup counts as not debuggable.
			if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				return true;
			}
		} catch (Exception e) {
			// Ignore. nothing to do.
		}
		return false;
	}

	public static void openUrl(Context context, MPPushMsg msg) {
		try {
			Uri uri = Uri.parse(msg.getUrl());
			Intent it = new Intent(Intent.ACTION_VIEW);
			// Needed because the context may not be an activity.
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			it.setData(uri);
			it.putExtra("data", msg.getParams());
			it.putExtra("mp_push_msg", msg);
			context.startActivity(it);
		} catch (Exception e) {
			LogUtil.e("unable start activity due to wrong format uri", e);
		}
	}

	public static void startPushMsgService(Context context, NotifierInfo result, boolean click) {
		if (context == null) {
			LogUtil.e("context is null, startAliPushServiceReceived skipped.");
			return;
		}
		String thisPackage = context.getPackageName();
		Intent intent = new Intent();
		// Action, package and category are all built from this app's package name, so only a
		// component in this app that declares them matches.
		intent.setAction(thisPackage + ".push.action.MESSAGE_RECEIVED");
		intent.setPackage(thisPackage);
		intent.addCategory(thisPackage);
		intent.putExtra("push_msgkey", result.getMsgKey());
		intent.putExtra("push_msgdata", result.getMsgData());
		intent.putExtra("push_tag_clicked", click);
		OreoServiceUnlimited.startService(context, intent);
	}
}
