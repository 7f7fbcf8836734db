/*
 * Supplies DayTicketEffectiveFragment with its presenter. The constructor and create only store a
 * DayTicketPresenter provider, and each injectMembers call takes a presenter from that provider
 * and assigns it to the fragment's presenter field.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DayTicketEffectiveFragment_MembersInjector implements dagger.MembersInjector<DayTicketEffectiveFragment> {
  private final javax.inject.Provider<DayTicketPresenter> presenterProvider;

  public DayTicketEffectiveFragment_MembersInjector(javax.inject.Provider<DayTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<DayTicketEffectiveFragment> create(
      javax.inject.Provider<DayTicketPresenter> presenterProvider) {
    return new DayTicketEffectiveFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DayTicketEffectiveFragment instance) {
    // A null fragment fails at once with NullPointerException, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
