/*
 * Requests one page of Nanjing bills from DataService. On success, only the errCode "9999" is
 * passed to showBills, and any other code reports an empty error. A transport failure passes its
 * message to onError. Each callback returns early or skips its work when the view has been
 * detached.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail.nanjing;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BillListRsp;
import com.app.shanghai.metro.output.NJBillResp;

public class NanJingBillPresenter extends NanJingBillPresenterBase {

  private final DataService dataService;

  private BillListRsp billList;

  public NanJingBillPresenter(DataService dataService) {
    this.dataService = dataService;
    billList = new BillListRsp();
  }

  /**
   * 分页加载数据
   *
   * @param pageNo   页号
   * @param pageSize 页大小
   */
  void loadBills(String pageNo, String pageSize,boolean refresh) {
    dataService.getNanJingBills(pageNo, pageSize,new ResponseCallback<NJBillResp>(mView) {
      @Override
      protected void onFailure(String code, String msg) {
        // The response can arrive after the view is detached, in which case nothing is reported.
        if (mView != null) {
          mView.onError(msg);
        }
      }

      @Override
      protected void onSuccess(NJBillResp data) {
        if (mView == null) {
          return;
        }
        // Any code other than "9999" calls onError with an empty message, which still makes the
        // fragment step back the page and stop its spinners.
        if (TextUtils.equals("9999", data.errCode)) {
          if (refresh &&billList.data!=null&& billList.data.data != null ){
            billList.data.data.clear();
          }
            mView.showBills(data);
        } else {
          mView.onError("");
        }
      }
    });
  }
}
