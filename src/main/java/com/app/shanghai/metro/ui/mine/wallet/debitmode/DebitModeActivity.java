/*
 * Lists the user's payment channels for metro rides and drives opening and closing Alipay credit
 * payment from them. DebitModePresenter does the network work and calls back through
 * DebitModeView. A tap on a row goes to the presenter, which either calls openAlipayAuth or asks
 * for the select dialog; choosing the close option there runs the balance check and then, through
 * confirmation dialogs, the unsign request. The activity keeps the latest account info, the
 * certification flag and the awaitingAlipay flag, and onResume reads them to refresh data each
 * time the screen returns. Analytics page timing starts in onResume and ends in onPause.
 */
package com.app.shanghai.metro.ui.mine.wallet.debitmode;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.MetroPayAccountInfo;
import com.app.shanghai.metro.output.TravelTypeModel;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageChargeBackDialog;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.NoticeMessageUtil;
import com.app.shanghai.metro.widget.SelectDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DebitModeActivity extends BaseActivity implements DebitModeView, SelectDialog.SelectDialogListener {
    @BindView(R.id.recyDebit)
    RecyclerView recyDebit;
    private BaseQuickAdapter<TravelTypeModel, BaseViewHolder> travelTypeAdapter;
    DebitModePresenter presenter;
    private List<String> payTypeNames;
    /**
     * Starts true, so an open attempt made before loadCertStatus answers is not blocked; only a
     * non-"9999" reply sets it false, and a failed query leaves it as it is.
     */
    private boolean certified = true;
    /**
     * Filled by loadAccountInfo on success and null until then, which onItemClick treats as a
     * reason to fetch first.
     */
    private MetroPayAccountInfo accountInfo;
    // Set once the Alipay authorization has been started, so the open status is refreshed on return
    private boolean awaitingAlipay;

    private void openCertification() {
        MetroNavigator.openOpenRidingThrottled(this, 3);
    }

    private void openAlipayWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://m.alipay.com"));
        startActivity(intent);
    }

    /**
     * Counts the activities that resolve the alipays scheme; any handler at all counts as
     * installed, and an empty or null result counts as not installed.
     */
    private boolean isAlipayInstalled() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return resolveInfo != null && resolveInfo.size() > 0;
    }

    private void openChargeBackPage() {
        MetroNavigator.openBalanceRecharge(this, "");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_debit_mode;
    }

    @Override
    public void showSelectDialog() {
        // Reloaded on every call; SelectDialog reports the chosen row back to onItemClick because
        // this activity is passed as its listener.
        payTypeNames = Arrays.asList(getResources().getStringArray(R.array.cerdit_0));
        SelectDialog selectDialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, this, payTypeNames);
        selectDialog.show();
    }

    @Override
    public void showTravelTypes(TravelTypeRes res) {
        travelTypeAdapter.setNewData(res.travelTypeList);
    }

    @Override
    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    @Override
    public void showNegativeBalanceDialog() {
        NoticeMessageUtil.getInstance().showChargeBackDialog(this, () -> {
            openChargeBackPage();
        });
    }

    @Override
    public void showCloseFirstDialog() {
        MessageChargeBackDialog dialog = new MessageChargeBackDialog(this, getString(R.string.close_first), getString(R.string.close_first_content), true, new MessageChargeBackDialog.OnSelectListener() {
            @Override
            public void OnSureClick() {
                presenter.unsignCredit();
            }
        });
        dialog.show();
    }

    @Override
    public void showNoticeDialog() {
        MessageDialog dialog = new MessageDialog(this, getString(R.string.notice), getString(R.string.jieyue_notice), false, null);
        dialog.show();
    }

    @Override
    public void initData() {
        // Same card type string that the presenter and onActivityResult use, so every reload asks
        // for the same list.
        presenter.loadTravelTypes("metro://alipaycredit");
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        travelTypeAdapter = new BaseQuickAdapter<TravelTypeModel, BaseViewHolder>(R.layout.item_debit_mode_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, TravelTypeModel item) {
                // Rows with code CREDIT get the Alipay icon and background; every other code gets
                // the wallet style.
                if (StringUtils.equals(item.code, "CREDIT")) {
                    helper.setImageResource(R.id.ivCeritHead, R.drawable.ic_alipay_circle)
                            .setBackgroundRes(R.id.layCeritBack, R.drawable.bg_alipay);
                } else {
                    helper.setImageResource(R.id.ivCeritHead, R.drawable.ic_wallet_circle)
                            .setBackgroundRes(R.id.layCeritBack, R.drawable.bg_third_pay);
                }
                helper.setText(R.id.tvOpen, item.statusLabel);
                helper.setText(R.id.tvCeritName, item.configName);
                // statusCode must be non-null here; NORMAL hides the right arrow, and any other
                // status, for example INIT, shows it.
                if (item.statusCode.equals("NORMAL")) {
                    helper.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
            }
        };
        recyDebit.setLayoutManager(new LinearLayoutManager(this));
        recyDebit.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        recyDebit.setAdapter(travelTypeAdapter);
        travelTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TravelTypeModel item = (TravelTypeModel) adapter.getItem(position);
                // The presenter decides what a tap means; rows whose code is not CREDIT do
                // nothing.
                presenter.onCreditClicked(item);
            }
        });
    }

    @Override
    public void setAccountInfo(MetroPayAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 reloads the list; other results are passed to the superclass
        // alone.
        if (requestCode == 1000) {
            presenter.loadTravelTypes("metro://alipaycredit");
        }
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = (String) parent.getItemAtPosition(position);
        // Only the close option is handled, and the other options from the string array do nothing
        // here. Without a known balance the tap only fetches account info, so the balance check
        // runs on a later selection once setAccountInfo has stored it.
        if (item.equals(getResources().getString(R.string.closeAlipayFirst))) {
            if (accountInfo == null || TextUtils.isEmpty(accountInfo.accountBalance)) {
                presenter.loadAccountInfo();
            } else {
                presenter.checkBalance(this, accountInfo.accountBalance);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("paymentChannel");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Account info and certification status are fetched again on every resume, so changes made
        // on other screens show up when the user comes back.
        presenter.loadAccountInfo();
        MobclickAgent.onPageStart("paymentChannel");
        MobclickAgent.onResume(this);
        presenter.loadCertStatus();
        // Set by openAlipayAuth before leaving for Alipay and never cleared in this class, so
        // every later resume also refreshes the open status.
        if (awaitingAlipay) {
            presenter.refreshOpenStatus();
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.debit_mode_title));
        setActivityRight(getString(R.string.help), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetroNavigator.openH5WithLoginCheck(DebitModeActivity.this, "", "https://help.example/rule/index.html");
            }
        });
    }

    @Override
    public BasePresenter setPresenter() {
        // presenter must already be injected through initInjector, or this throws
        // NullPointerException; attaching sets the view that every presenter callback uses.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void openAlipayAuth(String alipayCreditLink) {
        // An uncertified user gets a dialog that leads to certification instead, and
        // awaitingAlipay stays unchanged.
        if (!certified) {
            MessageDialog dialog = new MessageDialog(this, getString(R.string.notice), getString(R.string.cert_status_tip), true, () -> {
                openCertification();
            });
            dialog.show();
            return;
        }
        // Set before either branch, so a return from Alipay or from the website dialog both
        // trigger refreshOpenStatus in onResume.
        awaitingAlipay = true;
        if (isAlipayInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The link from the row is appended unchanged as the sign_params value of the Alipay
            // deep link.
            intent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=" + alipayCreditLink));
            startActivity(intent);
        } else {
            MessageDialog dialog = new MessageDialog(this, getString(R.string.notice), getString(R.string.load_alipay_app), true, () -> {
                openAlipayWebsite();
            });
            dialog.show();
        }
    }
}
