/*
 * Shows this city's pay channel as a one-row list and signs or cancels it based on the row's
 * ISBINDING state. initView sets the fixed texts, builds the empty adapter and asks the presenter
 * for data, and showChannelInfo swaps in the single model it receives. Tapping a state "0" row
 * opens the city's open-confirm screen, and onActivityResult then acts on the tapped row's state.
 * Tapping a state "1" row asks for confirmation before requesting cancellation. selectedPayModel
 * and bindReturned carry the tapped row and the returned-result flag between these callbacks.
 */
package com.app.shanghai.metro.ui.payset.other.huhehaote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.app.shanghai.metro.bean.huhehaote.PayChannelInfoModel;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote.HuHeHaoTeOpenPresenter;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote.HuHeHaoTeOpenView;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HuHeHaoTePayListOpenFragment extends BaseFragment<HuHeHaoTeOpenPresenter> implements HuHeHaoTeOpenView {

    /**
     * Set by the members injector, not by ButterKnife, and used by createPresenter and every click
     * path, so injection must come before either.
     */
    HuHeHaoTeOpenPresenter presenter;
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

    private BaseQuickAdapter<PayChannelInfoModel, BaseViewHolder> adapter;
    /**
     * Set after a request code 1000 result with RESULT_OK. While it is true, each visibility
     * change re-queries the channels, and showChannelInfo clears it once a selected row comes back
     * as "1".
     */
    private boolean bindReturned = false;
    /**
     * The row last tapped. onActivityResult reads its ISBINDING to pick the presenter call, and it
     * is cleared together with bindReturned after confirmOpen.
     */
    private PayChannelInfoModel selectedPayModel;

    @Override
    public void injectDependencies() {
        ViewInjector appComponent = getComponent(ViewInjector.class);
        appComponent.inject(this);
    }

    @Override
    public void initView(View rootView) {
        // The shared layout's icon and first tip line are hidden because this screen does not use
        // them.
        ivPay.setVisibility(View.GONE);
        txt1.setVisibility(View.GONE);
        txt2.setText("\u8bf7\u786e\u4fdd\u5f53\u524d\u8d26\u53f7\u672a\u5728\u884c\u7a0b\u4e2d\u5728\u8fdb\u884c\u89e3\u7ea6\uff0c\u89e3\u7ea6\u65f6\u95f4\u7ea62-7\u5929");
        tvPayName.setText(getString(R.string.hhhtDefaultpaymentmethod));
        // The adapter must exist before data can arrive, since showChannelInfo calls
        // adapter.setNewData on it.
        setupPayList();
        presenter.fetchQcSdkInfo();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public HuHeHaoTeOpenPresenter createPresenter() {
        // Depends on the injected presenter field and throws if injection has not run yet.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_set_beijing;
    }


    @Override
    public void initData() {

    }

    private void setupPayList() {
        // The list starts empty. Each bind writes PAYTYPE and a grey status whose text depends on
        // ISBINDING being "0", "1" or "2"; any other value sets no status text.
        adapter = new BaseQuickAdapter<PayChannelInfoModel, BaseViewHolder>(R.layout.item_pay_set, new ArrayList<>()) {

            @Override
            protected void convert(BaseViewHolder holder, PayChannelInfoModel item) {
                holder.setText(R.id.tvPayName, item.PAYTYPE);
                holder.setTextColor(R.id.tvPayStatus, getResources().getColor(R.color.font_gray_8));
                String binding = item.ISBINDING;
                if (TextUtils.equals("0", binding)) {
                    holder.setText(R.id.tvPayStatus, "\u53bb\u5f00\u901a");

                } else if (TextUtils.equals("1", binding)) {
                    holder.setText(R.id.tvPayStatus, "\u5df2\u5f00\u901a");

                } else if (TextUtils.equals("2", binding)) {
                    holder.setText(R.id.tvPayStatus, "\u89e3\u7ea6\u4e2d");

                }
            }
        };
        recyPaySet.setLayoutManager(new LinearLayoutManager(activity));
        recyPaySet.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onPayItemClick(baseQuickAdapter, view, i));
    }

    private void onPayItemClick(BaseQuickAdapter<PayChannelInfoModel, BaseViewHolder> baseQuickAdapter, View view, int i) {
        // Position i indexes the adapter's current data, which showChannelInfo keeps at one
        // element.
        selectedPayModel = baseQuickAdapter.getData().get(i);
        String binding = selectedPayModel.ISBINDING;
        if (TextUtils.equals("0", binding)) {
            // State "0" opens the common open-confirm screen and passes the HHHT city code as a
            // string.
            MetroNavigator.openThirdCityCommonOpenSure(activity, "" + CityCode.CityCodeHHHT.getCityCode());
        } else if (TextUtils.equals("1", binding)) {
            // State "1" confirms first: only OnSureClick sends requestUnsign, and dismissing the
            // dialog sends nothing.
            MessageDialog messageDialog = new MessageDialog(activity, getString(R.string.notice), "\u662f\u5426\u786e\u8ba4\u89e3\u7ea6\u8be5\u652f\u4ed8\u65b9\u5f0f\uff1f", true, new MessageDialog.OnSelectListener() {
                @Override
                public void OnSureClick() {
                    presenter.requestUnsign();
                }
            });
            messageDialog.show();
            messageDialog.setCancelColor().setSureColor();
        } else if (TextUtils.equals("2", binding)) {
            //解约中  不让更新

        }
    }

    @Override
    public void showChannelInfo(PayChannelInfoModel payChannelInfoModel) {
        // confirmOpen fires only when a row was tapped, a result came back, and the fresh model
        // reports "1". Both flags are then reset so it fires once.
        if (selectedPayModel != null) {
            if (payChannelInfoModel != null) {
                if (bindReturned && TextUtils.equals(payChannelInfoModel.ISBINDING, "1")) {
                    presenter.confirmOpen();
                    selectedPayModel = null;
                    bindReturned = false;
                }
            }
        }
        // The header shows the PAYTYPE of a signed channel and is blanked for every other state.
        if (TextUtils.equals(payChannelInfoModel.ISBINDING, "1")) {
            tvPayStatus.setText(payChannelInfoModel.PAYTYPE);
        } else {
            tvPayStatus.setText("");
        }
        // The list is rebuilt with exactly this one model, replacing any earlier rows.
        List<PayChannelInfoModel> list = new ArrayList<>();
        list.add(payChannelInfoModel);
        adapter.setNewData(list);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // isVisibleToUser is not checked, so showing and hiding both re-query while the flag is
        // set.
        if (bindReturned) {
            presenter.queryPayChannels();
        }
    }

    @Override
    public void showOpenSuccess() {
        // Re-queries so the row reflects the new signing before the toast shows.
        presenter.queryPayChannels();
        showSuccessToast("\u7b7e\u7ea6\u6210\u529f");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK is handled. State "0" requests signing, "1"
        // confirms opening and "2" reports an error, and bindReturned is set whatever the state.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            String binding = selectedPayModel.ISBINDING;
            if (TextUtils.equals(binding, "0")) {
                presenter.requestAliPaySign();
            } else if (TextUtils.equals(binding, "1")) {
                presenter.confirmOpen();
            } else if (TextUtils.equals(binding, "2")) {
                onError("\u6b63\u5728\u89e3\u7ed1\u4e2d");
            }
            bindReturned = true;
        }
    }

    @Override
    public void onError(String errorMsg) {
        showFailToast(errorMsg);
    }

    @Override
    public void onUnbindSuccess() {
        // Re-queries so the row picks up its changed state.
        presenter.queryPayChannels();
        showSuccessToast("\u89e3\u7ea6\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u6b63\u5728\u5ba1\u6838\u4e2d...");
    }
}
