/*
 * Runs BrowserActivity requests on the main thread, chosen by msg.what; codes not handled are
 * ignored.
 */
package com.melrerex.gzmetrolite.module;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MainHandler extends Handler {

    final BrowserActivity activity;

    /**
     * The implicit no-argument Handler constructor binds to the creating thread's looper. That is
     * the main thread, because BrowserActivity builds this handler in a field initializer.
     */
    MainHandler(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                String msgStr = (String) msg.obj;
                Toast.makeText(activity, msgStr, Toast.LENGTH_LONG).show();
                break;
            case 32: {
                activity.finish();
                break;
            }

            case 128: {
                activity.webView.loadUrl("javascript:refreshHtml()");
                break;
            }

        }
    }

}
