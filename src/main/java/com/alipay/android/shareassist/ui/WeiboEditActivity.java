/*
 * Runs the compose screen that posts to Weibo through WeiboApi with a stored OAuth token. onCreate
 * restores the ShareContent from saved state or the intent and loads the cached token from the
 * "weibo_auth_setting" preferences. It turns a local image file into PNG bytes and binds
 * everything to a WeiboEditView. onResume opens WeiboAuthActivity while the token is invalid, and
 * onActivityResult either saves the new token or fails the share with 1002. The view calls back
 * into onShare to post and into openFriendPicker, whose chosen name is inserted into the text.
 * cancelOnDestroy decides whether onDestroy reports a 1003 failure.
 */
package com.alipay.android.shareassist.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alipay.android.shareassist.api.WeiboApi;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.utils.CallBackUtils;
import com.alipay.android.shareassist.utils.ShareIsNeedToast;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.share.ShareContent;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.share.fatbundle.api.R;

import java.io.ByteArrayOutputStream;

public class WeiboEditActivity extends BaseActivity implements WeiboEditView.OnShareListener {
    /**
     * The two request codes let onActivityResult tell an auth result apart from a friend-picker
     * result.
     */
    private static int    REQUEST_AUTH    = 1;
    private static int    REQUEST_FRIENDS = 2;
    private static String LOG_TAG         = "WeiboEditActivity";

    WeiboEditView         editView;
    private ShareContent  shareContent;
    /**
     * True until a path reports its own outcome; if it is still true in onDestroy, the share is
     * reported as failed with 1003.
     */
    private boolean       cancelOnDestroy = true;
    /**
     * Starts empty; onCreate fills it from preferences and a successful auth replaces it.
     */
    private Oauth2AccessToken     accessToken = new Oauth2AccessToken();

