/*
 * The folder work runs synchronously on the caller's thread and only the downloads move to a new
 * thread, which fetches missing pictures one after another. Each stored file is named by
 * MD5Util.encrypt of its advert's image URL, which is how the folder contents are matched to the
 * list.
 */
package com.app.shanghai.metro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.app.shanghai.metro.output.BannerAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the pictures of a page's adverts on the phone, one folder per page ("qrcode", "travel"):
 * pictures of the adverts in the list that are not stored yet are downloaded off the main thread,
 * and stored pictures of adverts no longer in the list are deleted. Each advert's localImagePath
 * is set to its stored picture. A picture that fails to download is tried again next time.
 */
public class PictureCacheUtil {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void saveOrDeleteSplashPicture(final String type, Context context, final List<BannerAd> ads) {
        final File dir = new File(context.getFilesDir(), "splash" + File.separator + type);
        // If the folder cannot be made, the call ends before any advert gets a localImagePath.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Any file whose name is not collected here is deleted below, which also clears .part
        // files left by an interrupted download.
        final Set<String> keep = new HashSet<>();
        for (BannerAd ad : ads) {
            if (!TextUtils.isEmpty(ad.imageUrl)) {
                String name = MD5Util.encrypt(ad.imageUrl);
                keep.add(name);
                // The path is set before the picture exists, so until its download ends it names a
                // missing file.
                ad.localImagePath = new File(dir, name).getAbsolutePath();
            }
        }
        File[] stored = dir.listFiles();
        if (stored != null) {
            for (File file : stored) {
                if (!keep.contains(file.getName())) {
                    file.delete();
                }
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (BannerAd ad : ads) {
                    if (TextUtils.isEmpty(ad.imageUrl)) {
                        continue;
                    }
                    File file = new File(dir, MD5Util.encrypt(ad.imageUrl));
                    // A stored file is never fetched again, even if the picture behind the same
                    // URL has changed.
                    if (!file.exists()) {
                        download(ad.imageUrl, file);
                    }
                }
            }
        }).start();
    }

    private static void download(String url, File file) {
        // The body is written to a .part file and renamed only when complete, so file.exists()
        // above never sees half a picture.
        File part = new File(file.getPath() + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            part.renameTo(file);
        } catch (Exception e) {
            // Exceptions are swallowed here, so a failed picture only shows as a missing file at
            // localImagePath.
            part.delete();
        }
    }
}
