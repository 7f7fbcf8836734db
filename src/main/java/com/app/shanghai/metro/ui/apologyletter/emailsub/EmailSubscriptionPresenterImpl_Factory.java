package com.app.shanghai.metro.ui.apologyletter.emailsub;

import com.app.shanghai.metro.data.DataService;

/**
 * Builds the presenter from the data service and then injects its members.
 */
public final class EmailSubscriptionPresenterImpl_Factory implements abc.xa.b<EmailSubscriptionPresenterImpl> {
  private final abc.wa.a<EmailSubscriptionPresenterImpl> presenterProvider;

  private final abc.za.a<DataService> dataServiceProvider;

  public EmailSubscriptionPresenterImpl_Factory(
      abc.wa.a<EmailSubscriptionPresenterImpl> presenterProvider,
      abc.za.a<DataService> dataServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public EmailSubscriptionPresenterImpl get() {
    // Members are injected into the new presenter before it is returned.
    return abc.xa.c.a(presenterProvider, new EmailSubscriptionPresenterImpl(dataServiceProvider.get()));  }

  public static abc.xa.b<EmailSubscriptionPresenterImpl> create(
      abc.wa.a<EmailSubscriptionPresenterImpl> presenterProvider,
      abc.za.a<DataService> dataServiceProvider) {
    return new EmailSubscriptionPresenterImpl_Factory(presenterProvider, dataServiceProvider);
  }
}
