package app.fd.loader;

import abc.model.BaseStringLoader;
import abc.model.LoaderRegistry;
import abc.model.ModelLoader;
import abc.model.ModelLoaderFactory;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * Loads {@link ParcelFileDescriptor}s from {@link String}s
 * using another {@link ModelLoader} that handles {@link Uri}s.
 */
public class StringLoader extends BaseStringLoader implements ModelLoader {
    public StringLoader(ModelLoader uriLoader) {
        super(uriLoader);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link String}s.
     */
    public static class Factory implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(Context context, LoaderRegistry multiFactory) {
            return new StringLoader(multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
