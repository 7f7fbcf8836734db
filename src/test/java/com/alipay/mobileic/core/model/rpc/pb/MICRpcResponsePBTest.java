/*
 * Exercises MICRpcResponsePB as a holder of decoded values. fillTagValue stores a value in the
 * field its tag names and returns the same object, so calls chain. The copy constructor duplicates
 * every field, so the copy is equal and has the same hashCode.
 */
package com.alipay.mobileic.core.model.rpc.pb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MICRpcResponsePBTest {

    @Test
    public void decodedValuesAreStoredUnderTheirTagAndUnknownTagsAreIgnored() {
        MICRpcResponsePB response = new MICRpcResponsePB();
        // Tag 99 matches no field, so its value is dropped and the chain continues, and token
        // stays null because no tag set it.
        assertSame(response, response.fillTagValue(MICRpcResponsePB.TAG_VERIFYCODE, "VALIDATECODE_SEND_SUCCESS")
                .fillTagValue(MICRpcResponsePB.TAG_EXPIRETIME, 60)
                .fillTagValue(MICRpcResponsePB.TAG_SUCCESS, Boolean.TRUE)
                .fillTagValue(99, "ignored"));
        assertEquals("VALIDATECODE_SEND_SUCCESS", response.verifyCode);
        assertEquals(Integer.valueOf(60), response.expireTime);
        assertEquals(Boolean.TRUE, response.success);
        assertNull(response.token);
    }

    @Test
    public void theCopyHasEveryFieldAndIsEqual() {
        MICRpcResponsePB original = new MICRpcResponsePB();
        original.token = "t";
        original.verifyId = "v-1";
        original.finish = Boolean.FALSE;
        original.sysErrMsg = "busy";
        MICRpcResponsePB copy = new MICRpcResponsePB(original);
        assertEquals(original, copy);
        assertEquals(original.hashCode(), copy.hashCode());
        assertEquals("busy", copy.sysErrMsg);

        // Copying from null gives an object with every field null, equal to a freshly constructed
        // one.
        MICRpcResponsePB empty = new MICRpcResponsePB(null);
        assertNull(empty.token);
        assertEquals(new MICRpcResponsePB(), empty);
    }
}
