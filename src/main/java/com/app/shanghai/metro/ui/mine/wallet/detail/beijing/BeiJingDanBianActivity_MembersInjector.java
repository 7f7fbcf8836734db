/*
 * Fills the presenter field of a BeiJingDanBianActivity with an AbnormalTripPresenter taken from
 * the provider.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BeiJingDanBianActivity_MembersInjector
        implements MembersInjector<BeiJingDanBianActivity> {
  private final Provider<AbnormalTripPresenter> presenterProvider;

  public BeiJingDanBianActivity_MembersInjector(
      Provider<AbnormalTripPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BeiJingDanBianActivity instance) {
    // A null activity is rejected at once with NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether activities share a presenter depends on
    // that provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BeiJingDanBianActivity> create(
      Provider<AbnormalTripPresenter> presenterProvider) {
      return new BeiJingDanBianActivity_MembersInjector(presenterProvider);
  }
}
