// Stand-in for mPaaS Nebula's H5Utils (com.alipay.mobile.nebula.util; not served): finds a service
// of the framework by interface name. The H5 service is made on first use (H5ServiceImpl, on
// Android's WebView) and registered with the framework's MicroApplicationContext; without a
// framework (no launcher application) one service serves the process.
package com.alipay.mobile.nebula.util;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MicroApplicationContext;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebulacore.H5ServiceImpl;

public class H5Utils {

    private static H5ServiceImpl h5Service;

    public static synchronized Object findServiceByInterface(String interfaceName) {
        LauncherApplicationAgent agent = LauncherApplicationAgent.getInstance();
        MicroApplicationContext context = agent == null ? null : agent.getMicroApplicationContext();
        Object service = context == null ? null : context.findServiceByInterface(interfaceName);
        if (service == null && H5Service.class.getName().equals(interfaceName)) {
            if (context != null) {
                service = new H5ServiceImpl();
                context.registerService(interfaceName, service);
            } else {
                if (h5Service == null) {
                    h5Service = new H5ServiceImpl();
                }
                service = h5Service;
            }
        }
        return service;
    }
}
