/*
 * Shows a one-row payment-channel list for the CityCodeWx city and drives opening that channel
 * through WuXiPayListOpenPresenter. initView builds the row and its click handler, and initData
 * asks the presenter for the bind status. The presenter answers through the WuXiPayListOpenView
 * methods, which show notices, open pages, or mark the row opened. The pendingOpen flag is set by
 * a row click and cleared when the city page opens or the activity result is not OK, and while it
 * is set every visibility change rechecks the status.
 */
package com.app.shanghai.metro.ui.payset.other.wuxi;

import android.app.Activity;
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

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.payset.other.PaySetOpenListActivity;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityPayType;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.di.ViewInjector;
import app.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class WuXiPayListOpenFragment extends BaseFragment implements WuXiPayListOpenView {

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;

    @BindView(R.id.successLayout)
    LinearLayout successLayout;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    /**
     * Set after a click starts the opening flow, so that returning to this screen reloads the bind
     * status instead of showing stale state.
     */
    private boolean pendingOpen;
    private MessageDialog messageDialog;
    /**
     * Set by showUnionErrorDialog and never reset here, so after the first such error every row
     * click only shows the dialog again.
     */
    private boolean dialogShown;  //禁止点击
    private String cityCode = CityCode.CityCodeWx.getCityCode();

    /**
     * Returns false when it hid the success panel and brought the list back, and true when there
     * was nothing to hide, so a caller can tell whether this call consumed the action.
     */
    public boolean dismissSuccessLayout() {
        if (successLayout.getVisibility() == View.VISIBLE) {
            successLayout.setVisibility(View.GONE);
            recyOpenList.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;
        }
    }

    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    WuXiPayListOpenPresenter presenter;

    /**
     * presenter is only assigned by injection, so injectDependencies must run before this or
     * attachView throws on a null presenter.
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

    @Override
    public void openUnionPage(String url) {
        // An empty or null URL from the server is ignored, so nothing opens and pendingOpen stays
        // as the click left it.
        if (!TextUtils.isEmpty(url)) {
            MetroNavigator.openH5WithLoginCheck(activity, "", url);
        }
    }

    @Override
    public void openCityPayPage() {
        // Cleared before navigating so the visibility change caused by leaving this screen does
        // not fire another status check.
        pendingOpen = false;
        MetroNavigator.openThirdCityCommonOpenSure(activity, cityCode);
    }

    @Override
    public void showNotice(String info) {
        new MessageDialog(activity, getString(R.string.notice), info, false, null).showDialog().setSureValue(getString(R.string.know));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs on any visibility change, whether the screen is appearing or disappearing, as long
        // as an opening flow is still pending.
        if (pendingOpen) {
            presenter.checkBindStatus();
        }
    }

    @Override
    public void showOpenSuccess() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // The host must be a PaySetOpenListActivity, otherwise this cast throws
        // ClassCastException.
        if (activity != null) {
            ((PaySetOpenListActivity) activity).reset();
        }
        // Index 0 is the only row, added in initView, so this marks the single channel as opened
        // before the list is redrawn.
        adapter.getData().get(0).Status = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * 开通成功时激活，收到失败的回调时主动销毁页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK asks the server to activate the channel, and activateUnion rechecks the status
        // if that succeeds. Any other result abandons the flow and closes the host activity.
        if (resultCode == Activity.RESULT_OK) {
            presenter.activateUnion();
        } else {
            pendingOpen = false;
            activity.finish();
        }
    }

    @Override
    public void initData() {
        presenter.checkBindStatus();
    }

    @Override
    public void showUnionErrorDialog(String errMsg) {
        dialogShown = true;
        // The dialog is built once with the first error text, so later calls show that same dialog
        // and keep its original message.
        if (messageDialog == null) {
            messageDialog = new MessageDialog(activity, getString(R.string.notice), errMsg, false, null);
        }
        messageDialog.showDialog().setSureValue(getString(R.string.know));
    }

    @Override
    public void initData(Bundle util) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void markChannelOpened() {
        // Any exception here, for example when adapter has not yet been created by initView, is
        // discarded and the list is left unchanged.
        try {
            adapter.getData().get(0).Status = true;
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
    }

    @Override
    public void initView(View util) {
        tvCityTips.setText(getString(R.string.scan_wx_code_title));
        List<ChannelPayDetail> list = new ArrayList<>();
        //默认有一个云闪付 列表
        ChannelPayDetail cityDetail = new ChannelPayDetail();
        cityDetail.ChannelPay = CityPayType.CityPayCodeUnion.getCityPayCode();
        list.add(cityDetail);
        // The list always starts with this one row, and convert renders it according to its
        // ChannelPay and Status values.
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, list) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                // 重新设定银行卡背景高度
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // The card background spans the screen width minus 15dp of margin on each side. If
                // the screen is 1080px wide and 30dp converts to 90px, width is 990.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 15 * 2);
                layoutParams.width = width;
                // The height keeps a fixed 3.89 ratio to the width, so 990 / 3.89 = 254.5 is
                // truncated to 254px.
                layoutParams.height = (int) (width / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                }

                // An opened row shows the opened label and hides the arrow. It uses INVISIBLE
                // rather than GONE, so the arrow keeps its space and the text does not shift.
                if (item.Status) {
                    helper.setText(R.id.tvOpen, getString(R.string.has_open)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                    helper.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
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
            public void onItemClick(BaseQuickAdapter ada, View view, int position) {
                // Once a union error has been shown, clicks only bring that dialog back and never
                // start a new request.
                if (dialogShown) {
                    if (messageDialog != null)
                        messageDialog.showDialog().setSureValue(getString(R.string.know));
                    return;
                }
                ChannelPayDetail item = (ChannelPayDetail) ada.getData().get(position);
                // Only an unopened row starts the flow: it requests the access URL and sets
                // pendingOpen so the status is rechecked when this screen becomes visible again.
                if (!item.Status) {
                    //跳转云闪付开通账户 开通成功1.绑卡2.调用绑卡查询接口 显示列表
                    presenter.requestAccessUrl();
                    pendingOpen = true;
                }
            }
        });
    }
}
