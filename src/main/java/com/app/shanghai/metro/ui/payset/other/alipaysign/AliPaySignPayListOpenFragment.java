/*
 * Screen that takes a user through opening payment for one QR merchant and then picking which pay
 * channels to enable. A merchant with status 0 first sees an agreement in the WebView. Confirming
 * it asks the presenter to fetch registration info and poll, and the result arrives in
 * showOrgInfo. Any other status skips the agreement and loads org info at once. showOrgInfo stores
 * the OrgBean and requests the channel list, which showPayList displays. Tapping an unopened
 * channel starts opening it, and later visibility changes ask the presenter to sign the selected
 * channel.
 */
package com.app.shanghai.metro.ui.payset.other.alipaysign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.ViewInjector;
import app.util.DensityUtil2;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.OrgBean;
import com.app.shanghai.metro.output.PayBean;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AliPaySignPayListOpenFragment extends BaseFragment implements AliPaySignPayListView {
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layWebView)
    View layWebView;
    /**
     * Set by initData(Bundle). initData() reads its status, and the confirm button reads its
     * orgID.
     */
    private QrMarchant qrMarchant;
    private BaseQuickAdapter<PayBean, BaseViewHolder> payAdapter;

    /**
     * Filled by the Dagger members injector through injectDependencies. createPresenter then
     * attaches this fragment to it.
     */
    AliPaySignPayListOpenPresenter presenter;

    /**
     * The merchant is put in the arguments Bundle, so it survives the system recreating the
     * fragment; initData(Bundle) reads it back before initData() uses it.
     */
    public static AliPaySignPayListOpenFragment newInstance(QrMarchant qrMarchants) {
        AliPaySignPayListOpenFragment fragment = new AliPaySignPayListOpenFragment();
        Bundle args = new Bundle();
        args.putSerializable("qrMarchant", qrMarchants);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open_interconnection;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        tvCityTips.setText(getString(R.string.scan_xz_code_title));
        payAdapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Each card is as wide as the screen minus 30dp, and its height is width/3.89. For
                // example, a 1080px screen at density 3 gives 1080-90=990px wide and
                // (int)(990/3.89)=254px high.
                params.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                params.height = (int) (params.width / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(params);
                // The background is chosen by matching the channel code against CityPayType codes.
                // A code that matches none leaves the row's background unchanged.
                if (StringUtils.equals(item.getPayChannel(), CityPayType.CityPayCodeUnion.getCityPayCode())) {//银联
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionWeChat.getCityPayCode())) {//微信
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionAliPay.getCityPayCode())) {//支付宝
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionSuNing.getCityPayCode())) {//苏宁
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                // An isBind of 1 gets the has_open label and an invisible arrow. Any other value
                // gets Goopen and a visible arrow. INVISIBLE keeps the arrow's space, so labels
                // line up across rows.
                if (item.getIsBind() == 1) {
                    helper.setText(R.id.tvOpen, getString(R.string.has_open)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme)).getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme)).getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
            }
        };
        recyOpenList.setAdapter(payAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        // The tapped item is always remembered in selectPayType, but only an unbound item sets
        // openOnce and asks the presenter to open it. mOrgBean is already set here, because rows
        // appear only after showOrgInfo has stored it and requested the list.
        payAdapter.setOnItemClickListener((adapter, view1, position) -> {
            PayBean item = (PayBean) adapter.getItem(position);
            selectPayType = item;
            if (item.getIsBind() == 1) {
                return;
            }
            AliPaySignPayListOpenFragment.this.openOnce = true;
            AliPaySignPayListOpenFragment.this.presenter.openThirdPayChannel(mOrgBean.getTargetOrgID(),mOrgBean.getTargetUserID(),item);
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // BaseFragment passes the arguments here.
        qrMarchant = (QrMarchant) savedInstanceState.getSerializable("qrMarchant");
    }

    /**
     * Set in showOrgInfo. Supplies the target org and user ids for listing, opening and signing
     * channels.
     */
    private OrgBean mOrgBean;
    /**
     * Set only to true in this class. Once a channel open has been requested, every later
     * visibility change signs selectPayType again.
     */
    private boolean openOnce;
    private PayBean selectPayType;



    @Override
    public void showPayList(List<PayBean> payBeans) {
        // Replaces the adapter's whole list, so a reload after signing shows the new bind states.
        payAdapter.setNewData(payBeans);
    }


    @Override
    public void showContent(String agreement) {
        // Null or empty content leaves the WebView as it is. A value starting with http is loaded
        // as a URL, and anything else is loaded as inline HTML.
        if (!TextUtils.isEmpty(agreement)) {
            if (agreement.startsWith("http")) {
                webView.loadUrl(agreement);
            } else {
                webView.loadData(agreement, "text/html", "UTF-8");
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaching here gives the presenter its view before any load call reads view.context().
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showOrgInfo(OrgBean orgBean) {
        // Sets the list title here as well, because the agreement path reaches this point while
        // still showing the agreement title.
        activity.setActivityTitle(getString(R.string.slect_pay_list));
        mOrgBean = orgBean;
        presenter.loadPayList(orgBean.getTargetOrgID(), orgBean.getTargetUserID());
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Until a channel open has been requested, visibility changes only run the base behaviour.
        if (openOnce) {
            presenter.signPayChannel(mOrgBean.getTargetOrgID(), mOrgBean.getTargetUserID(), selectPayType);
        }
    }

    @OnClick(R.id.tvSure)
    void onClick(View view) {
        if (view.getId() == R.id.tvSure) {
            // The agreement is hidden before the request. fetchUserRegInfo shows loading itself
            // and, on success, starts polling the open status.
            layWebView.setVisibility(View.GONE);
            presenter.fetchUserRegInfo(qrMarchant.orgID);
        }
    }

    @Override
    public void onDetach() {
        // Teardown order is: blank the page, drop history, detach from the parent, then destroy.
        // Setting webView to null makes a repeated detach skip this block.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }

    @Override
    public void onError(String str) {
        showMsg(str);
    }

    @Override
    public void initData() {

        // Status 0 starts at the agreement. Any other status goes straight to the org info and
        // then the pay list.
        if (qrMarchant.status == 0) {
            activity.setActivityTitle(getString(R.string.Openingpaymentauthorization));
            presenter.loadAgreementContent(qrMarchant.orgID);
        } else {
            activity.setActivityTitle(getString(R.string.slect_pay_list));
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(qrMarchant.orgID);
        }
    }
}
