/*
 * Shows the user's family tickets in a list and sends row taps and the buy buttons either to the
 * presenter or to other screens. Each onResume asks the presenter for the ticket list and the
 * account info. The presenter answers through showTicketList, which fills the adapter, and
 * showAccountInfo, which stores accountBalance. Actions that open, reactivate, buy or switch to a
 * ticket first pass checkBalance, which stops them while the stored balance is negative. The open
 * and close results from showNotifyResult, showCloseState and showCloseFail each give a
 * FamilyNotifyModel to the confirmation screen opened through MetroNavigator.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.TicketRefreshEvent;
import com.app.shanghai.metro.output.FamilyAccountModel;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.output.FamilyTicketTicketModel;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.EditTextHomeTickDialog;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import javax.inject.Inject;

import app.util.DateUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeTicketActivity extends BaseActivity implements HomeTicketSwitchView {

    /**
     * These strings are compared with each model's qrCodeState. The row layout and the tap
     * handlers branch on the open, close and closed values.
     */
    private static final String openState = HomeTicketState.OPEN.getState();
    private static final String closeState = HomeTicketState.CLOSE.getState();
    private static final String inactiveState = HomeTicketState.INACTIVE.getState();
    private static final String closedState = HomeTicketState.CLOSED.getState();


    @BindView(R.id.recyList)
    RecyclerView recyList;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;
    @BindView(R.id.tvBuy1)
    TextView tvBuy1;
    @Inject
    HomeTicketSwitchPresenter presenter;
    /**
     * Besides feeding the list, its data is read by showCloseState to count open tickets and by
     * onClick to work out the next ticket index.
     */
    private BaseQuickAdapter<FamilyAccountModel, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_home_ticket;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        // Each row binds one FamilyAccountModel. The first call sets the card label and the
        // activation date, which stays empty when activeTime is 0, before the state branches
        // adjust visibility.
        adapter = new BaseQuickAdapter<FamilyAccountModel, BaseViewHolder>(R.layout.item_home_ticket) {
            @Override
            protected void convert(BaseViewHolder holder, FamilyAccountModel model) {
                // Rows are recycled, so every branch must set the same views again. A state that
                // is neither open nor closed, such as inactive, sets them through the last branch.
                holder.setVisible(R.id.tvTopStatus, true)
                        .setVisible(R.id.layActive, true)
                        .setText(R.id.tvCard, String.format(getString(R.string.otherCard), model.qrCodeIndex + ""))
                        .setText(R.id.tvActiveTime, model.activeTime != 0 ? String.format(getString(R.string.activeTime), DateUtils.formatDate(model.activeTime, "yyyy-MM-dd")) : "");
                // Open rows show the nickname, the date and the choose area, and the presenter
                // gives the top and middle status texts for the row's qrCodeIndex.
                if (StringUtils.equals(openState, model.qrCodeState)) {
                    holder.setVisible(R.id.tvNickName, true)
                            .setVisible(R.id.tvNickNameIcon, true)
                            .setVisible(R.id.tvStatus, true)
                            .setVisible(R.id.tvActiveTime, true)
                            .setText(R.id.tvStatus, getString(R.string.goclose))
                            .setVisible(R.id.layChoose, true)
                            .setText(R.id.tvMiddleStatus, presenter.getOutStatus(mContext,model.qrCodeIndex))
                            .setText(R.id.tvTopStatus, presenter.getInStatus(mContext,model.qrCodeIndex));

                } else if (StringUtils.equals(closeState, model.qrCodeState)
                        || StringUtils.equals(closedState, model.qrCodeState)) {
                    // Closed rows hide the nickname, date and choose area, offer reactivation and
                    // show a fixed closed text on top.
                    holder.setVisible(R.id.tvStatus, true)
                            .setVisible(R.id.tvNickName, false)
                            .setVisible(R.id.tvNickNameIcon, false)
                            .setVisible(R.id.tvActiveTime, false)
                            .setVisible(R.id.layChoose, false)
                            .setText(R.id.tvStatus, getString(R.string.goactivedAgain))
                            .setText(R.id.tvMiddleStatus, presenter.getOutStatus(mContext,model.qrCodeIndex))
                            .setText(R.id.tvTopStatus,  mContext.getString(R.string.hasClose));
                } else {
                    // Any other state also offers reactivation but blanks and hides the top
                    // status.
                    holder.setVisible(R.id.tvStatus, true)
                            .setVisible(R.id.tvNickName, false)
                            .setVisible(R.id.tvNickNameIcon, false)
                            .setVisible(R.id.tvActiveTime, false)
                            .setVisible(R.id.layChoose, false)
                            .setText(R.id.tvStatus, getString(R.string.goactivedAgain))
                            .setText(R.id.tvMiddleStatus, presenter.getOutStatus(mContext,model.qrCodeIndex))
                            .setText(R.id.tvTopStatus, "")
                            .setVisible(R.id.tvTopStatus, false);
                }
                // Backgrounds alternate on qrCodeIndex parity, not on row position: index 2 gets
                // bg_home_ticket_two and index 3 gets bg_home_ticket_one.
                if (model.qrCodeIndex % 2 == 0){
                    holder.setBackgroundRes(R.id.ivBgc,R.drawable.bg_home_ticket_two);
                }else {
                    holder.setBackgroundRes(R.id.ivBgc,R.drawable.bg_home_ticket_one);
                }
                // An empty or null nickname shows a placeholder prompting the user to set one.
                if (!TextUtils.isEmpty(model.nickname)) {
                    holder.setText(R.id.tvNickName, model.nickname);
                } else {
                    holder.setText(R.id.tvNickName, getString(R.string.setnickName));
                }
                // These three child views send their taps to onItemChildClick with the row's
                // adapter position.
                holder.addOnClickListener(R.id.layNickName)
                        .addOnClickListener(R.id.layActive)
                        .addOnClickListener(R.id.layChoose);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The model is looked up by position, so the handlers below act on the tapped
                // ticket.
                FamilyAccountModel model = (FamilyAccountModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.layNickName:
                        // The name view is found inside the tapped layNickName, so the dialog can
                        // update the row text without a rebind.
                        TextView tvName = view.findViewById(R.id.tvNickName);
                        // Only open tickets can be renamed; taps on other rows do nothing.
                        if (StringUtils.equals(model.qrCodeState,openState)) {
                            EditTextHomeTickDialog dialog = new EditTextHomeTickDialog(context(), getString(R.string.update_nick_name),"", true,
                                    new EditTextHomeTickDialog.OnSelectListener() {

                                        @Override
                                        public void OnSureClick(String nickName) {
                                            // If this card is the one currently chosen for paying,
                                            // its saved nickname is updated too. This runs before
                                            // the blank check below, so it gets the name exactly
                                            // as typed.
                                            if(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == model.qrCodeIndex){
                                                AppUserInfoUitl.getInstance().saveCardNickName(nickName);
                                            }
                                            // Only a name that is not blank updates the row text,
                                            // the model and the server. Setting model.nickname
                                            // keeps the new name when the row is rebound.
                                            if(!TextUtils.isEmpty(nickName.trim())){
                                                tvName.setText(nickName);
                                                model.nickname = nickName;
                                                presenter.changeNickname(model.qrCodeIndex, nickName);
                                            }
                                        }
                                    });
                            dialog.show();
                        }
                        break;
                    case R.id.layActive:
                        // On an open ticket this tap starts closing it. On any other state it
                        // checks the balance and then fetches the notice, which comes back through
                        // showNotifyResult.
                        if (StringUtils.equals(model.qrCodeState,openState)) {
                            // The presenter decides per index whether closing is allowed now. If
                            // it is, a confirm dialog calls closeFamilyTicket; if not, a dialog
                            // only explains why.
                            if(presenter.isOutside(model.qrCodeIndex)){
                                new MessageDialog(context(), getString(R.string.notice), getString(R.string.closetips1), true, new MessageDialog.OnSelectListener() {
                                    @Override
                                    public void OnSureClick() {
                                            presenter.closeFamilyTicket(model.qrCodeIndex);
                                    }
                                }).showDialog().setCancelValue(getString(R.string.ithink));
                            }else{
                                new MessageDialog(context(), getString(R.string.notice), getString(R.string.closetips), false, null).showDialog();
                            }
                        } else {
                            if(checkBalance()){
                                presenter.fetchNotify(model.qrCodeIndex);
                            }
                        }
                        break;
                    // Switching payment to this card is gated on the card currently in use.
                    case R.id.layChoose:
                        // QR code indices 98 and 99 belong to day tickets
                        if((AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98
                                || AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99)
                                && !AppUserInfoUitl.getInstance().dayTickAllIsComplete()){
                            // While a day-ticket trip is not complete the switch is refused
                            // outright.
                            new MessageDialog(mActivity, mActivity.getString(R.string.notice),"您正使用日票乘车，请出站后再切换其他扣款方式。",false,null).showDialog().setSureValue("好的");
                        }else if(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98
                                || AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99){
                            // The switch runs from the cancel listener, so the button set with
                            // setCancelValue is the one that confirms it.
                            new MessageDialog(mActivity, mActivity.getString(R.string.notice),"您有一张日票已激活，切换扣款方式会产生额外的乘车费用，您是否切换至其他扣款方式？"
                                    ,true, null).showDialog()
                                    .setCancelValue("确认切换").setSureValue("取消")
                                    .setOnCancelListener(new MessageDialog.OnCancelListener() {
                                        @Override
                                        public void OnCancelClick() {
                                            if(checkBalance()){
                                                // The switch stores page 1, posts
                                                // TicketRefreshEvent, stores this card's index and
                                                // nickname, then opens MainActivity with tabIndex 2.
                                                AppUserInfoUitl.getInstance().saveCurrentQrPage(1);
                                                EventBus.getDefault().post(new TicketRefreshEvent());
                                                AppUserInfoUitl.getInstance().saveCurrentQrCodeMsg(model.qrCodeIndex,model.nickname);
                                                Intent intent = new Intent(HomeTicketActivity.this, MainActivity.class);
                                                intent.putExtra("tabIndex",2);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                        }else{
                            // Without an active day ticket the same switch steps run at once,
                            // still behind checkBalance.
                            if(checkBalance()){
                                AppUserInfoUitl.getInstance().saveCurrentQrPage(1);
                                EventBus.getDefault().post(new TicketRefreshEvent());
                                AppUserInfoUitl.getInstance().saveCurrentQrCodeMsg(model.qrCodeIndex,model.nickname);
                                Intent intent = new Intent(HomeTicketActivity.this, MainActivity.class);
                                intent.putExtra("tabIndex",2);
                                startActivity(intent);
                            }
                        }
                        break;
                }

            }
        });
        recyList.setLayoutManager(new LinearLayoutManager(this));
        recyList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list and the balance on each return, for example from the
        // confirmation or recharge screens.
        presenter.loadFamilyTickets();
        presenter.loadAccountInfo(null);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.peervote));
    }

    @Override
    public BasePresenter setPresenter() {
        // The view must be attached before the presenter is returned so its callbacks reach this
        // activity.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onError(String error) {
        showMsg(error);
    }

    /**
     * No ids are listed here; the binding class connects tvBuy and tvBuy1 to this method.
     */
    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBuy:
            case R.id.tvBuy1:
                if(checkBalance()) {
                    // The new ticket gets the index one past the listed count: with 2 tickets
                    // listed, fetchNotify(3) is called.
                    presenter.fetchNotify(adapter.getData().size() + 1);
                }
                break;
        }
    }

    @Override
    public void showCloseState() {
        // Open tickets are counted in the list as it was loaded before the close. A count of 1
        // marks isLastHome so the confirmation screen shows its extra tip.
        List<FamilyAccountModel> list = adapter.getData();
        int count = 0;
        if(list != null){
            for (FamilyAccountModel model : list) {
                    if (StringUtils.equals( model.qrCodeState,openState)) {
                        count++;
                    }
                }
            }
            FamilyNotifyModel notify = new FamilyNotifyModel();
            notify.qrCodeState = closeState;
            if(count == 1){
                notify.isLastHome = true;
            }
            MetroNavigator.openHomeTicketSure(this, notify);
        }


    @Override
    public void showAccountInfo(MetroPayAccountInfo accountMsg) {
        try {
            // Only a non-empty balance replaces the stored one. Any exception, including a null
            // accountMsg, is caught and leaves accountBalance unchanged.
            if(!StringUtils.isEmpty(accountMsg.accountBalance)){
                accountBalance = accountMsg.accountBalance;
            }
        }catch (Exception e){

        }
    }

    @Override
    public void showTicketList(FamilyTicketTicketModel model) {
        // A null list changes nothing. An empty list shows layEmpty but leaves the adapter's
        // earlier data in place.
        if (model.familyTicketList != null) {
            if (model.familyTicketList.size() == 0) {
                layEmpty.setVisibility(View.VISIBLE);
            } else {
                adapter.setNewData(model.familyTicketList);
                layEmpty.setVisibility(View.GONE);
            }
            // Reaching the limit hides the buy button and shows the tip instead; with limit 3, a
            // count of 3 hides it and 2 shows it.
            if (model.familyTicketCount == model.limit) {
                tvBuy1.setVisibility(View.GONE);
                tvTips.setVisibility(View.VISIBLE);
            } else {
                tvBuy1.setVisibility(View.VISIBLE);
                tvTips.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set only by showAccountInfo. It stays null until the first account reply, so checkBalance
     * passes before then.
     */
    private String accountBalance;

    // A negative balance must be repaid before family tickets can be used
    public boolean  checkBalance(){
        // A parsed value below zero, for example "-1.50", shows the repay dialog and returns
        // false; "0" or an empty value returns true. Text that is not a number makes
        // Double.valueOf throw NumberFormatException.
        if(!TextUtils.isEmpty(accountBalance) && Double.valueOf(accountBalance)<0){
            new MessageDialog(this, getString(R.string.notice), "", true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    // Sure on the dialog opens the balance recharge screen with the argument "0".
                    MetroNavigator.openBalanceRecharge(HomeTicketActivity.this,"0");
                }
            }).showDialog().setCancelValue(getString(R.string.no_deal))
                    .setSureValue(getString(R.string.repayment_go_pay))
                    .setMsgValueNoHtml(getString(R.string.no_family_tips1));
            return false;
        }
        return true;
    }

    @Override
    public void showNotifyResult(FamilyNotifyModel notify) {
        // The presenter's notice model goes to the confirmation screen unchanged.
        MetroNavigator.openHomeTicketSure(this, notify);
    }

    @Override
    public void showCloseFail() {
        FamilyNotifyModel notify = new FamilyNotifyModel();
        // Only the CLOSEFAIL state is set; the confirmation screen uses it to show the failure and
        // a retry label.
        notify.qrCodeState = HomeTicketState.CLOSEFAIL.getState();
        MetroNavigator.openHomeTicketSure(this, notify);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
