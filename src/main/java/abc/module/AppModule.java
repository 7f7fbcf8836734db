/*
 * Keeps the Activity passed at construction and returns that same instance from provide on every
 * call.
 */
package abc.module;

import android.app.Activity;

/**
 * The screen module: holds the activity a screen component injects into.
 */
public class AppModule {

    private final Activity activity;

    public AppModule(Activity activity) {
        this.activity = activity;
    }

    public Activity provide() {
        return activity;
    }
}
