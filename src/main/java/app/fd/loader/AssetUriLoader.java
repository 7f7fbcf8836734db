package app.fd.loader;

import abc.fetcher.AssetPathFetcher;
import abc.fetcher.DataFetcher;
import abc.fetcher.LocalUriFetcher;
import abc.model.BaseUriLoader;
import abc.model.LoaderRegistry;
import abc.model.ModelLoader;
import abc.model.ModelLoaderFactory;
import abc.model.UrlModel;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * Loads {@link ParcelFileDescriptor}s from {@link Uri}s; asset paths are read
 * through the application's asset manager.
 */
public class AssetUriLoader extends BaseUriLoader implements ModelLoader {
    public AssetUriLoader(Context context, ModelLoader uriLoader) {
        super(context, uriLoader);
    }

    @Override
    protected DataFetcher<ParcelFileDescriptor> getAssetPathFetcher(Context context, String model) {
        return new AssetPathFetcher(context.getApplicationContext().getAssets(), model);
    }

    @Override
    protected DataFetcher<ParcelFileDescriptor> getLocalUriFetcher(Context context, Uri uri) {
        return new LocalUriFetcher(context, uri);
    }

    /**
    * Factory for loading {@link ParcelFileDescriptor}s from {@link Uri}s.
    */
    public static class Factory implements ModelLoaderFactory<Uri, ParcelFileDescriptor> {
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(Context context, LoaderRegistry multiFactory) {
            return new AssetUriLoader(context, multiFactory.buildModelLoader(UrlModel.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
