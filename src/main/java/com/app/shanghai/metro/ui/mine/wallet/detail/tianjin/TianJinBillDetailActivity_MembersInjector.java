/*
 * Dagger members injector for TianJinBillDetailActivity. It keeps a TianJinBillPresenter provider
 * and, on each injectMembers call, assigns that provider's result to the activity's presenter
 * field.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.tianjin;

import dagger.MembersInjector;

import javax.inject.Provider;

import java.util.Objects;

public final class TianJinBillDetailActivity_MembersInjector implements MembersInjector<TianJinBillDetailActivity> {
  private final Provider<TianJinBillPresenter> presenterProvider;

  public TianJinBillDetailActivity_MembersInjector(Provider<TianJinBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TianJinBillDetailActivity> create(
      Provider<TianJinBillPresenter> presenterProvider) {
    return new TianJinBillDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TianJinBillDetailActivity instance) {
    // A null activity fails here, before any field is assigned.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
