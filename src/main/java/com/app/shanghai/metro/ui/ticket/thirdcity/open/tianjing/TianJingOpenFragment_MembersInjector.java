/*
 * Dagger members injector that sets TianJingOpenFragment's package-private presenter field from a
 * provider.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TianJingOpenFragment_MembersInjector
    implements MembersInjector<TianJingOpenFragment> {
  private final Provider<TianJingOpenPresenter> presenterProvider;

  public TianJingOpenFragment_MembersInjector(Provider<TianJingOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TianJingOpenFragment> create(
      Provider<TianJingOpenPresenter> presenterProvider) {
    return new TianJingOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TianJingOpenFragment instance) {
    // A null target fails at once with NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from the provider, so whether the presenter is shared depends
    // on that provider.
    instance.presenter = presenterProvider.get();
  }
}
