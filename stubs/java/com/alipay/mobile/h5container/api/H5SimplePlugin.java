// Stand-in for mPaaS Nebula's H5SimplePlugin (not served): an H5Plugin that takes no action and
// lets every event pass until a subclass overrides it.
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin implements H5Plugin {

    public H5SimplePlugin() {
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext bridgeContext) {
        return false;
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        return false;
    }
}
