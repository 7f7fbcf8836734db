/*
 * Shows one system notification per push message, optionally with a custom expanded layout that
 * carries downloaded pictures. showNotification reads the message fields and the app icon,
 * downloads the picture and icon first when the push style is 2, then builds the expanded
 * RemoteViews, the click and dismiss broadcasts and the notification itself. The download step and
 * the layout step share the hasImage/hasIcon flags and the two ImageTask fields, so prepareImages
 * must run before buildRemoteViews in the same call. Downloading blocks the calling thread, and
 * the next notification id is kept in PushPrefs across calls.
 */
package com.alipay.pushsdk.ui;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.transport.Request;
import com.alipay.mobile.common.transport.Response;
import com.alipay.mobile.common.transport.TransportCallbackAdapter;
import com.alipay.mobile.common.transport.download.DownloadManager;
import com.alipay.mobile.common.transport.download.DownloadRequest;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.util.PushPrefs;
import com.alipay.android.phone.rome.pushsdk.fatbundle.api.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Maintains the library internal notifications.
 */
public class NotificationHelper {
	/**
	 * Set by prepareImages and read by buildRemoteViews only for push style 2; otherwise they keep
	 * values from an earlier call.
	 */
	private boolean hasIcon;
	private boolean hasImage;
	private ImageTask iconTask;
	private ImageTask imageTask;
	/**
	 * Shared formatter giving 24-hour hour:minute in the default time zone, e.g. 14:05.
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");


	/**
	 * Title, text and small icon are set only when present. The channel id is set only on Android
	 * O and later, and the custom expanded view only on N and later, so older versions get a plain
	 * notification. Auto-cancel removes it once clicked.
	 */
	@TargetApi(26)
	private static Notification buildNotification(Context context, String title, String content,
			int appIconRes, RemoteViews bigContentView, PendingIntent contentIntent,
			PendingIntent deleteIntent) {
		Notification.Builder builder = new Notification.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setContentTitle(title);
		}
		if (!TextUtils.isEmpty(content)) {
			builder.setContentText(content);
		}

		if (appIconRes > 0) {
			builder.setSmallIcon(appIconRes);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder.setChannelId("mpaas_default");
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			if (bigContentView != null) {
				builder.setCustomBigContentView(bigContentView);
			}
		}

