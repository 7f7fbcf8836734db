/*
 * Hop activity that retargets each intent it receives, at creation or as a new intent. It sends
 * the intent to ThirdCityCommonOpenActivity while that page's instance is set, otherwise to
 * PaySetOpenListActivity, then finishes itself.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;

public class ThirdCityCommonOpenActivityTranfer extends Activity
{
    public void redirectToTarget(Intent intent)
    {
        // 中转界面：转发到仍在运行的开通页面
        if (ThirdCityCommonOpenActivity.instance != null) {
            // setClass changes only the target component, so the extras and data received here
            // reach the live page unchanged.
            intent.setClass(this, ThirdCityCommonOpenActivity.class);
        } else if (PaySetOpenListActivity.instance != null) {
            intent.setClass(this, PaySetOpenListActivity.class);
        } else {
            // With neither page alive there is nothing to forward to, so the intent is not started.
            finish();
            return;
        }

        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        redirectToTarget(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        redirectToTarget(intent);
    }
}
