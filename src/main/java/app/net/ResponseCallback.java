/*
 * Adapts the HTTP library's string callback events to a RequestListener, forwarding start, finish,
 * failure and success. Failures are converted through NetUtils.toResult using the owning
 * NetRequest's activity. That is the activity from its latest request call.
 */
package app.net;

import abc.callback2.StringCallback;
import abc.http.ResultHolder;
import abc.listener.RequestListener;
import abc.util.NetUtils;

import android.util.Log;

import com.jdpaysdk.author.Constants;

import okhttp3.Call;
import okhttp3.Request;

class ResponseCallback extends StringCallback {
    final NetRequest owner;
    final RequestListener callback;

    ResponseCallback(NetRequest owner, RequestListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onStart(int progress) {
        callback.onFinish();
    }

    @Override
    public void onFailure(Call call, Exception e, int i) {
        ResultHolder holder = NetUtils.toResult(owner.activity, e);
        // The holder's second value becomes the first argument and its first value the second.
        callback.onFailure(holder.getSecondValue(), holder.getFirstValue());
    }

    @Override
    public void onStart(Request request, int i) {
        callback.onStart();
    }

    @Override
    public void onSuccess(String response, int id) {
        if (Constants.ISDEBUG) {
            Log.e("response", response);
        }
        callback.onSuccess(response);
    }
}
