/*
 * Dagger members injector for InfoListAct that takes a presenter from the provider and stores it
 * in the activity's package-visible presenter field.
 */
package com.app.shanghai.metro.ui.infolist;

import dagger.MembersInjector;

public final class InfoListActMembersInjector implements MembersInjector<InfoListAct> {
  private final javax.inject.Provider<InfoListPresenter> provider;

  public InfoListActMembersInjector(javax.inject.Provider<InfoListPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<InfoListAct> create(javax.inject.Provider<InfoListPresenter> provider) {
    return new InfoListActMembersInjector(provider);
  }

  @Override
  public void injectMembers(InfoListAct instance) {
    // A null activity fails immediately with NullPointerException instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
