/*
 * Full-screen dialog that lists payment channels and lets the user switch between the master
 * account, a one-day ticket and a three-day ticket; tapping any other row opens the card package
 * screen. The tick on each row comes from the saved current QR code index: 98 for the "01" ticket,
 * 99 for the "03" ticket and 0 for the other typed rows. A row tap first checks that no trip
 * blocks the switch. It then saves the new index through AppUserInfoUitl, notifies the
 * PayTypeChangeListener, stores the tapped item under "payTypeModel" and dismisses. onCreate sets
 * the context field, which initViews needs.
 */
package com.app.shanghai.metro.ui.ticket.dialog;

import app.util.ImageLoader2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.PayChannelModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SwitchPayTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * Taken from getContext() in onCreate, not in the constructor, so it is null before the dialog
     * is created; initViews and the click handlers depend on it.
     */
    private Context context;

    private BaseQuickAdapter<PayChannelModel, BaseViewHolder> adapter;
    /**
     * Notified after a switch is saved; when it is null, the notification is skipped.
     */
    private PayTypeChangeListener listener;


    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.viewClose)
    View viewClose;

    @BindView(R.id.recyView)
    RecyclerView recyclerView;


    private void initViews() {
        ivClose.setOnClickListener(this);
        viewClose.setOnClickListener(this);
        adapter = new BaseQuickAdapter<PayChannelModel, BaseViewHolder>(R.layout.item_switch_paytype) {
            @Override
            protected void convert(BaseViewHolder helper, PayChannelModel item) {
                ImageView ivLogo = helper.getView(R.id.ivLogo);
                ImageView ivTipsLogo = helper.getView(R.id.ivTipsLogo);
                // The optional views are reset first because rows are recycled and each branch
                // below only turns on what it needs.
                helper.setVisible(R.id.ivTipsLogo, false)
                        .setVisible(R.id.tvDescName, true)
                        .setVisible(R.id.ivArrow, false);
                // ticketType picks the layout: "01" and "03" are day tickets with fallback strings
                // and logos; any other non-empty type is a plain channel named by configDesc with
                // the description hidden; an empty type is an entrance row.
                if(!StringUtils.isEmpty(item.ticketType)){
                    if(StringUtils.equals("01",item.ticketType)){
                        // Example: with saved index 98 only the "01" row shows its tick, with 99
                        // only the "03" row, and with 0 every other typed row.
                        if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98) {
                            helper.setVisible(R.id.ivSelected,true);
                        }else{
                            helper.setVisible(R.id.ivSelected,false);
                        }
                        // An empty name or configDesc falls back to the built-in one-ticket
                        // strings, and a missing logo falls back to the one-ticket drawable.
                        helper.setText(R.id.tvName, !StringUtils.isEmpty(item.name) ? item.name : mContext.getString(R.string.oneticket))
                                .setText(R.id.tvDescName, !StringUtils.isEmpty(item.configDesc) ? item.configDesc : mContext.getString(R.string.switch_onetick_tips));
                        ImageLoader2.loadImage(mContext, ivLogo, item.logo, 0, R.drawable.icon_onetick_logo);
                    }else if(StringUtils.equals("03",item.ticketType)){
                        helper.setText(R.id.tvName, !StringUtils.isEmpty(item.name) ? item.name : mContext.getString(R.string.threeticket))
                                .setText(R.id.tvDescName, !StringUtils.isEmpty(item.configDesc) ? item.configDesc : mContext.getString(R.string.switch_threetick_tips));
                        ImageLoader2.loadImage(mContext, ivLogo, item.logo, 0, R.drawable.icon_threetick_logo);
                        if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99) {
                            helper.setVisible(R.id.ivSelected,true);
                        }else{
                            helper.setVisible(R.id.ivSelected,false);
                        }
                    }else{
                        if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 0) {
                            helper.setVisible(R.id.ivSelected,true);
                        }else{
                            helper.setVisible(R.id.ivSelected,false);
                        }
                        ImageLoader2.loadImage(mContext, ivLogo, item.logo, 0,0);
                        ImageLoader2.loadImage(mContext, ivTipsLogo, item.payTipsLogo, 0,0);
                        helper.setText(R.id.tvName, item.configDesc)
                                .setText(R.id.tvDescName, item.configDesc);
                        helper.setVisible(R.id.tvDescName,false);
                    }
                }else{
                    // An entrance row shows the tips logo and the arrow and takes its logo, tips
                    // logo, name and description from the entrance fields.
                    helper.setVisible(R.id.ivTipsLogo,true)
                            .setVisible(R.id.ivArrow,true);
                    ImageLoader2.loadImage(mContext, ivLogo, item.entranceLogo, 0,0);
                    ImageLoader2.loadImage(mContext, ivTipsLogo, item.entranceTipsLogo, 0,0);
                    helper.setText(R.id.tvName, item.entranceName)
                            .setText(R.id.tvDescName, item.entranceDesc);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from getData directly, so position must lie within the current
                // list.
                PayChannelModel item = (PayChannelModel) adapter.getData().get(position);//点击类型
                // Switching to the master account only acts when a day ticket is current (index 98
                // or 99); otherwise nothing changes before the item is stored and the dialog
                // dismissed.
                if(StringUtils.equals(item.ticketType,"master")){//主账户支付
                    if(AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98|| AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99){//有日票在本标签里
                        // While a day ticket trip is incomplete, a notice blocks the switch and
                        // returns without storing the item or dismissing.
                        if(!AppUserInfoUitl.getInstance().dayTickAllIsComplete()){
                            final MessageDialog messageDialog = new MessageDialog(context, context.getString(R.string.notice), "您正使用日票乘车，请出站后再切换其他扣款方式。", false, null);
                            messageDialog.showDialog().setSureValue("好的");
                            return;
                        }
                        if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98 ||
                                AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99) {//日票store
                            // The confirm dialog wires its cancel button, labelled as the
                            // confirmation, to the switch. Index 0 is saved only when that button
                            // is pressed, and by then the lines after this branch have already
                            // stored the item and dismissed this dialog.
                            final MessageDialog messageDialog = new MessageDialog(context, context.getString(R.string.notice), "您有一张日票已激活，切换扣款方式会产生额外的乘车费用，您是否切换至其他扣款方式？", true, null);
                            messageDialog.showDialog().setCancelValue("确认切换").setSureValue("取消").setOnCancelListener(new MessageDialog.OnCancelListener() {
                                @Override
                                public void OnCancelClick() {
                                    AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(0);
                                    item.localQrIndex = 0;
                                    if (listener != null) {
                                        listener.onPayTypeChanged();
                                    }
                                }
                            });
                        }
                    }
                }else if(StringUtils.equals(item.ticketType,"01")){//1日票
                    // A move to a day ticket is refused only when the current channel is not a day
                    // ticket and tickAllIsComplete reports an unfinished trip; moving between the
                    // two day tickets always goes through.
                    if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 98
                            && AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 99
                            && !AppUserInfoUitl.getInstance().tickAllIsComplete()) {
                        final MessageDialog messageDialog = new MessageDialog(context, context.getString(R.string.notice), "您正使用单人票/同行票乘车，请出站后再切换其他扣款方式。", false, null);
                        messageDialog.showDialog();
                        return;
                    }
                    // Saves index 98 together with this item's accountToken, and copies the index
                    // onto the item, before notifying the listener.
                    AppUserInfoUitl.getInstance().saveDayTickQrCode(98, item.accountToken);
                    item.localQrIndex = 98;
                    if (listener != null) {
                        listener.onPayTypeChanged();
                    }
                } else if(StringUtils.equals(item.ticketType,"03")){//3日票
                    if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 98
                            && AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 99
                            && !AppUserInfoUitl.getInstance().tickAllIsComplete()) {
                        final MessageDialog messageDialog = new MessageDialog(context, context.getString(R.string.notice), "您正使用单人票/同行票乘车，请出站后再切换其他扣款方式。", false, null);
                        messageDialog.showDialog();
                        return;
                    }
                    // Same as the one-day branch, but with index 99.
                    AppUserInfoUitl.getInstance().saveDayTickQrCode(99, item.accountToken);
                    item.localQrIndex = 99;
                    if (listener != null) {
                        listener.onPayTypeChanged();
                    }
                } else {
                    // Entrance rows and plain channels open the card package screen instead of
                    // switching here.
                    MetroNavigator.openCardPackageNew(context);
                }
                // Every branch that did not return early reaches this line, so the tapped item is
                // persisted under "payTypeModel" even when no switch happened.
                SharePreferenceUtils.saveSharePerfence("payTypeModel",item);
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only the listener is kept; the context is picked up in onCreate.
     */
    public SwitchPayTypeDialog(Context context, PayTypeChangeListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Both close views share this handler and just dismiss.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_switch_paytype, null));
        ButterKnife.bind(this);
        // A transparent background, so only the inflated layout is drawn.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(-1, -1); //设置窗口全屏
        // Must be set before initViews, whose click handlers build MessageDialogs and navigate
        // with this context.
        context = getContext();
        initViews();
    }

    /**
     * Called after the saved QR code index has changed, so the host can react to the new channel.
     */
    public interface PayTypeChangeListener {
        void onPayTypeChanged();
    }
}
