/*
 * Drives the screen that opens a LanZhou payment channel for the merchant in qrMarchant. Merchant
 * status 0 first shows an HTML page, and tapping tvSure registers the user. Any other status
 * fetches the organization directly. Both routes end in onOrgSelected, which stores orgInfo and
 * requests the pay list for the adapter. Tapping an unbound channel sets payRequested and asks the
 * presenter to open it. Bind-status polling then ends in showOpenSuccess once that channel reports
 * bound.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.lanzhou;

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

public class LanZhouOpenFragment extends BaseFragment implements LanZhouView {

    /**
     * Filled by LanZhouOpenFragment_MembersInjector during injectDependencies(), and it must be
     * set before createPresenter() runs.
     */
    LanZhouPresenter presenter;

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
     * Comes from onOrgSelected; its org and user IDs feed the open and polling requests, so it
     * must be set before any item click or polling.
     */
    private OrgBean orgInfo;
    /**
     * Recorded on every item click, even for a bound channel; visibility-driven polling checks
     * this one.
     */
    private PayBean selectedPay;
    /**
     * Set true on the first unbound tap and never reset here, so every later visibility change
     * restarts polling.
     */
    private boolean payRequested;

    // 数据回调


    @Override
    public void showPayList(List<PayBean> payBeans) {
        payAdapter.setNewData(payBeans);
    }

    /**
     * Null or empty content is ignored. A string starting with "http" (https included) loads as a
     * page, and any other string is shown as inline UTF-8 HTML.
     */
    @Override
    public void showH5Content(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http"))
                webView.loadUrl(url);
            else
                webView.loadData(url, "text/html", "UTF-8");
        }
    }

    @Override
    public void onOrgSelected(OrgBean model) {
        activity.setActivityTitle(getString(R.string.slect_pay_list));
        orgInfo = model;
        presenter.loadPayList(model.getTargetOrgID(), model.getTargetUserID());
    }

    /**
     * Runs on each visibility change in either direction. Once an open was requested, it restarts
     * polling for selectedPay with the stored organization.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (payRequested)
            presenter.startPolling(orgInfo.getTargetOrgID(), orgInfo.getTargetUserID(), selectedPay);
    }

    @Override
    public void showOpenSuccess() {
        activity.setActivityTitle(getString(R.string.open_success));
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({
            R.id.tvSure,
    })
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvSure) {
            // registerUser leads through fetchOrgInfo back to onOrgSelected once the organization
            // detail arrives.
            layWebView.setVisibility(View.GONE);
            presenter.registerUser(qrMarchant.orgID);
        }
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initData(Bundle savedState) {
        // BaseFragment passes the arguments here.
        qrMarchant = (QrMarchant) savedState.getSerializable("qrMarchant");
    }

    /**
     * 扫码信息
     */
    private QrMarchant qrMarchant;
    private BaseQuickAdapter<PayBean, BaseViewHolder> payAdapter;

    /**
     * The merchant is put in the arguments bundle, so it survives the system recreating the
     * fragment; initData(Bundle) reads it back before initData() uses it.
     */
    public static LanZhouOpenFragment newInstance(QrMarchant qrMarchant) {
        LanZhouOpenFragment fragment = new LanZhouOpenFragment();
        Bundle args = new Bundle();
        args.putSerializable("qrMarchant", qrMarchant);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open_interconnection;
    }

    @Override
    public void initView(View view) {
        tvCityTips.setText(getString(R.string.scan_lz_code_title));

        payAdapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean bean) {
                //动态改变卡样式尺寸
                RecyclerView.LayoutParams layParams = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                float padding30 = 30.0F;
                // Width is the screen width minus 30dp, and height keeps a 3.89:1 ratio. For
                // example, a 1080px screen where 30dp is 90px gives width 990 and height (int)(990
                // / 3.89) = 254.
                int intToScreensWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, padding30);
                layParams.width = intToScreensWidth;
                layParams.height = (int) (intToScreensWidth / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(layParams);

                // Four channel codes each pick a background; a channel matching none of them gets
                // no background set here.
                if (StringUtils.equals(bean.getPayChannel(), CityPayType.CityPayCodeUnion.getCityPayCode()))
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                else if (StringUtils.equals(bean.getPayChannel(), CityPayType.InterconnectionWeChat.getCityPayCode()))
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                else if (StringUtils.equals(bean.getPayChannel(), CityPayType.InterconnectionAliPay.getCityPayCode()))
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                else if (StringUtils.equals(bean.getPayChannel(), CityPayType.InterconnectionSuNing.getCityPayCode()))
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);

                // Only isBind == 1 counts as opened and hides the arrow. Any other value shows the
                // to-open text with the arrow, and the text colour is the same both ways.
                if (bean.getIsBind() == 1) {
                    helper.setText(R.id.tvOpen, getString(R.string.has_open))
                            .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme))
                            .getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tvOpen, getString(R.string.Goopen))
                            .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme))
                            .getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
            }
        };

        recyOpenList.setAdapter(payAdapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        // The item is recorded before the bound check, then bound channels return early; only an
        // unbound tap requests an open, and polling starts only on result code 706.
        payAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            PayBean item = (PayBean) adapter.getItem(position);
            selectedPay = item;
            if (item.getIsBind() == 1)
                return;

            //未绑定 -> 发起开通操作
            payRequested = true;
            presenter.requestOpen(orgInfo.getTargetOrgID(), orgInfo.getTargetUserID(), item);
        });
    }

    /**
     * Runs after initData(Bundle) has filled qrMarchant. Status 0 loads the HTML page and waits
     * for tvSure; other statuses hide that layer and load the organization at once.
     */
    @Override
    public void initData() {
        if (qrMarchant.status == 0) {
            // 未开通
            activity.setActivityTitle(getString(R.string.Openingpaymentauthorization));
            presenter.loadOpenPage(qrMarchant.orgID);
        } else {
            activity.setActivityTitle(getString(R.string.slect_pay_list));
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(qrMarchant.orgID);
        }
    }

    /**
     * presenter is injected rather than built here, so injectDependencies() must come first or
     * this line meets a null field.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    /**
     * The WebView is emptied, removed from its parent and destroyed before super.onDetach(). The
     * field is then nulled, so a later call skips this block.
     */
    @Override
    public void onDetach() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }
}
