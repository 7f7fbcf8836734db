/*
 * Dagger factory that wraps one AppModule and, on each get, asks the module again for its
 * activity.
 */
package abc.module;

import android.app.Activity;

/**
 * Hands out the activity held by an AppModule.
 */
public final class AppModule_ProvideFactory implements dagger.internal.Factory<Activity> {

    private final AppModule module;

    public AppModule_ProvideFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        // checkNotNull throws a NullPointerException with this message when the module was built
        // with a null activity.
        return dagger.internal.Preconditions.checkNotNull(module.provide(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Activity> create(AppModule module) {
        return new AppModule_ProvideFactory(module);
    }
}
