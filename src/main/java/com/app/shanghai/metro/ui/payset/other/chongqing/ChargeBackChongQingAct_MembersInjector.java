/*
 * Fills the presenter field of a ChargeBackChongQingAct from a provider, which initInjector needs
 * done before setPresenter reads that field.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

public final class ChargeBackChongQingAct_MembersInjector implements dagger.MembersInjector<ChargeBackChongQingAct> {
    private final javax.inject.Provider<ChargeBackChongQingPresenter> presenterProvider;

    public ChargeBackChongQingAct_MembersInjector(javax.inject.Provider<ChargeBackChongQingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<ChargeBackChongQingAct> create(javax.inject.Provider<ChargeBackChongQingPresenter> presenterProvider) {
        return new ChargeBackChongQingAct_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChargeBackChongQingAct instance) {
        // A null target is rejected with a NullPointerException; otherwise the field receives
        // whatever the provider returns.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }
}
