/*
 * Static entry points that forward cross-border order queries to AcrossOrderBridge and return its
 * RequestResultModel as given, keeping no state of their own.
 */
package com.obneto.iafc.intercon;

import abc.bridge.AcrossOrderBridge;
import abc.annotation.ApiExposed;

import android.content.Context;

import com.obneto.iafc.intercon.Model.RequestResultModel;

@ApiExposed
public class AcrossOrder {


    /*
     *  功能：查询外链订单列表: 跨境购
     **/
    public static RequestResultModel getAcrossOrderList(Context context, String userId, String accessToken,   int pageIndex , int pageSize) {
        // The page index and size go through to the bridge as given; nothing here checks their
        // range.
        return AcrossOrderBridge.queryAcrossOrderList(context,  userId,  accessToken,  pageIndex ,  pageSize);
    }

    //查询申诉地址
    public static  RequestResultModel  getAppealurl(Context context, String userId, String order_number) {
         return AcrossOrderBridge.queryAppealUrl(context, userId, order_number);
    }

}
