/*
 * Robolectric calls onSetupApplicationState as it sets up each test's application. The plugin then
 * writes three statics by reflection, so one test's leftovers never reach the next. Any failed
 * lookup stops the run.
 */
package com.app.shanghai.metro;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part at each test's start, as a fresh app process has it. The host keeps a test class's
 * statics from one test to the next: ButterKnife's one-click-at-a-time switch, which a click sets off and
 * which comes on again only through the main looper (the host drops what a test left queued), the app's
 * preference store, which would keep the previous test's preferences, and the file provider's roots, which
 * would point into the previous test's folders.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // sharePreferenceUtils goes back to null and FileProvider's sCache to a new empty map, as
        // a new process would have them.
        try {
            set("com.app.shanghai.metro.utils.SharePreferenceUtils", "sharePreferenceUtils", null);
            set("androidx.core.content.FileProvider", "sCache", new HashMap<>());
            if (Looper.getMainLooper() != null) { // before the first test no click has been made
                set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing class or field fails the run here, so stale state is never
            // silently left in place.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The fields are static, so the target passed to set is null; setAccessible lets it write
     * private fields.
     */
    private static void set(String className, String fieldName, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }
}
