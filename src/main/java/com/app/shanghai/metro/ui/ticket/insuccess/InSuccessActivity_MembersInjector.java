/*
 * Supplies an InSuccessActivity with its two injected fields: create wraps the two providers, and
 * injectMembers, run on an activity that already exists, rejects a null target and then assigns
 * baseInfoUtil and presenter from the providers' current values.
 */
package com.app.shanghai.metro.ui.ticket.insuccess;

import com.app.shanghai.metro.utils.AppBaseInfoUtil;

public final class InSuccessActivity_MembersInjector implements dagger.MembersInjector<InSuccessActivity> {
  private final javax.inject.Provider<AppBaseInfoUtil> appBaseInfoProvider;

  private final javax.inject.Provider<TicketSuccessPresenter> presenterProvider;

  public InSuccessActivity_MembersInjector(javax.inject.Provider<AppBaseInfoUtil> appBaseInfoProvider,
      javax.inject.Provider<TicketSuccessPresenter> presenterProvider) {
    this.appBaseInfoProvider = appBaseInfoProvider;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<InSuccessActivity> create(
      javax.inject.Provider<AppBaseInfoUtil> appBaseInfoProvider,
      javax.inject.Provider<TicketSuccessPresenter> presenterProvider) {
    return new InSuccessActivity_MembersInjector(appBaseInfoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(InSuccessActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields must be filled before initData and setPresenter run, because those methods call
    // into them directly.
    instance.baseInfoUtil = appBaseInfoProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
