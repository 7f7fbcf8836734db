/*
 * Wires the application objects from an ApplicationModule. The builder takes the module and build
 * creates the component. Each accessor then returns the instance held by a memoised provider,
 * which calls the module's provide method only on first use.
 */
package app.di;

import abc.module.ApplicationModule;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

/**
 * The application component built from an ApplicationModule. Each object is made once, on first
 * use, and then shared.
 */
public final class DaggerAppComponent implements AppComponent {

    private final javax.inject.Provider<DataService> dataServiceProvider;
    private final javax.inject.Provider<MetroDataRepository> dataStoreProvider;
    private final javax.inject.Provider<AppBaseInfoUtil> appBaseInfoUtilProvider;

    private DaggerAppComponent(Builder builder) {
        final ApplicationModule module = builder.applicationModule;
        // DoubleCheck wraps each module method so that it runs at most once, even when the first
        // calls come in at the same time; later calls return the stored object.
        this.dataServiceProvider = dagger.internal.DoubleCheck.provider(module::provideDataService);
        this.dataStoreProvider = dagger.internal.DoubleCheck.provider(module::provideDataStore);
        this.appBaseInfoUtilProvider = dagger.internal.DoubleCheck.provider(module::provideAppBaseInfoUtil);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public DataService dataService() {
        return dataServiceProvider.get();
    }

    @Override
    public MetroDataRepository dataStore() {
        return dataStoreProvider.get();
    }

    @Override
    public AppBaseInfoUtil appBaseInfoUtil() {
        return appBaseInfoUtilProvider.get();
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // A null module is rejected here with a NullPointerException, not later at build time.
            this.applicationModule = dagger.internal.Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public AppComponent build() {
            // Calling build without applicationModule fails, so the required order is
            // builder().applicationModule(module).build().
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }
    }
}
