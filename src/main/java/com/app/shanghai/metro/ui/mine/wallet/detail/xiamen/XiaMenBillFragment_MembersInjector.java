/*
 * Sets the fragment's presenter field from a provider; each call takes whatever instance the
 * provider supplies at that moment.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xiamen;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XiaMenBillFragment_MembersInjector implements MembersInjector<XiaMenBillFragment> {
  private final Provider<XiaMenBillPresenter> provider;

  public XiaMenBillFragment_MembersInjector(Provider<XiaMenBillPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<XiaMenBillFragment> create(Provider<XiaMenBillPresenter> provider) {
    return new XiaMenBillFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(XiaMenBillFragment instance) {
    // A null fragment is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns straight to the package-private field, which is why that field is not private.
    instance.presenter = provider.get();
  }
}
