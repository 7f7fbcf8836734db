package cmbapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The CMB app-pay stand-in (callCMBAppPay on the web pages' JS bridge): no CMB app answers here,
 * so a payment request comes back cancelled; an intent carrying the app's answer is read.
 */
@RunWith(RobolectricTestRunner.class)
public class CMBApiTest {

    private final List<CMBResponse> responses = new ArrayList<>();

    @Test
    public void aPaymentRequestIsAnsweredCancelled() {
        CMBApi api = CMBApiFactory.createCMBAPI(Robolectric.buildActivity(Activity.class).get(), "cmb-app");
        assertSame(api, CMBApiFactory.getCMBApi());
        assertFalse(api.handleIntent(new Intent(), responses::add));
        api.sendReq(new CMBRequest());
        assertEquals(1, responses.size());
        assertEquals(CMBApi.RESP_CANCELLED, responses.get(0).respCode);
    }

    @Test
    public void theAppsAnswerInAnIntentReachesTheHandler() {
        CMBApi api = CMBApiFactory.createCMBAPI(Robolectric.buildActivity(Activity.class).get(), "cmb-app");
        Intent answer = new Intent().putExtra(CMBApi.EXTRA_RESP_CODE, 0).putExtra(CMBApi.EXTRA_RESP_MSG, "paid");
        assertTrue(api.handleIntent(answer, responses::add));
        assertEquals(0, responses.get(0).respCode);
        assertEquals("paid", responses.get(0).respMsg);
    }
}
