/*
 * Dagger factory for SettingPresenter. Each get() builds a new presenter from the DataService
 * provider, then runs the members injector on it. Any field injection therefore happens after the
 * constructor.
 */
package com.app.shanghai.metro.ui.mine.setting;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;
  private final Provider<DataService> dataServiceProvider;

  public SettingPresenter_Factory(MembersInjector<SettingPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  public static Factory<SettingPresenter> create(MembersInjector<SettingPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new SettingPresenter_Factory(membersInjector, dataServiceProvider);
  }

  @Override
  public SettingPresenter get() {
    MembersInjector<SettingPresenter> membersInjector = this.membersInjector;
    // Construction and field injection happen in this order, so injected fields are not yet set
    // while the constructor runs.
    SettingPresenter instance = new SettingPresenter(dataServiceProvider.get());
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }
}
