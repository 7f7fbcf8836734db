/*
 * Shows a single-row list for the union pay channel and drives the card-opening flow through
 * ChangZhouPayPresenterImpl, which answers through the ChangZhouPayView callbacks implemented
 * here. initView builds the row and initData asks the presenter for the card status. The reply
 * either shows a notice, opens the city pay page, binds a card (ending in onOpenSucceeded) or
 * calls markOpened; both of the last two flip row 0 to opened. Tapping an unopened row fetches a
 * page URL and sets isTransportRefresh, so the status is reloaded on a later visibility change. A
 * result from another activity either unbinds and reloads or closes the host activity.
 */
package com.app.shanghai.metro.ui.payset.other.changzhou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.ViewInjector;
import app.util.DensityUtil2;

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

import java.util.ArrayList;
import java.util.List;

/**
 *常州公交卡支付
 */
public class ChangZhouPayListOpenFragment extends BaseFragment implements  ChangZhouPayView {


    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    /**
     * Filled by ChangZhouPayListOpenFragment_MembersInjector; createPresenter and every callback
     * dereference it, so injection must run first.
     */
    ChangZhouPayPresenterImpl presenter;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    private String cityCode = CityCode.CityCodeCz.getCityCode();
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    private MessageDialog messageDialog;
    /**
     * Set only by showErrorDialog and never cleared here; once true, row taps just reshow that
     * dialog.
     */
    private boolean hasOpen;
    /**
     * True after a tap starts the open flow; cleared when the city pay page opens or an activity
     * result is not OK, so later visibility changes stop reloading.
     */
    private boolean isTransportRefresh;

    /**
     * Returns false after swapping the success layout back to the list, and true when the success
     * layout was not showing.
     */
    public boolean handleBackPress() {
        if (successLayout.getVisibility() == View.VISIBLE) {
            successLayout.setVisibility(View.GONE);
            recyOpenList.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Reloads on both show and hide, because isVisible is not checked, but only while the open
        // flow flag is set.
        if (isTransportRefresh) {
            presenter.loadCardStatus();

        }

    }

    @Override
    public void onOpenSucceeded() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        if (activity != null) {
            ((PaySetOpenListActivity) activity).reset();
        }
        // initView adds exactly one row, so index 0 is the union row; the cast above requires the
        // host to be a PaySetOpenListActivity.
        ChannelPayDetail data = adapter.getData().get(0);
        data.Status = true;
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OK leads to unbind, whose success reloads the card status; any other result stops the
        // refresh and closes the host activity.
        if (resultCode == Activity.RESULT_OK) {
            presenter.unbindUnionCard();
        } else {
            isTransportRefresh = false;
            activity.finish();
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }


    @Override
    public void openUnionPage(String url) {
        // A null or empty URL is ignored without any message.
        if (!TextUtils.isEmpty(url))
            MetroNavigator.openH5WithLoginCheck(activity, "", url);
    }

    @Override
    public void openCityPayPage() {
        // Cleared before leaving so the status is not reloaded again when visibility changes.
        isTransportRefresh = false;
        MetroNavigator.openThirdCityCommonOpenSure(activity, cityCode);
    }


    @Override
    public void showNoticeDialog(String msg) {
        // Builds a fresh dialog on every call, unlike showErrorDialog, which reuses one.
        MessageDialog messageDialog = new MessageDialog(activity, getString(R.string.notice), msg, false, null);
        messageDialog.showDialog().setSureValue(getString(R.string.know));
    }

    @Override
    public void initData() {
        presenter.loadCardStatus();
    }

    @Override
    public void showErrorDialog(String msg) {
        hasOpen = true;
        // The dialog is built only on the first call, so later calls reshow the first message, not
        // the new msg.
        if (messageDialog == null) {
            messageDialog = new MessageDialog(activity, getString(R.string.notice), msg, false, null);
        }
        messageDialog.showDialog().setSureValue(getString(R.string.know));

    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment before handing the presenter back, so its callbacks have a view
        // to call.
        presenter.attachView(this);
        return presenter;
    }


    @Override
    public void initView(View rootView) {

        tvCityTips.setText(getString(R.string.scan_cz_code_title));
        // A single row with only ChannelPay set; the status reply later decides whether it shows
        // as opened.
        List<ChannelPayDetail> resultList = new ArrayList<>();
        ChannelPayDetail channelPayDetail = new ChannelPayDetail();
        channelPayDetail.ChannelPay = CityPayType.CityPayCodeUnion.getCityPayCode();
        resultList.add(channelPayDetail);

        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, resultList) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                ViewGroup.MarginLayoutParams layParam = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // The card spans the screen minus 30dp and keeps a 3.89 aspect ratio: on a 1080px
                // screen at density 3, width = 1080 - 90 = 990 and height = (int)(990 / 3.89) =
                // 254.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                layParam.width = width;
                layParam.height = (int) (width / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(layParam);

                // Only the union pay code gets this background; other codes keep the layout's own.
                if (StringUtils.equals(item.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                }
                if (item.Status) {
                    helper.setText(R.id.tvOpen, getString(R.string.has_open)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));

                    // INVISIBLE rather than GONE keeps the arrow's space, so opened and unopened
                    // rows line up.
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
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // After a 5016 error the flow is blocked; the tap only shows the stored dialog
                // again, if one exists.
                if (hasOpen) {
                    if (messageDialog != null) {
                        MessageDialog dialog = messageDialog.showDialog();
                        dialog.setSureValue(getString(R.string.know));
                    }
                    return;
                }
                // Opened rows do nothing on tap; an unopened row starts the URL fetch and marks
                // the status for reload.
                if (!((ChannelPayDetail) adapter.getData().get(position)).Status) {
                    presenter.fetchUnionPageUrl();
                    isTransportRefresh = true;
                }
            }
        });

    }

    @Override
    public void markOpened() {
        // Any exception, such as the adapter not yet being built or an empty list, is swallowed,
        // so the call does nothing.
        try {
            ChannelPayDetail data = adapter.getData().get(0);
            data.Status = true;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
