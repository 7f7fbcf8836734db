package app.fd.loader;

import abc.model.BaseFileLoader;
import abc.model.LoaderRegistry;
import abc.model.ModelLoader;
import abc.model.ModelLoaderFactory;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * Loads {@link ParcelFileDescriptor}s from {@link File}s using another
 * {@link ModelLoader} that handles {@link Uri}s.
 */
public class FileLoader extends BaseFileLoader implements ModelLoader {

    public FileLoader(ModelLoader uriLoader) {
        super(uriLoader);
    }

    /**
     * Factory for loading {@link ParcelFileDescriptor}s from {@link File}s.
     */
    public static class Factory implements ModelLoaderFactory<File, ParcelFileDescriptor> {

        @Override
        public ModelLoader<File, ParcelFileDescriptor> build(Context context, LoaderRegistry multiFactory) {
            return new FileLoader(multiFactory.buildModelLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
