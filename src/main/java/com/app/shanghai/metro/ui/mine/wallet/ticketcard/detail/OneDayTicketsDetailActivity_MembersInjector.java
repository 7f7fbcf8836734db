package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

/**
 * Sets the activity's presenter from the provider. A new instance is fetched on every
 * injectMembers call.
 */
public final class OneDayTicketsDetailActivity_MembersInjector implements abc.wa.a<OneDayTicketsDetailActivity> {
  private final abc.za.a<OneDayTicketsDetailPresenter> presenterProvider;

  public OneDayTicketsDetailActivity_MembersInjector(
      abc.za.a<OneDayTicketsDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<OneDayTicketsDetailActivity> create(
      abc.za.a<OneDayTicketsDetailPresenter> presenterProvider) {
    return new OneDayTicketsDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OneDayTicketsDetailActivity instance) {
    // A null instance fails fast with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
