/*
 * Shows a single union-pay card row for opening the Changzhou metro card, and runs the open flow
 * together with ChangZhouOpenPresenter. A click on an unopened row asks the presenter for an
 * access URL and sets isOpening. The URL then opens an H5 page, and while isOpening is set each
 * visibility change re-checks the bind status. The presenter answers through the ChangZhouOpenView
 * methods here, which may open the confirm page; that page's activity result either confirms the
 * open or finishes the host activity. Once showOpenTips sets noticeShown, every later row click
 * only re-shows that tips dialog.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

/**
 * 开通常州地铁卡
 */
public class ChangZhouOpenFragment extends BaseFragment implements ChangZhouOpenView {

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;

    /**
     * Filled by ChangZhouOpenFragment_MembersInjector through injectDependencies. It is
     * package-private so that the injector can assign it.
     */
    ChangZhouOpenPresenter presenter;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    private MessageDialog messageDialog;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;

    /**
     * True from a row click that starts fetching the access URL until goToCardPage or a non-OK
     * activity result clears it. While it is true, each visibility change calls checkBindStatus.
     */
    private boolean isOpening;
    /**
     * Set by showOpenTips and never cleared here. Once it is true, row clicks only re-show
     * messageDialog and start nothing.
     */
    private boolean noticeShown;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public BasePresenter createPresenter() {
        // Uses the injected presenter, so injectDependencies must have run before this; if
        // presenter is still null, this line throws NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onVisibilityChanged(boolean isFirst) {
        super.onVisibilityChanged(isFirst);
        // Only a flow started by a row click re-checks status, so coming back to this fragment
        // after the H5 page leads to a fresh checkBindStatus.
        if (isOpening)
            presenter.checkBindStatus();
    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void showSuccess() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // The host is cast to ThirdCityCommonOpenActivity, so this fragment must live in that
        // activity or the cast throws ClassCastException.
        if (activity != null) {
            ((ThirdCityCommonOpenActivity)activity).showOpenSuccessTitle();
        }
    }

    @Override
    public void markOpened() {
        try {
            // Marks the first row, which is the only row initView creates, and redraws the list.
            // Any exception here, such as one from an adapter not yet built, is caught and
            // ignored.
            adapter.getData().get(0).Status = true;
            adapter.notifyDataSetChanged();
        }catch (Exception e){}
    }

    @Override
    public void initView(View rootView) {
        tvCityTips.setText(getString(R.string.scan_cz_code_title));

        List<ChannelPayDetail> list=new ArrayList<>();
        ChannelPayDetail detail=new ChannelPayDetail();
        detail.ChannelPay=CityPayType.CityPayCodeUnion.getCityPayCode();
        list.add(detail);

        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_debit_mode_third_view, list) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail bean) {
                //计算卡片比例缩放
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.layCeritBack).getLayoutParams();
                // The card fills the screen width minus 30dp and keeps a 3.89:1 ratio. For
                // example, on a 1080px screen at density 3, 30dp is 90px, so the width is 990 and
                // the height is (int)(990 / 3.89) = 254.
                int cardWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30.0F);
                params.width = cardWidth;
                params.height = (int) (cardWidth / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(params);

                // Only the union channel, the one row built above, gets the union background; any
                // other channel keeps the layout's default.
                if (StringUtils.equals(bean.ChannelPay, CityPayType.CityPayCodeUnion.getCityPayCode())) {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                }
                // An opened row hides the arrow with INVISIBLE rather than GONE, so the arrow
                // keeps its space and the row layout stays the same in both states.
                if (bean.Status) {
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
                // Re-shows the existing tips dialog, which still has the content from the first
                // showOpenTips call, and ignores the click.
                if (noticeShown) {
                    if (messageDialog != null){
                        messageDialog.showDialog().setSureValue(getString(R.string.know));
                    }
                    return;
                }
                ChannelPayDetail detail = (ChannelPayDetail) adapter.getData().get(position);
                // Only an unopened row starts the flow. Setting isOpening makes the next
                // visibility change call checkBindStatus.
                if (!detail.Status) {
                    presenter.fetchAccessUrl();
                    isOpening = true;
                }
            }
        });
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void openUnionPage(String url) {
        // A null or empty URL opens nothing. Otherwise the page opens through a login check with
        // an empty title.
        if (!TextUtils.isEmpty(url))
            MetroNavigator.openH5WithLoginCheck(activity, "", url);
    }

    @Override
    public void goToCardPage() {
        // Clearing isOpening stops onVisibilityChanged from re-checking status when the user
        // returns from the confirm page; onActivityResult drives the next step instead.
        isOpening = false;
        MetroNavigator.openThirdCityCommonOpenSure(activity, CityCode.CityCodeCz.getCityCode() + "");
    }

    @Override
    public void showNoticeDialog(String message) {
        // Builds a new dialog on each call, unlike showOpenTips, which keeps reusing one dialog.
        new MessageDialog(activity, getString(R.string.notice), message, false, null).showDialog().setSureValue(getString(R.string.know));
    }


    @Override
    public void refreshData() {
        presenter.checkBindStatus();
    }

    @Override
    public void showOpenTips(String content) {
        noticeShown = true;
        // The dialog is created once, with the first content. Later calls re-show that dialog
        // without changing its text.
        if (messageDialog == null) {
            messageDialog = new MessageDialog(activity, getString(R.string.notice), content, false, null);
        }
        messageDialog.showDialog().setSureValue(getString(R.string.know));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK asks the presenter to confirm the open, which then re-checks status. Any other
        // result clears isOpening and closes the host activity.
        if (resultCode == Activity.RESULT_OK) {
            presenter.confirmOpen();
        } else {
            isOpening = false;
            activity.finish();
        }
    }
}
