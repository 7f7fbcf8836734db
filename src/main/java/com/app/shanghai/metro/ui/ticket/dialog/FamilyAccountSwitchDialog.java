/*
 * Shows a full-screen sheet that lists the family QR accounts and lets the user pick one as the
 * current account. onCreate inflates the layout and calls initViews, which wires the close
 * controls and builds an empty adapter; setData then fills that adapter with FamilyAccountModel
 * rows. Tapping a row stores its index and nickname through AppUserInfoUitl, tells the
 * OnAccountSwitchListener and dismisses. Each open row's status text comes from getInStatusText
 * and getOutStatusText, which query MetroCore with the code from getPayType and a key built from
 * the user's mobile and the account index.
 */
package com.app.shanghai.metro.ui.ticket.dialog;

import app.util.DateUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.output.FamilyAccountModel;
import com.app.shanghai.metro.ui.ticket.hometicket.HomeTicketState;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shmetro.library.MetroCore;

import java.util.List;

public class FamilyAccountSwitchDialog extends Dialog implements View.OnClickListener {

    private static final String openState = HomeTicketState.OPEN.getState();
    private static final String inactiveState = HomeTicketState.INACTIVE.getState();
    private static final String closeState = HomeTicketState.CLOSE.getState();

    private TextView setButton;
    private ImageView closeIcon;
    private View closeArea;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<FamilyAccountModel, BaseViewHolder> adapter;
    private Context context;
    private OnAccountSwitchListener listener;

