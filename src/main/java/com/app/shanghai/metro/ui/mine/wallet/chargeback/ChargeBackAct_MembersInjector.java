/*
 * Android creates the activity, so Dagger fills its field afterwards. Each injectMembers call
 * assigns whatever presenter the provider returns to the package-visible field, replacing any
 * earlier value.
 */
package com.app.shanghai.metro.ui.mine.wallet.chargeback;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of ChargeBackAct from the provider when the screen injects itself in
 * initInjector.
 */
public final class ChargeBackAct_MembersInjector implements MembersInjector<ChargeBackAct> {
    private final Provider<ChargeBackPresenter> presenterProvider;

    public ChargeBackAct_MembersInjector(Provider<ChargeBackPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChargeBackAct> create(Provider<ChargeBackPresenter> presenterProvider) {
        return new ChargeBackAct_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChargeBackAct instance) {
        // A null target fails at once with a clear message instead of failing later on the field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
