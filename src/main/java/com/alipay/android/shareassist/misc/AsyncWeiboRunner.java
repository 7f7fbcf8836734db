package com.alipay.android.shareassist.misc;

import com.alipay.android.shareassist.api.WeiboApi;

public class AsyncWeiboRunner
{
    /**
     * Runs the request on a new thread, so listener callbacks arrive off the calling thread. Any
     * exception, including one from a null params, is passed to listener.onFailure, and it is
     * dropped when the listener is null.
     */
    public static void request(final String url, final WeiboParameters params, final String httpMethod, final WeiboApi.RequestListener listener)
    {
        (new Thread()
        {
            public void run()
            {
                try
                {
                    String response;
                    params.getValue("pic");
                    response = HttpManager.openUrl(url, httpMethod, params);
                    if(listener != null)
                        listener.onSuccess(response);
                }
                catch(Exception e)
                {
                    if(listener != null)
                        listener.onFailure(e);
                }
                return;
            }
        }).start();
    }
}