		builder.setAutoCancel(true).setWhen(System.currentTimeMillis())
				.setContentIntent(contentIntent).setDeleteIntent(deleteIntent);
		return builder.build();
	}

	public void showNotification(Context context, String msgKey, String msgData) {
		MPPushMsg mpPushMsg = MPPushMsg.create(msgData, msgKey);
		showNotification(context, mpPushMsg);
	}

	/**
	 * Show the internal notification.
	 * 
	 * 
	 * @param context
	 *            the context
	 * @param mpPushMsg
	 *            mp push msg
	 */
	public void showNotification(Context context, MPPushMsg mpPushMsg) {
		String title = mpPushMsg.getTitle();
		String content = mpPushMsg.getContent();
		String iconUrl = mpPushMsg.getIconUrl();
		String imageUrl = mpPushMsg.getImageUrl();
		int pushStyle = mpPushMsg.getPushStyle();

		PackageManager packageManager = context.getPackageManager();
		// Stays 0 if the package lookup fails, which leaves both the small icon and the layout
		// icon unset.
		int appIconRes = 0;
		try {
			ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			appIconRes = appInfo.icon;
		} catch (PackageManager.NameNotFoundException e) {
		}

		// Only style 2 needs pictures, and this call blocks until both downloads end.
		if (pushStyle == 2) {
			prepareImages(context, imageUrl, iconUrl);
		}

		// Null for style 0 or below, which gives no expanded view.
		RemoteViews bigContentView = buildRemoteViews(context, pushStyle, title, content, appIconRes);

		// With nothing stored, ids start at 10000. The saved value is the used id plus one, and
		// 10000 is added again on reading: the first call uses 10000 and saves 10001, the next
		// uses 20001 and saves 20002.
		int notifyId = 10000 + PushPrefs
				.getInstance(context)
				.getInt2("notifyId");
		Intent clickedIntent = MessageIntents.clickIntent(context, mpPushMsg);
		// Both pending intents share the request code but differ in action, so they stay distinct;
		// FLAG_ONE_SHOT lets each fire once.
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, notifyId, clickedIntent,
				PendingIntent.FLAG_ONE_SHOT);
		Intent ignoredIntent = MessageIntents.ignoreIntent(context, mpPushMsg);
		PendingIntent deleteIntent = PendingIntent.getBroadcast(context, notifyId, ignoredIntent,
				PendingIntent.FLAG_ONE_SHOT);

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			Notification notification = buildNotification(context, title, content, appIconRes,
					bigContentView, contentIntent, deleteIntent);
			notificationManager.notify(notifyId, notification);
			// The counter advances only when a notification was actually posted.
			PushPrefs.getInstance(context).putInt2("notifyId", notifyId + 1);
		}
	}

	@TargetApi(16)
	private RemoteViews buildRemoteViews(Context context, int pushStyle, String title,
			String content, int appIconRes) {
		// Style 1 gets the custom layout with text only; style 2 adds the downloaded image and
		// icon.
		if (pushStyle > 0) {
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.notification_custom_big_content_view);

			// title
			views.setTextViewText(R.id.tv_msg_title, title);
			// time
			views.setTextViewText(R.id.tv_msg_time, formatTime());

			if (appIconRes > 0) {
				views.setImageViewResource(R.id.iv_app_icon, appIconRes);
			}
			// show the content block only when there is content.
			boolean showContentBlock = !TextUtils.isEmpty(content);
			if (showContentBlock) {
				views.setTextViewText(R.id.tv_msg_content, content);
			}

			// GONE rather than an empty view, so the layout collapses the space.
			views.setViewVisibility(R.id.tv_msg_content,
					showContentBlock ? View.VISIBLE : View.GONE);

			if (pushStyle == 2) {
				// Shown only when a URL was given and its download succeeded; a failed, cancelled
				// or interrupted download hides the block.
				boolean showImageBlock = hasImage && imageTask.downloaded;
				if (showImageBlock) {
					Bitmap bitmap = BitmapFactory.decodeFile(imageTask.path);
					views.setImageViewBitmap(R.id.iv_msg_image, bitmap);
				}
				// show image view
				views.setViewVisibility(R.id.iv_msg_image,
						showImageBlock ? View.VISIBLE : View.GONE);

				boolean showIconBlock = hasIcon && iconTask.downloaded;
				if (showIconBlock) {
					Bitmap bitmap = BitmapFactory.decodeFile(iconTask.path);
					views.setImageViewBitmap(R.id.iv_msg_icon, bitmap);
				}
				// show icon
				views.setViewVisibility(R.id.iv_msg_icon, showIconBlock ? View.VISIBLE : View.GONE);
			}
			return views;
		}
		return null;
	}

	/**
	 * One download: source URL, destination file, and a success flag written from the download
	 * callback.
	 */
	private static final class ImageTask {
		String url;
		String path;
		boolean downloaded;

		public ImageTask(String url, String localPath) {
			this.url = url;
			this.path = localPath;
		}
	}

	/**
	 * Starts a download for each non-empty URL and counts a latch down once per task, so await
	 * returns only after each has succeeded, failed or been cancelled. With no URLs it returns at
	 * once. An interrupt ends the wait early and leaves unfinished tasks marked not downloaded.
	 */
	private void prepareImages(Context context, String imgUrl, String iconUrl) {
		List<ImageTask> tasks = new ArrayList<ImageTask>();

		hasImage = !TextUtils.isEmpty(imgUrl);
		if (hasImage) {
			String path = getImagePath(context, imgUrl);
			imageTask = new ImageTask(imgUrl, path);
			tasks.add(imageTask);
		}

		hasIcon = !TextUtils.isEmpty(iconUrl);
		if (hasIcon) {
			String path = getImagePath(context, iconUrl);
			iconTask = new ImageTask(iconUrl, path);
			tasks.add(iconTask);
		}

		int nTasks = tasks.size();
		if (nTasks > 0) {
			// block until every download has finished, failed or been cancelled
			final CountDownLatch latch = new CountDownLatch(nTasks);
			for (ImageTask task : tasks) {
				downloadImage(context, task, latch);
			}
			try {
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private static String getImagePath(Context context, String url) {
		String fileName = url.substring(url.lastIndexOf("/"));
		File file = new File(context.getFilesDir(), "mps/image/" + fileName);

		// An old file is removed so that only a fresh download is decoded later.
		if (file.exists()) {
			boolean deleted = file.delete();
			LoggerFactory.getTraceLogger().debug("NotificationHelper", "file [" + file + "] already exists, delete = "
					+ deleted);
		}
		return file.getAbsolutePath();
	}

	private void downloadImage(Context context, final ImageTask task, final CountDownLatch latch) {
		DownloadManager downloadMgr = new DownloadManager(context);
		DownloadRequest downloadRequest = new DownloadRequest(task.url);
		downloadRequest.setPath(task.path);
		// Each outcome counts the latch down once; only success marks the task downloaded.
		TransportCallbackAdapter callback = new TransportCallbackAdapter() {
			@Override
			public final void onPostExecute(Request request, Response response) {
				task.downloaded = true;
				latch.countDown();
			}

			@Override
			public final void onCancelled(Request request) {
				latch.countDown();
			}

			@Override
			public final void onFailed(Request request, int errorCode, String errMsg) {
				latch.countDown();
			}
		};
		downloadRequest.setTransportCallback(callback);
		downloadMgr.addDownload(downloadRequest);
	}

	private static String formatTime() {
		return timeFormat.format(new Date(System.currentTimeMillis()));
	}
}
