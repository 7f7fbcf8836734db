/*
 * Builds EmailSubscriptionPresenterImpl for injection. get constructs a presenter with a
 * DataService from its provider, runs the members injector on it, and returns it. Each get call
 * builds a new presenter.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import com.app.shanghai.metro.data.DataService;

public final class EmailSubscriptionPresenterImpl_Factory implements dagger.internal.Factory<EmailSubscriptionPresenterImpl> {
  /**
   * Members injector applied to each new presenter after construction.
   */
  private final dagger.MembersInjector<EmailSubscriptionPresenterImpl> presenterProvider;

  private final javax.inject.Provider<DataService> dataServiceProvider;

  public EmailSubscriptionPresenterImpl_Factory(
      dagger.MembersInjector<EmailSubscriptionPresenterImpl> presenterProvider,
      javax.inject.Provider<DataService> dataServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public EmailSubscriptionPresenterImpl get() {
    // DataService is fetched on every call, so each presenter gets whatever instance the provider
    // yields at that moment.
    return dagger.internal.MembersInjectors.injectMembers(presenterProvider, new EmailSubscriptionPresenterImpl(dataServiceProvider.get()));  }

  public static dagger.internal.Factory<EmailSubscriptionPresenterImpl> create(
      dagger.MembersInjector<EmailSubscriptionPresenterImpl> presenterProvider,
      javax.inject.Provider<DataService> dataServiceProvider) {
    return new EmailSubscriptionPresenterImpl_Factory(presenterProvider, dataServiceProvider);
  }
}
