/*
 * Top-up screen for a wallet balance. It shows a three-column grid of recharge amounts and a list
 * of payment ways, and keeps one selected index for each list. Both lists arrive later through
 * presenter callbacks and reach the adapters via setNewData. Tapping the pay button captures the
 * selected amount and, when the selected payment way has configId "1", asks the presenter to
 * create a trade. The presenter answers with onTradeCreated, which starts Alipay, and a successful
 * payment returns through onPaySuccess, which reports the result, opens the success screen and
 * closes this one.
 */
package com.app.shanghai.metro.ui.mine.wallet.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.MetroTradeCreateRes;
import com.app.shanghai.metro.output.Payment;
import com.app.shanghai.metro.output.PaymentListRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import app.util.ImageLoader2;

import java.util.ArrayList;

import javax.inject.Inject;

public class BalanceRechargeAct extends BaseActivity implements BalanceRechargeView {

    /**
     * Filled through initInjector and attached to this activity in setPresenter; the presenter's
     * methods use its view at once, so both must have run before any request starts.
     */
    @Inject
    BalanceRechargePresenter presenter;

    @BindView(R.id.amountsView)
    RecyclerView mAmountsView;
    @BindView(R.id.payWayView)
    RecyclerView mPayWaysView;
    @BindView(R.id.tvGoToPay)
    Button mTvGoToPay;

    /**
     * Assigned only in showAmounts and only with a non-empty list; the pay click indexes into it
     * directly.
     */
    private ArrayList<Amounts> amountsList;
    private BaseQuickAdapter amountsAdapter;

    private BaseQuickAdapter payWaysAdapter;
    /**
     * Grid position chosen by the user. It starts at 0, so the first amount counts as selected
     * until a tap changes it. The amounts adapter compares each tile's layout position with it
     * when drawing.
     */
    private int selectedAmountIndex;
    /**
     * Payment row chosen by the user, also starting at 0; the payment adapter ticks the checkbox
     * of the row at this position.
     */
    private int selectedPayWayIndex;
    /**
     * Stays null until showPayWays runs, which is why the pay click checks it before reading the
     * selected entry.
     */
    private ArrayList<Payment> paymentList;
    /**
     * Captured when the pay button is tapped, so changing the grid selection afterwards does not
     * change what onPaySuccess shows or checks.
     */
    private Amounts selectedAmount;

    @Override
    public int getContentLayout() {
        return R.layout.activity_balance_recharge;
    }

    /**
     * Redraws the whole list so that convert unticks the old row and ticks the new one.
     */
    private void onPayWaySelected(BaseQuickAdapter adapter, View view, int position) {
        this.selectedPayWayIndex = position;
        payWaysAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws every tile so that the old selection loses the highlighted style and the new one
     * gains it.
     */
    private void onAmountSelected(BaseQuickAdapter adapter, View view, int position) {
        this.selectedAmountIndex = position;
        amountsAdapter.notifyDataSetChanged();
    }

    /**
     * Reached only after the presenter got errCode "9999" and already hid the loading indicator.
     * With an empty order string nothing further happens.
     */
    @Override
    public void onTradeCreated(MetroTradeCreateRes res) {
        PayTask alipay = new PayTask(this);
        if (!TextUtils.isEmpty(res.orderStr)) {
            presenter.payByAlipay(alipay, res.orderStr);
        }

    }

    /**
     * Maps the payment's tipsLogo key to a badge drawable. For example, "zhe" gives
     * R.drawable.zhe, while a null, empty or unlisted key leaves the result at 0.
     */
    public int getPayWayIcon(String tipsLogo) {
        int resource = 0;
        if (!TextUtils.isEmpty(tipsLogo)) {
            switch (tipsLogo){
                case "jian":
                    resource = R.drawable.jian;
                    break;
                case "zhe":
                    resource = R.drawable.zhe;
                    break;
                case "man":
                    resource = R.drawable.man;
                    break;
                case "mian":
                    resource = R.drawable.mian;
                    break;
                case "hui":
                    resource = R.drawable.hui;
                    break;
                case "song":
                    resource = R.drawable.song;
                    break;
            }
        }
        return resource;
    }

    /**
     * The presenter calls this only for Alipay status "9000". The result is reported to the server
     * before any navigation.
     */
    @Override
    public void onPaySuccess(PayResult payResult) {
        presenter.reportPayResult(payResult);
        if (selectedAmount != null) {
            MetroNavigator.openPaySuccess(this, selectedAmount);
            // The QR-code index reset needs both the daily first-open flag and a paid amount that
            // parses above 10. For example, "20" resets the index and clears the flag, while "10"
            // leaves both alone. Double.valueOf throws on a non-numeric amount.
            if (AppUserInfoUitl.getInstance().getDayOpenStatus()) {
                if (Double.valueOf(selectedAmount.amount) > 10) {
                    //重置二维码索引并清除每日首次开启状态
                    AppUserInfoUitl.getInstance().saveCurrentQrCodeIndex(0);
                    AppUserInfoUitl.getInstance().removeDayOpenStatus();
                }
            }
        }
        // Closes the screen even when no amount was captured.
        finish();
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.wallet_balance_title));
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        // Each row shows the title, the description, a logo loaded from payment.logo and the
        // tipsLogo badge.
        payWaysAdapter = new BaseQuickAdapter<Payment, BaseViewHolder>(R.layout.item_payment_way_view, paymentList) {
            @Override
            protected void convert(BaseViewHolder holder, Payment payment) {
                holder.setText(R.id.tvConfigTitle, payment.configTitle);
                holder.setText(R.id.tvTips, payment.configDesc);
                ImageView imgIcon = holder.getView(R.id.imgIcon);
                ImageLoader2.load(BalanceRechargeAct.this, imgIcon, payment.logo);
                holder.setImageResource(R.id.tipsIcon,getPayWayIcon(payment.tipsLogo));

                if (holder.getLayoutPosition() == selectedPayWayIndex) {
                    holder.setChecked(R.id.cbPayWay, true);
                } else {
                    holder.setChecked(R.id.cbPayWay, false);
                }
                // Only the last row changes these two lines: its bottom line is shown and its
                // margin line hidden.
                if (holder.getLayoutPosition() == paymentList.size()-1) {
                    holder.setVisible(R.id.bottomLine, true);
                    holder.setVisible(R.id.marginLine, false);
                }

            }
        };
        mPayWaysView.setHasFixedSize(true);
        mPayWaysView.setLayoutManager(new LinearLayoutManager(this));
        mPayWaysView.setAdapter(payWaysAdapter);
        payWaysAdapter.setOnItemClickListener((adapter, view, position) -> onPayWaySelected(adapter, view, position));


