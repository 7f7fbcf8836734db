package com.out;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The UnionPay sign-in stand-in (J60): it asks for the UnionPay app and reads only UnionPay answers;
 * nothing answers unless a test does.
 */
@RunWith(RobolectricTestRunner.class)
public class UPAuthStartTest {

    @Test
    public void launchingAsksTheUnionPayAppForAResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UPAuthStart.LaunchUPActivity(activity, "app-1", "upapi_user");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UPAuthStart.ACTION_AUTH, started.intent.getAction());
        assertEquals("app-1", started.intent.getStringExtra("appId"));
        assertEquals("upapi_user", started.intent.getStringExtra("scope"));
        assertEquals(UPAuthStart.REQUEST_CODE, started.requestCode);

        UPAuthStart.nonSecertSigning(activity, "app-1", "upapi_contract", "plan-7");
        assertEquals("plan-7", shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra("planId"));
    }

    @Test
    public void withoutAnActivityNothingStarts() {
        UPAuthStart.LaunchUPActivity(RuntimeEnvironment.getApplication(), "app-1", "upapi_user");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void onlyResultsCarryingAStatusAreUnionPayAnswers() {
        assertNull(UPAuthStart.UPAuthActivityResult(null));
        assertNull(UPAuthStart.UPAuthActivityResult(new Intent().putExtra("entity", "country")));

        HashMap<String, String> ok = UPAuthStart.UPAuthActivityResult(
                new Intent().putExtra("status_code", "00").putExtra("authcode", "UP-CODE"));
        assertEquals("00", ok.get("status_code"));
        assertEquals("UP-CODE", ok.get("authcode"));
        assertEquals(2, ok.size());

        HashMap<String, String> failed = UPAuthStart.UPAuthActivityResult(new Intent()
                .putExtra("status_code", "02").putExtra("errorcode", "E1").putExtra("errormsg", "cancelled"));
        assertEquals("cancelled", failed.get("errormsg"));
        assertEquals("E1", failed.get("errorcode"));
    }
}
