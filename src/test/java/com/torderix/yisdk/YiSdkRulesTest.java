/*
 * Checks Suzhou/Wuxi/Dalian SDK helpers without a server: URL building from a domain, the identity
 * check before a code is issued, and the lenient JsonKit reader used for page JSON.
 */
package com.torderix.yisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torderix.base.core.util.JsonKit;
import com.torderix.common.base.util.SdkUtils;
import com.torderix.yisdk.auth.helper.AuthenticationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Suzhou/Wuxi/Dalian (yisdk) SDK: addresses from the domain, the identity check and the page JSON reader.
 */
@RunWith(RobolectricTestRunner.class)
public class YiSdkRulesTest {

    @Test
    public void addressesAreBuiltFromTheDomain() {
        // A domain without a trailing slash gets "/h5" appended.
        assertEquals("http://localhost:1/h5", SdkUtils.buildH5Url("http://localhost:1"));
        // A trailing slash on the domain is not doubled before the module name.
        assertEquals("http://localhost:1/travel", SdkUtils.buildModuleUrl("http://localhost:1/", "travel"));
    }

    @Test
    public void codeNeedsCardAndToken() {
        final List<String> seen = new ArrayList<>();
        // An empty card id calls the error callback with 10004. With a card and a token, the
        // success callback runs.
        AuthenticationHelper.authenticate("", "t", "", () -> seen.add("ok"), (code, msg) -> seen.add(code));
        AuthenticationHelper.authenticate("card", "t", "", () -> seen.add("ok"), (code, msg) -> seen.add(code));
        assertEquals("10004", seen.get(0));
        assertEquals("ok", seen.get(1));
    }

    @Test
    public void pageJsonIsReadLeniently() {
        JsonKit.ObjectNode node = new JsonKit.Reader().parse("{\"key\":\"k\",\"n\":2,\"o\":{\"a\":1}}").asObject();
        assertEquals("k", node.get("key").asString());
        // Numbers are read back as their text.
        assertEquals("2", node.get("n").asString());
        // A nested object is returned as its JSON text.
        assertEquals("{\"a\":1}", node.get("o").asString());
        // A missing key gives a node whose string value is null rather than an error.
        assertNull(node.get("missing").asString());
        // Text that is not JSON parses to a node with no object, so asObject is null.
        assertNull(new JsonKit.Reader().parse("not json").asObject());
    }
}
