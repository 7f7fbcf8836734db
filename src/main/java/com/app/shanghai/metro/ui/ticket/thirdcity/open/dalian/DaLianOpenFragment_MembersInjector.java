/*
 * Dagger members injector that fills DaLianOpenFragment's presenter field from a Provider.
 * injectMembers rejects a null fragment with NullPointerException and asks the provider for a
 * presenter on every call. Whether that is a new or a shared instance depends on the provider.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class DaLianOpenFragment_MembersInjector implements MembersInjector<DaLianOpenFragment> {

    private final Provider<DaLianOpenPresenter> presenterProvider;

    public DaLianOpenFragment_MembersInjector(Provider<DaLianOpenPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DaLianOpenFragment> create(Provider<DaLianOpenPresenter> presenterProvider) {
        return new DaLianOpenFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DaLianOpenFragment instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");

        instance.presenter = presenterProvider.get();
    }
}
