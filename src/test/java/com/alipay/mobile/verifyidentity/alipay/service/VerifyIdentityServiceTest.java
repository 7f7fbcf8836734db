package com.alipay.mobile.verifyidentity.alipay.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The verify-identity stand-in verifies nobody (J60, J62 risk checks): every verification comes
 * back cancelled for the verify id it was started with.
 */
public class VerifyIdentityServiceTest {

    @Test
    public void everyVerificationIsCancelled() {
        final List<String> results = new ArrayList<>();
        new VerifyIdentityService().startVerifyByVerifyId("verify-1", null, null, null,
                (verifyId, bizResult, extra, result) -> results.add(verifyId + ":" + result.getCode() + ":" + result.getMessage()));
        assertEquals("[verify-1:1003:cancelled]", results.toString());
        assertEquals("1003", VerifyIdentityService.CANCELLED);
    }

    @Test
    public void withoutAListenerNothingIsTold() {
        new VerifyIdentityService().startVerifyByVerifyId("verify-2", null, null, null, null);
    }
}
