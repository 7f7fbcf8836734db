/*
 * Resolves a resource by its type and name at run time in the app's own package, giving the same
 * id that R would.
 */
package abc.util;

import android.content.Context;

/**
 * Looks up a resource id of the app by type and name.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * The id, or 0 when the app has no such resource.
     */
    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
