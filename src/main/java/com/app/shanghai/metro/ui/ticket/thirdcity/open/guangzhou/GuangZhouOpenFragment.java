/*
 * Screen that lists payment channels for opening the city account and takes the user through
 * signing one. initView builds the list adapter, and initData asks the presenter to load the
 * channels, which arrive in showPayList. Tapping a row records selectedBean and requests the
 * agreement URL, which comes back through openUrl. A later PayAuthEvent sends the signing request
 * for the recorded channel and sets needRefresh. From then on, visibility changes re-query the
 * open status, which can end in showOpenSuccess replacing the list with the success layout.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.GuangZhouPayBean;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.DensityUtil2;
import app.di.ViewInjector;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuangZhouOpenFragment extends BaseFragment implements GuangZhouOpenView {
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    /**
     * Set by GuangZhouOpenFragmentMembersInjector, and it must be set before createPresenter runs,
     * because that method calls attachView on it.
     */
    GuangZhouOpenPresenter presenter;
    private BaseQuickAdapter<GuangZhouPayBean, BaseViewHolder> adapter;
    /**
     * Row last tapped; onSureSuccess reads its channel, so a row click has to come before a
     * PayAuthEvent is handled.
     */
    private GuangZhouPayBean selectedBean;
    /**
     * Becomes true once a signing request has been sent and stays true in this class from then on.
     */
    private boolean needRefresh;

    @Override
    public void showPayList(List<GuangZhouPayBean> payList) {
        adapter.setNewData(payList);
    }

    @Override
    public void onVisibilityChanged(boolean hidden) {
        super.onVisibilityChanged(hidden);
        // The hidden flag is not consulted, so once signing was requested every visibility change
        // re-queries the open status.
        if (needRefresh) {
            presenter.queryOpenStatus();
        }
    }

    @Override
    public void showOpenSuccess() {
        activity.setActivityTitle(getString(R.string.open_success));
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(AppEvents.PayAuthEvent event) {
        // The channel, "1" or "2", decides which payment app the presenter launches for signing.
        presenter.requestSignParam(selectedBean.channel);
        needRefresh = true;
    }

    @Override
    public void initData() {
        // May take two passes in the presenter: the SDK is first initialised to obtain an app user
        // id, and only then is the list fetched.
        presenter.loadPayList();
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View view) {
        tvCityTips.setText(getString(R.string.scan_gz_code_title));
        adapter = new BaseQuickAdapter<GuangZhouPayBean, BaseViewHolder>(R.layout.item_debit_mode_third_view) {
            @Override
            protected void convert(BaseViewHolder helper, GuangZhouPayBean item) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // Card width is the screen width minus 30dp and height keeps a 3.89:1 ratio. For
                // example, a 1080px screen at density 3 gives 1080-90=990px wide and
                // (int)(990/3.89)=254px tall.
                int screenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30);
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (screenWidth / 3.89);

                helper.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                // Only channels "1" and "2" set a background; any other value leaves the row's
                // background unchanged.
                if (StringUtils.equals(item.channel,"1")){
                    helper.setBackgroundRes(R.id.layCeritBack,R.drawable.ic_third_alipay_bgc);
                }else if (StringUtils.equals(item.channel,"2")){
                    helper.setBackgroundRes(R.id.layCeritBack,R.drawable.ic_third_wechat_bgc);
                }
                helper.setText(R.id.tvOpen,getString(R.string.Goopen)).setTextColor(R.id.tvOpen,getResources().getColor(R.color.bg_theme));
                helper.setImageResource(R.id.ivDebitRight,R.drawable.arrow_right_blue);
                helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter joy, View view, int position) {
                GuangZhouPayBean bean = (GuangZhouPayBean) joy.getData().get(position);
                selectedBean = bean;
                // Channel "2" first shows a notice that the user is about to leave the app to
                // sign, and the URL is fetched only on confirm; every other channel fetches it at
                // once.
                if (StringUtils.equals(bean.channel, "2")) {
                    new MessageDialog(activity, getString(R.string.notice), "您即将跳转到微信进行签约，如签约后无法自动返回大都会App，请手动重新打开", false, new MessageDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            presenter.fetchAgreementUrl();
                        }
                    }).showDialog();
                } else {
                    presenter.fetchAgreementUrl();
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Needs presenter already injected; attaching before the return lets presenter callbacks
        // reach this fragment.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void openUrl(String url) {
        // Receives the agreement URL from fetchAgreementUrl, which passes an empty string when the
        // response data does not parse.
        MetroNavigator.openOpenThirdSureVariant(activity, url);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }


}
