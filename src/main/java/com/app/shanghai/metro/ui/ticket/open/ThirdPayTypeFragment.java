/*
 * Drives the third-party payment step of opening metro riding. The presenter delivers either the
 * list of payment methods (showMetropayTypes) or a deposit amount (showAmounts), and the fragment
 * switches between the pay-type list, pledge and success layouts. Tapping alipay or metropay
 * requests a credit auth link that is opened in the Alipay app. Union and WeChat open a
 * confirmation screen, whose result returns as a PayAuthEvent in onSureSuccess and is passed on to
 * the presenter. isOpenCard and isJumpToAlipaySuccess, set by taps and auth callbacks, decide
 * whether "start riding" checks credit status on the host activity or queries the open status
 * first. Several callbacks cast the host to ThridOpenRidingActivity, so it must be that activity.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import app.di.ViewInjector;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PayResult;
import com.app.shanghai.metro.AppEvents.PayAuthEvent;
import com.app.shanghai.metro.output.Amounts;
import com.app.shanghai.metro.output.AmountsListRes;
import com.app.shanghai.metro.output.DayTicketListModel;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.output.MetropayTypeRes;
import com.app.shanghai.metro.output.TravelTypeRes;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.BuriedPointUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * Third-party payment method selection fragment.
 * Handles Alipay, Union Pay, WeChat Pay and other third-party payment options.
 */
public class ThirdPayTypeFragment extends BaseFragment implements PayView {

    /**
     * Injected in injectDependencies and attached to this view in createPresenter; every network
     * step goes through it.
     */
    @Inject
    TicketOpenPresenter presenter;//支付presenter

    @BindView(R.id.payTypeLayout)
    LinearLayout mPayTypeLayout; // 支付方式列表布局
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView; //支付方式列表
    @BindView(R.id.tvRechargeValue)
    TextView mTvRechargeValue; //支付金额文本
    @BindView(R.id.tvRechargeTips)
    TextView mTvRechargeTips; //充值提示文本
    @BindView(R.id.tvSubmit)
    Button mTvSubmit; //提交按钮
    @BindView(R.id.pledgeLayout)
    FrameLayout mPledgeLayout; //充值方案布局
    @BindView(R.id.successLayout)
    LinearLayout mSuccessLayout; // 成功界面布局
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;  //支付标题
    @BindView(R.id.tvPreferential)
    TextView tvPreferential;//优惠
    @BindView(R.id.tvPreferentialTop)
    TextView tvPreferentialTop;//优惠
    @BindView(R.id.flPreferentialTop)
    FrameLayout flPreferentialTop;//优惠view


    /**
     * Replaced as a whole by showMetropayTypes and null before that call; item clicks index into
     * it by position.
     */
    private ArrayList<MetropayType> payTypes;   // 支付方式列表
    private BaseQuickAdapter<MetropayType, BaseViewHolder> payTypeAdapter;
    /**
     * Set when the user taps start riding, so that a later successful Alipay auth continues
     * straight to the credit check.
     */
    private boolean isJumpToAlipaySuccess;
    private boolean isOpenCard;//是否开通
    private String appId;
    /**
     * First entry of the latest amounts response; while it is null, submit reloads the amounts
     * instead of creating an order.
     */
    private Amounts amounts;
    /**
     * Read from the arguments bundle; when true, the agreement and travel-type queries are skipped
     * and start riding just finishes the activity.
     */
    private boolean bizNo;

