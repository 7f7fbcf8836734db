package com.alipay.pushsdk.ui;

import android.content.Context;
import android.content.Intent;

import com.alipay.pushsdk.data.MPPushMsg;

/**
 * Builds the intents delivered to <code>UserActionReceiver</code> on notification actions.
 */
public final class MessageIntents {
	/**
	 * User action of clicking the notification.
	 */ 
	public static Intent clickIntent(Context context, MPPushMsg mpPushMsg) {
		// Explicitly targets UserActionReceiver. Click and ignore differ only in the action
		// string.
		Intent mIntent = new Intent(context, UserActionReceiver.class);
		mIntent.setAction("mpaas.push.action.MESSAGE_CLICKED");
		mIntent.putExtra("mp_push_msg", mpPushMsg);
		return mIntent;
	}

	/**
	 * User action of ignoring the notification.
	 */
	public static Intent ignoreIntent(Context context, MPPushMsg mpPushMsg) {
		// Carries the same message extra as clickIntent, so the receiver tells the two apart by
		// action alone.
		Intent mIntent = new Intent(context, UserActionReceiver.class);
		mIntent.setAction("mpaas.push.action.MESSAGE_IGNORED");
		mIntent.putExtra("mp_push_msg", mpPushMsg);
		return mIntent;
	}
}
