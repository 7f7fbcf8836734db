/*
 * Fills the fragment's presenter field with whatever the supplied Provider returns each time
 * injectMembers runs. It sets only that one field and leaves the view fields to the view binding.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class AliPayBillFragment_MembersInjector implements MembersInjector<AliPayBillFragment> {
    private final Provider<AliPayBillPresenterImpl> presenterProvider;

    public AliPayBillFragment_MembersInjector(Provider<AliPayBillPresenterImpl> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AliPayBillFragment> create(Provider<AliPayBillPresenterImpl> presenterProvider) {
        return new AliPayBillFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AliPayBillFragment instance) {
        // A null fragment is rejected before the provider is asked for a presenter.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }

}
