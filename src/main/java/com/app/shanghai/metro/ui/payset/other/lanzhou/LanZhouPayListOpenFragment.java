/*
 * Opens payment channels for a merchant carried in the fragment arguments. initData either loads
 * account info (status 0) or hides the web layout and loads org info. showOrgInfo stores the org
 * and requests the pay list, which showPayList puts into a list of cards. Tapping an unbound card
 * submits a payment request, after which visibility changes start polling for that card.
 * showContent fills the WebView with a URL or raw HTML, the sure button hides it and registers the
 * user, and onDetach empties and destroys the WebView.
 */
package com.app.shanghai.metro.ui.payset.other.lanzhou;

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

public class LanZhouPayListOpenFragment extends BaseFragment implements LanZhouPayListView {
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    /**
     * Injected by the members injector rather than by ButterKnife.
     */
    LanzhouPayPresenter presenter;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layWebView)
    View layWebView;
    private BaseQuickAdapter<PayBean, BaseViewHolder> adapter;
    /**
     * The last card tapped, bound or not; onVisibilityChanged polls for it.
     */
    private PayBean selectedPayBean;
    /**
     * Null until showOrgInfo runs, yet both the item click and the visibility polling read its
     * IDs.
     */
    private OrgBean orgBean;
    /**
     * Set on the first submit and not cleared in this class, so every later visibility change
     * polls again.
     */
    private boolean payRequested;
    /**
     * Put in the arguments by newInstance, so it survives the system recreating the fragment;
     * initData(Bundle) reads it back, and initData and the sure button dereference it.
     */
    private QrMarchant merchant;

    public static LanZhouPayListOpenFragment newInstance(QrMarchant merchant) {
        LanZhouPayListOpenFragment fragment = new LanZhouPayListOpenFragment();
        Bundle args = new Bundle();
        // Stored under key "merchant"; putSerializable needs QrMarchant to be Serializable.
        args.putSerializable("merchant", merchant);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectDependencies() {
        ViewInjector appComponent = getComponent(ViewInjector.class);
        appComponent.inject(this);
    }

    @Override
    public void initView(View rootView) {
        tvCityTips.setText(getString(R.string.scan_lz_code_title));
        adapter = new BaseQuickAdapter<PayBean, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, PayBean item) {
                // Card width is screen width minus 30dp, and height is width / 3.89 truncated. For
                // example, a 1080px screen where dp2px gives 90 yields 990px wide and 990 / 3.89 =
                // 254.5, so 254px high.
                ViewGroup.MarginLayoutParams layCeritLayoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.layCeritBack).getLayoutParams();
                layCeritLayoutParams.width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                layCeritLayoutParams.height = (int) (layCeritLayoutParams.width / 3.89);
                holder.getView(R.id.layCeritBack).setLayoutParams(layCeritLayoutParams);
                // The background is picked by pay channel code; a code matching none of the four
                // sets no background.
                if (StringUtils.equals(item.getPayChannel(), CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionWeChat.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionAliPay.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.getPayChannel(), CityPayType.InterconnectionSuNing.getCityPayCode())) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                // Only isBind 1 counts as bound. Bound rows hide the arrow and all others show it,
                // with the same theme colour either way.
                if (item.getIsBind() == 1) {
                    holder.setText(R.id.tvOpen, getString(R.string.has_open)).
                            setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme))
                            .getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    holder.setText(R.id.tvOpen, getString(R.string.Goopen)).
                            setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme))
                            .getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
                holder.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        //分割线
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayBean bean = (PayBean) adapter.getItem(position);
                // Every tap records the card, but a bound card stops here without sending a
                // request.
                selectedPayBean = bean;
                if (bean.getIsBind() == 1) {
                    return;
                }
                // The flag is set before the submit, so polling in onVisibilityChanged follows
                // even if the submit fails.
                payRequested = true;
                // Needs showOrgInfo to have stored orgBean first.
                presenter.submitPayment(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), bean);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData() later reads merchant.status, so the bundle handed here must carry the
        // "merchant" entry.
        merchant = (QrMarchant) savedInstanceState.getSerializable("merchant");
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open_interconnection;
    }

    @Override
    public void showPayList(List<PayBean> payBeans) {
        adapter.setNewData(payBeans);

    }

    @Override
    public void showContent(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Any string starting with "http", including "https", loads as a URL; anything else is
            // loaded as an HTML document.
            if (url.startsWith("http")) {
                webView.loadUrl(url);
            } else {
                webView.loadData(url, "text/html", "UTF-8");
            }
        }
    }

    @Override
    public void showOrgInfo(OrgBean orgBean) {
        activity.setActivityTitle(getString(R.string.slect_pay_list));
        // orgBean is stored before loadPayList so the item clicks have IDs once the list arrives.
        this.orgBean = orgBean;
        presenter.loadPayList(orgBean.getTargetOrgID(), orgBean.getTargetUserID());
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // isVisibleToUser is not checked, so hiding the fragment starts polling as well as showing
        // it.
        if (payRequested) {
            presenter.startPaymentPolling(orgBean.getTargetOrgID(), orgBean.getTargetUserID(), selectedPayBean);

        }
    }

    @OnClick({R.id.tvSure})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                layWebView.setVisibility(View.GONE);
                // Registers against the orgID of the merchant from the arguments.
                presenter.registerUser(merchant.orgID);
                break;
        }
    }

    @Override
    public void onDetach() {
        // The null check skips cleanup once the view is released. The WebView is blanked, its
        // history cleared, removed from its parent and destroyed before the field is nulled.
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
    public void onError(String errorMsg) {
        showMsg(errorMsg);
    }

    @Override
    public void initData() {
        // Status 0 keeps the web layout and loads account info; any other status hides it and
        // loads org info, which showOrgInfo handles.
        if (merchant.status == 0) {
            activity.setActivityTitle(getString(R.string.Openingpaymentauthorization));
            presenter.loadAccountInfo(merchant.orgID);
        } else {
            activity.setActivityTitle(getString(R.string.slect_pay_list));
            layWebView.setVisibility(View.GONE);
            presenter.loadOrgInfo(merchant.orgID);
        }
    }
}
