/*
 * Supplies a ChongQingTicketFragment's presenter field from a Provider when the Dagger-built graph
 * injects the fragment; create wraps the provider, and injectMembers fills the field on each call.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.chongqing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChongQingTicketFragment_MembersInjector implements MembersInjector<ChongQingTicketFragment> {
  private final Provider<ChongQingTicketPresenter> presenter;

  public ChongQingTicketFragment_MembersInjector(Provider<ChongQingTicketPresenter> presenter) {
    this.presenter = presenter;
  }

  public static MembersInjector<ChongQingTicketFragment> create(
      Provider<ChongQingTicketPresenter> presenter) {
    return new ChongQingTicketFragment_MembersInjector(presenter);
  }

  @Override
  public void injectMembers(ChongQingTicketFragment instance) {
    // A null fragment is rejected with an exception rather than ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls the provider again, so whether fragments share one presenter depends on
    // the provider's scoping.
    instance.presenter = presenter.get();
  }
}
