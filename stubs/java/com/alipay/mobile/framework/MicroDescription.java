// Stand-in for the mPaaS framework's com.alipay.mobile.framework.MicroDescription (not served): the
// base of the registry entries a MetaInfoCfg lists (apps, services, receivers, valves, packages),
// each naming its class. Used only by the mPaaS meta-info classes.
package com.alipay.mobile.framework;

public abstract class MicroDescription<T extends MicroDescription<T>> {
    private String className;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
