/*
 * Dagger factory that builds a new HomePresenter on every get(). It takes a value from each of the
 * three providers, passes them to the constructor in the order DataService, AppBaseInfoUtil,
 * MetroDataRepository, and then lets the members injector set any injected fields.
 */
package com.app.shanghai.metro.ui.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.MetroDataRepository;
import com.app.shanghai.metro.utils.AppBaseInfoUtil;

/**
 * Builds a HomePresenter from the data service, the device and position info and the local data
 * store, then performs member injection.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;
  private final Provider<AppBaseInfoUtil> appBaseInfoUtilProvider;
  /**
   * Named for the data store; it supplies the MetroDataRepository that becomes the presenter's
   * dataRepository.
   */
  private final Provider<MetroDataRepository> dataStoreProvider;

  public HomePresenter_Factory(MembersInjector<HomePresenter> membersInjector,
      Provider<DataService> dataServiceProvider, Provider<AppBaseInfoUtil> appBaseInfoUtilProvider,
      Provider<MetroDataRepository> dataStoreProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
    this.appBaseInfoUtilProvider = appBaseInfoUtilProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public HomePresenter get() {
    // Constructor arguments come first and field injection second, so injected fields are not yet
    // set while the constructor runs.
    HomePresenter presenter = new HomePresenter(dataServiceProvider.get(), appBaseInfoUtilProvider.get(),
        dataStoreProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static builder that takes the same arguments as the constructor.
   */
  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector,
      Provider<DataService> dataServiceProvider, Provider<AppBaseInfoUtil> appBaseInfoUtilProvider,
      Provider<MetroDataRepository> dataStoreProvider) {
    return new HomePresenter_Factory(membersInjector, dataServiceProvider, appBaseInfoUtilProvider,
        dataStoreProvider);
  }
}
