package com.jdpaysdk.author;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The JD Pay stand-in (jDPaySign and jDPayOpen on the JS bridge): the JD Pay app is asked for a
 * result, and none answers here.
 */
@RunWith(RobolectricTestRunner.class)
public class JDPayAuthorTest {

    @Test
    public void signingAsksTheJdPayAppWithTheOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new JDPayAuthor().author(activity, "order-1", "merchant-1", "app-1", "sign", "extra");
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(JDPayAuthor.ACTION_AUTHOR, asked.intent.getAction());
        assertEquals("order-1", asked.intent.getStringExtra("orderId"));
        assertEquals(JDPayAuthor.REQUEST_CODE, asked.requestCode);
    }

    @Test
    public void openingAnAccountAsksTheJdPayAppWithTheMerchant() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        new JDPayAuthor().openAccount(activity, "merchant-1", "app-1", "biz", "data");
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("openAccount", asked.intent.getStringExtra("type"));
        assertEquals("merchant-1", asked.intent.getStringExtra("merchant"));
    }
}
