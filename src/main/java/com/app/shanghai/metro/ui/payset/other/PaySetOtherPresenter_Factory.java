/*
 * Dagger factory that builds a new PaySetOtherPresenter on every get(). It takes a DataService
 * from its provider for the constructor. It then runs the members injector on the new instance
 * before returning it, so constructor injection always comes before field or method injection.
 */
package com.app.shanghai.metro.ui.payset.other;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PaySetOtherPresenter_Factory implements Factory<PaySetOtherPresenter> {
    private final MembersInjector<PaySetOtherPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public PaySetOtherPresenter_Factory(MembersInjector<PaySetOtherPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<PaySetOtherPresenter> create(MembersInjector<PaySetOtherPresenter> membersInjector, Provider<DataService> dataServiceProvider) {

        return new PaySetOtherPresenter_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public PaySetOtherPresenter get() {
        // Copied to a local before use; the result is the same as reading the field.
        MembersInjector<PaySetOtherPresenter> membersInjector = this.membersInjector;
        // A new presenter is built on each call. Any sharing comes only from how the DataService
        // provider is scoped.
        PaySetOtherPresenter instance = new PaySetOtherPresenter(dataServiceProvider.get());

        // Field and method injection need an existing object, so this step can only follow
        // construction.
        MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
    }
}
