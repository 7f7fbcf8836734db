/*
 * Runs the share micro-application: it takes a share type, a ShareContent and a biz tag from its
 * launch bundle and routes the content to a per-channel handler. onCreate and onRestart store the
 * bundle, and onStart reloads the ShareActionListener from ShareService before calling share(), so
 * each share reports through the listener current at that moment. share() switches on the integer
 * type, fills in a default URL and title for most channels, and either calls an api helper
 * directly or starts a callback activity with the content as an extra. Image bytes bound for
 * WeiboEditActivity are written to a cache file whose path is remembered, so only the newest such
 * file is kept.
 */
package com.alipay.android.shareassist;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.alipay.android.shareassist.api.ContactApi;
import com.alipay.android.shareassist.api.DingDingApi;
import com.alipay.android.shareassist.api.LaiwangApi;
import com.alipay.android.shareassist.api.SmsApi;
import com.alipay.android.shareassist.api.WeixinApi;
import com.alipay.android.shareassist.ui.QQCallbackActivity;
import com.alipay.android.shareassist.ui.WeiboCallbackActivity;
import com.alipay.android.shareassist.ui.WeiboEditActivity;
import com.alipay.android.shareassist.utils.LoggerUtils;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ContactShareListener;
import com.alipay.mobile.common.share.GroupShareListener;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.common.share.ShareException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.app.ActivityApplication;
import com.alipay.mobile.framework.service.ShareService;
import com.alipay.mobile.share.fatbundle.api.R;
import com.sina.weibo.sdk.WbSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class ShareAssistApp extends ActivityApplication {

    /**
     * Set on create, restart and destroy; read only by onStart.
     */
    private Bundle launchBundle;
    /**
     * Refreshed by loadShareListener() on every onStart and left unchanged when ShareService
     * cannot be found; it may be null, so each direct use is null-checked, while the api helpers
     * receive it as is.
     */
    private ShareService.ShareActionListener shareActionListener;


    /**
     * Context whose getResources() returns the resources of the "android-phone-mobilecommon-share"
     * bundle, so handlers given this context resolve that bundle's resources rather than the host
     * activity's. The base context is attached in the constructor because none is passed to the
     * super constructor.
     */
    public static class ShareContextWrapper extends ContextThemeWrapper {
        Resources resources = null;

        public ShareContextWrapper(Context base) {
            attachBaseContext(base);

            resources = LauncherApplicationAgent.getInstance().getBundleContext()
                    .getResourcesByBundle("android-phone-mobilecommon-share");
        }

        @Override
        public Resources getResources() {
            return resources;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        this.launchBundle = bundle;
    }

    @Override
    protected void onStart() {
        loadShareListener();
        if (launchBundle != null) {
            // getInt returns 0 when "share_type" is missing, and 0 matches no case in share(), so
            // such a launch shares nothing.
            int shareType = launchBundle.getInt("share_type");
            String biz = launchBundle.getString("biz");
            ShareContent content = (ShareContent) launchBundle.getSerializable("share_content");
            Activity topActivity = getMicroApplicationContext().getTopActivity().get();
            // With no top activity the bundle goes unused and share() is not called.
            if (topActivity != null) {
                share(new ShareContextWrapper(topActivity), shareType, content, biz);
                Log.w("ShareAssistApp", "ShareContextWrapper");
            }

        }
    }

    /**
     * Null content returns before any branch and before the closing top-activity check, while an
     * unmatched type runs no branch but still reaches that check. activity is read once here and
     * is used only to start callback activities, which are skipped when it is null.
     */
    public void share(Context context, int type, ShareContent content, String biz) {
        Activity activity = getMicroApplicationContext().getTopActivity().get();
        if (content != null) {
        	Log.i("share", content.toString());
        	LoggerFactory.getTraceLogger().debug("share", content.toString());
        }
        if (content == null) {
            return;
        }
        // The 8/16 and 64/128 pairs each use one api helper and differ only in the boolean passed:
        // false for the first type, true for the second.
        switch (type) {
            case 8:
                LoggerUtils.logShare(type, biz);
                applyDefaults(content);
                new WeixinApi().share(context, content, false, shareActionListener, type);
                break;
            case 16:
                LoggerUtils.logShare(type, biz);
                applyDefaults(content);
                new WeixinApi().share(context, content, true, shareActionListener, type);
                break;
            // Types 256 and 512 start the same QQCallbackActivity; it learns which one was chosen
            // from the "shareType" extra.
            case 256:
                LoggerUtils.logShare(type, biz);
                applyDefaults(content);
                if (activity != null) {
                    Intent intent = new Intent(activity, QQCallbackActivity.class);
                    intent.putExtra("shareType", type);
                    intent.putExtra("biz", biz);
                    intent.putExtra("ShareContent", content);
                    activity.startActivity(intent);
                }
                break;
            case 512:
                LoggerUtils.logShare(type, biz);
                applyDefaults(content);
                if (activity != null) {
                    Intent intent = new Intent(activity, QQCallbackActivity.class);
                    intent.putExtra("shareType", type);
                    intent.putExtra("biz", biz);
                    intent.putExtra("ShareContent", content);
                    activity.startActivity(intent);
                }
                break;
            case 64:
                LoggerUtils.logShare(type, biz);
                applyDefaults(content);
                new LaiwangApi().share(context, content, false, shareActionListener, type);
                break;
            case 128:
                LoggerUtils.logShare(type, biz);
                applyDefaults(content);
                new LaiwangApi().share(context, content, true, shareActionListener, type);
                break;
            case 4:
                LoggerUtils.logShare(type, biz);
                
                // When WbSdk reports the app installed, defaults are applied and
                // WeiboCallbackActivity is started from the top activity; otherwise the content
                // goes to WeiboEditActivity without defaults.
                if (WbSdk.isWbInstall(getMicroApplicationContext().getApplicationContext())) {
    		        applyDefaults(content);
                	if (activity != null) {
		                Intent intent = new Intent(activity, WeiboCallbackActivity.class);
		                intent.putExtra("shareType", type);
		                intent.putExtra("biz", biz);
		                intent.putExtra("ShareContent", content);
		                activity.startActivity(intent);
		            }
    			} else {
    				// The image bytes are moved into a cache file and then cleared, so the intent
    				// carries only a path. An existing local path is kept and no file is written.
    				// Empty bytes make saveImageToCache return null, so localImageUrl becomes null
    				// while the image is still cleared.
    				byte[] bytes = content.getImage();
    		        if (bytes != null) {
    		            String localPath = content.getLocalImageUrl();
    		            if (TextUtils.isEmpty(localPath)) {
    		                localPath = saveImageToCache(LauncherApplicationAgent.getInstance().getApplicationContext(), bytes);
    		                content.setLocalImageUrl(localPath);
    		            }
    		            content.setImage(null);
    		        }

    		        Intent intent = new Intent(getMicroApplicationContext().getApplicationContext(), WeiboEditActivity.class);
    		        intent.putExtra("share_content", content);
    		        // Started through the micro-app context with this app as caller rather than
    		        // from the top activity, so it does not depend on activity being non-null.
    		        getMicroApplicationContext().startActivity(this, intent);
    			}
                break;
            case 2:
                SmsApi.getInstance();
                // The getInstance() result is discarded; send is called statically with both the
                // context and this app.
                SmsApi.send(context, this, content, shareActionListener, biz);
                break;
            case 1024:
            case 2048:
            case 16384: {
                LoggerUtils.logShare(type, biz);
                // When ShareService is missing, nothing is sent and no listener is called. A
                // registered ContactShareListener takes the content tagged with "ShareScene" =
                // type. Otherwise ContactApi is used with a last argument of 0 for 1024 and 16384
                // and 1 for 2048; for example, type 2048 with no listener calls share(context,
                // content, listener, 2048, 1).
                ShareService contactService = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                        getExtServiceByInterface(ShareService.class.getName());
                if (contactService != null) {
                    ContactShareListener contactShareListener = contactService.getContactShareListener();
                    if (contactShareListener != null) {
                        // An existing extra-info map is reused, so entries already in it are kept
                        // alongside the new key; a missing map is replaced by a new one.
                        HashMap<String, Object> extMap = content.getExtraInfo();
                        if(extMap == null){
                            extMap = new HashMap<>();
                        }
                        extMap.put("ShareScene",type);
                        content.setExtraInfo(extMap);
                        contactShareListener.shareMessage(content);
                    } else {
                        if (type == 1024 || type == 16384) {
                            new ContactApi().share(context, content, shareActionListener, type, 0);
                        } else if (type == 2048) {
                            new ContactApi().share(context, content, shareActionListener, type, 1);
                        }
                    }
                }
                break;
            }
            case 65535: {
                // Opens the content URL with ACTION_VIEW and reports onComplete(0); any exception
                // while parsing or starting it is logged and reported as onException with type -1
                // instead.
                try {
                    String url = content.getUrl();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));

                    getMicroApplicationContext().startActivity(this, intent);

                    if (null != shareActionListener) {
                        shareActionListener.onComplete(0);
                    }
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error("ShareAssistApp", e);
                    if (shareActionListener != null) {
                        shareActionListener.onException(-1, new ShareException(e));
                    }
                }
                break;
            }
            case 32: {
                LoggerUtils.logShare(type, biz);
                String str = content.getUrl();
                // HONEYCOMB is API 11. Below it the older text ClipboardManager takes the string
                // directly; from it on, the URL becomes a plain-text ClipData primary clip. The
                // listener is notified before the toast is shown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clipboard = (ClipboardManager) getMicroApplicationContext().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(str);
                } else {
                    android.content.ClipboardManager cmb = (android.content.ClipboardManager) getMicroApplicationContext().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData cd = ClipData.newPlainText("Copied Text", str);
                    cmb.setPrimaryClip(cd);
                }
                if (shareActionListener != null) {
                    shareActionListener.onComplete(type);
                }
                Toast.makeText(getMicroApplicationContext().getApplicationContext(), R.string.link_copy_success, Toast.LENGTH_SHORT).show();
                break;
            }
            case 4096: {
                LoggerUtils.logShare(type, biz);
                applyDefaults(content);
                new DingDingApi().share(context, content, shareActionListener, type);
                break;
            }
            // Only a registered GroupShareListener receives the content. A missing service or
            // listener, or any exception, ends the branch without a listener callback, and
            // exceptions are only logged.
            case 8192: {
                try {
                    LoggerUtils.logShare(type, biz);
                    ShareService contactService = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                            getExtServiceByInterface(ShareService.class.getName());
                    if (contactService != null) {
                        GroupShareListener groupShareListener = contactService.getGroupShareListener();
                        if (groupShareListener != null) {
                            groupShareListener.shareMessage(content);
                        }
                    }
                } catch (Exception e) {
                    LoggerFactory.getTraceLogger().error("share", e);
                }
                break;
            }
        }
        // Runs after every matched or unmatched type, so the app destroys itself whenever
        // getTopActivity() returns null at this point.
        if (getTopActivity() == null) {
            destroy(null);
        }
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
        this.launchBundle = bundle;
    }

    @Override
    protected void onRestart(Bundle bundle) {
        // Replaces the stored bundle and reruns onStart, so a restart shares the new bundle's
        // content with a freshly loaded listener.
        this.launchBundle = bundle;
        onStart();
    }

    @Override
    public String getEntryClassName() {
        return null;
    }

	private void loadShareListener() {
		ShareService service = (ShareService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
				.getExtServiceByInterface(ShareService.class.getName());
		if (service != null) {
			shareActionListener = service.getShareActionListener();
		}
	}

    /**
     * Only a null or empty URL or title is replaced. The ShareContent is changed in place, so the
     * caller's object keeps these defaults afterwards.
     */
    private static void applyDefaults(ShareContent shareContent) {
        if (shareContent.getUrl() == null || shareContent.getUrl().length() <= 0) {
            shareContent.setUrl("https://share.example/share/index.htm");
        }
        if (shareContent.getTitle() == null || shareContent.getTitle().length() <= 0) {
            shareContent.setTitle("分享一下");
        }
    }

    private static String saveImageToCache(Context context, byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
            LoggerFactory.getTraceLogger().debug("share", "bytes == null || bytes.length == 0");
			return null;
		}
		try {
			File dir;
			// Uses the external cache directory when external storage is mounted (built by hand
			// under Android/data for the package before FROYO, API 8) and the internal cache
			// directory otherwise. Any exception while creating or writing the file is logged, and
			// null is returned.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    //noinspection NewApi
                    dir = context.getExternalCacheDir();
				} else {
					dir = new File(Environment.getExternalStorageDirectory(), "/Android/data/" + context.getApplicationInfo().packageName + "/cache/");
				}
			} else {
				dir = context.getCacheDir();
			}

			if (!dir.exists()) {
				//noinspection ResultOfMethodCallIgnored
				dir.mkdirs();
			}

			// The name is the current time in milliseconds plus ".jpg"; the bytes are written
			// exactly as given.
			File file = new File(dir, System.currentTimeMillis() + ".jpg");
			//noinspection ResultOfMethodCallIgnored
			file.createNewFile();

			OutputStream out = new FileOutputStream(file);
			try {
				out.write(bytes);
			} finally {
				// Closing in finally releases the stream even when the write throws; that
				// exception still reaches the outer catch and yields null.
				out.close();
			}

			String path = file.getAbsolutePath();
			// The path is recorded only after a successful write.
			rememberTempPath(context, path);

			return path;
		} catch (Exception e) {
            LoggerFactory.getTraceLogger().debug("share", e.toString());
			return null;
		}
	}

    /**
     * Keeps at most one tracked temp file. The file named under "path" in the "share_temp_file"
     * preferences is deleted before the new path replaces it; for example, saving A then B first
     * stores A, then deletes A and stores B. commit() writes synchronously, so the new path is
     * persisted before the method returns.
     */
    private static void rememberTempPath(Context context, String path) {
        SharedPreferences sp = context.getSharedPreferences("share_temp_file", Context.MODE_PRIVATE);
        String oldPath = sp.getString("path", null);

        if (oldPath != null) {
            File file = new File(oldPath);
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
        sp.edit().putString("path", path).commit();
    }

}
