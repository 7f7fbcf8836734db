/*
 * Lists the day tickets that are still usable, split into two lists: activated tickets and tickets
 * waiting for activation. It also handles activating a waiting ticket and riding with an active
 * one. Arguments come in from newInstance, the presenter is injected, and each visibility change
 * asks the presenter to load the list. The presenter answers through showTickets, onError or
 * onAccountRequired. Activation is refused while any ticket is already active or while
 * DayTickGuard reports an incomplete trip. Riding stores the ticket's token under a QR slot index
 * and switches to the main screen's tab 2.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import app.di.ViewInjector;
import abc.travel.DayTickGuard;
import app.util.DateUtils;
import app.util.DensityUtil2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.DayTicketRecordListRsp;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 有效票
 */
public class DayTicketEffectiveFragment extends BaseFragment implements DayTicketListView {
    /**
     * Filled in by injectDependencies. createPresenter dereferences it, so injection must happen
     * before createPresenter is called.
     */
    @Inject
    DayTicketPresenter presenter;
    @BindView(R.id.recyCanUse)
    RecyclerView recyCanUse;
    @BindView(R.id.recyNoActive)
    RecyclerView recyNoActive;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;
    @BindView(R.id.layCanUse)
    LinearLayout layCanUse;
    @BindView(R.id.tvActiveTips)
    TextView tvActiveTips;
    @BindView(R.id.tvCanUseTips)
    TextView tvCanUseTips;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvBuy2)
    TextView tvBuy2;
    @BindView(R.id.tvCount)
    TextView tvCount;
    private BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder> canUseAdapter;
    private BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder> noActiveAdapter;

    /**
     * Never changed in this fragment, so every load and activation request asks for page 1.
     */
    private int pageNo = 1;
    private String payType, ticketCode;
    /**
     * Shows the buy buttons only when the response status is also true.
     */
    private boolean hasBought;//是否有购票权限

    /**
     * Values are set on the instance and also kept in the arguments, so they are restored
     * if the system recreates the fragment.
     */
    public static DayTicketEffectiveFragment newInstance(String ticketCode, String payType, boolean hasBought) {
        DayTicketEffectiveFragment fragment = new DayTicketEffectiveFragment();
        Bundle args = new Bundle();
        args.putString("ticketCode", ticketCode);
        args.putString("payType", payType);
        args.putBoolean("hasBought", hasBought);
        fragment.setArguments(args);
        fragment.ticketCode = ticketCode;
        fragment.payType = payType;
        fragment.hasBought = hasBought;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here restores the values after the system recreates the fragment,
        // because the direct field assignments from newInstance are lost on recreation.
        Bundle args = getArguments();
        if (args != null) {
            ticketCode = args.getString("ticketCode");
            payType = args.getString("payType");
            hasBought = args.getBoolean("hasBought");
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Reloads on every visibility change, whether the page is being shown or hidden. The load
        // uses ticketCode, which the list activity sets to the card type "01" or "03".
        presenter.loadTicketList(ticketCode, pageNo, true);
    }

    @OnClick({R.id.tvBuy, R.id.tvBuy2})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBuy:
            case R.id.tvBuy2:
                // Both buy buttons lead to the same purchase detail screen for this ticket code
                // and pay type.
                MetroNavigator.openDayTicketDetail(activity, ticketCode, payType);
                break;
            default:
                break;
        }
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        //设置adapter
        canUseAdapter = new BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder>(R.layout.item_tick_card) {
            @Override
            protected void convert(BaseViewHolder helper, DayTicketRecordModel item) {
                ImageView ivBgc = (ImageView) helper.getView(R.id.ivBgc);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivBgc.getLayoutParams();
                // The card image fills the screen width minus 40dp, with a 2.68:1 aspect ratio
                // plus 10dp. For example, a 1080px screen at density 3 gives a width of
                // 1080-120=960, and a height of (int)(960/2.68)=358 plus 30, so 388px.
                lp.height = (int) ((ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 40)) / 2.68) + DensityUtil2.dp2px(mContext, 10);
                lp.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 40);
                ivBgc.setLayoutParams(lp);
                com.bumptech.glide.Glide.with(mContext).load(item.imgUrl).error(R.drawable.ic_day_card_bg).into(ivBgc);
                // Active cards show their validity end time. The waiting-card adapter below shows
                // the purchase time instead, with its own status and action texts.
                helper.setText(R.id.tvName, item.cardName)
                        .setText(R.id.tvIdentification, item.accountToken)
                        .setText(R.id.tvTime, String.format(getString(R.string.validuntil), DateUtils.format(item.validityTimeEnd, "yyyy-MM-dd HH:mm:ss")))
                        .setText(R.id.tvStatus, getString(R.string.noIn))
                        .setText(R.id.tvDo, getString(R.string.go_ride))
                        .addOnClickListener(R.id.tvCheckDetail)
                        .addOnClickListener(R.id.layActive);
            }
        };
        noActiveAdapter = new BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder>(R.layout.item_tick_card) {
            @Override
            protected void convert(BaseViewHolder helper, DayTicketRecordModel item) {
                ImageView ivBgc = helper.getView(R.id.ivBgc);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivBgc.getLayoutParams();
                lp.height = (int) ((ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 40))/2.68) + DensityUtil2.dp2px(mContext, 10);
                lp.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 40);
                ivBgc.setLayoutParams(lp);
                com.bumptech.glide.Glide.with(mContext).load(item.imgUrl).error(R.drawable.ic_day_card_bg).into(ivBgc);
                helper.setText(R.id.tvName, item.cardName)
                        .setText(R.id.tvIdentification, item.accountToken)
                        .setText(R.id.tvTime, String.format(getString(R.string.buyuntil), DateUtils.format(item.createTime, "yyyy-MM-dd HH:mm:ss")))
                        .setText(R.id.tvStatus, getString(R.string.noactived))
                        .setText(R.id.tvDo, getString(R.string.goactived))
                        .addOnClickListener(R.id.layActive)
                        .addOnClickListener(R.id.tvCheckDetail);
            }
        };
        //点击事件
        noActiveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position1) {
                final DayTicketRecordModel myticketitemmodel = (DayTicketRecordModel) adapter.getData().get(position1);
                switch (view.getId()) {
                    case R.id.layActive://去激活
                        // Only one ticket may be active at a time, so a waiting ticket cannot be
                        // activated while the active list is non-empty.
                        if (canUseAdapter.getData().size() > 0) {
                            new MessageDialog(activity, getString(R.string.notice), getString(R.string.activeDayTickTips), false, null).show();
                        } else {
                            // canActivateTicket already shows its own explanation dialog before
                            // returning false.
                            if (!canActivateTicket()) return;
                            String tip;
                            // Both branches build the same name and duration: the card's name, or
                            // else a one-day or three-day label, and "24" for card type "01",
                            // otherwise "72". They differ only in which tip string is used.
                            if (presenter.isQrCodeInvalid()){
                                String cardName,cardTime;
                                if(!StringUtils.isEmpty(myticketitemmodel.cardName)){
                                    cardName = myticketitemmodel.cardName;
                                }else{
                                    cardName = StringUtils.equals(myticketitemmodel.cardType, "01") ? getString(R.string.Onedayticket):getString(R.string.threedayticket);
                                }
                                cardTime = StringUtils.equals(myticketitemmodel.cardType, "01") ? "24" : "72";
                                tip = String.format(getString(R.string.activeDayTickTips2),cardName,cardTime);
                            }else{
                                String activeTime = !StringUtils.equals(myticketitemmodel.cardType, "01") ? "72" : "24";
                                String activeCardName;
                                if(!StringUtils.isEmpty(myticketitemmodel.cardName)){
                                    activeCardName = myticketitemmodel.cardName;
                                }else{
                                    activeCardName = StringUtils.equals(myticketitemmodel.cardType, "01") ? getString(R.string.Onedayticket):getString(R.string.threedayticket);
                                }
                                tip = String.format(getString(R.string.activeDayTickTips4),activeCardName,activeTime);
                            }
                            MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), tip, true,
                                    new MessageDialog.OnSelectListener() {
                                        @Override
                                        public void OnSureClick() {
                                            // Activation is sent only after the user confirms. It
                                            // passes ticketCode and pageNo so the presenter can
                                            // reload this list.
                                            presenter.activateTicket(myticketitemmodel, ticketCode, pageNo, true);
                                        }
                                    });
                            dialog.showDialog()
                                    .setCancelValue(getString(R.string.ithink))
                                    .setSureValue(getString(R.string.Immediately_active));
                        }
                        break;
                    case R.id.tvCheckDetail://查看详情
                        // The detail screen receives how many tickets are currently active,
                        // together with the list's ticket code.
                        myticketitemmodel.useSize = canUseAdapter.getData().size();
                        myticketitemmodel.code = ticketCode;
                        MetroNavigator.openOneDayTicketsDetail(activity, myticketitemmodel);
                        break;
                    default:
                        break;

                }
            }
        });
        canUseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int cpositon) {
                final DayTicketRecordModel dayTicketRecordModel = (DayTicketRecordModel) adapter.getData().get(cpositon);
                // The code is set before the switch, so both the ride action and the detail screen
                // see the list's ticket code.
                dayTicketRecordModel.code = ticketCode;
                switch (view.getId()) {
                    case R.id.layActive:
                        // Switching to a day ticket is refused when the current QR slot is neither
                        // 98 nor 99 (the slots saved below) and tickAllIsComplete() is false. In
                        // that case a message dialog is shown and the method returns.
                        if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 98
                                && AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() != 99
                                && !AppUserInfoUitl.getInstance().tickAllIsComplete()) {
                            new MessageDialog(activity, activity.getString(R.string.notice), "您正使用单人票/同行票乘车，请出站后再切换其他扣款方式。", false, null)
                                    .showDialog().setSureValue("好的");
                            return;
                        }
                        // code is the list's card type: "01" saves the token under slot 98 and
                        // "03" under slot 99. Any other code saves nothing, but navigation still
                        // goes ahead.
                        if (StringUtils.equals(dayTicketRecordModel.code, "01")) {
                            AppUserInfoUitl.getInstance().saveDayTickQrCode(98, dayTicketRecordModel.accountToken);
                        } else if (StringUtils.equals(dayTicketRecordModel.code, "03")) {
                            AppUserInfoUitl.getInstance().saveDayTickQrCode(99, dayTicketRecordModel.accountToken);
                        }
                        AppUserInfoUitl.getInstance().saveCurrentQrPage(0);

                        // Opens MainActivity with tabIndex 2 after resetting the stored QR page to
                        // 0.
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("tabIndex", 2);
                        startActivity(intent);
                        break;
                    case R.id.tvCheckDetail:
                        MetroNavigator.openOneDayTicketsDetail(activity, dayTicketRecordModel);
                        break;
                    default:
                        break;
                }
            }
        });
        recyCanUse.setAdapter(canUseAdapter);
        recyNoActive.setAdapter(noActiveAdapter);
        recyCanUse.setLayoutManager(new LinearLayoutManager(activity));
        recyNoActive.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Returns false, after showing a notice, when DayTickGuard reports a trip that has not been
     * completed. Otherwise it returns true.
     */
    public boolean canActivateTicket() {
        if (DayTickGuard.hasIncompleteTravel(activity)) {
            MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.activeDayTickTips1), false, null);
            dialog.showDialog().setSureValue(getString(R.string.i_know));
            return false;
        }
        return true;
    }

    @Override
    public BasePresenter createPresenter() {
        // The view is attached before the presenter is handed to the base class, so presenter
        // callbacks can reach this fragment.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_day_tick_effective;
    }

    @Override
    public void showTickets(DayTicketRecordListRsp data) {
        // A false status hides both buy buttons whatever hasBought is.
        if (data.status) {
            if (!hasBought) {
                tvBuy2.setVisibility(View.GONE);
                tvBuy.setVisibility(View.GONE);
            } else {
                tvBuy.setVisibility(View.VISIBLE);
                tvBuy2.setVisibility(View.VISIBLE);
            }
        } else {
            tvBuy.setVisibility(View.GONE);
            tvBuy2.setVisibility(View.GONE);
        }

        //待激活数据
        if (data.suspending.size() > 0) {
            // layCanUse is only ever made visible here, never hidden, so it stays shown once
            // either list has had data.
            noActiveAdapter.setNewData(data.suspending);
            layCanUse.setVisibility(View.VISIBLE);
            tvActiveTips.setVisibility(View.GONE);
        } else {
            tvActiveTips.setVisibility(View.VISIBLE);
            // An empty list replaces the old data so that cards from a previous load disappear.
            // Both lists are assumed non-null, since size() is called on them.
            noActiveAdapter.setNewData(new ArrayList<DayTicketRecordModel>());
        }
        // Shows how many tickets are waiting for activation, for example "0" when none are.
        tvCount.setText(data.suspending.size() + "");
        //已激活数据
        if (data.acticed.size() > 0) {
            canUseAdapter.setNewData(data.acticed);
            layCanUse.setVisibility(View.VISIBLE);
            tvCanUseTips.setVisibility(View.GONE);
        } else {
            tvCanUseTips.setVisibility(View.VISIBLE);
            canUseAdapter.setNewData(new ArrayList<DayTicketRecordModel>());
        }
        // The empty-state layout is decided from the adapters after both have been refreshed
        // above.
        if (noActiveAdapter.getData().size() == 0 && canUseAdapter.getData().size() == 0) {
            layEmpty.setVisibility(View.VISIBLE);
        } else {
            layEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void onDeleteSuccess() {
    }

    @Override
    public void onAccountRequired() {
        // Uses the same notice text as the dialog for activating while a ticket is already active.
        MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.activeDayTickTips), false, null);
        dialog.showDialog().setSureValue(getString(R.string.i_know));
    }
}
