/*
 * Fills EmailSubscriptionActivity's presenter field. Each injectMembers call takes a presenter
 * from the provider and assigns it, so which instance the activity gets depends on that provider.
 * A null activity is rejected with a NullPointerException before the provider is used.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

public final class EmailSubscriptionActivity_MembersInjector implements dagger.MembersInjector<EmailSubscriptionActivity> {
  private final javax.inject.Provider<EmailSubscriptionPresenterImpl> presenterProvider;

  public EmailSubscriptionActivity_MembersInjector(
      javax.inject.Provider<EmailSubscriptionPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<EmailSubscriptionActivity> create(
      javax.inject.Provider<EmailSubscriptionPresenterImpl> presenterProvider) {
    return new EmailSubscriptionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailSubscriptionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
