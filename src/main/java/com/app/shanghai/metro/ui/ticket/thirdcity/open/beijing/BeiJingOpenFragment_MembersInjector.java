/*
 * Dagger members injector for BeiJingOpenFragment: it assigns presenter from the provider on each
 * injectMembers call and throws NullPointerException for a null fragment rather than injecting
 * nothing.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BeiJingOpenFragment_MembersInjector implements MembersInjector<BeiJingOpenFragment> {
  private final Provider<BeiJingOpenPresenter> presenterProvider;

  public BeiJingOpenFragment_MembersInjector(Provider<BeiJingOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BeiJingOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BeiJingOpenFragment> create(
      Provider<BeiJingOpenPresenter> presenterProvider) {
    return new BeiJingOpenFragment_MembersInjector(presenterProvider);
  }
}
