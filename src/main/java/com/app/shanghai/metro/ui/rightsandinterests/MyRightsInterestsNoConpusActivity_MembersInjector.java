/*
 * Gives MyRightsInterestsNoConpusActivity its RightsInterestsPresenter, which that activity's
 * setPresenter then attaches itself to; create() wraps the constructor.
 */
package com.app.shanghai.metro.ui.rightsandinterests;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyRightsInterestsNoConpusActivity_MembersInjector implements MembersInjector<MyRightsInterestsNoConpusActivity> {
  private final Provider<RightsInterestsPresenter> presenterProvider;

  public MyRightsInterestsNoConpusActivity_MembersInjector(
      Provider<RightsInterestsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyRightsInterestsNoConpusActivity> create(
      Provider<RightsInterestsPresenter> presenterProvider) {
    return new MyRightsInterestsNoConpusActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyRightsInterestsNoConpusActivity instance) {
    // A null activity throws NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value must be in place before setPresenter runs, since that method calls attachView on
    // it.
    instance.presenter = presenterProvider.get();
  }
}
