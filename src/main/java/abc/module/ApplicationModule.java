/*
 * Holds the context given at construction and builds the app-wide services from it. provideContext
 * returns that same context, while each of the other provide methods makes a new instance on every
 * call.
 */
package abc.module;

import android.content.Context;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

/**
 * Makes the application-wide objects from the application context.
 */
public class ApplicationModule {

    private final Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }

    /**
     * Each call constructs a fresh DataService, so two calls give two separate objects.
     */
    public DataService provideDataService() {
        return new DataService(context);
    }

    public MetroDataRepository provideDataStore() {
        return new MetroDataRepository(context);
    }

    public AppBaseInfoUtil provideAppBaseInfoUtil() {
        return new AppBaseInfoUtil(context);
    }
}
