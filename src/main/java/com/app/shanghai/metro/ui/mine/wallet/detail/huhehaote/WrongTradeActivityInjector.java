/*
 * Dagger members injector that gives HuHeHaoTWrongTradeActivity its presenter, taken from the
 * Provider passed to the constructor or to create.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WrongTradeActivityInjector implements MembersInjector<HuHeHaoTWrongTradeActivity> {
    private final Provider<HuHeHaoTePresenter> presenterProvider;

    public WrongTradeActivityInjector(Provider<HuHeHaoTePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(HuHeHaoTWrongTradeActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Throws on a null target first; every call takes its own get() from the provider, so
        // sharing between activities follows the provider's scope.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<HuHeHaoTWrongTradeActivity> create(
            Provider<HuHeHaoTePresenter> presenterProvider) {
        return new WrongTradeActivityInjector(presenterProvider);
    }
}
