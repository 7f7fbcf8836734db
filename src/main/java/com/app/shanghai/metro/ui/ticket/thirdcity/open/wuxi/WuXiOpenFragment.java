/*
 * Shows one payment-channel card for the CityCodeWx city code and drives the opening of that
 * channel through WuXiOpenPresenterImpl. A tap on the card, unless blocked, asks the presenter for
 * an access URL and sets waitingOpen. The URL opens a web page, and while waitingOpen is set each
 * visibility change triggers a bind-status check. The presenter answers through the WuXiOpenView
 * callbacks: marking the card opened, switching to the success layout, opening the city confirm
 * page, or showing notices. An OK activity result makes the presenter bind the card; any other
 * result closes the host activity.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.mobile.framework.app.ui.BaseFragmentActivity;
import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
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

import app.di.ViewInjector;
import app.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class WuXiOpenFragment extends BaseFragment implements WuXiOpenView {
    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    /**
     * Filled by WuXiOpenFragment_MembersInjector, and createPresenter needs it set before it runs.
     */
    WuXiOpenPresenterImpl presenter;

    /**
     * Set when a tap starts the access-URL request, and cleared by openCityPage or by a non-OK
     * activity result; while it is set, every visibility change re-checks the bind status.
     */
    private boolean waitingOpen;
    /**
     * Only ever set to true here, by showAlreadyOpen, so once set every later tap only replays the
     * stored dialog.
     */
    private boolean blocked;
    /**
     * Built once by showAlreadyOpen and reused for later taps while blocked.
     */
    private MessageDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if(waitingOpen){
            presenter.checkBindStatus();
        }
    }

    @Override
    public void showOpenSuccess() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);

        if(activity != null){
            ((ThirdCityCommonOpenActivity)activity).showOpenSuccessTitle();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragmentActivity activity = this.activity;
        if(resultCode == BaseFragmentActivity.RESULT_OK){
            presenter.bindUnionCard();
        }else{
            waitingOpen = false;
            activity.finish();
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void openUnionPage(String url) {
        // A null or empty URL opens nothing, and waitingOpen stays set.
        if(!TextUtils.isEmpty(url)){
            MetroNavigator.openH5WithLoginCheck(activity, "", url);
        }
    }

    @Override
    public void openCityPage() {
        waitingOpen = false;
        MetroNavigator.openThirdCityCommonOpenSure(activity, CityCode.CityCodeWx.getCityCode() + "");
    }

    @Override
    public void showNotice(String msg) {
        MessageDialog dialog = new MessageDialog(activity, getString(R.string.notice), msg, false, null);
        dialog.showDialog().setSureValue(getString(R.string.know));
    }

    @Override
    public void refreshData() {
        presenter.checkBindStatus();
    }

    @Override
    public void showAlreadyOpen(String msg) {
        blocked = true;
        if(dialog == null){
            dialog = new MessageDialog(activity, getString(R.string.notice), msg, false, null);
        }
        dialog.showDialog().setSureValue(getString(R.string.know));
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void markCardOpened() {
        try{
            adapter.getData().get(0).Status = true;
            adapter.notifyDataSetChanged();
        }catch (Exception e){

        }
    }

    /**
     * Holds the one ChannelPayDetail built in initView; markCardOpened flips its Status.
     */
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;

    @Override
    public void initView(View view) {
        tvCityTips.setText(getString(R.string.scan_wx_code_title));

        // Only one union-pay entry is listed, built locally rather than loaded from the server.
        List<ChannelPayDetail> datas = new ArrayList<>();
        ChannelPayDetail cpds = new ChannelPayDetail();
        cpds.ChannelPay = CityPayType.CityPayCodeUnion.getCityPayCode();
        datas.add(cpds);
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, datas) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                View layCeritBack = helper.getView(R.id.layCeritBack);
                ViewGroup.MarginLayoutParams margeP = (RecyclerView.LayoutParams) layCeritBack.getLayoutParams();
                // Width is the screen width less 30dp, and height is width/3.89; for a 1080px
                // screen at density 3 that gives 1080-90=990 wide and (int)(990/3.89)=254 high.
                int wight = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                margeP.width = wight;
                margeP.height = (int) (wight / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(margeP);
                // Only the union-pay channel gets the union background; any other channel keeps
                // the layout's default.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                }
                // Opened cards show the opened label and hide the arrow; INVISIBLE keeps the
                // arrow's space, so the text does not shift between the two states.
                if (item.Status) {
                    helper.setText(R.id.tvOpen, getString(R.string.has_open))
                            .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                    helper.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tvOpen, getString(R.string.Goopen))
                            .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                    helper.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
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
                // While blocked, taps only re-show the already-open dialog and never reach the
                // presenter.
                if(blocked){
                    if(dialog !=null){
                        dialog.showDialog().setSureValue(getString(R.string.know));
                    }
                    return;
                }
                ChannelPayDetail cpd = (ChannelPayDetail) adapter.getData().get(position);
                // Taps on an opened card do nothing; otherwise the URL request starts and
                // waitingOpen is set, so the next visibility change checks the bind status.
                if (!cpd.Status) {
                    presenter.requestAccessUrl();
                    waitingOpen = true;
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }
}
