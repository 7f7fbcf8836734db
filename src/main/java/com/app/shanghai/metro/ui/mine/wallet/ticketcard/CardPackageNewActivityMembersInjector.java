/*
 * Supplies CardPackageNewActivity with its presenter. injectMembers rejects a null activity, then
 * stores a fresh result from the presenter provider, which setPresenter later attaches to the
 * activity.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import java.util.Objects;

public final class CardPackageNewActivityMembersInjector implements dagger.MembersInjector<CardPackageNewActivity> {
  private final javax.inject.Provider<CardPackageDataPresenter> presenterProvider;

  public CardPackageNewActivityMembersInjector(javax.inject.Provider<CardPackageDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<CardPackageNewActivity> create(javax.inject.Provider<CardPackageDataPresenter> presenterProvider) {
    return new CardPackageNewActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardPackageNewActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
