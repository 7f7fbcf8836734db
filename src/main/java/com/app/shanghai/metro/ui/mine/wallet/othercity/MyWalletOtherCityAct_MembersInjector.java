package com.app.shanghai.metro.ui.mine.wallet.othercity;

/**
 * Fills the activity's presenter field from the provider after the activity has been created.
 */
public final class MyWalletOtherCityAct_MembersInjector
    implements abc.wa.a<MyWalletOtherCityAct> {
  private final abc.za.a<MyWalletOtherCityPresenter> presenterProvider;

  public MyWalletOtherCityAct_MembersInjector(
      abc.za.a<MyWalletOtherCityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static abc.wa.a<MyWalletOtherCityAct> create(
      abc.za.a<MyWalletOtherCityPresenter> presenterProvider) {
    return new MyWalletOtherCityAct_MembersInjector(presenterProvider);
  }

  /**
   * Each call asks the provider again, so the presenter's scope decides whether instances are
   * shared.
   */
  @Override
  public void injectMembers(MyWalletOtherCityAct instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
