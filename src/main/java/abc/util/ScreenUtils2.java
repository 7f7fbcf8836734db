/*
 * Converts between the 0 to 255 scale and the window's screenBrightness, a float from 0 to 1 where
 * a negative value means the window has no brightness of its own.
 */
package abc.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * Brightness of the ride-code screen, 0 to 255.
 */
public final class ScreenUtils2 {

    private ScreenUtils2() {
    }

    /**
     * The window's own brightness when one is set, else the system brightness; 255 when neither can
     * be read.
     */
    public static int getScreenBrightness(Activity activity) {
        float window = activity.getWindow().getAttributes().screenBrightness;
        // Example: a window value of 0.5 gives round(127.5) = 128.
        if (window >= 0) {
            return Math.round(window * 255);
        }
        try {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            // Without a readable system value, full brightness is assumed.
            return 255;
        }
    }

    /**
     * Sets this window's brightness; the system setting is not changed.
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Clamped first: 300 becomes 255, giving 1.0; -5 becomes 0, giving 0.0; 128 gives about
        // 0.502.
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        window.setAttributes(params);
    }
}
