/*
 * Fills MainActivity's injected fields. create wraps the two providers, and injectMembers takes
 * one value from each and writes it straight into the activity's fields, so those fields must be
 * reachable from this package. A null activity fails at once with a NullPointerException, before
 * either provider is asked.
 */
package com.app.shanghai.metro.ui.main;

import com.app.shanghai.metro.utils.AppBaseInfoUtil;

/**
 * Supplies presenter and baseInfoUtil to a MainActivity, in that order.
 */
public final class MainActivity_MembersInjector implements dagger.MembersInjector<MainActivity> {
  private final javax.inject.Provider<MainPresenter> presenterProvider;

  private final javax.inject.Provider<AppBaseInfoUtil> baseInfoUtilProvider;

  public MainActivity_MembersInjector(javax.inject.Provider<MainPresenter> presenterProvider,
      javax.inject.Provider<AppBaseInfoUtil> baseInfoUtilProvider) {
    this.presenterProvider = presenterProvider;
    this.baseInfoUtilProvider = baseInfoUtilProvider;
  }

  public static dagger.MembersInjector<MainActivity> create(
      javax.inject.Provider<MainPresenter> presenterProvider,
      javax.inject.Provider<AppBaseInfoUtil> baseInfoUtilProvider) {
    return new MainActivity_MembersInjector(presenterProvider, baseInfoUtilProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether two activities share a presenter depends on
    // how the providers themselves are scoped.
    instance.presenter = presenterProvider.get();
    instance.baseInfoUtil = baseInfoUtilProvider.get();
  }
}
