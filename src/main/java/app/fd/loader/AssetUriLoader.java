/*
 * Glide model loader that turns a Uri into a ParcelFileDescriptor. The base UriLoader picks the
 * fetcher for each URI, and this subclass supplies two: one that opens asset paths through the
 * application's AssetManager and one that opens other local URIs through the given context. The
 * nested Factory builds the loader with a GlideUrl-to-ParcelFileDescriptor loader taken from the
 * multi-factory.
 */
package app.fd.loader;

import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * Loads {@link ParcelFileDescriptor}s from {@link Uri}s; asset paths are read
 * through the application's asset manager.
 */
public class AssetUriLoader extends UriLoader implements ModelLoader {
    public AssetUriLoader(Context context, ModelLoader uriLoader) {
        super(context, uriLoader);
    }

    @Override
    protected DataFetcher<ParcelFileDescriptor> getAssetPathFetcher(Context context, String model) {
        // The asset manager comes from the application context, so the fetcher never receives the
        // caller's own context.
        return new FileDescriptorAssetPathFetcher(context.getApplicationContext().getAssets(), model);
    }

    @Override
    protected DataFetcher<ParcelFileDescriptor> getLocalUriFetcher(Context context, Uri uri) {
        return new FileDescriptorLocalUriFetcher(context, uri);
    }

    /**
    * Factory for loading {@link ParcelFileDescriptor}s from {@link Uri}s.
    */
    public static class Factory implements ModelLoaderFactory<Uri, ParcelFileDescriptor> {
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(Context context, GenericLoaderFactory multiFactory) {
            // The wrapped loader is the multi-factory's GlideUrl loader, not a Uri loader.
            return new AssetUriLoader(context, multiFactory.buildModelLoader(GlideUrl.class, ParcelFileDescriptor.class));
        }

        /**
         * The factory holds no resources, so teardown has nothing to release.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