        // The selected tile gets the themed background with white text; the other tiles get the
        // blue background with theme-coloured text.
        amountsAdapter = new BaseQuickAdapter<Amounts, BaseViewHolder>(R.layout.item_balance_recharge, amountsList) {
            @Override
            protected void convert(BaseViewHolder holder, Amounts amount) {
                if (holder.getLayoutPosition() == selectedAmountIndex) {
                    holder.setBackgroundRes(R.id.layRoot, R.drawable.shape_theme_r5_bg);
                    holder.setTextColor(R.id.tvGoRechargeMoney, getResources().getColor(R.color.font_white));
                    holder.setTextColor(R.id.tvPayMoney, getResources().getColor(R.color.font_white));
                } else {
                    holder.setBackgroundRes(R.id.layRoot, R.drawable.shape_bg_blue);
                    holder.setTextColor(R.id.tvGoRechargeMoney, getResources().getColor(R.color.font_theme));
                    holder.setTextColor(R.id.tvPayMoney, getResources().getColor(R.color.font_theme));
                }

                holder.setText(R.id.tvGoRechargeMoney, amount.configTitle);
                holder.setText(R.id.tvPayMoney, amount.configDesc);

                if (!amount.enabledFlag) {
                    holder.getView(R.id.layRoot).setEnabled(true);
                }else{
                    holder.getView(R.id.layRoot).setEnabled(false);
                }
            }
        };
        mAmountsView.setHasFixedSize(true);
        mAmountsView.setLayoutManager(new GridLayoutManager(this, 3));
        mAmountsView.setAdapter(amountsAdapter);
        amountsAdapter.setOnItemClickListener((adapter, view, position) -> onAmountSelected(adapter, view, position));
    }

    @Override
    public void initData() {
        // Three separate requests, each answered through its own view callback, so the order of
        // these calls does not fix the order in which the results appear. The notice dialog opens
        // right away without waiting for them.
        presenter.loadAmounts();
        presenter.loadPaymentWays();
        presenter.loadAccountBalance();
        new MessageDialog(this, getString(R.string.warm_notice),getString(R.string.rechareTips),false,null).showDialog().setSureValue(getString(R.string.i_know));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @OnClick({R.id.tvGoToPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGoToPay:
                // No null check on amountsList; showAmounts enables the pay button only after it
                // has stored a non-empty list, and disables it otherwise.
                selectedAmount = amountsList.get(selectedAmountIndex);
                // A trade is created only when payment ways have loaded and the selected one has
                // configId "1". Any other case just captures the amount and does nothing more.
                if (paymentList != null&&paymentList.size()>0&&TextUtils.equals("1",paymentList.get(selectedPayWayIndex).configId)) {
                    presenter.createRecharge(selectedAmount.configId);
                }
                break;
        }
    }

    @Override
    public void showPayWays(PaymentListRes res) {
        // The list is kept for the pay-click check and the last-row test in convert, and the same
        // list is handed to the adapter.
        paymentList = res.paymentList;
        payWaysAdapter.setNewData(paymentList);
    }

    @Override
    public void showAccountBalance(String accountBalance) {
    }

    @Override
    public void showAmounts(AmountsListRes amountsListRes) {
        // An empty or missing list disables the pay button and shows the response's errMsg
        // instead.
        if (amountsListRes.amountsList != null && amountsListRes.amountsList.size() > 0) {
            amountsList = amountsListRes.amountsList;
            mTvGoToPay.setEnabled(true);
            amountsAdapter.setNewData(amountsList);
        } else {
            mTvGoToPay.setEnabled(false);
            onError(amountsListRes.errMsg);
        }
    }

    @Override
    public void onError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计页面
        MobclickAgent.onPageEnd("recharge");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart("recharge");
        MobclickAgent.onResume(this);
    }
}
