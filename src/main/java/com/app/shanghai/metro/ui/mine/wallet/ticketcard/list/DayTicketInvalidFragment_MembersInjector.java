package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DayTicketInvalidFragment_MembersInjector implements abc.wa.a<DayTicketInvalidFragment> {
  private final abc.za.a<DayTicketPresenter> presenterProvider;

  public DayTicketInvalidFragment_MembersInjector(abc.za.a<DayTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<DayTicketInvalidFragment> create(
      abc.za.a<DayTicketPresenter> presenterProvider) {
    return new DayTicketInvalidFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DayTicketInvalidFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Must run before createPresenter, which dereferences this field.
    instance.presenter = presenterProvider.get();
  }
}
