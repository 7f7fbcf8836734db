package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DayTicketEffectiveFragment_MembersInjector implements abc.wa.a<DayTicketEffectiveFragment> {
  private final abc.za.a<DayTicketPresenter> presenterProvider;

  public DayTicketEffectiveFragment_MembersInjector(abc.za.a<DayTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<DayTicketEffectiveFragment> create(
      abc.za.a<DayTicketPresenter> presenterProvider) {
    return new DayTicketEffectiveFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DayTicketEffectiveFragment instance) {
    // Rejects a null target rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh provider lookup for every injected instance.
    instance.presenter = presenterProvider.get();
  }
}
