/*
 * Drives opening a third-party payment service for one merchant organization and then binding
 * payment channels to it. The fragment only renders and forwards taps, while
 * NingBoOpenPresenterImpl does the network work and calls back through the NingBoOpenView methods.
 * initData picks the path: either an agreement page in the WebView, where tapping tvSure registers
 * the user and polls the open result, or a direct org-info lookup. Both paths end in showOrgInfo,
 * which stores the organization and requests the channel list. Tapping an unbound channel binds it
 * and sets bindRequested, so later visibility changes poll for a QR code.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.ningbo;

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

public class NingBoOpenFragment extends BaseFragment implements NingBoOpenView {

    /**
     * Assigned by NingBoOpenFragmentMembersInjector, which is why it is package-visible; it must
     * be set before createPresenter attaches this view to it.
     */
    NingBoOpenPresenterImpl presenter;

    /**
     * Read from the arguments in initData(Bundle); its status picks the starting path and its
     * orgID is passed to the agreement, org-info, tx-hash and QR requests.
     */
    private QrMarchant qrMarchant;

    /**
     * The merchant is put in the arguments bundle, so it survives the system recreating the
     * fragment; initData(Bundle) reads it back before initData() uses it.
     */
    public static NingBoOpenFragment newInstance(QrMarchant qrMarchant) {
        NingBoOpenFragment fragment = new NingBoOpenFragment();
        Bundle args = new Bundle();
        args.putSerializable("qrMarchant", qrMarchant);
        fragment.setArguments(args);
        return fragment;
    }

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
     * Built in initView; showPayList replaces its data, so initView must have run before the list
     * arrives.
     */
    private BaseQuickAdapter<PayBean, BaseViewHolder> adapter;
    /**
     * Set only by showOrgInfo; the list is requested only after this is stored, so any row that
     * can be tapped has a non-null org behind it.
     */
    private OrgBean org;
    /**
     * Private and set only in the item click, so once true it stays true and every later
     * visibility change starts openQrCode again.
     */
    private boolean bindRequested;

    @Override
    public void showPayList(List<PayBean> payBeans) {
        // setNewData swaps the whole list rather than appending.
        adapter.setNewData(payBeans);
    }

    @Override
    public void showHtmlContent(String htmlContentOrUrl) {
        if (!TextUtils.isEmpty(htmlContentOrUrl)) {
            if (htmlContentOrUrl.startsWith("http")) {
                webView.loadUrl(htmlContentOrUrl);
            } else {
                webView.loadData(htmlContentOrUrl, "text/html", "UTF-8");
            }
        }
    }

    @Override
    public void showOrgInfo(OrgBean orgBean) {
        // Reached from queryOrgInfo on the direct path and from queryOpenResult after the
        // agreement path, so the title switches to the channel list either way.
        activity.setActivityTitle(getString(R.string.slect_pay_list));
        org = orgBean;
        // The list request uses the target IDs of the organization, not qrMarchant.orgID.
        presenter.queryPayList(orgBean.getTargetOrgID(), orgBean.getTargetUserID());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // No-op until a channel bind has been requested; after that, each call polls for a QR
        // code.
        if (bindRequested) {
            presenter.openQrCode(qrMarchant.orgID);
        }
    }

    @Override
    public void showOpenSuccess() {
        activity.setActivityTitle(getString(R.string.open_success));
        // The success layout replaces the channel list in the same space.
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tvSure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                // Hide the agreement page before registration starts; requestTxHash then chains
                // into the open-result poll.
                layWebView.setVisibility(View.GONE);
                presenter.requestTxHash(qrMarchant.orgID);
                break;
        }
    }

    @Override
    public void onDetach() {
        // webView is nulled below and also by unbind, so this check skips cleanup that has already
        // been done.
        if (webView != null) {
            // Loading an empty page and clearing history stops the current page before teardown.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDetach();
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void initData() {
        // Relies on initData(Bundle) having filled qrMarchant; any status other than 0 skips the
        // agreement page.
        if (qrMarchant.status == 0) {
            // status 0: show the payment authorization page first
            activity.setActivityTitle(getString(R.string.Openingpaymentauthorization));
            presenter.queryPaymentOrg(qrMarchant.orgID);
        } else {
            activity.setActivityTitle(getString(R.string.slect_pay_list));
            // No agreement is shown on this path, so its container is hidden at once.
            layWebView.setVisibility(View.GONE);
            presenter.queryOrgInfo(qrMarchant.orgID);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open_interconnection;
    }

    @Override
    public void injectDependencies() {
        // Fills presenter; this must run before createPresenter, which dereferences it.
        getComponent(ViewInjector.class).inject(this);
    }


    @Override
    public BasePresenter createPresenter() {
        // Attaching sets the presenter's view, which every presenter request uses for context and
        // callbacks.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // BaseFragment passes the arguments here.
        qrMarchant = (QrMarchant) savedInstanceState.getSerializable("qrMarchant");
    }

    @Override
    public void initView(View view) {
        tvCityTips.setText(getString(R.string.scan_nb_code_title));
        adapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, PayBean item) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Rows span the screen minus 30dp, e.g. a 1080px screen at density 3 gives 1080 -
                // 90 = 990px.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                lp.width = width;
                // Height keeps a fixed 3.89 ratio, so 990px wide gives (int) 254.5 = 254px tall.
                lp.height = (int) (width / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(lp);
                // Background picks one of four channel codes; a channel matching none of them gets
                // no setBackgroundRes call here.
                if (StringUtils.equals(item.getPayChannel(), CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionWeChat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionAliPay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                // Only isBind == 1 counts as bound and hides the arrow; any other value shows the
                // "go open" label with the arrow.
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
                PayBean item = (PayBean) adapter.getItem(position);
                // Rows already bound ignore taps.
                if (item.getIsBind() == 1) {
                    return;
                }
                //开通
                bindRequested = true;
                // The flag is set before the request, so the next visibility change starts
                // openQrCode whether or not the bind reports success.
                presenter.bindPayChannel(org.getTargetOrgID(), org.getTargetUserID(), item);
            }
        });
    }
}
