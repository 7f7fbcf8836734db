package com.app.shanghai.metro.ui.payset.other.chongqing;

/**
 * Sets the activity's package-private presenter field from the provider.
 */
public final class ChargeBackChongQingAct_MembersInjector implements abc.wa.a<ChargeBackChongQingAct> {
    private final abc.za.a<ChargeBackChongQingPresenter> presenterProvider;

    public ChargeBackChongQingAct_MembersInjector(abc.za.a<ChargeBackChongQingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static abc.wa.a<ChargeBackChongQingAct> create(abc.za.a<ChargeBackChongQingPresenter> presenterProvider) {
        return new ChargeBackChongQingAct_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChargeBackChongQingAct instance) {
        // A null instance is refused with an exception rather than skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // A fresh get() call runs on each injection, so the presenter reference is set only
            // here.
            instance.presenter = presenterProvider.get();
        }
    }
}
