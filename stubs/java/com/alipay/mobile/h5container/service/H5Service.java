// Stand-in for mPaaS Nebula's H5Service (not served): creates web pages; found through
// H5Utils.findServiceByInterface(H5Service.class.getName()).
package com.alipay.mobile.h5container.service;

import android.app.Activity;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.provider.H5ProviderManager;

public interface H5Service {

    H5Page createPage(Activity activity, H5Bundle bundle);

    /** The page created last and not yet exited, or null. */
    H5Page getTopH5Page();

    H5ProviderManager getProviderManager();
}
