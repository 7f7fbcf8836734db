/*
 * Fills HangzhouActivity's presenter field from a Provider and rejects a null activity with a
 * NullPointerException. Each injectMembers call takes a new value from get(), so the activity
 * holds whatever that provider hands out.
 */
package com.app.shanghai.metro.ui.citymetro.hangzhou;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class HangzhouActivity_MembersInjector implements MembersInjector<HangzhouActivity> {
    private final Provider<HangzhouPresenter> membersInjector;

    public HangzhouActivity_MembersInjector(Provider<HangzhouPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    public static MembersInjector<HangzhouActivity> create(Provider<HangzhouPresenter> membersInjector) {
        return new HangzhouActivity_MembersInjector(membersInjector);
    }

    @Override
    public void injectMembers(HangzhouActivity instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // This direct field write is why presenter is package-private in the activity.
        instance.presenter = this.membersInjector.get();
    }
}
