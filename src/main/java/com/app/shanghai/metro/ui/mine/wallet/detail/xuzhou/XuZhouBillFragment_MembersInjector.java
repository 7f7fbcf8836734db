/*
 * Sets the fragment's presenter field from a provider; each call takes whatever instance the
 * provider supplies at that moment.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class XuZhouBillFragment_MembersInjector implements MembersInjector<XuZhouBillFragment> {
  private final Provider<XuZhouBillPresenter> provider;

  public XuZhouBillFragment_MembersInjector(Provider<XuZhouBillPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<XuZhouBillFragment> create(Provider<XuZhouBillPresenter> provider) {
    return new XuZhouBillFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(XuZhouBillFragment instance) {
    // A null fragment is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns straight to the package-private field, which is why that field is not private.
    instance.presenter = provider.get();
  }
}
