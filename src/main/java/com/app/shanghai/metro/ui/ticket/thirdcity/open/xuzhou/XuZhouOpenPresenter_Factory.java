/*
 * Builds a new XuZhouOpenPresenter on each get(). The constructor receives a DataService from its
 * provider, and the members injector then fills any injectable members of the new instance.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.xuzhou;

import com.app.shanghai.metro.data.DataService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class XuZhouOpenPresenter_Factory implements Factory<XuZhouOpenPresenter> {
    private final MembersInjector<XuZhouOpenPresenter> presenterMembersInjector;

    private final Provider<DataService> dataServiceProvider;

    public XuZhouOpenPresenter_Factory(MembersInjector<XuZhouOpenPresenter> presenterMembersInjector, Provider<DataService> dataServiceProvider) {
        this.presenterMembersInjector = presenterMembersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<XuZhouOpenPresenter> create(
            MembersInjector<XuZhouOpenPresenter> presenterMembersInjector,
            Provider<DataService> dataServiceProvider) {
        return new XuZhouOpenPresenter_Factory(presenterMembersInjector, dataServiceProvider);
    }


    @Override
    public XuZhouOpenPresenter get() {
        XuZhouOpenPresenter obj = new XuZhouOpenPresenter(dataServiceProvider.get());
        // Members injection runs only after construction, so the constructor cannot rely on
        // injected members.
        MembersInjectors.injectMembers(presenterMembersInjector, obj);
        return (XuZhouOpenPresenter) obj;
    }
}
