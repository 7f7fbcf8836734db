/*
 * Handles an ACTION_VIEW link that returns from a sign step. It reads the code query parameter
 * and, on the status "10000", notifies the sign callback held by PayManager. The activity shows
 * nothing and always finishes in onCreate, whatever the intent held.
 */
package com.torderix.tjsdk.business.view;

import abc.common.PayHelper;
import app.payment.PayManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torderix.tjsdk.bwtinterface.OnSignPayChannelResultCallBack;

/**
 * 支付宝签约结果Activity
 */
public class TJSDKAliSignResultActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = getIntent().getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri resURI = intent.getData();

            if (resURI != null) {

                String status = resURI.getQueryParameter("code");

                if ("10000".equals(status)) {
                    PayManager mgr = PayManager.getInstance();
                    OnSignPayChannelResultCallBack callBack = mgr.signPayChannelCallBack;

                    if (callBack != null) {
                        // PayHelper pending state is cleared only on this success path, and before
                        // the callback runs. Any other code, a missing URI or a null callback ends
                        // without notifying anyone.
                        PayHelper.clearPending();
                        callBack.success();

                    }
                }
            }

        }
        finish();
    }
}
