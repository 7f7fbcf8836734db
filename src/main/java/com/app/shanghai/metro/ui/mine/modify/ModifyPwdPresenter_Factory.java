/*
 * Dagger factory for ModifyPwdPresenter. get builds a new presenter from a DataService taken from
 * the provider, then runs the members injector on it. Each call therefore returns a separate
 * instance. create is a static wrapper around the constructor.
 */
package com.app.shanghai.metro.ui.mine.modify;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class ModifyPwdPresenter_Factory implements Factory<ModifyPwdPresenter> {

    private final MembersInjector<ModifyPwdPresenter> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public ModifyPwdPresenter_Factory(MembersInjector<ModifyPwdPresenter> membersInjector,
        Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    @Override
    public ModifyPwdPresenter get() {
        ModifyPwdPresenter presenter = new ModifyPwdPresenter(dataServiceProvider.get());
        // Member injection runs after construction, so injected fields are still unset inside the
        // constructor.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

    public static Factory<ModifyPwdPresenter> create(
            MembersInjector<ModifyPwdPresenter> membersInjector,
            Provider<DataService> dataServiceProvider) {
        return new ModifyPwdPresenter_Factory(membersInjector, dataServiceProvider);
    }
}
