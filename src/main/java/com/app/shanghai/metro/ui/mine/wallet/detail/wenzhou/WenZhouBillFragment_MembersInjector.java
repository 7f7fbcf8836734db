/*
 * Injects a WenZhouBillFragment by setting its presenter field to whatever the supplied provider
 * returns on each injectMembers call.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou;

import java.util.Objects;

public final class WenZhouBillFragment_MembersInjector implements dagger.MembersInjector<WenZhouBillFragment> {
    private final javax.inject.Provider<WenZhouBillPresenterImpl> presenterProvider;

    public WenZhouBillFragment_MembersInjector(javax.inject.Provider<WenZhouBillPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<WenZhouBillFragment> create(javax.inject.Provider<WenZhouBillPresenterImpl> presenterProvider) {
        return new WenZhouBillFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WenZhouBillFragment instance) {
        // A null fragment fails at once with this message, and the provider is not consulted.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }
}
