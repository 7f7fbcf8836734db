// Stand-in for mPaaS Nebula's H5 service implementation (com.alipay.mobile.nebulacore; not served):
// creates pages on Android's WebView (H5PageImpl), keeps the pages not yet exited and the providers
// set for new pages.
package com.alipay.mobile.nebulacore;

import android.app.Activity;

import com.alipay.mobile.h5container.api.H5Bundle;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.provider.H5ProviderManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5ServiceImpl implements H5Service, H5ProviderManager {

    private final List<H5PageImpl> pages = new ArrayList<>();
    private final Map<String, Object> providers = new HashMap<>();

    @Override
    public H5Page createPage(Activity activity, H5Bundle bundle) {
        H5PageImpl page = new H5PageImpl(this, activity, bundle);
        synchronized (pages) {
            pages.add(page);
        }
        return page;
    }

    @Override
    public H5Page getTopH5Page() {
        synchronized (pages) {
            return pages.isEmpty() ? null : pages.get(pages.size() - 1);
        }
    }

    @Override
    public H5ProviderManager getProviderManager() {
        return this;
    }

    @Override
    public void setProvider(String name, Object provider) {
        synchronized (providers) {
            providers.put(name, provider);
        }
    }

    @Override
    public Object getProvider(String name) {
        synchronized (providers) {
            return providers.get(name);
        }
    }

    boolean removePage(H5PageImpl page) {
        synchronized (pages) {
            return pages.remove(page);
        }
    }
}
