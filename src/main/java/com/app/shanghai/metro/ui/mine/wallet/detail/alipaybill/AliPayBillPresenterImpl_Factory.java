/*
 * Builds one presenter per get call. It takes a DataService from its provider for the constructor,
 * then passes the new presenter through the members injector before returning it.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import com.app.shanghai.metro.data.DataService;

public final class AliPayBillPresenterImpl_Factory implements Factory<AliPayBillPresenterImpl> {
    private final MembersInjector<AliPayBillPresenterImpl> membersInjector;
    private final Provider<DataService> dataServiceProvider;

    public AliPayBillPresenterImpl_Factory(MembersInjector<AliPayBillPresenterImpl> membersInjector, Provider<DataService> dataServiceProvider) {
        this.membersInjector = membersInjector;
        this.dataServiceProvider = dataServiceProvider;
    }

    public static Factory<AliPayBillPresenterImpl> create(MembersInjector<AliPayBillPresenterImpl> membersInjector, Provider<DataService> dataServiceProvider) {
        return new AliPayBillPresenterImpl_Factory(membersInjector, dataServiceProvider);
    }

    @Override
    public AliPayBillPresenterImpl get() {
        AliPayBillPresenterImpl presenter = new AliPayBillPresenterImpl(dataServiceProvider.get());
        // Members are injected only after construction, so the injected fields are not set while
        // the constructor runs.
        MembersInjectors.injectMembers(membersInjector, presenter);
        return presenter;
    }

}
