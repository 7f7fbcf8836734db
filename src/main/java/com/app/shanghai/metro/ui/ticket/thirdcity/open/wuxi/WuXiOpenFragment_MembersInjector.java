package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

/**
 * Sets the fragment's presenter field from the provider. A new instance is taken on each
 * injection.
 */
public final class WuXiOpenFragment_MembersInjector implements abc.wa.a<WuXiOpenFragment> {
  private final abc.za.a<WuXiOpenPresenterImpl> presenterProvider;

  public WuXiOpenFragment_MembersInjector(abc.za.a<WuXiOpenPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<WuXiOpenFragment> create(
      abc.za.a<WuXiOpenPresenterImpl> presenterProvider) {
    return new WuXiOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WuXiOpenFragment instance) {
    // A null target fails at once instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
