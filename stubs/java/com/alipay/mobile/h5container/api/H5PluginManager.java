// Stand-in for mPaaS Nebula's H5PluginManager (not served): the plugins registered on a page.
package com.alipay.mobile.h5container.api;

import java.util.List;

public interface H5PluginManager {

    boolean register(List<H5Plugin> plugins);

    boolean unregister(List<H5Plugin> plugins);
}
