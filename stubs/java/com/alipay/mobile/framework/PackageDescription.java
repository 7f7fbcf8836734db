// Stand-in for the mPaaS framework's com.alipay.mobile.framework.PackageDescription (not served): a
// package registered with extra info strings.
package com.alipay.mobile.framework;

public class PackageDescription extends MicroDescription<PackageDescription> {
    private String[] info;

    public void setInfo(String[] info) {
        this.info = info;
    }
}
