/*
 * Feeds SsoHandler activity results directly and records which of the four WeiboAuthListener
 * callbacks each one reaches. The handler is built per test on a real Robolectric activity with
 * placeholder key and redirect values. The listener appends to outcomes, so each assertion lists
 * callbacks in delivery order.
 */
package com.alipay.android.shareassist.misc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SsoHandlerTest {
    private final List<String> outcomes = new ArrayList<String>();
    private SsoHandler handler;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new SsoHandler(activity, "app-key", "https://redirect.invalid/", new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle values) {
                outcomes.add("complete:" + values.getString("access_token"));
            }

            @Override
            public void onError() {
                outcomes.add("error");
            }

            @Override
            public void onCancel() {
                outcomes.add("cancel");
            }

            @Override
            public void onSsoFailed() {
                outcomes.add("sso-failed");
            }
        });
    }

    @Test
    public void aCancelledResultIsAnErrorWithDataAndACancelWithout() {
        // With RESULT_CANCELED, an intent carrying an error extra goes to onError and a null
        // intent goes to onCancel. Request code 0 is the one the handler answers to.
        handler.onActivityResult(0, Activity.RESULT_CANCELED, new Intent().putExtra("error", "boom"));
        handler.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals(java.util.Arrays.asList("error", "cancel"), outcomes);
    }

    @Test
    public void anOkResultStillFailsOnAnErrorExtraAndAccessDeniedCountsAsCancel() {
        // RESULT_OK is not enough on its own. An "error" of access_denied counts as a cancel, any
        // error_type counts as an error, and only a result with neither reaches onComplete, with
        // the token read from the extras.
        handler.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("error", "access_denied"));
        handler.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("error_type", "invalid_client"));
        handler.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("access_token", "tok"));
        // a result for another request is ignored
        handler.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("access_token", "other"));
        assertEquals(java.util.Arrays.asList("cancel", "error", "complete:tok"), outcomes);
    }
}
