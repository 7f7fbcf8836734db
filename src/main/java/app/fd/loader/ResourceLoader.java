package app.fd.loader;

import abc.model.BaseResourceLoader;
import abc.model.LoaderRegistry;
import abc.model.ModelLoader;
import abc.model.ModelLoaderFactory;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * Loads {@link ParcelFileDescriptor}s from {@link Integer} models using another
 * {@link ModelLoader} that handles {@link Uri}s.
 */
public class ResourceLoader extends BaseResourceLoader implements ModelLoader {
    public ResourceLoader(Context context, ModelLoader uriLoader) {
        super(context, uriLoader);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link Integer} models.
     */
    public static class Factory implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {
        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(Context context, LoaderRegistry multiFactory) {
            return new ResourceLoader(context, multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
