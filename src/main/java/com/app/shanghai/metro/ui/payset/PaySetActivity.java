/*
 * The screen holds no pay state of its own: the presenter loads the types into the adapter, and
 * every tap is routed by the tapped type's isOpen flag and code. Opening a type goes through an
 * agreement page whose confirmation comes back as a PayAuthEvent on the event bus, and
 * onSureSuccess finishes the step by type. Errors and refused changes from the presenter all go to
 * showMsg.
 */
package com.app.shanghai.metro.ui.payset;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader2;

import butterknife.BindView;

import com.app.shanghai.metro.AppEvents.PayAuthEvent;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.MetropayType;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付方式: the Shanghai Metro Pay types of the account (Alipay, UnionPay, WeChat), open or not.
 * Tapping a type not yet open starts opening it (its agreement page, then onSureSuccess); tapping
 * the open UnionPay type opens its pay channel page, tapping another open type offers to remove
 * it. Opened from the settings (openPaySet); the list is read again on every resume, so it shows a
 * type opened meanwhile.
 */
public class PaySetActivity extends BaseActivity implements PaySetView {

    /**
     * Filled by the dagger component in initInjector, before setPresenter attaches this screen to
     * it.
     */
    @Inject
    PaySetPresenter presenter;

    @BindView(R.id.recyPaySet)
    RecyclerView recyPaySet;
    @BindView(R.id.tvLimitMessage)
    TextView tvLimitMessage;

    private BaseQuickAdapter<MetropayType, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_set;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.pay_set_title));
    }

    @Override
    public void initView() {
        // Starts with an empty list; rows only appear once showPayTypes hands in the loaded types.
        adapter = new BaseQuickAdapter<MetropayType, BaseViewHolder>(R.layout.item_pay_set, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MetropayType item) {
                // isOpen decides between the opened and the to-open label for each row.
                helper.setText(R.id.tvPayName, item.configName)
                        .setText(R.id.tvPayStatus, item.isOpen ? getString(R.string.pay_set_opened) : getString(R.string.pay_set_to_open));
                ImageLoader2.load(PaySetActivity.this, helper.getView(R.id.ivPay), item.logo);
            }
        };
        recyPaySet.setLayoutManager(new LinearLayoutManager(this));
        recyPaySet.setAdapter(adapter);
        // The type is read back from the adapter by position, so it is always the row's current
        // data.
        adapter.setOnItemClickListener((a, view, position) -> onPayTypeClicked(adapter.getItem(position)));
    }

    private void onPayTypeClicked(MetropayType type) {
        if (!type.isOpen) {
            presenter.onPayTypeClicked(type, this);
        } else if (TextUtils.equals("unionmetropay", type.code)) {
            presenter.requestPayChannel(type.code);
        } else {
            // The dialog fills the type's name into the pay_set_remove text; removePayType runs
            // only from its confirm callback.
            new MessageDialog(this, getString(R.string.notice), String.format(getString(R.string.pay_set_remove), type.configName), true,
                    () -> presenter.removePayType(type.code)).showDialog();
        }
    }

    @Override
    public void initData() {
    }

    /**
     * The agreement page opened from here (openOpenSure with this screen's name) was confirmed:
     * Alipay and WeChat go on to open riding, UnionPay registers at the union page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(PayAuthEvent event) {
        // The bus delivers the event to every subscriber, so events raised for another screen's
        // agreement page are ignored here.
        if (getClass().getSimpleName().equals(event.source)) {
            // A type other than 1, 2 or 3 does nothing.
            if (event.type == 1) {
                MetroNavigator.openOpenRidingThrottled(this, 1);
            } else if (event.type == 2) {
                presenter.registerUnionPay("unionmetropay");
            } else if (event.type == 3) {
                MetroNavigator.openOpenRidingThrottled(this, 2);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, including on first start, since initData loads nothing.
        presenter.loadPayTypes();
    }

    @Override
    public void showPayTypes(List<MetropayType> payTypes, String limitMessage) {
        // A null list clears the rows instead of failing.
        adapter.setNewData(payTypes != null ? payTypes : new ArrayList<MetropayType>());
        // A null or empty message hides the limit line altogether.
        if (TextUtils.isEmpty(limitMessage)) {
            tvLimitMessage.setVisibility(View.GONE);
        } else {
            tvLimitMessage.setVisibility(View.VISIBLE);
            tvLimitMessage.setText(limitMessage);
        }
    }

    @Override
    public void showErrorMessage(String errMsg) {
        showMsg(errMsg);
    }

    @Override
    public void openUnionPage(String url) {
        // An empty URL opens nothing; a page that is opened gets an empty title.
        if (!TextUtils.isEmpty(url)) {
            MetroNavigator.openH5WithLoginCheck(this, "", url);
        }
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }
}
