/*
 * Puts a presenter from the provider into the activity's package-visible presenter field; create
 * wraps a provider, and injectMembers must run before the activity uses its presenter.
 */
package com.app.shanghai.metro.ui.user.country;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChooseCountryActivity_MembersInjector implements MembersInjector<ChooseCountryActivity> {
  private final Provider<ChooseCountryPresenter> presenterProvider;

  public ChooseCountryActivity_MembersInjector(
      Provider<ChooseCountryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseCountryActivity> create(
      Provider<ChooseCountryPresenter> presenterProvider) {
    return new ChooseCountryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseCountryActivity instance) {
    // A null activity fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
