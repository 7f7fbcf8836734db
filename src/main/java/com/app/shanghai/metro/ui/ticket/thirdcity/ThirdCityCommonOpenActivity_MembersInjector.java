/*
 * Dagger members injector for ThirdCityCommonOpenActivity. injectMembers rejects a null activity
 * with NullPointerException before touching the provider. Otherwise it assigns the package-private
 * presenter field from a fresh provider call. create is a static shortcut for the constructor.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ThirdCityCommonOpenActivity_MembersInjector implements MembersInjector<ThirdCityCommonOpenActivity> {
    @Override
    public void injectMembers(ThirdCityCommonOpenActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    private final Provider<ThirdCityCommonOpenPresenter> presenterProvider;

    public ThirdCityCommonOpenActivity_MembersInjector(Provider<ThirdCityCommonOpenPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ThirdCityCommonOpenActivity> create(Provider<ThirdCityCommonOpenPresenter> presenterProvider) {
        return new ThirdCityCommonOpenActivity_MembersInjector(presenterProvider);
    }
}
