/*
 * A Dagger members injector that fills the fragment's package-private presenter field from a
 * provider. A null fragment throws NullPointerException instead of being skipped.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AliPaySignOpenFragment_MembersInjector implements MembersInjector<AliPaySignOpenFragment> {
  private final Provider<AliPaySignOpenPresenterImpl> presenterProvider;

  public AliPaySignOpenFragment_MembersInjector(Provider<AliPaySignOpenPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AliPaySignOpenFragment> create(Provider<AliPaySignOpenPresenterImpl> presenterProvider) {
    return new AliPaySignOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AliPaySignOpenFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's createPresenter attaches itself to this value, so injection has to happen
    // before it.
    instance.presenter = presenterProvider.get();
  }
}
