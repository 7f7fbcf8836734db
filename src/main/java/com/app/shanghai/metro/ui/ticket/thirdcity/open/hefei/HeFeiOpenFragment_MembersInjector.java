/*
 * Dagger members injector that fills the fragment's presenter field from a provider, called after
 * the fragment exists. Each injection takes a fresh get() from the provider, so whether instances
 * are shared depends on the provider's scope.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class HeFeiOpenFragment_MembersInjector implements MembersInjector<HeFeiOpenFragment> {
    private final Provider<HeFeiOpenPresenter> presenterProvider;

    public HeFeiOpenFragment_MembersInjector(Provider<HeFeiOpenPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HeFeiOpenFragment> create(Provider<HeFeiOpenPresenter> presenterProvider) {
        return new HeFeiOpenFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HeFeiOpenFragment instance) {
        // A null target fails at once, before the provider is touched.
        if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }
}
