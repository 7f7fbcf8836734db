/*
 * Flow list request: the last seen flow id, the page size and the order type.
 */
package com.app.shanghai.metro.input;

public class UserAssetsFlowModelReq {
    public String lastAssetsFlowId;
    public int pageSize;
    public String orderType;
}
