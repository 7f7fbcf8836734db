/*
 * Exercises ACache.get against the application context. Strings, timed strings and serializable
 * lists put through one instance are read back through a second, and a key that was never put, or
 * was removed, reads null.
 */
package com.app.shanghai.metro.acache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's file cache: what is put under a key is read back under it, until removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class ACacheTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringsAndObjectsComeBackUnderTheirKey() {
        // The timed entry below is read right after it is put, so its limit of 60 cannot have run
        // out.
        ACache cache = ACache.get(context);
        cache.put("lastCity", "上海");
        cache.put("timed", "soon", 60);
        cache.put("stations", new ArrayList<>(Arrays.asList("人民广场", "徐家汇")));

        // A second get: reads through it show the data is not held only in the first instance.
        ACache again = ACache.get(context);
        assertEquals("上海", again.getAsString("lastCity"));
        assertEquals("soon", again.getAsString("timed"));
        assertEquals(Arrays.asList("人民广场", "徐家汇"), again.getAsObject("stations"));

        // An overwrite through the first instance is what the second one then reads.
        cache.put("lastCity", "北京");
        assertEquals("北京", again.getAsString("lastCity"));
    }

    @Test
    public void aMissingOrRemovedKeyReadsNull() {
        ACache cache = ACache.get(context);
        assertNull(cache.getAsString("never"));
        assertNull(cache.getAsObject("never"));
        cache.put("token", "abc");
        assertTrue(cache.remove("token"));
        assertNull(cache.getAsString("token"));
    }
}
