/*
 * Sets the status bar colour and icon contrast through window flags and the decor view's system UI
 * visibility bits. bind applies the white default first. Screens with a picture then call
 * setStatusBarColor with a transparent colour, or applyStatusBarStyle, which change the same bits,
 * so the last call wins.
 */
package abc.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.app.shanghai.metro.R;

/**
 * Status bar look of the screens. Every screen gets the default (white bar, dark icons) when it is
 * created; screens with a picture at the top make the bar transparent and draw under it.
 */
public class ActivityBinder {

    /** The default look: a white status bar with dark icons. */
    public static void bind(Activity activity) {
        setStatusBarColor(activity, R.color.bg_white);
        setLightStatusBar(activity);
    }

    /**
     * Colours the status bar. A transparent colour also lets the screen's content run up under
     * the bar.
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        int color = ContextCompat.getColor(activity, colorRes);
        // The translucent flag must be cleared and the draws-system-bar-backgrounds flag set;
        // without both, the platform ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Example: a fully transparent colour resource has alpha 0, so content is laid out under
        // the bar. Any colour with some alpha clears LAYOUT_FULLSCREEN so content starts below the
        // bar again; LAYOUT_STABLE is left as it was.
        if (Color.alpha(color) == 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Dark status bar icons, for a light bar or picture. */
    public static void setLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The flag is ORed in, so the other visibility bits set earlier are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Content under the status bar with light icons, for a dark picture at the top. */
    public static void applyStatusBarStyle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Clearing the light flag switches the icons back to light, for a dark picture.
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
