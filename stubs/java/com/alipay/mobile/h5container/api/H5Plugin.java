// Stand-in for mPaaS Nebula's H5Plugin (com.alipay.mobile.h5container.api; mPaaS is not served by any
// registry): a handler of JS bridge actions and page events, registered on a page. onPrepare names
// the actions it takes; interceptEvent sees an action first and may stop it; handleEvent answers it.
package com.alipay.mobile.h5container.api;

public interface H5Plugin {

    void onPrepare(H5EventFilter filter);

    boolean interceptEvent(H5Event event, H5BridgeContext bridgeContext);

    boolean handleEvent(H5Event event, H5BridgeContext bridgeContext);
}
