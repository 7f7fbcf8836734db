/*
 * Runs the screen for opening Chongqing ride payment. initData asks the presenter to open the
 * city, and the presenter then loads the payment channels into the list. Tapping a channel opens a
 * confirm screen. A RESULT_OK from that screen signs the remembered channel code through the
 * presenter and sets paying, while any other result closes the host activity. While paying, each
 * visibility change asks the presenter to check status again, and a confirmed payment swaps the
 * list for the success layout. The selected channel code survives recreation through the saved
 * instance state bundle.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.app.shanghai.metro.ui.ticket.thirdcity.ThirdCityCommonOpenActivity;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.di.ViewInjector;
import app.util.DensityUtil2;

import java.util.List;

public class ChongQingOpenFragment extends BaseFragment implements ChongQingView {

    @BindView(R.id.recyOpenList)
    RecyclerView recyOpenList;
    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;
    /**
     * True from a signed RESULT_OK until a non-OK result; gates the status checks in
     * onVisibilityChanged.
     */
    private boolean paying;
    /**
     * Assigned directly by the generated members injector in this package, so it must stay
     * package-visible and non-final.
     */
    ChongQingPresenter presenter;
    /**
     * Held across the round trip to the confirm screen; its payChannel is also kept in
     * selectedPayChannel, which onActivityResult reads, so a result must only arrive after an item
     * was clicked.
     */
    private ChannelPayDetail selectedDetail;
    /**
     * Code of the tapped channel, such as "01", "02" or "03"; it is written to the saved state, so
     * a result delivered after recreation can still be signed.
     */
    private String selectedPayChannel;
    private static final String KEY_SELECTED_PAY_CHANNEL = "selected_pay_channel";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start, so the code stays null until a channel is tapped.
        if (savedInstanceState != null)
            selectedPayChannel = savedInstanceState.getString(KEY_SELECTED_PAY_CHANNEL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SELECTED_PAY_CHANNEL, selectedPayChannel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_cirycommon_open;
    }

    @Override
    public void initData(Bundle args) {

    }

    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void showPayChannels(List<ChannelPayDetail> payChannels) {
        // Replaces the adapter's whole list, so initView must already have created the adapter.
        adapter.setNewData(payChannels);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Runs on either change, shown or hidden, as long as a signed payment is pending.
        if (paying)
            presenter.queryPayStatus();
    }

    @Override
    public void showPaySuccess() {
        recyOpenList.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        // The cast requires the host to be ThirdCityCommonOpenActivity; a null activity skips only
        // the title change.
        if (activity != null)
            ((ThirdCityCommonOpenActivity) activity).showOpenSuccessTitle();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with no remembered code (no tap and nothing restored) does nothing; any other
        // result code clears paying and finishes the host.
        if (resultCode == Activity.RESULT_OK) {
            if (selectedPayChannel != null) {
                presenter.signPayChannel(selectedPayChannel);
                paying = true;
            }
        } else {
            paying = false;
            activity.finish();
        }
    }

    @Override
    public void initView(View view) {
        tvCityTips.setText(getString(R.string.scan_cq_code_title));
        adapter = new BaseQuickAdapter<ChannelPayDetail, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_debit_mode_third_view) {
            @Override
            protected void convert(final BaseViewHolder holder, final ChannelPayDetail item) {

                RecyclerView.LayoutParams layoutParams =
                        (RecyclerView.LayoutParams) holder.getView(R.id.layCeritBack).getLayoutParams();

                // Card width is the screen width minus 30dp of margin, and height keeps a 3.89:1
                // ratio. For example, a 1080px screen at density 3 gives 1080 - 90 = 990 wide and
                // (int) 254.5 = 254 tall.
                int width = ScreenUtils.getScreenWidth(mContext) - DensityUtil2.dp2px(mContext, 30);

                layoutParams.width = width;
                layoutParams.height = (int) (width / 3.89);
                holder.getView(R.id.layCeritBack).setLayoutParams(layoutParams);

                // Codes 01, 02 and 03 pick the union, alipay and wechat card backgrounds; any
                // other code sets no background, so a recycled holder keeps its previous one.
                if (StringUtils.equals(item.payChannel, "01")) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_union_bgc);
                } else if (StringUtils.equals(item.payChannel, "02")) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_alipay_bgc);
                } else if (StringUtils.equals(item.payChannel, "03")) {
                    holder.setBackgroundRes(R.id.layCeritBack, R.drawable.ic_third_wechat_bgc);
                }

                // Every card shows the same open label in the theme color with a visible right
                // arrow, whatever its channel.
                holder.setText(R.id.tvOpen, getString(R.string.Goopen)).setTextColor(R.id.tvOpen, getResources().getColor(R.color.bg_theme));
                holder.setImageResource(R.id.ivDebitRight, R.drawable.arrow_right_blue);
                holder.getView(R.id.ivDebitRight).setVisibility(View.VISIBLE);
            }
        };
        recyOpenList.setAdapter(adapter);
        recyOpenList.setLayoutManager(new LinearLayoutManager(activity));
        recyOpenList.addItemDecoration(new HorizontalDivider(getResources().getDrawable(R.drawable.ic_transparent_bg)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records both the item and its code before navigating, because onActivityResult
                // signs the code kept here.
                ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);
                selectedDetail = item;
                selectedPayChannel = item.payChannel;
                MetroNavigator.openThirdCityCommonOpenSure(activity, CityCode.CityCodeCq.getCityCode() + "");
            }
        });
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter must already be set by injectDependencies, or attachView on null throws; the
        // view is attached before the presenter is handed to the base class.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        // Starts the chain: open the city, then load the channels into the list.
        presenter.requestSign();
    }
}