    /**
     * Opens the Alipay mini program with the signed parameters appended to the deep link; if no
     * app handles the alipays scheme, a dialog offers the Alipay mobile site instead.
     */
    private void param(String paramStr) {
        if(isAppInstalled()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "alipays://platformapi/startapp?appId=" + "60000157" + "&appClearTop=false&startMultApp=YES&sign_params=" + paramStr;//跳转支付宝小程序
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } else {
            MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), getString(R.string.load_alipay_app),true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    gotoUrl();
                }
            });
            dialog.show();
        }
    }

    //判断是否安装支付宝应用。
    private boolean isAppInstalled() {
        final PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
        if (list != null && list.size() > 0) {
            return true;
        } else
            return false;
    }

    //跳转支付宝网站。
    private void gotoUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = "https://m.alipay.com";//跳转支付宝网站链接
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Dispatches on the code of the tapped item. alipay and metropay both request the same auth
     * link with the app's return scheme. union and wechat open the confirm screen with type 2 or 3
     * and this activity's simple name, so the returning event can be matched. Empty or unknown
     * codes do nothing.
     */
    private void onItemClickListener(BaseQuickAdapter adapter, View view, int position) {
        if (!TextUtils.isEmpty(payTypes.get(position).code)) {
            if (payTypes.get(position).code.equals("alipay")) {
                presenter.loadCreditAuthLink("metro://metro.shanghai.app.com.thridopenride");
            } else if (payTypes.get(position).code.equals("metropay")) {
                presenter.loadCreditAuthLink("metro://metro.shanghai.app.com.thridopenride");
            } else if (payTypes.get(position).code.equals("union")) {
                MetroNavigator.openOpenSure(activity, 2, activity.getClass().getSimpleName());
            } else if (payTypes.get(position).code.equals("wechat")) {
                MetroNavigator.openOpenSure(activity, 3, activity.getClass().getSimpleName());
            }
        }
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    //根据后台返回标识匹配对应图片。
    public int getTipIconRes(String tipsLogo) {
        int resourceId = 0;
        if (!TextUtils.isEmpty(tipsLogo)) {
            switch (tipsLogo) {
                case "jian":
                    resourceId = R.drawable.jian;
                    break;
                case "zhe":
                    resourceId = R.drawable.zhe;
                    break;
                case "man":
                    resourceId = R.drawable.man;
                    break;
                case "song":
                    resourceId = R.drawable.song;
                    break;
                case "hui":
                    resourceId = R.drawable.hui;
                    break;
                case "mian":
                    resourceId = R.drawable.mian;
                    break;
            }
        }
        return resourceId;
    }

    //显示成功布局
    public void showSuccessLayout() {
        mPayTypeLayout.setVisibility(View.GONE);
        mPledgeLayout.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOpenSuccess(boolean isShow) {
        AppUserInfoUitl.getInstance().saveIsCerity();
        mPayTypeLayout.setVisibility(View.GONE);
        mPledgeLayout.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.VISIBLE);
        if (activity != null) {
            ((ThridOpenRidingActivity) activity).advanceToStepThree();
        }
        if (isShow) {
            presenter.queryOpenStatus();
        } else {
            isOpenCard = true;
            BuriedPointUtil.getInstance().openride("success", BuriedPointUtil.ErrorCode.Error30000.getErrorCode());
            LogUtil.e(getLogTag(), "开通银联");
        }
    }

    @Override
    public void openCreditAuthLink(String result) {
        param(result);//跳转小程序
    }

    @Override
    public void showMetropayTypes(MetropayTypeRes metropayType) {
        mPayTypeLayout.setVisibility(View.VISIBLE);
        // The response list becomes the adapter data directly, and the adapter is attached again
        // on each response.
        payTypes = metropayType.metropayList;
        payTypeAdapter.setNewData(payTypes);
        mRecyclerView.setAdapter(payTypeAdapter);
        tvPayTitle.setText(getString(R.string.slect_pay_list));
    }

    @Override
    public void showAmounts(AmountsListRes amountlist) {
        mPayTypeLayout.setVisibility(View.GONE);
        mSuccessLayout.setVisibility(View.GONE);
        mPledgeLayout.setVisibility(View.VISIBLE);
        ArrayList<Amounts> amountsList = amountlist.amountsList;
        // Only the first amount option is used; a null or empty list disables submit, so no order
        // can be created.
        if (amountsList != null && amountsList.size() > 0) {
            amounts = amountlist.amountsList.get(0);
            mTvRechargeValue.setText(amounts.amountPayable);
            mTvRechargeTips.setText(amounts.depositLabel);
            mTvSubmit.setEnabled(true);
            // The discount label is placed above the amount for "top" and beside it for "middle",
            // and is hidden for any other position.
            if ("top".equals(amounts.depositDiscountLabelPosition)) {
                tvPreferentialTop.setVisibility(View.VISIBLE);
                tvPreferentialTop.setText(amounts.depositDiscountLabel);
                flPreferentialTop.setVisibility(View.VISIBLE);

            } else if ("middle".equals(amounts.depositDiscountLabelPosition)) {
                tvPreferential.setVisibility(View.VISIBLE);
                tvPreferential.setText(amounts.depositDiscountLabel);

            } else {
                tvPreferentialTop.setVisibility(View.GONE);
                tvPreferential.setVisibility(View.GONE);
            }
        } else {
            mTvSubmit.setEnabled(false);
        }

    }

    @Override
    public void initData(Bundle bundle) {
        // Without arguments, appId stays null and bizNo stays false.
        if (bundle != null) {
            appId = bundle.getString("argument");
            bizNo = bundle.getBoolean("argument");
        }
    }

    @Override
    public void onRechargeError(String resultCode, String msg) {
        showMsg(msg);
        // After a failed recharge, submit stays disabled until a new amounts response enables it.
        mTvSubmit.setEnabled(false);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void startAlipayPay(String info) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The agreement is queried again on every resume, so returning from the Alipay app or the
        // confirm screen refreshes the flow; bizNo skips this.
        if (!bizNo) {
            presenter.queryAgreement();
        }
    }

    @Override
    public void startPayment(String msg) {

    }

    @Override
    public void onAlipayPaid() {
    }

    @Override
    public void onRechargeSuccess(PayResult result) {
    }

    @Override
    public void showTravelTypes(TravelTypeRes res) {

    }

    @Override
    public void showDayTickets(List<DayTicketListModel> dayTickets) {

    }

    /**
     * EventBus delivers this on the main thread. Only events whose source equals this activity's
     * simple name are handled, matching the value passed when the confirm screen was opened. Type
     * 1 confirms opening; types 2 and 3 load the access URL for union or WeChat metropay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(PayAuthEvent payAuthEvent) {
        String toString = payAuthEvent.source;
        if (activity.getClass().getSimpleName().equals(toString)) {
            if (payAuthEvent.type == 1) {
                presenter.confirmOpen();
            } else if (payAuthEvent.type == 2) {
                presenter.loadUnionAccessUrl("unionmetropay");
            } else if (payAuthEvent.type == 3) {
                presenter.loadUnionAccessUrl("wechatmetropay");
            }
        }
    }

    @OnClick({R.id.tvSubmit, R.id.tvToRiding, R.id.tvSkip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // With no amount loaded yet, the first tap only fetches amounts, and a later tap
                // creates the order.
                if (amounts != null) {
                    presenter.createRechargeOrder(amounts.configId);
                } else {
                    presenter.loadAmounts();
                }
                break;
            case R.id.tvToRiding:
                //开始乘车
                if (!bizNo) {
                    isJumpToAlipaySuccess = true;
                    if (isOpenCard) {
                        ((ThridOpenRidingActivity) activity).presenter.checkCreditStatus();
                    } else {
                        presenter.queryOpenStatus();
                    }
                } else {
                    activity.finish();
                }
                break;
            case R.id.tvSkip:
                //跳过
                showOpenSuccess(true);
                break;
        }
    }

    @Override
    public void onAlipayAuthResult(boolean isOk) {
        // A successful auth is saved locally and the user info is refreshed; isOpenCard follows
        // the result either way.
        if (isOk) {
            AppUserInfoUitl.getInstance().saveIsOpenAlipay();
            presenter.fetchUserInfo(null);
        }
        isOpenCard = isOk;
        // Continues to the credit check only if the user had already tapped start riding.
        if (isOk && (isJumpToAlipaySuccess)) {
            ((ThridOpenRidingActivity) activity).presenter.checkCreditStatus();
        }
    }

    @Override
    public void onPreferentialPaySuccess() {
        ((ThridOpenRidingActivity) activity).presenter.checkCreditStatus();
    }

    @Override
    public void goNextStep() {
        // In the normal flow a successful step loads the travel types for appId; with bizNo the
        // success layout is shown instead.
        if (!bizNo) {
            presenter.loadTravelTypes(appId);
        } else {
            showSuccessLayout();
        }
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }


    @Override
    public void initView(View view) {
        // Each row is styled by its code, with a background and head icon per provider and the
        // arrow hidden for union. Rows with an empty code keep the layout's default content.
        payTypeAdapter = new BaseQuickAdapter<MetropayType, BaseViewHolder>(R.layout.item_pay_type_view, payTypes) {
            @Override
            protected void convert(BaseViewHolder helper, MetropayType item) {
                if (!TextUtils.isEmpty(item.code)) {
                    if (item.code.equals("alipay")) {
                        helper.setBackgroundRes(R.id.layCeritBack, R.drawable.alipay_back).setImageResource(R.id.ivCeritHead, R.drawable.ic_alipay_circle);
                    } else if (item.code.equals("union")) {
                        helper.setBackgroundRes(R.id.layCeritBack, R.drawable.union_back_red_new).setImageResource(R.id.ivCeritHead, R.drawable.card_unionpay);
                        helper.setVisible(R.id.ivArrow, false);
                    } else if (item.code.equals("wechat")) {
                        helper.setBackgroundRes(R.id.layCeritBack, R.drawable.weichat_back).setImageResource(R.id.ivCeritHead, R.drawable.ic_wechat);
                    }
                    helper.setImageResource(R.id.ivTipLogo, getTipIconRes(item.tipsLogo));
                    helper.setText(R.id.tvCeritName, item.configName).setText(R.id.tvCeritDesc, item.tips);
                }
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg_15dp)));
        // Clicks go to onItemClickListener, which reads payTypes by position, so that field and
        // the adapter data must be the same list.
        payTypeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onItemClickListener(adapter, view1, position);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_type;
    }

    @Override
    public BasePresenter createPresenter() {
        // The fragment is attached as the view before the presenter is handed to the base class.
        presenter.attachView(this);
        return presenter;
    }
}