    /**
     * The listener may be null; it is checked before use in the row click handler. Views and the
     * adapter are not built until onCreate runs.
     */
    public FamilyAccountSwitchDialog(Context context, OnAccountSwitchListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Must run after setContentView in onCreate, because findViewById searches the inflated
     * layout.
     */
    private void initViews() {
        closeIcon = findViewById(R.id.ivClose);
        closeArea = findViewById(R.id.viewClose);
        recyclerView = findViewById(R.id.recyView);
        setButton = findViewById(R.id.tvSet);
        setButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        closeArea.setOnClickListener(this);

        // The adapter starts with no data, so rows appear only after setData.
        adapter = new BaseQuickAdapter<FamilyAccountModel, BaseViewHolder>(
                R.layout.item_home_ticket_switch) {
            @Override
            protected void convert(BaseViewHolder helper, FamilyAccountModel item) {
                // The card label formats otherCard with the account index. An activeTime of 0
                // gives an empty string instead of a formatted date.
                helper.setVisible(R.id.tvTopStatus, true)
                        .setText(R.id.tvCard, String.format(mContext.getResources().getString(R.string.otherCard),
                                item.qrCodeIndex + ""))
                        .setText(R.id.tvActiveTime, item.activeTime == 0 ? "" : String.format(
                                mContext.getResources().getString(R.string.activeTime),
                                DateUtils.formatDate(item.activeTime, "yyyy-MM-dd")));
                // Only open accounts get the choose area and the entry or exit texts. Other rows
                // clear both status texts, because view holders are reused and would otherwise
                // keep text from an earlier row.
                if (StringUtils.equals(openState, item.qrCodeState)) {
                    helper.setVisible(R.id.tvNickName, true)
                            .setVisible(R.id.tvActiveTime, true)
                            .setVisible(R.id.layChoose, true)
                            .setText(R.id.tvMiddleStatus, getOutStatusText(mContext, item.qrCodeIndex))
                            .setText(R.id.tvTopStatus, getInStatusText(mContext, item.qrCodeIndex));
                } else {
                    helper.setVisible(R.id.layChoose, false)
                            .setText(R.id.tvMiddleStatus, "")
                            .setText(R.id.tvTopStatus, "");
                }
                // The background alternates by index parity: indexes 0 and 2 get the "two"
                // drawable, and 1 and 3 get the "one" drawable.
                if (item.qrCodeIndex % 2 == 0) {
                    helper.setBackgroundRes(R.id.ivBgc, R.drawable.bg_home_ticket_switch_two);
                } else {
                    helper.setBackgroundRes(R.id.ivBgc, R.drawable.bg_home_ticket_switch_one);
                }

                // The nickname is cleared when it is missing, so a recycled row does not show an
                // earlier account's name.
                if(!TextUtils.isEmpty(item.nickname)){
                    helper.setText(R.id.tvNickName,item.nickname);
                }else{
                    helper.setText(R.id.tvNickName,"");
                }

            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter helper, View view, int position) {
                FamilyAccountModel item = (FamilyAccountModel) helper.getData().get(position);
                // The selection is saved before the listener runs, so a listener that reads
                // AppUserInfoUitl sees the newly chosen account.
                AppUserInfoUitl.getInstance().saveCurrentQrCodeMsg(item.qrCodeIndex,item.nickname);
                if (listener != null) {
                    listener.onAccountSwitched();
                }
                FamilyAccountSwitchDialog.this.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Index 0 queries with the mobile alone. Any other index appends the number as text, so index
     * 2 queries with the mobile followed by "2". A result of -1 or 0 maps to noIn, and any other
     * result maps to hasIn.
     */
    public String getInStatusText(Context context, int need) {
        int inResult;
        if (need == 0) {
            inResult = MetroCore.getTicketState("systemsubw", getPayType(),
                    AppUserInfoUitl.getInstance().getMobile());
        } else {
            inResult = MetroCore.getTicketState("systemsubw", getPayType(),
                    AppUserInfoUitl.getInstance().getMobile() + need);
        }
        if (inResult == -1 || inResult == 0) {
            return context.getString(R.string.noIn);
        } else {
            return context.getString(R.string.hasIn);
        }
    }

    /**
     * This uses the same query as getInStatusText. A result of -1 or 0 gives the scanin prompt,
     * and any other result gives scanout.
     */
    public String getOutStatusText(Context context, int need) {
        int inResult;
        if (need == 0) {
            inResult = MetroCore.getTicketState("systemsubw", getPayType(),
                    AppUserInfoUitl.getInstance().getMobile());
        } else {
            inResult = MetroCore.getTicketState("systemsubw", getPayType(),
                    AppUserInfoUitl.getInstance().getMobile() + need);
        }
        if (inResult == -1 || inResult == 0) {
            return context.getString(R.string.scanin);
        } else {
            return context.getString(R.string.scanout);
        }
    }


    /**
     * Maps the stored pay type name to a code: "metropay" is 1, "wechatmetropay" is 2 and
     * "unionmetropay" is 3. Any other value falls back to 1.
     */
    public int getPayType() {
        if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "metropay")) {
            return 1;
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "wechatmetropay")) {
            return 2;
        } else if (StringUtils.equals(AppUserInfoUitl.getInstance().getMetroPayType(), "unionmetropay")) {
            return 3;
        }
        return 1;
    }


    /**
     * An empty list dismisses the dialog, but a null list does not. Before onCreate, adapter is
     * null, so only the empty-list dismiss has any effect.
     */
    public void setData(List<FamilyAccountModel> fmodels) {
        if (adapter != null) {
            adapter.setNewData(fmodels);
        }
        if (fmodels != null && fmodels.size() == 0) {
            dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        // tvSet opens the home ticket screen and leaves the dialog open. The close icon and the
        // viewClose area both dismiss it.
        switch (v.getId()) {
            case R.id.tvSet:
                MetroNavigator.openHomeTicket(context);
                break;
            case R.id.ivClose:
            case R.id.viewClose:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_switch_paytype_family, null));
        // A transparent background and a match_parent window let the inflated layout, including
        // viewClose, fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }


    /**
     * Called after the chosen account has been stored and before the dialog dismisses itself.
     */
    public interface OnAccountSwitchListener {
        void onAccountSwitched();
    }
}
