/*
 * Puts a MessageListPresenter into MessageListActivity's presenter field. create wraps the
 * provider, and injectMembers takes one presenter from it per call, throwing NullPointerException
 * for a null activity before the provider is touched.
 */
package com.app.shanghai.metro.ui.messagetotal.messagelist;

import dagger.MembersInjector;

/**
 * Fills MessageListActivity's presenter field from the provider.
 */
public final class MessageListActivity_MembersInjector implements MembersInjector<MessageListActivity> {
  private final javax.inject.Provider<MessageListPresenter> presenterProvider;

  public MessageListActivity_MembersInjector(javax.inject.Provider<MessageListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageListActivity> create(
      javax.inject.Provider<MessageListPresenter> presenterProvider) {
    return new MessageListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private in the activity, so this class can assign it directly; each
    // call gets whatever the provider returns.
    instance.presenter = presenterProvider.get();
  }
}
