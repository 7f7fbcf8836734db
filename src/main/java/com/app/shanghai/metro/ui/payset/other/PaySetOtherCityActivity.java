/*
 * Lists the metro payment merchants of other cities, leaving out Shanghai, and opens a management
 * screen for the one tapped. On every resume the adapter is emptied and presenter.reloadMerchants
 * is called. showMerchants, the view callback, filters the list it receives and appends the rows.
 * A merchant whose cityId is the Chongqing code opens the other-city wallet screen, and every
 * other merchant opens the open-list screen with the merchant passed along. Page-view tracking
 * starts in onResume and ends in onPause.
 */
package com.app.shanghai.metro.ui.payset.other;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class PaySetOtherCityActivity extends BaseActivity implements PaySetOtherView {
    private BaseQuickAdapter<QrMarchant, BaseViewHolder> adapter;
    @BindView(R.id.recyPaySet)
    RecyclerView recyPaySet;

    @Inject
    PaySetOtherPresenter presenter;

    /**
     * Removes every merchant whose merchantId equals the Shanghai code from the list passed in, so
     * the caller's list is changed as well.
     */
    @Override
    public void showMerchants(List<QrMarchant> qrMarchants) {
        // 去掉上海
        Iterator<QrMarchant> it = qrMarchants.iterator();
        // Removal goes through the iterator so the list can shrink while it is being walked
        // without a ConcurrentModificationException.
        while (it.hasNext()) {
            QrMarchant qrMarchant = it.next();
            String code = qrMarchant.merchantId;
            if (StringUtils.equals(code, CityCode.CityCodeSh.getCityCode())) {
                it.remove();
            }
        }
        // addData appends; rows are not replaced here.
        adapter.addData(qrMarchants);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.pay_set_other));
    }

    /**
     * presenter is filled by initInjector, so injection must have run before this method attaches
     * the view.
     */
    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_pay_set_other;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        new com.tbruyelle.rxpermissions2.RxPermissions(this);
        // Each row formats the merchant's name into the paymentmethod string; the list starts
        // empty and is filled only by showMerchants.
        adapter = new BaseQuickAdapter<QrMarchant, BaseViewHolder>(R.layout.item_pay_set, new ArrayList<QrMarchant>()) {
            @Override
            protected void convert(BaseViewHolder helper, QrMarchant item) {
                helper.setText(R.id.tvPayName, String.format(getString(R.string.paymentmethod), item.merchantName));
            }
        };

        recyPaySet.setLayoutManager(new LinearLayoutManager(this));
        recyPaySet.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position's merchant is passed on unchanged.
                QrMarchant city = (QrMarchant) adapter.getItem(position);
                onMarchantClicked(city);
            }
        });
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    /**
     * The page name passed to onPageEnd must match the one passed to onPageStart in onResume, or
     * the two are not paired.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("paymentMethodsManagement");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is reloaded on every resume; the old rows are cleared before the request is
        // sent, so rows from the reply are kept.
        MobclickAgent.onPageStart("paymentMethodsManagement");
        MobclickAgent.onResume(this);
        // 重载所有
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        presenter.reloadMerchants();
    }

    /**
     * The Chongqing test uses cityId, while the Shanghai filter and the open-list screen use
     * merchantId. Chongqing goes to the wallet screen with the stored current QR type; any other
     * merchant opens PaySetOpenListActivity's screen.
     */
    public void onMarchantClicked(QrMarchant qrMarchant) {
        if (StringUtils.equals(qrMarchant.cityId, CityCode.CityCodeCq.getCityCode())) {
            // 进入轨道交通
            MetroNavigator.openMyWalletOtherCity(mActivity, AppUserInfoUitl.getInstance().getCurrentQrType());
        } else {
            MetroNavigator.openPaySetOpenList(context(), qrMarchant);
        }
    }
}
