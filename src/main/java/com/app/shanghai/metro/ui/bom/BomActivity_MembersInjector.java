/*
 * Dagger members injector that sets BomActivity's bomPresenter from a BomPresenter provider. It
 * must run, through initInjector, before BomActivity.setPresenter uses that field.
 */
package com.app.shanghai.metro.ui.bom;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class BomActivity_MembersInjector implements MembersInjector<BomActivity> {
  private final Provider<BomPresenter> presenterProvider;

  public BomActivity_MembersInjector(Provider<BomPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BomActivity> create(Provider<BomPresenter> presenterProvider) {
    return new BomActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BomActivity instance) {
    // A null activity fails here with this message instead of failing later on the field write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Each call asks the provider for a presenter; whether that instance is new or shared depends
    // on the provider's scope.
    instance.bomPresenter = presenterProvider.get();
  }
}
