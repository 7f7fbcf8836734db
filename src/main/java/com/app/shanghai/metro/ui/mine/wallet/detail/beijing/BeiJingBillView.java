/*
 * Contract a Beijing bill screen implements so its presenter can push state to it. The presenter
 * can set a loading flag, supply the pending and the matched trade record lists, report an error
 * message, and give an invoice url to open.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.beijing;

import com.app.shanghai.metro.base.BaseView;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchedRecordResBean;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPGetMatchingRecordResBean;

import java.util.List;

/**
 * 北京交易账单
 */
public interface BeiJingBillView extends BaseView {

    void setLoading(boolean show);

    /**
     * 显示待匹配交易数据
     *
     */
    void showMatchingRecords(List<RPGetMatchingRecordResBean> record);

    /**
     * 显示已匹配交易数据
     *
     */
    void showMatchedRecords(List<RPGetMatchedRecordResBean> record);


    /**
     * 显示错误信息
     *
     */
    void showError(String message);

    /**
     * Opens the electronic invoice page at this url.
     */
    void showInvoiceUrl(String url);
}
