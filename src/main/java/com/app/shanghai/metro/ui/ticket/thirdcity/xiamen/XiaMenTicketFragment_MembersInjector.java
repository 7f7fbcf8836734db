/*
 * Supplies the fragment's presenter field from a Dagger provider: injectMembers throws a
 * NullPointerException for a null fragment and otherwise assigns whatever presenterProvider.get()
 * returns, so it must run before the fragment reads presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.xiamen;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class XiaMenTicketFragment_MembersInjector implements MembersInjector<XiaMenTicketFragment> {
  private final Provider<XiaMenTicketPresenter> presenterProvider;

  public XiaMenTicketFragment_MembersInjector(Provider<XiaMenTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(XiaMenTicketFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<XiaMenTicketFragment> create(
      Provider<XiaMenTicketPresenter> presenterProvider) {
    return new XiaMenTicketFragment_MembersInjector(presenterProvider);
  }
}
