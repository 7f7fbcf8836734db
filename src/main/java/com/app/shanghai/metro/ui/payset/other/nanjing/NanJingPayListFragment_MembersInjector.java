/*
 * Dagger members injector that fills the presenter field of NanJingPayListOpenFragment from a
 * provider and rejects a null fragment.
 */
package com.app.shanghai.metro.ui.payset.other.nanjing;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class NanJingPayListFragment_MembersInjector implements MembersInjector<NanJingPayListOpenFragment> {
    private final Provider<NanJingPayListPresenter> presenterProvider;

    public NanJingPayListFragment_MembersInjector(Provider<NanJingPayListPresenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<NanJingPayListOpenFragment> create(Provider<NanJingPayListPresenter> provider) {
        return new NanJingPayListFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(NanJingPayListOpenFragment nanJingPayListFragment) {
        Objects.requireNonNull(nanJingPayListFragment, "Cannot inject members into a null reference");
        // The fragment's createPresenter dereferences this field, so injection has to happen
        // before that call.
        nanJingPayListFragment.presenter = this.presenterProvider.get();
    }
}
