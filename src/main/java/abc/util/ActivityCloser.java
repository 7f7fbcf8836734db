/*
 * Holds screens in a static list shared by the whole process. Callers add each step's screen, then
 * either close one screen or call closeAll from the last step, which finishes the rest and empties
 * the list. The list holds strong references, so a screen stays reachable from it until close or
 * closeAll removes it.
 */
package abc.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens of a multi-step pick (station choice, route search) so the last step can close
 * them all at once; plus small screen helpers.
 */
public class ActivityCloser {

    private static final List<Activity> activities = new ArrayList<>();

    /** Remembers the screen, once. */
    public static void add(Activity activity) {
        // Activity does not override equals, so this is an identity check; adding the same screen
        // twice keeps one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Forgets the screen and finishes it if it is still running. */
    public static void close(Activity activity) {
        activities.remove(activity);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Finishes every remembered screen except the given one, which its caller finishes itself. */
    public static void closeAll(Activity current) {
        // The given screen is skipped, and so are screens already finishing. The list is then
        // cleared, the given screen included.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != current && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /** The view's top edge on the screen, in pixels. */
    public static int getViewY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Index 0 is x and index 1 is y, in screen coordinates including the status bar.
        return location[1];
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // With nothing focused, the decor view still supplies this window's token, so the
            // keyboard can be hidden.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
