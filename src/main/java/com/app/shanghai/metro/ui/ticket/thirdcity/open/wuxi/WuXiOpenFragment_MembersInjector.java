/*
 * Dagger members injector that fills WuXiOpenFragment.presenter from a provider, asking the
 * provider again on each injectMembers call; create only wraps the constructor.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

public final class WuXiOpenFragment_MembersInjector implements dagger.MembersInjector<WuXiOpenFragment> {
  private final javax.inject.Provider<WuXiOpenPresenterImpl> presenterProvider;

  public WuXiOpenFragment_MembersInjector(javax.inject.Provider<WuXiOpenPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<WuXiOpenFragment> create(
      javax.inject.Provider<WuXiOpenPresenterImpl> presenterProvider) {
    return new WuXiOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WuXiOpenFragment instance) {
    // A null target is rejected with NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
