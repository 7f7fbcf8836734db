/*
 * Exposes organisation and user-registration requests as static methods. Each one passes its
 * arguments unchanged to the matching AcrossOrderBridge request and returns that
 * RequestResultModel without checking it. The class holds no state, so the calls can be made in
 * any order.
 */
package com.obneto.iafc.intercon;

import abc.bridge.AcrossOrderBridge;
import abc.annotation.ApiExposed;

import android.content.Context;

import com.obneto.iafc.intercon.Model.RequestResultModel;

@ApiExposed
public class User {
    /**
     * 认证用户
     *
     * @param orgUUid     机构证书编号
     * @return response
     */
    public static RequestResultModel startUserReg(final Context context, final String orgUUid) {
        return AcrossOrderBridge.requestUserReg(context, orgUUid);
    }

    /**
     * 解除认证
     *
     * @param orgUUid     机构代码
     * @return response
     */
    public static RequestResultModel authBindCancel(final Context context, final String orgUUid) {
        return AcrossOrderBridge.requestAuthBindCancel(context, orgUUid);
    }

    /**
     * 查询认证状态
     *
     * @param orgUUid     证书编号
     * @return response
     */
    public static RequestResultModel getRegInfo(final Context context, final String orgUUid) {
        return AcrossOrderBridge.requestRegInfo(context, orgUUid);
    }

    /**
     * 查询机构认证信息
     *
     * @return response
     */
    public static RequestResultModel getOrgList(final Context context) {
        // The only call here that takes no organisation identifier.
        return AcrossOrderBridge.requestOrgList(context);
    }

    /**
     * 查询机构公告
     *
     * @param orgUUid     证书编号
     * @return response
     */
    public static RequestResultModel getOrgAnnouncement(final Context context, final String orgUUid) {
        return AcrossOrderBridge.requestOrgAnnouncement(context, orgUUid);
    }
    /**
     * 查询机构认证信息
     *
     * @return response
     */
    public static RequestResultModel queryRegInfo(final Context context, final String orgUUid,final String orgCode) {
        // Unlike getRegInfo, this call sends both orgUUid and orgCode to the bridge.
        return AcrossOrderBridge.requestQueryRegInfo(context, orgUUid,orgCode);
    }

}
