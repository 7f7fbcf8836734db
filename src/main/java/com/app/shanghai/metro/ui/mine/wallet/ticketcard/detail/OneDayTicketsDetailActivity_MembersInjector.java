/*
 * A Dagger members injector that fills the activity's presenter field from a provider. Each
 * injectMembers call takes a fresh value from provider.get(), and a null activity is rejected with
 * NullPointerException.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.detail;

public final class OneDayTicketsDetailActivity_MembersInjector implements dagger.MembersInjector<OneDayTicketsDetailActivity> {
  private final javax.inject.Provider<OneDayTicketsDetailPresenter> presenterProvider;

  public OneDayTicketsDetailActivity_MembersInjector(
      javax.inject.Provider<OneDayTicketsDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<OneDayTicketsDetailActivity> create(
      javax.inject.Provider<OneDayTicketsDetailPresenter> presenterProvider) {
    return new OneDayTicketsDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OneDayTicketsDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
