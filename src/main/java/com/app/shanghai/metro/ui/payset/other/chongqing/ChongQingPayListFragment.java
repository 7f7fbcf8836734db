/*
 * Lists the Chongqing pay channels with their sign status and lets the user sign or terminate each
 * one. initData asks the presenter for the sign status, and the presenter sends the list back
 * through showPayChannels. Tapping a signed row asks for confirmation and then terminates its
 * contract. Tapping an unsigned row stores it in lastPayChannel and opens the city confirm screen.
 * A RESULT_OK result signs the stored channel and sets needToCheckOrderStatus, and from then on
 * every visibility change asks the presenter to resume the pending sign.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.di.ViewInjector;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChongQingPayListFragment extends BaseFragment implements ChongQingPayListView {

    @BindView(R.id.recyPaySet)
    RecyclerView recyPaySet;
    @BindView(R.id.tvPayStatus)
    TextView tvPayStatus;
    @BindView(R.id.tvPayName)
    TextView tvPayName;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.ivPay)
    ImageView ivPay;
    @BindView(R.id.layPaySet)
    View layPaySet;

    ChongQingPayListPresenter presenter;

    private BaseQuickAdapter<ChannelPayDetail, BaseViewHolder> adapter;

    /**
     * The row last tapped for signing; onActivityResult reads it, so it must be set before an OK
     * result arrives.
     */
    private ChannelPayDetail lastPayChannel;
    /**
     * Set after a sign request is sent and never cleared in this class. Once it is true, each
     * later visibility change reloads the list through resumePendingSign.
     */
    private boolean needToCheckOrderStatus;


    @Override
    public void showPayChannels(List<ChannelPayDetail> payChannels) {
        adapter.setNewData(payChannels);
    }


    @Override
    public void onVisibilityChanged(boolean isVisiable) {
        super.onVisibilityChanged(isVisiable);
        // This runs on every visibility change, whether the fragment is shown or hidden;
        // resumePendingSign confirms only when the pending channel is listed with status "1".
        if (needToCheckOrderStatus) {
            presenter.resumePendingSign();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result signs lastPayChannel's code; other result
        // codes change nothing.
        if (resultCode == Activity.RESULT_OK) {
            presenter.signChannel(lastPayChannel.payChannel);
            needToCheckOrderStatus = true;
        }

    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    @Override
    public void initData() {
        presenter.querySignStatus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_set_beijing;
    }

    @Override
    public void injectDependencies() {
        ViewInjector cellApplication = getComponent(ViewInjector.class);
        cellApplication.inject(this);
    }

    /**
     * The Bundle overload does nothing; loading starts in the no-argument initData.
     */
    @Override
    public void initData(Bundle args) {
    }

    @Override
    public void initView(View root) {
        // Hides the fragment_pay_set_beijing views that this screen does not use, leaving only the
        // list.
        layPaySet.setVisibility(View.GONE);
        ivPay.setVisibility(View.GONE);
        txt1.setVisibility(View.GONE);
        txt2.setVisibility(View.GONE);
        adapter = new BaseQuickAdapter<ChannelPayDetail, BaseViewHolder>(R.layout.item_pay_set, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
                // The icon and the gray status color are reset on every bind because rows are
                // recycled. Without this reset, the theme color set for a "2" or "3" row would
                // stay on a row later reused for another status.
                helper.setVisible(R.id.ivPay, false);
                helper.setTextColor(R.id.tvPayStatus, getResources().getColor(R.color.font_gray_8));
                if (StringUtils.equals(item.payChannel, "01")) {
                    helper.setText(R.id.tvPayName, "银联");
                } else if (StringUtils.equals(item.payChannel, "02")) {
                    helper.setText(R.id.tvPayName, "支付宝");
                } else if (StringUtils.equals(item.payChannel, "03")) {
                    helper.setText(R.id.tvPayName, "微信");
                }
                // Status "1" shows the signed label, "2" and "3" show the open prompt in the theme
                // color, and "4" shows the terminating label. Any other status sets no status
                // text.
                if (StringUtils.equals(item.status, "1")) {
                    helper.setText(R.id.tvPayStatus, "已开通 >");
                } else if (StringUtils.equals(item.status, "2") || StringUtils.equals(item.status, "3")) {
                    helper.setText(R.id.tvPayStatus, "去开通 >");
                    helper.setTextColor(R.id.tvPayStatus, getResources().getColor(R.color.bg_theme));
                } else if (StringUtils.equals(item.status, "4")) {
                    helper.setText(R.id.tvPayStatus, "解约中");
                }

            }
        };
        recyPaySet.setLayoutManager(new LinearLayoutManager(mContext));
        recyPaySet.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChannelPayDetail item = (ChannelPayDetail) adapter.getData().get(position);

                // Signed rows ask for confirmation before terminateContract sends the channel code
                // and contract number.
                if (StringUtils.equals(item.status, "1")) {
                    new MessageDialog(mContext, getString(R.string.notice),
                            "是否确认解约该支付方式？",
                            true, new MessageDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            presenter.terminateContract(item.payChannel, item.contractNo);
                        }
                    }).showDialog().setSureValue("确定");
                } else if (StringUtils.equals("2", item.status) || StringUtils.equals("3", item.status)) {
                    // Rows with status "2" or "3" are remembered so onActivityResult knows which
                    // channel to sign. Taps on any other status, such as "4", do nothing.
                    lastPayChannel = item;
                    MetroNavigator.openThirdCityCommonOpenSure(mContext, "" + CityCode.CityCodeCq.getCityCode());
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // presenter must already be injected by injectDependencies, or this throws a
        // NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

}
