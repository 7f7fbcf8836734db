// Stand-in for mPaaS Nebula's H5Bundle (not served): the start parameters of a page ("url", ...).
package com.alipay.mobile.h5container.api;

import android.os.Bundle;

public class H5Bundle {

    private Bundle params;

    public void setParams(Bundle params) {
        this.params = params;
    }

    public Bundle getParams() {
        return params;
    }
}
