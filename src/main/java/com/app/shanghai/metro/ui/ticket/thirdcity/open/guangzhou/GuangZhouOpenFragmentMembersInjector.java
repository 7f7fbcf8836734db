/*
 * Dagger members injector that assigns GuangZhouOpenFragment.presenter from a Provider; it writes
 * the field directly, so the field cannot be private.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GuangZhouOpenFragmentMembersInjector implements MembersInjector<GuangZhouOpenFragment> {
    private final Provider<GuangZhouOpenPresenter> presenterProvider;

    public GuangZhouOpenFragmentMembersInjector(Provider<GuangZhouOpenPresenter> presenterProvider) {

        this.presenterProvider = presenterProvider;
    }


    public static MembersInjector<GuangZhouOpenFragment> create(Provider<GuangZhouOpenPresenter> presenterProvider) {

        return new GuangZhouOpenFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GuangZhouOpenFragment instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Takes whatever the provider returns on each call; whether that is a new presenter
        // depends on its binding.
        instance.presenter = presenterProvider.get();
    }
}
