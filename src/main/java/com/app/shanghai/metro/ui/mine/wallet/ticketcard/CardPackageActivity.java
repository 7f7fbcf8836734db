/*
 * Shows a card-package screen with counts of day, three-day and family tickets, the QR ride's
 * entry status, and links to the ticket lists, home tickets and a switch back to the main payment
 * method. A Dagger component injects CardPackageDataPresenter and setPresenter attaches this view.
 * Each onResume asks the presenter for special info, which comes back through showSpecialInfo.
 * initView settles payType and the hidden flag before any click uses them. Switching away from a
 * day-ticket QR index resets values kept in AppUserInfoUitl and reopens MainActivity on tab 2, in
 * some cases only after a dialog.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.DayTicketListModel;
import com.app.shanghai.metro.output.SpecialInfoRsp;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.MessageDialog;

import java.util.List;

public class CardPackageActivity extends BaseActivity implements CardPackageView {
    /**
     * Set by CardPackageActivityMembersInjector during initInjector; setPresenter dereferences it,
     * so injection has to run first.
     */
    CardPackageDataPresenter presenter;
    @BindView(R.id.tvDayStatus)
    TextView tvDayStatus;
    @BindView(R.id.tvThreeStatus)
    TextView tvThreeStatus;
    @BindView(R.id.tvFamilyStatus)
    TextView tvFamilyStatus;
    @BindView(R.id.tvQrStatus)
    TextView tvQrStatus;
    @BindView(R.id.layMain)
    View layMain;
    @BindView(R.id.layHomeTicket)
    View layHomeTicket;
    /**
     * When true, the main-payment and home-ticket rows are hidden; it comes only from the "isHide"
     * bundle key and defaults to false.
     */
    private boolean hidden;
    /**
     * Pay type passed on to the ticket list screens, taken from the bundle or, when that is absent
     * or empty, from the stored metro pay type.
     */
    private String payType;

    @Override
    public int getContentLayout() {
        return R.layout.activity_card_package;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Cardticketpackage));
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
        if (null != bundle) {
            hidden = bundle.getBoolean("isHide");
            payType = bundle.getString("payType");
        }
        // Covers both a missing bundle and a bundle without "payType"; in either case the stored
        // value is used.
        if (TextUtils.isEmpty(payType)) {
            payType = AppUserInfoUitl.getInstance().getMetroPayType();
        }
        if (hidden) {
            layMain.setVisibility(View.GONE);
            layHomeTicket.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // isNotEntered asks MetroCore for the ticket state; a state of -1 or 0 shows noIn and any
        // other state shows hasIn.
        if (presenter.isNotEntered()) {
            tvQrStatus.setText(getString(R.string.noIn));
        } else {
            tvQrStatus.setText(getString(R.string.hasIn));
        }
    }

    @OnClick({R.id.layHomeTicket, R.id.layOne, R.id.layThree, R.id.layMain})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layHomeTicket:
                MetroNavigator.openHomeTicket(this);
                break;
            case R.id.layOne:
                // The final true goes to the list screen from here, while CardPackageNewActivity
                // passes false for the same ticket codes.
                MetroNavigator.openCardPackageList(this, "SPE_TICKET_01", payType, true);
                break;
            case R.id.layThree:
                MetroNavigator.openCardPackageList(this, "SPE_TICKET_03", payType, true);
                break;
            case R.id.layMain:
                // QR code indexes 98 and 99 belong to day tickets
                if ((AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98
                        || AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99)
                        &&
                        (!AppUserInfoUitl.getInstance().dayTickAllIsComplete())
                        ) {
                    // Day-ticket index while not every day ticket is complete: only a one-button
                    // notice appears, telling the user to switch after leaving the station, and no
                    // stored state changes.
                    final MessageDialog messageDialog = new MessageDialog(mActivity, mActivity.getString(R.string.notice),
                            "您正使用日票乘车，请出站后再切换其他扣款方式。"
                            , false, null);
                    messageDialog.showDialog().setSureValue("好的");

                } else if (AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 98
                        || AppUserInfoUitl.getInstance().getCurrentQrCodeIndex() == 99) {

                    // Day-ticket index with all day tickets complete: the user is warned that
                    // switching will cost extra fares and is asked to confirm.
                    final MessageDialog messageDialog = new MessageDialog(mActivity,
                            mActivity.getString(R.string.notice),
                            "您有一张日票已激活，切换扣款方式会产生额外的乘车费用，您是否切换至其他扣款方式？",
                            true, null);
                    // The labels are swapped against the button roles, so the cancel button reads
                    // as confirming the switch and the switch runs in OnCancelClick, while the
                    // sure button reads as cancel and has no listener.
                    messageDialog.showDialog()
                            .setCancelValue("确认切换")
                            .setSureValue("取消")
                            .setOnCancelListener(new MessageDialog.OnCancelListener() {
                                @Override
                                public void OnCancelClick() {
                                    // Same reset as the plain branch below: QR index and page go
                                    // to 0 and the day-open status is removed before MainActivity
                                    // starts.
                                    AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(0);
                                    AppUserInfoUitl.getInstance().saveCurrentQrPage(0);
                                    AppUserInfoUitl.getInstance().removeDayOpenStatus();
                                    Intent intent = new Intent(mActivity, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("tabIndex", 2);
                                    startActivity(intent);
                                }
                            });
                } else {
                    // No day-ticket index is in use, so the switch happens at once without a
                    // dialog.
                    AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(0);
                    AppUserInfoUitl.getInstance().saveCurrentQrPage(0);
                    AppUserInfoUitl.getInstance().removeDayOpenStatus();
                    Intent intent = new Intent(this.mActivity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("tabIndex", 2);
                    this.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Required by CardPackageView; this screen calls fetchSpecialInfo and isNotEntered but never
     * fetchDayTicketList, so no list arrives here.
     */
    @Override
    public void showDayTickets(List<DayTicketListModel> list) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so counts changed on the list screens show up again.
        presenter.fetchSpecialInfo(true);
    }

    @Override
    public void onError(String error) {
        showMsg(error);
    }

    @Override
    public void showSpecialInfo(SpecialInfoRsp bean) {
        // Each count is placed into the same openDayAllTips format string.
        tvDayStatus.setText(String.format(getString(R.string.openDayAllTips), bean.daily_ticket));
        tvThreeStatus.setText(String.format(getString(R.string.openDayAllTips), bean.trible_daily_ticket));
        tvFamilyStatus.setText(String.format(getString(R.string.openDayAllTips), bean.familyTicketCount));

    }
}
