package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import java.util.Objects;

/**
 * Like the CardPackageActivity injector, this fills the presenter field that setPresenter() then
 * attaches.
 */
public final class CardPackageNewActivityMembersInjector implements abc.wa.a<CardPackageNewActivity> {
  private final abc.za.a<CardPackageDataPresenter> presenterProvider;

  public CardPackageNewActivityMembersInjector(abc.za.a<CardPackageDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<CardPackageNewActivity> create(abc.za.a<CardPackageDataPresenter> presenterProvider) {
    return new CardPackageNewActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CardPackageNewActivity instance) {
    // A null activity fails fast here.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
