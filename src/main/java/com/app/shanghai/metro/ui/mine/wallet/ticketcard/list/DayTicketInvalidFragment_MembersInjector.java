/*
 * Supplies DayTicketInvalidFragment with its presenter. Each injectMembers call takes a value from
 * the stored DayTicketPresenter provider and assigns it to the fragment's package-private
 * presenter field.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DayTicketInvalidFragment_MembersInjector implements dagger.MembersInjector<DayTicketInvalidFragment> {
  private final javax.inject.Provider<DayTicketPresenter> presenterProvider;

  public DayTicketInvalidFragment_MembersInjector(javax.inject.Provider<DayTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<DayTicketInvalidFragment> create(
      javax.inject.Provider<DayTicketPresenter> presenterProvider) {
    return new DayTicketInvalidFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DayTicketInvalidFragment instance) {
    // A null fragment is rejected with NullPointerException before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
