/*
 * Builds a Uri for one of the app's files that can be handed to another app. From Android 7 on it
 * is a content Uri from the app's FileProvider; before that it is a plain file Uri.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A Uri for handing a file of the app to another app (camera, crop, share): a content Uri of the
 * app's FileProvider (authority "<package>.fileprovider") from Android 7 on, where file Uris are
 * refused, and a plain file Uri before.
 */
public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared in the manifest. FileProvider throws
            // IllegalArgumentException for a file outside its configured paths. The receiving app
            // also needs a read or write grant on the Uri.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
