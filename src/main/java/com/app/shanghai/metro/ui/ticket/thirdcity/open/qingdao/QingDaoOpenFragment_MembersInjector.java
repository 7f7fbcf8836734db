/*
 * Fills the fragment's package-private presenter field from a Provider, which createPresenter
 * needs set before it attaches the view.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.qingdao;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class QingDaoOpenFragment_MembersInjector implements MembersInjector<QingDaoOpenFragment> {
  private final Provider<QingDaoOpenPresenter> presenterProvider;

  public QingDaoOpenFragment_MembersInjector(Provider<QingDaoOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QingDaoOpenFragment> create(
          Provider<QingDaoOpenPresenter> presenterProvider) {
    return
            new QingDaoOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(QingDaoOpenFragment instance) {
    if (instance == null) {
      // A null target fails fast with NullPointerException instead of being injected.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from the provider; whether that yields a new presenter depends
    // on the provider.
    instance.presenter = presenterProvider.get();
  }
}
