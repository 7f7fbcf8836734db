/*
 * Shows the Tianjin payment-channel list and the default payment method, and lets the user open a
 * channel, cancel one, or choose a default. initView sets up the adapter and asks the presenter to
 * start its authorization chain. The presenter answers through the TianJinPayListView callbacks:
 * onAllPayChannelsLoaded fills the adapter and onPayChannelsLoaded fills the default row. Clicking
 * a channel either opens a signing screen or asks to confirm cancellation. A successful activity
 * result with request code 1000 starts signing and sets awaitingSignResult. From then on, reloads
 * and visibility changes re-query until the selected channel reports pwState 1.
 */
package com.app.shanghai.metro.ui.payset.other.tianjin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ViewInjector;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseFragment;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.PayStatusEvent;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.widget.MessageDialog;
import com.app.shanghai.metro.widget.SelectDialog;
import com.torderix.tjsdk.TJMetroSdk;
import com.torderix.tjsdk.entity.PayChannelEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TianJinPayListOpenListFragment extends BaseFragment implements TianJinPayListView {

    /**
     * Assigned by TianJinPayListOpenListFragment_MembersInjector through injectDependencies, and
     * package-private so that injector can write it. createPresenter dereferences it, so injection
     * has to happen first.
     */
    TianJinPayListPresenter presenter;
    /**
     * These view fields are package-private because TianJinPayListOpenListFragment_ViewBinding
     * fills them and clears them again in unbind. They hold views only between binding and
     * unbinding.
     */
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
    /**
     * Adapter for the full channel list; onAllPayChannelsLoaded replaces its data wholesale.
     */
    private BaseQuickAdapter<PayChannelEntity, BaseViewHolder> payChannelAdapter;
    /**
     * Default-method list from queryPayChannels. It is filled only when the first entry has
     * pwState 1 and is left empty otherwise, which onPayStatusClicked treats as having no default
     * method.
     */
    private List<PayChannelEntity> payChannels = new ArrayList<>();
    /**
     * Channel last clicked in the list. onActivityResult reads its payWay to sign, and
     * onAllPayChannelsLoaded matches against it, clearing it once the sign is confirmed.
     */
    private PayChannelEntity selectedPayChannel;
    /**
     * True from the moment signing starts in onActivityResult until onAllPayChannelsLoaded sees
     * the selected channel with pwState 1. While it is set, every visibility change re-queries
     * both lists.
     */
    private boolean awaitingSignResult = false;

    /**
     * Shows the loading indicator, waits four seconds, then queries both lists once more.
     * Observable.timer emits a single value and completes, so onNext runs once and onComplete
     * hides the indicator; onError hides it as well.
     */
    private void refreshAfterDelay() {
        showLoading();
        Observable.timer(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        // Registers the timer's Disposable with the presenter through
                        // addSubscription.
                        presenter.addSubscription(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Long aLong) {
                        // Both queries answer asynchronously, through onAllPayChannelsLoaded and
                        // onPayChannelsLoaded.
                        presenter.queryAllPayChannels();
                        presenter.queryPayChannels();
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
        
    }

    @Override
    public void initView(View rootView) {
        // Hides the icon until onPayChannelsLoaded finds an active default channel. It also sets
        // the notice text: cancelling needs an account with no unpaid, in-payment or ongoing
        // trips, and takes effect at once.
        ivPay.setVisibility(View.GONE);
        txt1.setVisibility(View.GONE);
        txt2.setText("1.解约需保证当前账号没有待支付、支付中或进行中的行程才可以解约。\n2.解约成功后立即生效。\n");
        tvPayName.setText(getString(R.string.TjDefaultpaymentmethod));


        // The adapter must exist before requestOpenModel runs, because the presenter's chain ends
        // in onAllPayChannelsLoaded, which calls setNewData on it.
        initPayAdapter();
        presenter.requestOpenModel();
    }

    private void initPayAdapter() {
        // Starts with an empty list; rows show each channel's payWayName and a status label.
        payChannelAdapter = new BaseQuickAdapter<PayChannelEntity, BaseViewHolder>(R.layout.item_pay_set, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, PayChannelEntity item) {
                helper.setText(R.id.tvPayName, item.payWayName);
                helper.setTextColor(R.id.tvPayStatus, getResources().getColor(R.color.font_gray_8));
                // Derives a display status. pwState 0 means cancellation in progress (-1) and
                // overrides everything; otherwise signState 1 means opened (1); anything else
                // means not opened (0). Objects.equals keeps a null pwState from unboxing.
                // Example: pwState null with signState 1 gives 1, shown as opened; pwState 0 with
                // signState 1 gives -1, shown as cancelling.
                int status = 0;
                Integer pwState = item.pwState;
                int signState = item.signState;
                if (Objects.equals(pwState, 0)) {//解约中
                    status = -1;
                } else if (signState == 1) {//已开通
                    status = 1;
                }
                if (status == -1) {// 不可点击
                    helper.setText(R.id.tvPayStatus, "解约中");
                } else if (status == 0) {// 签约
                    helper.setText(R.id.tvPayStatus, "去开通");
                } else {//解约
                    helper.setText(R.id.tvPayStatus, "已开通");
                }
            }
        };
        recyPaySet.setLayoutManager(new LinearLayoutManager(mContext));
        recyPaySet.setAdapter(payChannelAdapter);
        payChannelAdapter.setOnItemClickListener((adapter, view, position) ->
                onPayItemClicked(adapter, view, position));
    }

    /**
     * Applies the same status rule as the adapter's convert. A cancelling channel ignores the
     * click. An unopened channel opens the Tianjin opening-confirmation screen with the Tianjin
     * city code. An opened channel asks for confirmation and then calls unsignPayChannel with its
     * payWay and pwId.
     */
    private void onPayItemClicked(BaseQuickAdapter adapter, View view, int position) {
        final PayChannelEntity channel = (PayChannelEntity) adapter.getData().get(position);
        // Stored before the status check, so a later activity result or reload refers to this
        // channel even when the click is then ignored.
        selectedPayChannel = channel;
        int status = 0;
        Integer pwState = channel.pwState;
        int signState = channel.signState;
        if (Objects.equals(pwState, 0)) {//解约中
            status = -1;
        } else if (signState == 1) {//已开通
            status = 1;
        }
        if (status == -1) {// 不可点击
            return;
        }
        if (status == 0) {// 签约
            // The city code is concatenated with an empty string so it is passed as a String.
            MetroNavigator.openThirdCityCommonOpenSure(mContext, CityCode.CityCodeTj.getCityCode() + "");
        } else {// 解约
            MessageDialog messageDialog = new MessageDialog(mContext, getString(R.string.notice), "是否确认解约该支付方式？", true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    // The answer comes back as onUnsignSubmitted or onPayChannelError.
                    presenter.unsignPayChannel(channel.payWay, channel.pwId);
                }
            });
            messageDialog.show();
            messageDialog.setCancelColor().setSureColor();
        }
    }

    @OnClick
    void clickListener(View view) {
        // Clicks reach this method only from tvPayStatus, the one view the binding attaches it to.
        if (view.getId() == R.id.tvPayStatus) {
            onPayStatusClicked();
        }
    }

    /**
     * Lets the user pick a default payment method from payChannels. An empty list, or a first
     * entry whose pwState is null or 0, counts as having no default, and either case shows a toast
     * asking the user to open a method first.
     */
    private void onPayStatusClicked() {
        // 默认支付方式
        if (payChannels.size() == 0) {
            showToast("尚无默认支付方式，请先开通");
            return;
        }
        if (payChannels.get(0).pwState == null || Objects.equals(payChannels.get(0).pwState, 0)) {
            showToast("尚无默认支付方式，请先开通");
            return;
        }
        // Dialog rows follow the order of payChannels, so the clicked index i selects the same
        // entry, whose pwId is sent as the new default.
        List<String> list = new ArrayList<>();
        for (PayChannelEntity entity : payChannels) {
            list.add(entity.payWayName);
        }
        SelectDialog dialog = new SelectDialog(mContext, R.style.transparentFrameWindowStyle,
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        String payWay = payChannels.get(i).pwId;
                        presenter.setDefaultPayChannel2(payWay);
                    }
                }, list);
        // isFinishing is an Activity method, so mContext is the host activity here; the dialog is
        // not shown while that activity is finishing.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onError(String s) {
        showMsg(s);
    }

    @Override
    public void injectDependencies() {
        // Fills presenter through the component's inject method; this has to run before
        // createPresenter.
        getComponent(ViewInjector.class).inject(this);
    }

    @Override
    public BasePresenter createPresenter() {
        // Binds this fragment as the presenter's view and hands the presenter to the base class.
        presenter.bindView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        // Reuses the Beijing pay-settings layout; initView hides and relabels parts of it for
        // Tianjin.
        return R.layout.fragment_pay_set_beijing;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {

    }

    public void postPayStatusEvent() {
        // Posts the current default-method label on the default EventBus; the label is empty when
        // there is no active default.
        EventBus.getDefault().post(new PayStatusEvent(tvPayStatus.getText().toString()));
    }

    @Override
    public void onPayChannelError(String s, String s1) {
        // Only the second error value is shown; the presenter logs both.
        showFailToast(s1);
    }

    @Override
    public void onAllPayChannelsLoaded(List<PayChannelEntity> list) {
        if (selectedPayChannel != null && list != null && awaitingSignResult) {
            for (PayChannelEntity each : list) {
                if (selectedPayChannel.payWay.equals(each.payWay)) {
                    if (Objects.equals(each.pwState, 1)) {
                        presenter.queryAllPayChannels();
                        presenter.queryPayChannels();
                        presenter.reportSignedPayWay(selectedPayChannel.payWay, presenter.getOpenId());
                        selectedPayChannel = null;
                        awaitingSignResult = false;
                        break;
                    }
                }
            }
        }
        payChannelAdapter.setNewData(list);
    }

    @Override
    public void onUnsignSubmitted() {
        // Re-queries at once and again after refreshAfterDelay's four-second wait, then shows a
        // toast saying the cancellation request was submitted and is under review.
        presenter.queryAllPayChannels();
        presenter.queryPayChannels();
        refreshAfterDelay();
        showSuccessToast("解约申请已提交，正在审核中...");
    }

    @Override
    public void onSignSuccess() {
        // Uses the same immediate-plus-delayed refresh as onUnsignSubmitted, with a sign-success
        // toast.
        presenter.queryAllPayChannels();
        presenter.queryPayChannels();
        refreshAfterDelay();
        showSuccessToast("签约成功");
    }

    @Override
    public void onDefaultPaySet() {
        // Reloads both lists so the new default shows in tvPayStatus.
        showSuccessToast("设置成功");
        presenter.queryAllPayChannels();
        presenter.queryPayChannels();
    }

    @Override
    public void onPayChannelsLoaded(List<PayChannelEntity> list) {
        // Rebuilds payChannels from the default-method list. Only when the first entry has pwState
        // 1 does it show that entry's name, make the icon visible and keep the whole list. A null,
        // empty or inactive list leaves payChannels empty, clears the text and hides the icon.
        // Example: [A with pwState 1, B] shows A's name and keeps both entries.
        payChannels.clear();
        if (list != null && list.size() > 0) {
            if (Objects.equals(list.get(0).pwState, 1)) {
                tvPayStatus.setText(list.get(0).payWayName);
                payChannels.addAll(list);
                ivPay.setVisibility(View.VISIBLE);
            } else {
                tvPayStatus.setText("");
                ivPay.setVisibility(View.GONE);
            }
        } else {
            tvPayStatus.setText("");
            ivPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // While a sign is pending, each visibility change reloads both lists so
        // onAllPayChannelsLoaded can detect when the sign has finished.
        if (awaitingSignResult) {
            presenter.queryAllPayChannels();
            presenter.queryPayChannels();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 with resultCode -1 (Activity.RESULT_OK) starts signing for the
        // selected channel and marks a sign as pending. Other result codes for 1000 do nothing,
        // and every other request code goes to the SDK's signUnionYSFResult.
        if (requestCode == 1000) {
            switch (resultCode) {
                case -1:
                    // The fixed string is passed through as signPayChannel3's s argument.
                    presenter.signPayChannel3(selectedPayChannel.payWay, "tjc2hhbmdoywk://");
                    awaitingSignResult = true;
                    break;
            }
        } else {
            TJMetroSdk.getInstance().signUnionYSFResult(mContext, requestCode, resultCode, data);
        }
    }
}
