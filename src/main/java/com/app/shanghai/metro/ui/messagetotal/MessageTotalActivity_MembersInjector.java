/*
 * Puts a MessageTotalPresenter into MessageTotalActivity's presenter field. create wraps the
 * provider, and injectMembers takes one presenter from it per call, throwing NullPointerException
 * for a null activity before the provider is touched.
 */
package com.app.shanghai.metro.ui.messagetotal;

import dagger.MembersInjector;

/**
 * Fills MessageTotalActivity's presenter field from the provider.
 */
public final class MessageTotalActivity_MembersInjector implements MembersInjector<MessageTotalActivity> {
  private final javax.inject.Provider<MessageTotalPresenter> presenterProvider;

  public MessageTotalActivity_MembersInjector(javax.inject.Provider<MessageTotalPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageTotalActivity> create(
      javax.inject.Provider<MessageTotalPresenter> presenterProvider) {
    return new MessageTotalActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageTotalActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private in the activity, so this class can assign it directly; each
    // call gets whatever the provider returns.
    instance.presenter = presenterProvider.get();
  }
}
