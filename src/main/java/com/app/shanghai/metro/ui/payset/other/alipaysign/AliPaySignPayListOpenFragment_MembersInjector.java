/*
 * Dagger members injector that sets the presenter field of AliPaySignPayListOpenFragment from a
 * provider. The fragment's injectDependencies reaches it through the view component. It must run
 * before createPresenter, which attaches the fragment to that presenter.
 */
package com.app.shanghai.metro.ui.payset.other.alipaysign;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AliPaySignPayListOpenFragment_MembersInjector implements MembersInjector<AliPaySignPayListOpenFragment> {
    private final Provider<AliPaySignPayListOpenPresenter> presenterProvider;

    public AliPaySignPayListOpenFragment_MembersInjector(Provider<AliPaySignPayListOpenPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AliPaySignPayListOpenFragment> create(Provider<AliPaySignPayListOpenPresenter> presenterProvider) {

        return new AliPaySignPayListOpenFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AliPaySignPayListOpenFragment instance) {
        // A null fragment throws here with a message instead of failing on the field write.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // One get() per injection. The presenter's lifetime follows the provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
