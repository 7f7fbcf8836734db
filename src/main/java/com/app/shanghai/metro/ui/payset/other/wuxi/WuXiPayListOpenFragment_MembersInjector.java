/*
 * Fills the presenter field of a WuXiPayListOpenFragment from a Provider. The field is
 * package-private, which lets this class in the same package assign it directly.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WuXiPayListOpenFragment_MembersInjector implements MembersInjector<WuXiPayListOpenFragment> {
    private final Provider<WuXiPayListOpenPresenter> presenterProvider;

    public WuXiPayListOpenFragment_MembersInjector(Provider<WuXiPayListOpenPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WuXiPayListOpenFragment> create(Provider<WuXiPayListOpenPresenter> presenterProvider) {
        return new WuXiPayListOpenFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WuXiPayListOpenFragment instance) {
        // A null fragment fails at once with this message, before the provider is ever called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = presenterProvider.get();
    }
}
