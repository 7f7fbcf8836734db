/*
 * Builds an ApologyLetterListPresenter on each get call. It constructs the presenter with a
 * DataService from the provider, then runs the members injector on it before returning. create is
 * a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.apologyletter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

@SuppressWarnings("unchecked")
public final class ApologyLetterListPresenter_Factory implements Factory<ApologyLetterListPresenter> {
  private final MembersInjector<ApologyLetterListPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public ApologyLetterListPresenter_Factory(
      MembersInjector<ApologyLetterListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public ApologyLetterListPresenter get() {
    // Constructor injection happens before member injection, so injected fields are unset while
    // the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector, new ApologyLetterListPresenter(dataServiceProvider.get()));
  }

  public static Factory<ApologyLetterListPresenter> create(
      MembersInjector<ApologyLetterListPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new ApologyLetterListPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
