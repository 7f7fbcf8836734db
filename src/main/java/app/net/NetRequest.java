/*
 * Sends a JSON POST and reports the outcome through a RequestListener. request first stores the
 * activity and checks connectivity. With no network it reports failure at once. Otherwise postJson
 * builds the call and executes it with a ResponseCallback, which later reads the stored activity
 * to map errors.
 */
package app.net;

import abc.builder.PostJsonBuilder;
import abc.builder.RequestBuilder;
import abc.http.HttpClientManager;
import abc.listener.RequestListener;
import abc.util.NetUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jdpaysdk.author.Constants;
import com.jdpaysdk.author.R;

import okhttp3.MediaType;

public class NetRequest {

    Activity activity;

    private void postJson(String url, String params, final RequestListener callback) {

        if (Constants.ISDEBUG) {
            Log.e("request", params);
        }

        if (TextUtils.isEmpty(url)) {
            // An empty or null url is replaced by a fixed default endpoint.
            url = "https://jdpaycert.jd.com/service/verifyAppKey";
        }
        RequestBuilder builder = HttpClientManager.newBuilder();
        builder.url(url);
        PostJsonBuilder postBuilder = (PostJsonBuilder) builder;
        postBuilder.mediaType(MediaType.parse("application/json; charset=utf-8"));
        postBuilder.content(params);
        postBuilder.build().execute(new ResponseCallback(this, callback));
    }

    public void request(Activity activity, String url, String params, RequestListener callback) {
        this.activity = activity;
        if (!NetUtils.isNetworkAvailable(activity)) {
            // onFinish runs before onFailure, and the failure carries code "1009" with a message
            // taken from string resources.
            callback.onFinish();
            callback.onFailure("1009", activity.getString(R.string.net_no_connect));
        } else {
            postJson(url, params, callback);
        }
    }
}
