// Stand-in for the mPaaS framework's com.alipay.mobile.framework.MetaInfoCfg (not served): a bundle's
// registry of descriptions, keyed by bundle name. A subclass either fills the map it is handed
// (initDescriptionsWithMap) or answers the whole map itself (getDescriptions). Used only by the mPaaS
// meta-info classes.
package com.alipay.mobile.framework;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MetaInfoCfg {

    public Map<String, List<MicroDescription<?>>> getDescriptions() {
        Map<String, List<MicroDescription<?>>> map = new HashMap<String, List<MicroDescription<?>>>();
        initDescriptionsWithMap(map);
        return map;
    }

    public boolean hasDescriptions() {
        return !getDescriptions().isEmpty();
    }

    public void initDescriptionsWithMap(Map<String, List<MicroDescription<?>>> map) {
    }
}
