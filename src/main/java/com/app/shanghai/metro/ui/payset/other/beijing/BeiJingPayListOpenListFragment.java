/*
 * Shows the Beijing pay channels in a list and lets the user open, cancel or switch them. Each
 * visibility change asks the injected presenter to check city auth, and the presenter pushes
 * channels back through showPayChannelList, which fills the adapter and the status label. A row
 * tap branches on the channel's status code. The open branch starts a confirmation screen and
 * remembers the channel in pendingChannel, which onSureSuccess signs when a PayAuthEvent arrives.
 * The header click opens a wheel dialog of switchable channels and, after a second confirmation,
 * asks the presenter to change channel.
 */
package com.app.shanghai.metro.ui.payset.other.beijing;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.AppEvents.PayAuthEvent;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnovik.subwaycode.sdk.session.qrcode.model.res.RPPayChannelBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di.ViewInjector;

public class BeiJingPayListOpenListFragment extends BaseFragment implements BeiJingPayListOpenListContract.View {


    /**
     * Assigned by the Dagger members injector in injectDependencies; createPresenter dereferences
     * it, so injection has to run first.
     */
    BeiJingPayListOpenListPresenter presenter;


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
    /**
     * Channel whose open flow was last started from a row tap; onSureSuccess reads it to decide
     * whether to sign. It stays null until the first such tap.
     */
    private RPPayChannelBean pendingChannel;
    /**
     * Holds the channel list currently shown; row rendering, row taps and the header click all
     * read from its data.
     */
    private BaseQuickAdapter<RPPayChannelBean, BaseViewHolder> payAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_set_beijing;
    }

    @Override
    public void initData() {

    }





    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Runs on every visibility change, whether visible or not, so the list and label refresh
        // after returning from the open or cancel screens.
        presenter.loadAuthStatus();

    }

    @Override
    public void showPayChannelList(List<RPPayChannelBean> payChannelList) {
        // The adapter is updated before the null check, so even a null list reaches setNewData.
        payAdapter.setNewData(payChannelList);
        if (payChannelList == null) return;
        // If several channels have status 1, the label ends with the last one's name; if none has
        // it, the label keeps its earlier text.
        for (RPPayChannelBean bean : payChannelList) {
            if (StringUtils.equals(bean.getStatus(), "1")) {
                tvPayStatus.setText(bean.getPayChannelNameZH());
            }
        }
    }

    @OnClick(R.id.layPaySet)
    void onClick(View view) {
        // The dialog opens only when some loaded channel has status 1 or 2, the same set the
        // dialog keeps; for example statuses 0 and 3 return here without a dialog.
        if (payAdapter.getData().size() > 0) {
            boolean enblePay = false;
            for (RPPayChannelBean bean : payAdapter.getData()) {
                if (StringUtils.equals(bean.getStatus(), "1"))
                    enblePay = true;
                if (StringUtils.equals(bean.getStatus(), "2"))
                    enblePay = true;
            }
            if (!enblePay) return;
            PaySetBeiJingDiaolog paySetDiaolog = new PaySetBeiJingDiaolog(mContext, payAdapter.getData(), new PaySetBeiJingDiaolog.OnDateChoiceListener() {
                @Override
                public void onDateChosen(String channelId, String channelName) {

                    // The chosen name is formatted into the tips text, and only the confirm button
                    // triggers the change, passing the channel id as the business code.
                    new MessageDialog(mContext, getString(R.string.notice), String.format(getString(R.string.changePayTips), channelName), true, new MessageDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            presenter.changePayChannel2(channelId);
                        }
                    }, R.layout.dialog_check_reversed).show();

                }
            });
            paySetDiaolog.show();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(PayAuthEvent sureSuccess) {
        // Signs only if the remembered channel is in status 0 or 4; the status comes from the
        // object captured at tap time, not from a freshly loaded list.
        if (StringUtils.equals(pendingChannel.getStatus(), "0") || StringUtils.equals(pendingChannel.getStatus(), "4")) {
            presenter.signPayChannel2(pendingChannel.getPayChannelType());
        }
    }




    @Override
    public void injectDependencies() {
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public void initView(View v) {
        txt1.setVisibility(View.GONE);
        txt2.setVisibility(View.GONE);
        tvPayName.setText(getString(R.string.BJDefaultpaymentmethod));
        payAdapter = new BaseQuickAdapter<RPPayChannelBean, BaseViewHolder>(R.layout.item_pay_set, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, RPPayChannelBean item) {
                helper.setText(R.id.tvPayName, item.getPayChannelNameZH());
                // Status codes map to labels: 0 and 4 show Goopen, 3 shows Breakingthecontract, 1
                // and 2 both show Signed; any other code leaves the recycled row's previous text
                // and icon state.
                if (StringUtils.equals("0", item.getStatus()) ||
                        StringUtils.equals("4", item.getStatus())) {//open
                    helper.setText(R.id.tvPayStatus, getString(R.string.Goopen));
                    helper.getView(R.id.ivPay).setVisibility(View.VISIBLE);
                } else if (StringUtils.equals("3", item.getStatus())) {
                    helper.setText(R.id.tvPayStatus, getString(R.string.Breakingthecontract));
                    helper.getView(R.id.ivPay).setVisibility(View.VISIBLE);
                } else if (StringUtils.equals("1", item.getStatus())) {
                    helper.setText(R.id.tvPayStatus, getString(R.string.Signed));
                    helper.getView(R.id.ivPay).setVisibility(View.VISIBLE);
                } else if (StringUtils.equals("2", item.getStatus())) {
                    helper.setText(R.id.tvPayStatus, getString(R.string.Signed));
                    helper.getView(R.id.ivPay).setVisibility(View.VISIBLE);
                }


            }
        };

        recyPaySet.setLayoutManager(new LinearLayoutManager(mContext));
        recyPaySet.setAdapter(payAdapter);
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RPPayChannelBean channel = (RPPayChannelBean) adapter.getItem(position);
                // Status 0 or 4 opens the Beijing confirmation screen and stores the channel so
                // the later PayAuthEvent can sign it.
                if (StringUtils.equals(channel.getStatus(), "0") ||
                        StringUtils.equals(channel.getStatus(), "4")) {//open
                    MetroNavigator.openOpenThirdSure(mContext, CityCode.CityCodeBj.getCityCode());
                    pendingChannel = channel;
                } else if (StringUtils.equals(channel.getStatus(), "1") ||
                        StringUtils.equals(channel.getStatus(), "2")) {
                    // Status 1 or 2 asks the user to confirm ending the agreement; on confirm the
                    // channel id is sent to the presenter as a string.
                    new MessageDialog(mContext, getString(R.string.notice), "需要7日审核期间后完成解约，期间您将无法继续使用该支付方式乘车，是否确认解约？", true, new MessageDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            presenter.cancelAgreement(channel.getPayChannelId() + "");
                        }
                    }).showDialog().setSureValue("确定");
                } else if (StringUtils.equals(channel.getStatus(), "1") ||
                        StringUtils.equals(channel.getStatus(), "3")) {
                    // Reached only for status 3, since status 1 is taken by the branch above; it
                    // shows an information dialog with no action attached.
                    new MessageDialog(mContext, getString(R.string.notice), "您提交的解约申请正在审核中，需要7日审核期，期间您将无法继续使用该支付方式乘车", false, null).showDialog().setSureValue("知道了");
                }
            }
        });

    }

    @Override
    public BasePresenter createPresenter() {
        // Attaches this fragment as the presenter's view before returning it, so mView is set by
        // the time presenter callbacks run.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onError(String msg) {

    }
}
