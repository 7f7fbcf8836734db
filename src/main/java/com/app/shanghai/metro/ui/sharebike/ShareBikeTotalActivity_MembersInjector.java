/*
 * Dagger member injector for ShareBikeTotalActivity. injectMembers throws a NullPointerException
 * for a null activity before it touches the provider. It then writes the value of
 * presenterProvider.get into the activity's presenter field. create is only a static wrapper
 * around the constructor.
 */
package com.app.shanghai.metro.ui.sharebike;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

/**
 * Sets presenter on ShareBikeTotalActivity; setPresenter depends on this having run first.
 */
public final class ShareBikeTotalActivity_MembersInjector implements MembersInjector<ShareBikeTotalActivity> {
  private final Provider<ShareBikeTotalPresenter> presenterProvider;

  public ShareBikeTotalActivity_MembersInjector(Provider<ShareBikeTotalPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareBikeTotalActivity> create(Provider<ShareBikeTotalPresenter> presenterProvider) {
    return new ShareBikeTotalActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareBikeTotalActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
