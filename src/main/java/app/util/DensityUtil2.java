/*
 * Converts dp to whole pixels by multiplying by the screen density and adding 0.5 before the int
 * cast truncates.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels for the current screen, rounded to the nearest pixel.
 */
public class DensityUtil2 {

    public static int dp2px(Context context, float dpValue) {
        return dp2px(context.getResources(), dpValue);
    }

    public static int dp2px(Resources resources, float dpValue) {
        final float scale = resources.getDisplayMetrics().density;
        // Example: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px, and -3 dp gives -4.
        return (int) (dpValue * scale + 0.5f);
    }
}
