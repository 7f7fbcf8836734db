/*
 * Supplies CardPackageActivity with its presenter. injectMembers rejects a null activity, then
 * stores a fresh result from the presenter provider in the presenter field, which the activity
 * needs before setPresenter runs.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import java.util.Objects;

public final class CardPackageActivityMembersInjector implements dagger.MembersInjector<CardPackageActivity> {
  private final javax.inject.Provider<CardPackageDataPresenter> presenterProvider;

  public CardPackageActivityMembersInjector(javax.inject.Provider<CardPackageDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<CardPackageActivity> create(javax.inject.Provider<CardPackageDataPresenter> presenterProvider) {
    return new CardPackageActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardPackageActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
