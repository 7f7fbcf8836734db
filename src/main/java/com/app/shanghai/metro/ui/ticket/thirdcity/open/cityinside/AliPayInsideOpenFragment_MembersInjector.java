/*
 * Sets the fragment's presenter field from a provider, so the presenter that createPresenter
 * attaches comes from injection. Each injectMembers call asks the provider again.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AliPayInsideOpenFragment_MembersInjector implements MembersInjector<AliPayInsideOpenFragment> {
private final Provider<AliPayInsidePresenter> presenterProvider;

public AliPayInsideOpenFragment_MembersInjector(Provider<AliPayInsidePresenter> presenterProvider) {
this.presenterProvider = presenterProvider;
}

public static MembersInjector<AliPayInsideOpenFragment> create(Provider<AliPayInsidePresenter> presenterProvider) {
return new AliPayInsideOpenFragment_MembersInjector(presenterProvider);
}

public void injectMembers(AliPayInsideOpenFragment aliPayInsideOpenFragment) {
// Injecting into null throws right away with a message instead of failing later on a field write.
if (aliPayInsideOpenFragment == null) {
throw new NullPointerException("Cannot inject members into a null reference");
} else {
aliPayInsideOpenFragment.presenter = (AliPayInsidePresenter) this.presenterProvider.get();
}
}
}
