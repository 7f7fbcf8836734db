/*
 * Concrete XuZhou bill presenter, built by its factory from a DataService.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.xuzhou;

import com.app.shanghai.metro.data.DataService;

public class XuZhouBillPresenter extends XuZhouBillBasePresenter{
    public XuZhouBillPresenter(DataService service) {
    }


}
