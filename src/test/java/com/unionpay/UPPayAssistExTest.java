package com.unionpay;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The UnionPay payment stand-in (phonePay and callUPPay on the JS bridge): no UnionPay app, so
 * nothing is paid, and no secure-element pay.
 */
@RunWith(RobolectricTestRunner.class)
public class UPPayAssistExTest {

    @Test
    public void aPaymentFindsNoUnionPayApp() {
        assertEquals(UPPayAssistEx.PLUGIN_NOT_FOUND,
                UPPayAssistEx.startPay(RuntimeEnvironment.getApplication(), null, null, "tn-1", "00"));
    }

    @Test
    public void theSecureElementQueryAnswersAnError() {
        final List<String> answers = new ArrayList<>();
        UPPayAssistEx.getSEPayInfo(RuntimeEnvironment.getApplication(), new UPQuerySEPayInfoCallback() {
            @Override
            public void onResult(String seName, String seType, int cardNumbers, Bundle reserved) {
                answers.add("result");
            }

            @Override
            public void onError(String seName, String seType, String errorCode, String errorDesc) {
                answers.add("error:" + errorCode);
            }
        });
        assertEquals("[error:02]", answers.toString());
    }
}
