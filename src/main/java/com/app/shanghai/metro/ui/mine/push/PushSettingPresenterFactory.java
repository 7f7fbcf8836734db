/*
 * Dagger factory that builds a PushSettingPresenter from a DataService provider and then runs the
 * members injector on it. Each get() call makes a new presenter.
 */
package com.app.shanghai.metro.ui.mine.push;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class PushSettingPresenterFactory implements Factory<PushSettingPresenter> {
  private final MembersInjector<PushSettingPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public PushSettingPresenterFactory(MembersInjector<PushSettingPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public PushSettingPresenter get() {
    // The DataService is taken from its provider for each new presenter, and the presenter comes
    // back after member injection.
    return MembersInjectors.injectMembers(membersInjector, new PushSettingPresenter(dataServiceProvider.get()));
  }

  /**
   * Static entry point that wires the two dependencies into a new factory.
   */
  public static Factory<PushSettingPresenter> create(MembersInjector<PushSettingPresenter> membersInjector, Provider<DataService> dataServiceProvider) {
      return new PushSettingPresenterFactory(membersInjector, dataServiceProvider);
  }
}
