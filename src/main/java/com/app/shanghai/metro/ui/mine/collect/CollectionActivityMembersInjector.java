/*
 * Dagger members injector for CollectionActivity: injectMembers fills the activity's presenter
 * field from the provider given at construction. Each call asks the provider again, so whether the
 * presenter is shared depends on how the provider is scoped.
 */
package com.app.shanghai.metro.ui.mine.collect;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CollectionActivityMembersInjector implements MembersInjector<CollectionActivity> {

    private final Provider<CollectStationPresenter> presenterProvider;

    public CollectionActivityMembersInjector(Provider<CollectStationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CollectionActivity> create(
            Provider<CollectStationPresenter> presenterProvider) {
        return new CollectionActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CollectionActivity instance) {
        // A null activity is rejected with a NullPointerException before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
