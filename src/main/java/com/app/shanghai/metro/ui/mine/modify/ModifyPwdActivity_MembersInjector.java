/*
 * Dagger members injector for ModifyPwdActivity. It fills the one injected field,
 * modifyPwdPresenter. The presenter is fetched from the provider on every injectMembers call, so
 * the provider's scope decides whether activities share one presenter. create is only a static
 * wrapper around the constructor.
 */
package com.app.shanghai.metro.ui.mine.modify;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.util.Objects;

public final class ModifyPwdActivity_MembersInjector implements MembersInjector<ModifyPwdActivity> {

    private final Provider<ModifyPwdPresenter> modifyPwdPresenterProvider;

    public ModifyPwdActivity_MembersInjector(
        Provider<ModifyPwdPresenter> modifyPwdPresenterProvider) {
        this.modifyPwdPresenterProvider = modifyPwdPresenterProvider;
    }

    public static MembersInjector<ModifyPwdActivity> create(
        Provider<ModifyPwdPresenter> modifyPwdPresenterProvider) {
        return new ModifyPwdActivity_MembersInjector(modifyPwdPresenterProvider);
    }

    @Override
    public void injectMembers(ModifyPwdActivity instance) {
        // A null activity fails at once with this message instead of a later bare
        // NullPointerException.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.modifyPwdPresenter = modifyPwdPresenterProvider.get();
    }
}
