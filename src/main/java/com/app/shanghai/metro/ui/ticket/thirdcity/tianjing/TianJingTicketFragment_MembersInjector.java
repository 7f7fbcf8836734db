/*
 * Dagger members injector that fills a TianJingTicketFragment's presenter field from the given
 * provider, so injectMembers must run before the fragment uses presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.tianjing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TianJingTicketFragment_MembersInjector implements MembersInjector<TianJingTicketFragment> {
  private final Provider<TianJingTicketPresenter> provider;

  public TianJingTicketFragment_MembersInjector(Provider<TianJingTicketPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<TianJingTicketFragment> create(
      Provider<TianJingTicketPresenter> provider) {
    return new TianJingTicketFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(TianJingTicketFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether fragments share one presenter depends
    // on how that provider is scoped.
    instance.presenter = provider.get();
  }
}
