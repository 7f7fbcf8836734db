/*
 * Stand-in for the mPaaS upgrade RPC answer
 * com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes (mPaaS is not served by
 * any registry). Only the fields the project reads: resultStatus 201 means no new version, 202,
 * 203, 204 and 206 the kinds of new version; guideMemo, downloadURL, upgradeVersion, fullMd5 and
 * netType describe it.
 */
package com.alipay.mobileappcommon.biz.rpc.client.upgrade.model;

import java.io.Serializable;

public class ClientUpgradeRes implements Serializable {
    public Integer resultStatus;
    public String guideMemo;
    public String downloadURL;
    public String upgradeVersion;
    public String fullMd5;
    public String netType;
}
