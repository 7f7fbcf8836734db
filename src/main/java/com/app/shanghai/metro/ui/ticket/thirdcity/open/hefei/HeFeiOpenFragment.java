/*
 * Screen for turning on Hefei payment channels: on start it asks the presenter to check that the
 * city is open, then lists the returned channels as cards. Tapping a card that is not yet open
 * stores its pay code and asks the presenter for a signing payload. An Alipay payload launches the
 * Alipay app, or offers its website when the app is missing. Later visibility changes poll the pay
 * result for the stored code, and a confirmed result hides the list and shows the success layout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di.ViewInjector;
import app.util.DensityUtil2;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HeFeiOpenFragment extends BaseFragment implements HeFeiOpenView {
    /**
     * Null until the injector assigns it, so every presenter call here needs injection done first.
     */
    HeFeiOpenPresenter presenter;
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    /**
     * Pay code of the last tapped card, set even when that channel is already open; once non-empty
     * it makes each visibility change start a result poll.
     */
    private String selectedPayCode;

    /**
     * Asks the package manager for activities that resolve an alipays-scheme view intent; any
     * match counts as installed.
     */
    private boolean isAlipayInstalled() {
        PackageManager packageManager = activity.getPackageManager();
        Intent alipayIntent = new Intent(Intent.ACTION_VIEW);
        alipayIntent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(alipayIntent, PackageManager.GET_RESOLVED_FILTER);
        if (resInfo != null && resInfo.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Fallback used only from the install prompt when no activity handles the Alipay scheme.
     */
    private void openAlipayWebsite() {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        webIntent.setData(Uri.parse("https://m.alipay.com"));
        startActivity(webIntent);
    }

    @Override
    public void showChannels(List<ChannelPayDetail> channels) {
        adapter.setNewData(channels);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs on every visibility change, shown or hidden, so returning from Alipay triggers a
        // check without extra wiring.
        if (!TextUtils.isEmpty(selectedPayCode)) {
            // The Hefei city code string goes in the first argument, which the presenter passes on
            // as the open number of the result query.
            presenter.pollPayResult("" + CityCode.CityCodeHf.getCityCode(), selectedPayCode);
        }
    }

    /**
     * Casts the host activity, so this throws ClassCastException unless the fragment sits in
     * ThirdCityCommonOpenActivity.
     */
    @Override
    public void showSuccess() {
        successLayout.setVisibility(View.VISIBLE);
        recyOpenList.setVisibility(View.GONE);
        ((ThirdCityCommonOpenActivity) activity).showOpenSuccessTitle();
    }

    @Override
    public void onError(String errMsg) {
        showMsg(errMsg);
    }

    @Override
    public void onSignReceived(String signInfo, String payCode) {
        // Only the Alipay pay code leads anywhere; a payload for any other channel is dropped.
        if (StringUtils.equals(payCode, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
            launchAlipay(signInfo);
        }
    }

    /**
     * The no-argument initialisation starts the open-status check, while the Bundle overload below
     * does nothing.
     */
    @Override
    public void initData() {
        presenter.checkOpenStatus();
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the view before handing the presenter back; this must come
        // after injectDependencies or the field is still null.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void launchAlipay(String signInfo) {
        if (isAlipayInstalled()) {
            Intent mIntent = new Intent(Intent.ACTION_VIEW);
            // The signing payload is appended as it arrives, without encoding, after the fixed
            // start-app parameters.
            mIntent.setData(Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES" + "&sign_params=" + signInfo));
            startActivity(mIntent);
        } else {
            // With no handler for the scheme, a dialog appears and only its confirm action opens
            // the website.
            new MessageDialog(activity, getString(R.string.notice), getString(R.string.load_alipay_app), true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    openAlipayWebsite();
                }
            }).show();
        }
    }

    @Override
    public void initView(View view) {
        tvCityTips.setText(getString(R.string.scan_hf_code_title));
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams cerLp = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Each card spans the screen width minus 30dp; on a 1080px screen where 30dp is
                // 90px, the width is 990px.
                cerLp.width = (ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30));
                // Height keeps a 3.89 ratio and is cut to an int, so 990 / 3.89 = 254.5 becomes
                // 254px.
                cerLp.height = (int) (cerLp.width / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(cerLp);
                // Background art is chosen by matching the channel code against union, WeChat,
                // Alipay and JD in that order.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeWechat.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeAlipay.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeJd.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_jd_bgc);
                }
                // Status true shows the already-open text; false shows the go-open text, both in
                // the theme colour.
                helper.setText(R.id.tvOpen, item.Status ? getString(R.string.has_open) : getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                // INVISIBLE rather than GONE hides the arrow on open channels but keeps its space,
                // so rows stay aligned.
                if (item.Status) {
                    helper.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);
                // Stored before the status check, so tapping an open channel still arms polling on
                // the next visibility change.
                selectedPayCode = item.ChannelPay;
                // Only channels not yet open request a signature, always with a null number.
                if (!item.Status) {
                    presenter.requestSign(item.ChannelPay, "" + CityCode.CityCodeHf.getCityCode(), null);
                }
            }
        });
    }
}
