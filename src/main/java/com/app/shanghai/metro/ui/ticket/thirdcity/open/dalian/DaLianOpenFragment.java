/*
 * Shows a single union-pay card row for the Dalian open flow and turns presenter callbacks into
 * screen changes. initView builds the one-row adapter, initData asks the presenter for the bind
 * status, and the presenter answers through the DaLianOpenView methods implemented here. Tapping
 * an unopened row requests an open URL and sets needRefresh, so the next visibility change checks
 * the status again. A returning activity result either confirms the open or closes the host. Once
 * a blocked notice has appeared, taps only bring that dialog back.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian;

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

import java.util.ArrayList;
import java.util.List;

public class DaLianOpenFragment extends BaseFragment implements DaLianOpenView {

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    /**
     * Package-private so the members injector in this package can set it; it must be set before
     * createPresenter or any presenter call runs.
     */
    DaLianOpenPresenter presenter;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    /**
     * Set after a tap starts the open flow; while it is true, every visibility change queries the
     * bind status again. It is cleared when the city-code page opens or when an activity result is
     * not OK.
     */
    private boolean needRefresh;
    /**
     * Set by showBlockedNotice and never cleared here, so from then on row taps only reshow the
     * blocked dialog.
     */
    private boolean dialogShown;
    /**
     * Built on the first blocked notice and reused after that, so it keeps the first errMsg it was
     * given.
     */
    private MessageDialog messageDialog;

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // This runs on hide as well as show, not only when the fragment becomes visible.
        if (needRefresh) {
            presenter.checkBindStatus();
        }
    }

    @Override
    public void showSuccess() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // The host must be a ThirdCityCommonOpenActivity, or this cast throws ClassCastException.
        if (null != activity) {
            ((ThirdCityCommonOpenActivity) activity).showOpenSuccessTitle();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any returning activity lands here. OK asks the presenter
        // to confirm the open, which checks the bind status again on success; any other result
        // drops the pending refresh and closes the host.
        if (resultCode == Activity.RESULT_OK) {
            presenter.cancelOpen();
        } else {
            needRefresh = false;
            activity.finish();
        }
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public void openUnionPage(String url) {
        // A null or empty URL is ignored and no message is shown; the presenter has already hidden
        // the loading indicator.
        if (!TextUtils.isEmpty(url)) {
            MetroNavigator.openH5WithLoginCheck(activity,"", url);
        }
    }

    @Override
    public void openCityCodePage() {
        // Cleared so that visibility changes while the city-code page is up do not query the bind
        // status again.
        needRefresh = false;
        MetroNavigator.openThirdCityCommonOpenSure(activity, "" + CityCode.CityCodeWx.getCityCode());
    }

    @Override
    public void showNotice(String message) {
        // A new dialog is built on each call, while showBlockedNotice reuses a single cached one.
        new MessageDialog(activity, getString(R.string.notice), message, false, null)
                .showDialog().setSureValue(getString(R.string.know));
    }

    @Override
    public void initData() {
        presenter.checkBindStatus();
    }

    @Override
    public void showBlockedNotice(String errMsg) {
        dialogShown = true;
        if (null == messageDialog) {
            messageDialog = new MessageDialog(activity, getString(R.string.notice), errMsg, false, null);
        }
        messageDialog.showDialog().setSureValue(getString(R.string.know));
    }

    @Override
    public void injectDependencies() {
        ViewInjector viewInjector = getComponent(ViewInjector.class);
        // Must run before createPresenter, which uses the injected presenter.
        viewInjector.inject(this);
    }

    @Override
    public void markOpened() {
        // After initView the adapter holds one row, so index 0 is that row. Any exception, such as
        // a null adapter before initView, is swallowed and the call then does nothing.
        try {
            ChannelPayDetail item = adapter.getData().get(0);
            item.Status = true;
            adapter.notifyDataSetChanged();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void initView(View rootView) {
        tvCityTips.setText(getString(R.string.scan_dl_code_title));
        // One fixed row tagged with the union pay code; no list is loaded from the server.
        List<ChannelPayDetail> data = new ArrayList<>();
        ChannelPayDetail item = new ChannelPayDetail();
        item.ChannelPay = CityPayType.CityPayCodeUnion.getCityPayCode();
        data.add(item);
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.
                item_debit_mode_third_view, data) {

            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)
                        helper.getView(R.id.layCeritBack).getLayoutParams();
                // The card is the screen width minus 30dp, with its height kept at a 3.89:1 ratio.
                // Example: a 1080px screen at density 3 gives 1080 - 90 = 990 wide and (int)(990 /
                // 3.89) = 254 high.
                int screenWidth = ScreenUtils.getScreenWidth(mContext) - app.util.DensityUtil2.dp2px(mContext, 30.0F);
                layoutParams.width = screenWidth;
                layoutParams.height = (int) (screenWidth / 3.89);
                helper.getView(R.id.layCeritBack).setLayoutParams(layoutParams);
                // Only the union row gets the union background; any other row keeps the layout's
                // default.
                if (StringUtils.equals(item.ChannelPay,CityPayType.CityPayCodeUnion.getCityPayCode()))
                {
                    helper.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                }
                if (item.Status){
                    helper.setText(R.id.tvOpen, getString(R.string.has_open))
                            .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                    // INVISIBLE keeps the arrow's space in the layout while hiding it.
                    helper.getView(R.id.ivDebitRight).setVisibility(View.INVISIBLE);
                }else{
                    helper.setText(R.id.tvOpen, getString(R.string.Goopen))
                            .setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                    // Both branches use the same text colour; only the label and the arrow differ.
                    helper.setImageResource(R.id.ivDebitRight,R.drawable.arrow_right_blue);
                    helper.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
                }
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(
                getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // After a blocked notice, a tap only reopens that dialog and no request is sent.
                if (dialogShown) {
                    if (messageDialog != null) {
                        messageDialog.showDialog().setSureValue(getString(R.string.know));
                    }
                } else {
                    ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);
                    // Taps on a row that is already open are ignored.
                    if (!item.Status) {
                        presenter.requestOpenUrl();
                        // Set after the request is sent, so the next visibility change, such as
                        // coming back from the opened page, checks the status again.
                        needRefresh = true;
                    }
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Relies on injectDependencies having set the presenter; if it is null, this line throws
        // NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

}
