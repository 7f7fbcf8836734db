package com.app.shanghai.metro.ui.main;

import static org.junit.Assert.fail;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanghai.metro.R;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Fails when a shown text of a screen is its view's id in words ("Start pos" on tvStartPos) and no
 * string of the app reads so (a label such as "Cancel" on tvCancel comes from a string).
 */
public final class IdWords {

    private static Set<String> strings;

    private IdWords() {
    }

    public static void assertNone(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getId() >>> 24 == 0x7f) {
            String shown = ((TextView) view).getText().toString();
            String text = letters(shown);
            String id = letters(view.getResources().getResourceEntryName(view.getId()));
            if (!text.isEmpty() && (id.equals(text) || id.equals("tv" + text) || id.equals("mtv" + text))
                    && !strings(view.getResources()).contains(shown)) {
                fail(view.getResources().getResourceEntryName(view.getId()) + " shows \"" + shown + "\"");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertNone(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Set<String> strings(Resources resources) {
        if (strings == null) {
            strings = new HashSet<>();
            for (Field field : R.string.class.getFields()) {
                try {
                    strings.add(resources.getString(field.getInt(null)));
                } catch (ReflectiveOperationException | Resources.NotFoundException e) {
                    // a string of a library that this configuration does not hold
                }
            }
        }
        return strings;
    }

    private static String letters(String s) {
        return s.replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.ROOT);
    }
}
