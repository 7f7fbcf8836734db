/*
 * Dagger factory that builds a new detail presenter on each get call, constructing it with a
 * DataService taken from the provider and then running the members injector on it.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.lossdetail;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LossDetailPresenter_Factory implements Factory<LossDetailPresenter> {
  private final MembersInjector<LossDetailPresenter> presenterMembersInjector;

  private final Provider<DataService> dataServiceProvider;

  public LossDetailPresenter_Factory(MembersInjector<LossDetailPresenter> presenterMembersInjector, Provider<DataService> dataServiceProvider) {  
    this.presenterMembersInjector = presenterMembersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public LossDetailPresenter get() {  
    // Construction comes first, so any injected members are set only after the constructor has
    // finished.
    LossDetailPresenter presenter = new LossDetailPresenter(dataServiceProvider.get());
    // Runs the given members injector on this new instance.
    MembersInjectors.injectMembers(presenterMembersInjector, presenter);
    return presenter;
  }

  /**
   * Static entry point taking the same two arguments as the constructor.
   */
  public static Factory<LossDetailPresenter> create(MembersInjector<LossDetailPresenter> presenterMembersInjector, Provider<DataService> dataServiceProvider) {  
      return new LossDetailPresenter_Factory(presenterMembersInjector, dataServiceProvider);
  }
}
