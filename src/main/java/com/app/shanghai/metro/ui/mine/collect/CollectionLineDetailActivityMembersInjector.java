/*
 * Dagger members injector for CollectionLineDetailActivity: injectMembers sets the activity's
 * presenter from the provider given at construction, and throws a NullPointerException for a null
 * activity. Whether each call yields a new presenter depends on the provider's scope.
 */
package com.app.shanghai.metro.ui.mine.collect;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CollectionLineDetailActivityMembersInjector
        implements MembersInjector<CollectionLineDetailActivity> {

    private final Provider<CollectDetailPresenter> presenterProvider;

    public CollectionLineDetailActivityMembersInjector(
            Provider<CollectDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CollectionLineDetailActivity> create(
            Provider<CollectDetailPresenter> presenterProvider) {
        return new CollectionLineDetailActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CollectionLineDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every injection.
        instance.presenter = presenterProvider.get();
    }
}
