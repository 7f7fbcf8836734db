/*
 * Dagger members injector that sets the presenter field of PaySetOtherCityActivity from a
 * provider. create only wraps the constructor. injectMembers must run before the activity first
 * reads presenter, or that field is still null.
 */
package com.app.shanghai.metro.ui.payset.other;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PaySetOtherCityActivityInjector implements MembersInjector<PaySetOtherCityActivity> {
    private final Provider<PaySetOtherPresenter> presenterProvider;

    public PaySetOtherCityActivityInjector(Provider<PaySetOtherPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PaySetOtherCityActivity> create(Provider<PaySetOtherPresenter> presenterProvider) {

        return new PaySetOtherCityActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PaySetOtherCityActivity instance) {
        // Fails fast with a message, so a null activity never reaches the field assignment.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Calls get() once per injection; whether two activities share a presenter depends on how
        // the provider is scoped.
        instance.presenter = presenterProvider.get();
    }
}
