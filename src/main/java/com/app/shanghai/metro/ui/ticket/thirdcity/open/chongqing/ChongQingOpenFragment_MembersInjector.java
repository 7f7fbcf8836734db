/*
 * Dagger members injector that fills ChongQingOpenFragment's presenter field from a provider.
 * injectMembers rejects a null instance with a NullPointerException and then assigns whatever the
 * provider's get returns on that call. Whether fragments share a presenter therefore depends on
 * the provider passed in.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChongQingOpenFragment_MembersInjector implements MembersInjector<ChongQingOpenFragment> {
    private final Provider<ChongQingPresenter> presenterProvider;

    public ChongQingOpenFragment_MembersInjector(Provider<ChongQingPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ChongQingOpenFragment> create(Provider<ChongQingPresenter> presenterProvider) {
        return new ChongQingOpenFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ChongQingOpenFragment instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = this.presenterProvider.get();
    }
}
