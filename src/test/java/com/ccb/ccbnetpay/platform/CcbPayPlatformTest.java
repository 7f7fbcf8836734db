package com.ccb.ccbnetpay.platform;

import static org.junit.Assert.assertEquals;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The CCB net-pay stand-in (callCCBNetPay on the JS bridge): a payment is answered failed.
 */
public class CcbPayPlatformTest {

    @Test
    public void aPaymentIsAnsweredFailed() {
        final List<String> answers = new ArrayList<>();
        new CcbPayPlatform.Builder()
                .setListener(new CcbPayResultListener() {
                    @Override
                    public void onSuccess(Map<String, String> result) {
                        answers.add("success");
                    }

                    @Override
                    public void onFailed(String message) {
                        answers.add("failed");
                    }
                })
                .setParams("order=1")
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                .build()
                .pay();
        assertEquals("[failed]", answers.toString());
    }
}
