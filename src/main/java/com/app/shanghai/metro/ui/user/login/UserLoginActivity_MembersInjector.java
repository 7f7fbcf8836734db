/*
 * Fills UserLoginActivity.presenter from a Provider; the activity's initInjector depends on this.
 */
package com.app.shanghai.metro.ui.user.login;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class UserLoginActivity_MembersInjector implements MembersInjector<UserLoginActivity> {
  private final Provider<UserLoginPresenter> presenterProvider;

  public UserLoginActivity_MembersInjector(Provider<UserLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserLoginActivity> create(
      Provider<UserLoginPresenter> presenterProvider) {
    return new UserLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserLoginActivity instance) {
    // A null activity fails at once with NullPointerException. Each injection asks the provider
    // again, so the provider's scope decides whether activities share a presenter.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
