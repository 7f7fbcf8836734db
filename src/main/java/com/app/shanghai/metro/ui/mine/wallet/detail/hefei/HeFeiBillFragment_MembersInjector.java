package com.app.shanghai.metro.ui.mine.wallet.detail.hefei;

/**
 * Sets the fragment's presenter field from the provider. The field is package-private so this
 * class can assign it directly.
 */
public final class HeFeiBillFragment_MembersInjector implements abc.wa.a<HeFeiBillFragment> {
  private final abc.za.a<HeFeiBillPresenter> presenterProvider;

  public HeFeiBillFragment_MembersInjector(abc.za.a<HeFeiBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<HeFeiBillFragment> create(
      abc.za.a<HeFeiBillPresenter> presenterProvider) {
    return new HeFeiBillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HeFeiBillFragment instance) {
    // A null instance is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
