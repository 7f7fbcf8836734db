package com.app.shanghai.metro.ui.mine.wallet.detail.wuhan;

/**
 * Sets the fragment's presenter from the provider.
 */
public final class WuHanBillFragment_MembersInjector
    implements abc.wa.a<WuHanBillFragment> {
  private final abc.za.a<WuHanBillPresenter> presenterProvider;

  public WuHanBillFragment_MembersInjector(
abc.za.a<WuHanBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<WuHanBillFragment> create(
      abc.za.a<WuHanBillPresenter> presenterProvider) {
    return new WuHanBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WuHanBillFragment instance) {
    // A null fragment is rejected with NullPointerException before anything is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call overwrites presenter with whatever the provider returns at that moment.
    instance.presenter = presenterProvider.get();
  }
}
