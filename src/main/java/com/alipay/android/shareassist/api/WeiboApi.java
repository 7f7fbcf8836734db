/*
 * Posts statuses to Weibo and queries friend and user data through its HTTP API, using
 * AsyncWeiboRunner; results go to a RequestListener. share builds the status text and picks one of
 * three share helpers, and all three post to the same statuses endpoint. request appends the token
 * held in accessToken, which only share and getFriends set. searchUsers therefore sends whichever
 * token was stored last and needs an earlier call to one of those two methods.
 */
package com.alipay.android.shareassist.api;

import android.text.TextUtils;
import android.util.Log;

import com.alipay.android.shareassist.misc.AsyncWeiboRunner;
import com.alipay.android.shareassist.misc.Oauth2AccessToken;
import com.alipay.android.shareassist.misc.WeiboParameters;
import com.alipay.mobile.common.share.ShareContent;

public class WeiboApi {
    public Oauth2AccessToken accessToken = null;

    public final void share(ShareContent shareContent, Oauth2AccessToken oauth2AccessToken, RequestListener listener) {

        // Returns without calling the listener when the content is null or the session is invalid;
        // the token itself must be non-null.
        if (shareContent == null || !oauth2AccessToken.isSessionValid()) {
            return;
        }

        this.accessToken = oauth2AccessToken;

        String text = shareContent.getContent();
        String url = shareContent.getUrl();
        if (url != null && !TextUtils.isEmpty(url.trim()) && text != null) {
            text += url;
        }

        // Precedence is image URL, then image bytes, then text alone. The image branches run even
        // when the text is null; with none of the three, nothing is sent and the listener is never
        // called.
        if (!TextUtils.isEmpty(shareContent.getImgUrl())) {
            shareTextWithImageUrl(text, shareContent.getImgUrl(), listener);
        } else if (shareContent.getImage() != null) {
            shareTextWithImage(text, shareContent.getImage(), listener);
        } else if (text != null) {
            shareText(text, listener);
        }
    }

    private void shareText(final String text, RequestListener listener) {
        String friendsUrl = "https://api.weibo.com/2/statuses/share.json";
        WeiboParameters params = new WeiboParameters();
        params.add("status", text);
        // Both coordinates are always null, so "long" and "lat" are never added; the same holds in
        // the other two share helpers.
        String latitude = null;
        String longitude = null;
        if (!TextUtils.isEmpty(longitude)) {
            params.add("long", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            params.add("lat", latitude);
        }
        request(friendsUrl, params, "POST", listener);
    }

    private void shareTextWithImage(final String text, final byte[] bitmap, RequestListener listener) {
        String friendsUrl = "https://api.weibo.com/2/statuses/share.json";
        WeiboParameters params = new WeiboParameters();
        params.add("status", text);
        // The image bytes are sent as the request body, next to the status parameter.
        params.setBody(bitmap);

        String latitude = null;
        String longitude = null;
        if (!TextUtils.isEmpty(longitude)) {
            params.add("long", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            params.add("lat", latitude);
        }

        request(friendsUrl, params, "POST", listener);
    }

    private void shareTextWithImageUrl(final String text, final String imgUrl, RequestListener listener) {
        String friendsUrl = "https://api.weibo.com/2/statuses/share.json";
        WeiboParameters params = new WeiboParameters();
        params.add("status", text);
        // The remote image address is sent as the "url" parameter.
        params.add("url", imgUrl);

        String latitude = null;
        String longitude = null;
        if (!TextUtils.isEmpty(longitude)) {
            params.add("long", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            params.add("lat", latitude);
        }

        request(friendsUrl, params, "POST", listener);
    }

    private void request(String url, WeiboParameters params, String httpMethod,
                         RequestListener listener) {
        // Adds the token from the accessToken field after the caller's own parameters; a null
        // field would throw here.
        params.add("access_token", accessToken.getAccessToken());
        AsyncWeiboRunner.request(url, params, httpMethod, listener);
    }

    /**
     * 获取好友关系
     */
    public final void getFriends(long uid, int count, int page, Oauth2AccessToken oauth2AccessToken, RequestListener listener) {
        this.accessToken = oauth2AccessToken;
        Log.i("weibo", "friends:" + count + ", " + page);
        String friendsUrl = "https://api.weibo.com/2/friendships/friends.json";
        WeiboParameters params = new WeiboParameters();
        params.add("uid", uid);
        params.add("count", count);
        // The page number is sent as the "cursor" parameter.
        params.add("cursor", page);

        request(friendsUrl, params, "GET", listener);
    }

    /**
     * 根据关键词搜索用户信息
     */
    public final void searchUsers(String q, int range, RequestListener listener) {
        String url = "https://api.weibo.com/2/search/suggestions/at_users.json";
        WeiboParameters params = new WeiboParameters();
        params.add("q", q);
        // The range argument is sent as "count", while "type" and "range" are always 0 and 2.
        params.add("count", range);
        params.add("type", 0);
        params.add("range", 2);
        request(url, params, "GET", listener);
    }

    /**
     * AsyncWeiboRunner reports each request's result to this interface.
     */
    public interface RequestListener {

        void onSuccess(String response);

        void onFailure(Exception e);
    }
}
