/*
 * Dagger members injector for LossQueryListActivity. injectMembers throws a NullPointerException
 * for a null activity; otherwise it assigns the package-private presenter field, calling the
 * provider once per injection.
 */
package com.app.shanghai.metro.ui.lostfound.queryorder.showlist;

public final class LossQueryListActivityMembersInjector
    implements dagger.MembersInjector<LossQueryListActivity> {
  private final javax.inject.Provider<LossQueryListPresenter> presenterProvider;

  public LossQueryListActivityMembersInjector(
      javax.inject.Provider<LossQueryListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<LossQueryListActivity> create(
      javax.inject.Provider<LossQueryListPresenter> presenterProvider) {
    return new LossQueryListActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LossQueryListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
