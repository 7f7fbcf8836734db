// Stand-in for mPaaS logging com.alipay.mobile.common.logging.api.behavor.Behavor (not served): one
// user-behaviour record (seed id, behaviour, two parameters and extra parameters).
package com.alipay.mobile.common.logging.api.behavor;

import java.util.HashMap;
import java.util.Map;

public class Behavor {
    private String seedID;
    private String behaviourPro;
    private String param1;
    private String param2;
    private Map<String, String> extParams = new HashMap<String, String>();

    public Behavor() {
    }

    public String getSeedID() {
        return seedID;
    }

    public void setSeedID(String seedID) {
        this.seedID = seedID;
    }

    public String getBehaviourPro() {
        return behaviourPro;
    }

    public void setBehaviourPro(String behaviourPro) {
        this.behaviourPro = behaviourPro;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public Map<String, String> getExtParams() {
        return extParams;
    }

    /**
     * Keeps the caller's map itself, so entries the caller puts in later are part of the record.
     */
    public void setExtParam(Map<String, String> extParams) {
        this.extParams = extParams;
    }

    public void addExtParam(String key, String value) {
        if (extParams == null) {
            extParams = new HashMap<String, String>();
        }
        extParams.put(key, value);
    }

    @Override
    public String toString() {
        return "seedID=" + seedID + " behaviourPro=" + behaviourPro + " param1=" + param1
                + " param2=" + param2 + " extParams=" + extParams;
    }
}
