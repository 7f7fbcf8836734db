package com.app.shanghai.metro.ui.main;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/** Fails when a shown text of a screen is its view's id in words ("Start pos" on tvStartPos). */
public final class IdWords {

    private IdWords() {
    }

    public static void assertNone(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            String text = letters(((TextView) view).getText().toString());
            String id = letters(view.getResources().getResourceEntryName(view.getId()));
            if (!text.isEmpty() && (id.equals(text) || id.equals("tv" + text) || id.equals("mtv" + text))) {
                fail(view.getResources().getResourceEntryName(view.getId()) + " shows \""
                        + ((TextView) view).getText() + "\"");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertNone(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String letters(String s) {
        return s.replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.ROOT);
    }
}