    private boolean isNetworkAvailable() {
        // "connectivity" is the CONNECTIVITY_SERVICE name. A missing manager or an unavailable
        // active network shows the not-connected toast and returns false.
        ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService("connectivity");
        if (cm == null) {
            toast(getResources().getString(R.string.net_not_connected), Toast.LENGTH_SHORT);
            return false;
        } else {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            } else {
                toast(getResources().getString(R.string.net_not_connected), Toast.LENGTH_SHORT);
                return false;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (REQUEST_AUTH == requestCode) {
            if (data != null) {
                // If auth returns no intent, the earlier invalid token stays and the failure
                // branch runs; a missing extra yields null, which the check below also treats as
                // failure.
                accessToken = (Oauth2AccessToken) data.getSerializableExtra("weibo_token");
            }

            if (accessToken != null && accessToken.isSessionValid()) {

                LoggerFactory.getTraceLogger().info(LOG_TAG, "auth success");
                // Stores the same four keys that onCreate reads, so a later launch can skip auth
                // while the session is valid. Each value is committed in its own edit.
                SharedPreferences sp = this.getSharedPreferences("weibo_auth_setting", MODE_PRIVATE);
                if (sp != null) {
                    sp.edit().putString("access_token", accessToken.getAccessToken()).commit();
                    sp.edit().putLong("expires_in", accessToken.getExpiresTime()).commit();
                    sp.edit().putString("refresh_token", accessToken.getRefreshToken()).commit();
                    sp.edit().putString("uid", accessToken.getUid()).commit();
                }

            } else {
                LoggerFactory.getTraceLogger().info(LOG_TAG, "auth fail");
                // Cleared before finishing, so onDestroy does not add a 1003 failure on top of the
                // 1002 reported here.
                cancelOnDestroy = false;
                if (ShareIsNeedToast.isNeedToast(shareContent)) {
					Toast.makeText(this, getResources().getString(R.string.share_auth_fail), Toast.LENGTH_SHORT).show();
                }
                finish();
                CallBackUtils.onShareFailure(4, 1002);
            }
        } else if (REQUEST_FRIENDS == requestCode) {
            if (resultCode == RESULT_OK) {
                // The friend picker returns the chosen nickname under "user_name", and it replaces
                // the current selection in the text box.
                String name = data.getExtras().getString("user_name");
                editView.insertText("" + name + "");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelOnDestroy = true;

        // After recreation the content comes from the "param" bundle written in
        // onSaveInstanceState, not from the launching intent.
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState.getBundle("param");
            if (bundle != null) {
                shareContent = (ShareContent) bundle.getSerializable("share_content");
            }
        } else {
            shareContent = (ShareContent) getIntent().getSerializableExtra("share_content");
        }

        // Missing entries default to empty strings and an expiry of 0; onResume then starts auth
        // if isSessionValid rejects the result.
        SharedPreferences sp = this.getSharedPreferences("weibo_auth_setting", MODE_PRIVATE);
        if (sp != null) {
            String accessToken = sp.getString("access_token", "");
            this.accessToken.setAccessToken(accessToken);
            long expiresIn_msec = sp.getLong("expires_in", 0L);
            this.accessToken.setExpiresTime(expiresIn_msec);
            String refreshToken = sp.getString("refresh_token", "");
            this.accessToken.setRefreshToken(refreshToken);
            String uid = sp.getString("uid", "");
            this.accessToken.setUid(uid);
        }
        editView = new WeiboEditView(this);
        setContentView(editView);

        if (shareContent != null) {
            try {
                // A local image file is drawn into a bitmap and stored as PNG bytes at quality
                // 100, so the preview and the post can use it. Any failure is only logged, and the
                // content is still bound without the image.
                if (!TextUtils.isEmpty(shareContent.getLocalImageUrl())) {
                    Bitmap bitmap = drawableToBitmap(BitmapDrawable
                            .createFromPath(shareContent.getLocalImageUrl()));
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    byte data[] = bos.toByteArray();
                    shareContent.setImage(data);
                }
            } catch (Exception e) {
                LoggerFactory.getTraceLogger().error(LOG_TAG, e);
            }

            // Binding and the listener happen only when shareContent exists; without it the share
            // and friend buttons have no listener to call.
            editView.bindContent(shareContent.getContent(), shareContent.getUrl(), shareContent.getImgUrl(), shareContent.getImage());
            editView.setOnShareListener(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cancelOnDestroy) {
            CallBackUtils.onShareFailure(4, 1003);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so auth is requested again each time the screen returns while the
        // token is still invalid.
        if (!accessToken.isSessionValid()) {
            mMicroApplicationContext.startActivityForResult(mApp, WeiboAuthActivity.class.getName(), REQUEST_AUTH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_content", shareContent);
        outState.putBundle("param", bundle);
    }

    /**
     * Sized from the drawable's intrinsic dimensions. ARGB_8888 is used unless the drawable is
     * opaque, so transparency survives; opaque drawables use the smaller RGB_565.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, ((drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565));
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // ////////////////////////////
    // Callbacks
    @Override
    public final void onShare(String content) {
    	// With no network, this returns after a toast, cancelOnDestroy stays true and the user
    	// stays on the screen.
    	hideKeyboard(this,editView);
        if (!isNetworkAvailable()) {
            return;
        }
        // Image URLs starting with "https" are cleared before posting; the edited text replaces
        // the original content.
        shareContent = dropHttpsImage(shareContent);
        shareContent.setContent(content);
        // Cleared before the request because the listener reports success or failure itself;
        // finish() below runs right away without waiting for that callback.
        cancelOnDestroy = false;
        WeiboApi api = new WeiboApi();
        api.share(shareContent, accessToken, new WeiboApi.RequestListener() {
            @Override
            public void onSuccess(String data) {
                if (ShareIsNeedToast.isNeedToast(shareContent)) {
					toast(getResources().getString(R.string.share_success), Toast.LENGTH_SHORT);
                }
                CallBackUtils.onShareSuccess(4);
            }

            @Override
            public void onFailure(Exception e) {
                LoggerFactory.getTraceLogger().error(LOG_TAG, e);
                if (ShareIsNeedToast.isNeedToast(shareContent)) {
					toast(getResources().getString(R.string.share_fail), Toast.LENGTH_SHORT);
                }
                CallBackUtils.onShareFailure(4, 1003);
            }

        });
        finish();
    }

    @Override
    public final void openFriendPicker() {
        Intent intent = new Intent(this, WeiboFrindListActivity.class);
        // The token goes to the friend list so it can call the friends API for this user.
        intent.putExtra("weibo_token", accessToken);
        mMicroApplicationContext.startActivityForResult(mApp, intent, REQUEST_FRIENDS);
    }

    /**
     * Mutates the given content in place and returns the same object; a null input is returned as
     * null.
     */
    private static ShareContent dropHttpsImage(ShareContent shareInfo) {
        if (null != shareInfo) {
            String imgUrl = shareInfo.getImgUrl();
            if (!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("https")) {
                imgUrl = null;
                shareInfo.setImgUrl(imgUrl);
            }
        }
        return shareInfo;
    }
    
    private static void hideKeyboard(Context context, View view) {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
