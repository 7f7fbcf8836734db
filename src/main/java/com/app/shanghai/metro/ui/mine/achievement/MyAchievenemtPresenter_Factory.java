/*
 * Builds a presenter whenever one is requested. Each get makes a new MyAchievenemtPresenter with
 * the DataService the provider returns, then lets membersInjector fill its fields. create wraps
 * the constructor.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class MyAchievenemtPresenter_Factory implements Factory<MyAchievenemtPresenter> {
  private final MembersInjector<MyAchievenemtPresenter> membersInjector;

  private final Provider<DataService> dataServiceProvider;

  public MyAchievenemtPresenter_Factory(
      MembersInjector<MyAchievenemtPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    this.membersInjector = membersInjector;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public MyAchievenemtPresenter get() {
    // Members are injected into the new presenter before it is returned, so callers receive it
    // already injected.
    return MembersInjectors.injectMembers(
        membersInjector, new MyAchievenemtPresenter(dataServiceProvider.get()));
  }

  public static Factory<MyAchievenemtPresenter> create(
      MembersInjector<MyAchievenemtPresenter> membersInjector,
      Provider<DataService> dataServiceProvider) {
    return new MyAchievenemtPresenter_Factory(membersInjector, dataServiceProvider);
  }
}
