/*
 * Builds a new UserInfoPresenter on each get. The DataService comes from its provider and goes to
 * the constructor, then the members injector runs on the new presenter before it is returned.
 * create only wraps the two dependencies, and the factory keeps no instance between calls.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final MembersInjector<UserInfoPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public UserInfoPresenter_Factory(
      MembersInjector<UserInfoPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public UserInfoPresenter get() {
    UserInfoPresenter presenter = new UserInfoPresenter(dataServiceProvider.get());
    // Runs after construction, so injected members are not yet set while the constructor runs.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<UserInfoPresenter> create(
      MembersInjector<UserInfoPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new UserInfoPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
