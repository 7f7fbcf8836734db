/*
 * Fills ApologyLetterListActivity's presenter field from a provider. A null activity is rejected
 * with a NullPointerException before anything is assigned.
 */
package com.app.shanghai.metro.ui.apologyletter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ApologyLetterListActivity_MembersInjector implements MembersInjector<ApologyLetterListActivity> {
  private final Provider<ApologyLetterListPresenter> presenterProvider;

  public ApologyLetterListActivity_MembersInjector(
      Provider<ApologyLetterListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApologyLetterListActivity> create(
      Provider<ApologyLetterListPresenter> presenterProvider) {
    return new ApologyLetterListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ApologyLetterListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A presenter is fetched from the provider on every injectMembers call.
    instance.presenter = presenterProvider.get();
  }
}
