/*
 * Builds a new OutPresenter on each get call. The DataService comes from its provider and goes to
 * the constructor, then membersInjector fills any injected members of the new instance.
 */
package com.app.shanghai.metro.ui.bom.outStation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.app.shanghai.metro.data.DataService;

public final class OutPresenter_Factory implements Factory<OutPresenter> {
  private final MembersInjector<OutPresenter> membersInjector;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public OutPresenter_Factory(
      MembersInjector<OutPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public OutPresenter get() {
    OutPresenter presenter = new OutPresenter(dataServiceProvider.get());
    // Member injection runs after construction, so injected fields are not yet set inside the
    // constructor.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<OutPresenter> create(
      MembersInjector<OutPresenter> membersInjector, javax.inject.Provider<DataService> dataServiceProvider) {
    return new OutPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
