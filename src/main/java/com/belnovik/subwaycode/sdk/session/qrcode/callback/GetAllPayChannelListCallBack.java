/*
 * Success receives two ArrayLists of RPPayChannelBean, dataList and selectedList, and failure
 * follows the RPBaseCallBack integer-code form.
 */
package com.belnovik.subwaycode.sdk.session.qrcode.callback;

import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.ArrayList;

public interface GetAllPayChannelListCallBack extends RPBaseCallBack {
    void onSuccess(ArrayList<RPPayChannelBean> dataList, ArrayList<RPPayChannelBean> selectedList);

    @Override
    void onFailure(int errorCode, String errorMsg);
}
