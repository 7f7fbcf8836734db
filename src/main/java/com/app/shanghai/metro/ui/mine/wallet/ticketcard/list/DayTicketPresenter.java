/*
 * Drives the day ticket list screens through DataService: it loads record pages, deletes a record
 * and activates a ticket. Each call reports back to the attached DayTicketListView through
 * BaseObserver callbacks. On activation it also stores the record's account token in
 * AppUserInfoUitl, keyed by ticket code, and then reloads the list. isQrCodeInvalid and
 * getPayTypeCode read the same AppUserInfoUitl state to ask MetroCore about the current QR code.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.text.TextUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.DayTicketActiveRsp;
import com.app.shanghai.metro.output.DayTicketClearRsp;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.shmetro.library.MetroCore;

public class DayTicketPresenter extends DayTicketListPresenter {
    private DataService dataService;

    public DayTicketPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * loadMore is passed to DataService unchanged. Every successful result goes to showTickets,
     * which appends it.
     */
    void loadTicketList(String ticketCode, int pageIndex, boolean loadMore) {
        dataService.getDayTicketRecordList(ticketCode, pageIndex, loadMore, new BaseObserver<DayTicketRecordListRsp>(mView) {
            @Override
            protected void onSuccess(DayTicketRecordListRsp response) {
                mView.showTickets(response);
            }
        });
    }

    void deleteTicket(String recordId) {
        dataService.deleteDayTicket(recordId, new BaseObserver<DayTicketClearRsp>(mView) {
            @Override
            protected void onSuccess(DayTicketClearRsp response) {
                // data is a Boolean here. Null or false counts as not deleted, and the view is not
                // told.
                if(response.data!=null && response.data){
                    mView.onDeleteSuccess();
                }
            }
        });
    }

    /**
     * pageIndex chooses which page is reloaded after a successful activation.
     */
    void activateTicket(DayTicketRecordModel recordListBean, String ticketCode, int pageIndex, boolean loadMore) {
        dataService.activateDayTicket(recordListBean.recordId, ticketCode, new BaseObserver<DayTicketActiveRsp>(mView) {
            @Override
            protected void onFailure(String errCode, String msg) {
                // A failure can arrive after the screen is gone. This check keeps hideLoading from
                // running on a missing or destroyed view.
                if (mView == null || mView.isDestory()) {
                    return;
                }

                mView.hideLoading();

                // Error code 3515 goes to onAccountRequired; every other code shows msg through
                // onError.
                if (StringUtils.equals("3515", errCode)) {
                    mView.onAccountRequired();
                } else {
                    mView.onError(msg);
                }
            }

            @Override
            protected void onSuccess(DayTicketActiveRsp response) {
                mView.showMsg(mView.context().getString(R.string.dayActiveSuccess));

                // Ticket code 01 saves the record's token under 98, and 03 saves it under 99. Any
                // other code saves nothing here.
                if (StringUtils.equals(ticketCode, "01")) {
                    AppUserInfoUitl.getInstance().saveDayTickQrCode(98, recordListBean.accountToken);
                } else if (StringUtils.equals(ticketCode, "03")) {
                    AppUserInfoUitl.getInstance().saveDayTickQrCode(99, recordListBean.accountToken);
                }

                // If the record has no token yet, the token returned by activation is saved
                // instead.
                if (TextUtils.isEmpty(recordListBean.accountToken)) {
                    AppUserInfoUitl.getInstance().saveDayTickAccountToekn(response.accountToken);
                }
                // Fetches the page given by pageIndex again after activation, with loadMore true;
                // showTickets appends the result.
                loadTicketList(ticketCode, pageIndex, true);
            }
        });
    }
    /**二维码是否失效*/
    public boolean isQrCodeInvalid(){
        // Only indexes 98 and 99 are checked, the same values activateTicket passes to
        // saveDayTickQrCode. The MetroCore key is the mobile number with the index appended. A
        // result of -1 or 0 means invalid; any other result, or any other index, returns false.
        if(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex()==98 || AppUserInfoUitl.getInstance().getCurrentQrCodeIndex()==99){
            int verifyCode = MetroCore.getTicketState("systemsubw", getPayTypeCode(), AppUserInfoUitl.getInstance().getMobile()+AppUserInfoUitl.getInstance().getCurrentQrCodeIndex());
            if(verifyCode==-1 || verifyCode==0){
                return true;
            }
        }
        return false;
    }

    public int getPayTypeCode(){
        // Maps the stored pay type to a code: metropay gives 1, wechatmetropay 2 and unionmetropay
        // 3. Any other value also gives 1.
        if(StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")){
            return 1;
        }else if(StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")){
            return 2;
        }else if(StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")){
            return 3;
        }
        return 1;
    }
}
