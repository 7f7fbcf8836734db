/*
 * Dagger factory that builds a new AliPaySignPayListOpenPresenter on every get(). It passes a
 * DataService from its provider to the constructor, then runs the members injector on the new
 * instance before returning it. The members injector for the fragment asks this factory, through
 * its provider, for each fragment's presenter.
 */
package com.app.shanghai.metro.ui.payset.other.alipaysign;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AliPaySignPayListOpenPresenter_Factory implements Factory<AliPaySignPayListOpenPresenter> {
    private final MembersInjector<AliPaySignPayListOpenPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public AliPaySignPayListOpenPresenter_Factory(MembersInjector<AliPaySignPayListOpenPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<AliPaySignPayListOpenPresenter> create(MembersInjector<AliPaySignPayListOpenPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

        return new AliPaySignPayListOpenPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public AliPaySignPayListOpenPresenter get() {
        // Copied to a local before use; the result is the same as reading the field.
        MembersInjector<AliPaySignPayListOpenPresenter> membersInjector = this.membersInjector;
        // Constructor injection happens here, and field or method injection follows on the built
        // instance. A new presenter is made per call, unless scoping elsewhere caches it.
        AliPaySignPayListOpenPresenter instance = new AliPaySignPayListOpenPresenter(dataServiceProvider.get());

        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }
}
