// Stand-in for mPaaS Nebula's provider manager (not served): providers the container asks, by the
// provider interface's name (for example H5UaProvider.class.getName()).
package com.alipay.mobile.nebula.provider;

public interface H5ProviderManager {

    void setProvider(String name, Object provider);

    Object getProvider(String name);
}
