/*
 * Finds visible TextViews whose text is only their own view id spelled out in words, plus the
 * stray text "[1]", and fails one assertion that names them all. assertNone walks the tree from
 * root through collect, which records each hit as id="text". fromId splits the id into words and
 * compares them with the text after squash has normalised both. strings loads the text of every
 * app string resource once and keeps it, so a label that is a real app string is never flagged.
 */
package com.app.shanghai.metro.ui;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shanghai.metro.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Words made from view ids, as the generated placeholder layouts showed them: a shown text that
 * is its view's id in words ("St name" on tvStName, "Pay second title" on tvPaySecondTitle, "1" on
 * txt1), or a stray "[1]". A label that one of the app's strings gives ("More news" on tvMoreNews) is
 * no such word.
 */
public final class IdWords {

    /**
     * Static cache, filled on first use and kept for every later call in the same JVM, from
     * whichever Resources came first.
     */
    private static Set<String> strings;

    private IdWords() {
    }

    /** Fails naming each shown text under root that is made from its view's id. */
    public static void assertNone(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found);
        assertTrue("words made from ids: " + found, found.isEmpty());
    }

    private static void collect(View view, List<String> found) {
        // An invisible view is skipped together with its whole subtree, since it is never shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            String id = name(view);
            // "[1]" is always flagged; other text is checked only if the view has an id and the
            // text has a space or is only digits. For tvStName, "St name" squashes to "stname",
            // and the id words without "tv" squash the same, so it is flagged unless an app string
            // reads "St name". A single word without a space is never checked.
            if (text.equals("[1]") || (id != null && (text.contains(" ") || text.matches("\\d+"))
                    && fromId(id, squash(text)) && !strings(view.getResources()).contains(text))) {
                found.add(id + "=\"" + text + "\"");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }

    /** The id's words, with or without its first one (tv, iv, lay, ...), squashed as the text is. */
    private static boolean fromId(String id, String text) {
        // Breaks camel case and letter-to-digit boundaries, then turns underscores into spaces:
        // txt1 gives "txt 1", whose words without the first give "1", matching the text "1".
        String[] words = id.replaceAll("([a-z0-9])([A-Z])", "$1 $2").replaceAll("([a-zA-Z])([0-9])", "$1 $2")
                .replace('_', ' ').trim().split(" +");
        StringBuilder all = new StringBuilder();
        StringBuilder rest = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            all.append(words[i]);
            if (i > 0) {
                rest.append(words[i]);
            }
        }
        // Matching either the whole id or the id minus its first word covers texts that leave out
        // the tv or iv part.
        return text.equals(squash(all.toString())) || text.equals(squash(rest.toString()));
    }

    private static Set<String> strings(Resources resources) {
        if (strings == null) {
            strings = new HashSet<>();
            // Reads every R.string id through reflection; the fields are static, so null serves as
            // the object.
            for (Field field : R.string.class.getFields()) {
                try {
                    // Ids that can't be read or resolved in this configuration are left out of the
                    // set instead of failing the scan.
                    strings.add(resources.getString(field.getInt(null)).trim());
                } catch (ReflectiveOperationException | Resources.NotFoundException e) {
                    // a string of a library that this configuration does not hold
                }
            }
        }
        return strings;
    }

    private static String squash(String s) {
        // Lowercases the text and drops everything but a-z and 0-9, so spacing, case and
        // punctuation never decide a match.
        return s.toLowerCase().replaceAll("[^a-z0-9]", "");
    }

    private static String name(View view) {
        // A view without an id gets no name, so among such views only "[1]" can be flagged.
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
