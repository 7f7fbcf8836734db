/*
 * Drives opening an interconnection payment for one merchant, from an authorization page to a
 * chosen pay channel. The QrMarchant from the arguments sets the start: status 0 shows the
 * authorization HTML until tvSure starts registration, and any other status hides the web view and
 * loads org info at once. Each presenter result comes back through a show method. showOrgInfo
 * stores orgBean and asks for the pay list, showPayList fills the cards, and a tap on an unopened
 * card marks a pending pay and opens that channel. After such a tap, visibility changes also poll
 * for a QR code, and success from any route swaps the list for successLayout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewInjector;
import app.util.DensityUtil2;

import butterknife.BindView;
import butterknife.OnClick;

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

public class AliPayInsideOpenFragment extends BaseFragment implements AliPayInsideOpenView {
    /**
     * Filled by injection before createPresenter attaches this fragment to it; every request from
     * this screen goes through it.
     */
    AliPayInsidePresenter presenter;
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
     * Read back in initView; initData, the tvSure click and the QR poll all use its orgID, so it
     * must be present before they run.
     */
    private QrMarchant qrMerchant;
    private BaseQuickAdapter<PayBean, BaseViewHolder> adapter;
    /**
     * Null until showOrgInfo runs; the item click reads its IDs, which works because rows only
     * reach the list through showOrgInfo calling loadPayList.
     */
    private OrgBean orgBean;
    /**
     * Set on a tap of an unopened card and never cleared in this class, so once true every later
     * visibility change starts a QR poll.
     */
    private boolean hasPendingPay;


    /**
     * qrMerchant is put in the arguments Bundle, so it is still there if the fragment is
     * recreated; initView reads it back first.
     */
    public static AliPayInsideOpenFragment newInstance(QrMarchant qrMerchant) {
        AliPayInsideOpenFragment fragment = new AliPayInsideOpenFragment();
        Bundle args = new Bundle();
        args.putSerializable("qrMerchant", qrMerchant);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open_interconnection;
    }

    @Override
    public void initView(View view) {
        // Requires the arguments set by newInstance; without them getArguments returns null and
        // this line throws.
        qrMerchant = (QrMarchant) getArguments().getSerializable("qrMerchant");
        tvCityTips.setText(qrMerchant.merchantName);
        adapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                // The cast only succeeds when layCeritBack is the item's root view, because only
                // then are its params RecyclerView.LayoutParams.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Cards span the screen minus 30dp with a fixed 3.89 ratio: on a 1080px screen at
                // density 3, width is 1080 - 90 = 990 and height is (int)(990 / 3.89) = 254.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                layoutParams.width = width;
                layoutParams.height = (int) (width / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                // Picks a background per pay channel code; a channel matching none of the four
                // leaves the background unchanged.
                if (StringUtils.equals(item.getPayChannel(), CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionWeChat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionAliPay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                // Only isBind == 1 counts as opened; it shows the opened label and hides the arrow
                // with INVISIBLE, so the row keeps its layout width.
                if (item.getIsBind() == 1) {
                    helper.setText(R.id.tvOpen, getString(R.string.has_open)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme)).getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme)).getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);

            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean payBean = (PayBean) adapter.getItem(position);
                // Opened channels ignore taps, so a channel cannot be opened twice from this list.
                if (payBean.getIsBind() == 1) {
                    return;
                }
                // Set before the request so that later visibility changes poll for the QR code,
                // which also calls showOpenSuccess, even if openWithPay reports no success.
                hasPendingPay = true;
                presenter.openWithPay(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), payBean);
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Precondition: injectDependencies must already have set presenter, or this line throws.
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Left empty; the no-argument initData below does the loading.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initData() {
        // Status 0 keeps the web view and loads the authorization page; any other status skips it
        // and goes to org info, and then the pay list.
        if (qrMerchant.status == 0) {
            activity.setActivityTitle(getString(R.string.Openingpaymentauthorization));
            presenter.loadPayHtml(qrMerchant.orgID);
        } else {
            activity.setActivityTitle(getString(R.string.slect_pay_list));
            // The web view is hidden here because this path never needs the authorization page.
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(qrMerchant.orgID);
        }
    }


    @Override
    public void onError(String errorMsg) {
        showMsg(errorMsg);
    }

    @Override
    public void onDetach() {
        // The null check plus the reset below make a second onDetach skip this teardown.
        if (webView != null) {
            // Replaces the page with empty content before the view is torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            //清除历史记录
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }

    @Override
    public void showHtml(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Any string starting with "http", https included, loads as a URL; anything else
            // non-empty loads as inline HTML, and null or empty is ignored.
            if (data.startsWith("http")) {
                webView.loadUrl(data);
            } else {
                webView.loadData(data, "text/html", "UTF-8");
            }
        }
    }


    @Override
    public void showPayList(List<PayBean> list) {
        // Replaces the whole list, so a second load does not append duplicates.
        adapter.setNewData(list);
    }

    @Override
    public void showOrgInfo(OrgBean org) {
        // Resets the title because the tvSure path arrives here with the authorization title still
        // showing.
        activity.setActivityTitle(getString(R.string.slect_pay_list));
        this.orgBean = org;
        // Passes the org's target org ID and target user ID on as loadPayList's nodeId and tx.
        presenter.loadPayList(org.getTargetOrgID(), org.getTargetUserID());
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Runs on both show and hide; without a prior card tap nothing is polled.
        if (hasPendingPay) {
            presenter.openQrCode(qrMerchant.orgID);
        }
    }

    @Override
    public void showOpenSuccess() {
        activity.setActivityTitle(getString(R.string.open_success));
        // The list is hidden rather than cleared, so its data stays in the adapter.
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvSure})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSure:
                // Hides the authorization page once the user confirms; the presenter then shows
                // loading while it registers and polls.
                layWebView.setVisibility(View.GONE);
                presenter.startOpenFlow(qrMerchant.orgID);
                break;
        }
    }


}
