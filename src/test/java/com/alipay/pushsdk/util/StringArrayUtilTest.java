/*
 * Pins how StringArrayUtil treats nulls: join writes a null element as the text null with bare
 * commas, and both lookups step over null entries and answer false for a null needle.
 */
package com.alipay.pushsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringArrayUtilTest {

    @Test
    public void joinUsesBareCommasAndWritesNullElementsAsNull() {
        assertEquals("a,null,c", StringArrayUtil.join(new String[]{"a", null, "c"}));
        assertEquals("", StringArrayUtil.join(new String[0]));
    }

    @Test
    public void substringAndExactMatchesSkipNulls() {
        String[] values = {null, "huawei.push", "xiaomi"};
        assertTrue(StringArrayUtil.containsSubstring(values, "push"));
        assertFalse(StringArrayUtil.containsSubstring(values, null));
        assertTrue(StringArrayUtil.containsExact(values, "xiaomi"));
        // containsExact needs equal strings, so "huawei" misses "huawei.push" even though it is
        // that entry's prefix.
        assertFalse(StringArrayUtil.containsExact(values, "huawei"));
        assertFalse(StringArrayUtil.containsExact(values, null));
    }
}
