/*
 * Fills an achievement activity's presenter field from the presenter provider; create just wraps
 * the constructor. The activity holds whatever instance the provider returns at that call.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class MyAchievenemtActivity_MembersInjector implements MembersInjector<MyAchievenemtActivity> {
  private final Provider<MyAchievenemtPresenter> presenterProvider;

  public MyAchievenemtActivity_MembersInjector(Provider<MyAchievenemtPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAchievenemtActivity> create(Provider<MyAchievenemtPresenter> presenterProvider) {
    return new MyAchievenemtActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyAchievenemtActivity instance) {
    // A null target fails here, before the provider is asked for a presenter.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
