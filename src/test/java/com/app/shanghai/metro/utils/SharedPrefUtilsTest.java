/*
 * Round-trips string properties through the SharedPrefUtils singleton with the Robolectric
 * application as context, then removes one of them by key.
 */
package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefUtilsTest {

    @Test
    public void storedValueIsReadBackAndRemovedByKey() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefUtils prefs = SharedPrefUtils.getSpInstance();
        prefs.putProp(context, "city", "shanghai");
        prefs.putProp(context, "line", "2");
        assertEquals("shanghai", prefs.getProp(context, "city"));

        // removeProp takes a map, and the test relies only on its keys: the "ignored" value plays
        // no part, and "line" is left untouched.
        HashMap<String, String> remove = new HashMap<>();
        remove.put("city", "ignored");
        prefs.removeProp(context, remove);
        // A removed property reads back as an empty string.
        assertEquals("", prefs.getProp(context, "city"));
        assertEquals("2", prefs.getProp(context, "line"));
    }
}
