/*
 * Fills an already constructed UserInfoActivity with its presenter: create wraps a presenter
 * provider, and injectMembers, given a non-null activity, assigns presenterProvider.get() to its
 * presenter field. Each call asks the provider again, so the provider decides whether instances
 * are shared.
 */
package com.app.shanghai.metro.ui.mine.userinfo;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UserInfoPresenter> presenterProvider;

  public UserInfoActivity_MembersInjector(Provider<UserInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UserInfoPresenter> presenterProvider) {
    return new UserInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
