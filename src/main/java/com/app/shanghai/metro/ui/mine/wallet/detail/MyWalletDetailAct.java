/*
 * Hosts the wallet bill screen. initData reads the saved ticket type from preferences, picks
 * exactly one city-specific bill fragment from its merchant id, and shows it in a ViewPager. For
 * some cities it also changes the title or adds a toolbar action: Beijing opens a menu dialog for
 * invoices, and Tianjin asks its fragment to request an invoice. The activity creates the injector
 * component that child fragments reach through getComponent, and it reports page start and end to
 * analytics on resume and pause.
 */
package com.app.shanghai.metro.ui.mine.wallet.detail;

import android.view.View;

import app.component.HasComponent;
import app.di.ViewInjector;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.PinnedHeaderEntity;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.output.FamilyUserAssetsFlowModel;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.output.UserAssetsFlowModel;
import com.app.shanghai.metro.ui.mine.wallet.detail.alipaybill.AliPayBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.beijing.BeiJingBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.beijing.RideMenuBeiJingDialog;
import com.app.shanghai.metro.ui.mine.wallet.detail.changzhou.ChangZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.dalian.DaLianBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.guangzhou.GuangZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.hefei.HeFeiBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.huhehaote.HuHeHaoTeBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.nanjing.NanJingBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.qingdao.QingDaoBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.suzhou.SuZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.tianjin.TianJinBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.wenzhou.WenZhouBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.wuhan.WuHanBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.wuxi.WuXiBillFragment;
import com.app.shanghai.metro.ui.mine.wallet.detail.xiamen.XiaMenBillFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyWalletDetailAct extends BaseActivity implements HasComponent<ViewInjector>, FuKaBillView {

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Inject
    FuKaBillPresenter presenter;
    /**
     * Set in initInjector; it is exposed through HasComponent so child fragments can inject
     * themselves from it.
     */
    private ViewInjector component;
    private BillPagerAdapter pagerAdapter;

    /**
     * Created in initView for every city, but only the Beijing toolbar button displays it.
     */
    private RideMenuBeiJingDialog menuDialog;

    /**
     * initData adds exactly one fragment, so position 0 is always the city fragment that
     * openInvoice and the menu dialog cast.
     */
    private List<Fragment> fragments; //fragment列表
    /**
     * Holds the merchant id of the saved ticket type, or the empty string when none is saved; the
     * empty string falls through to the Shanghai fragment.
     */
    private String cityCode;
    private GuangZhouBillFragment guangZhouFragment;


    @Override
    public void initData() {

        fragments = new ArrayList<>();

        QrMarchant qrMarchant = SharePreferenceUtils.getObject("TicketType", QrMarchant.class);
        cityCode = "";
        if (qrMarchant != null) {
            cityCode = qrMarchant.merchantId;
        }

        // The first matching branch wins. The interconnection check sits after Beijing but before
        // Tianjin, Hohhot and Wuhan, so an interconnection merchant with one of those three codes
        // gets the Alipay bill fragment instead.
        if (StringUtils.equals(cityCode, CityCode.CityCodeWz.getCityCode())) {
            fragments.add(WenZhouBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeXm.getCityCode())) {
            fragments.add(XiaMenBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeHf.getCityCode())) {
            fragments.add(HeFeiBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode())) {
            fragments.add(NanJingBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeSz.getCityCode())) {
            fragments.add(SuZhouBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeQd.getCityCode())) {
            fragments.add(QingDaoBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeWx.getCityCode())) {
            fragments.add(WuXiBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeCz.getCityCode())) {
            fragments.add(ChangZhouBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeDl.getCityCode())) {
            fragments.add(DaLianBillFragment.newInstance(0));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeGz.getCityCode())) {
            guangZhouFragment = GuangZhouBillFragment.newInstance(0);
            fragments.add(guangZhouFragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeBj.getCityCode())) {
            fragments.add(BeiJingBillFragment.newInstance(0));
            setActivityTitle("我的行程");
            setActivityRight(getString(R.string.more), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built in initView and only used when this button is clicked.
                    MyWalletDetailAct.this.menuDialog.display();
                }
            });
        } else if (qrMarchant != null && qrMarchant.isInterconnection) {
            fragments.add(AliPayBillFragment.newInstance(qrMarchant));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeTj.getCityCode())) {
            fragments.add(TianJinBillFragment.newInstance(0));
            setActivityTitle("我的行程");
            // This button is only added in the Tianjin branch, which is what makes the cast in
            // openInvoice match.
            setActivityRight("开发票", this::openInvoice);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeHHHT.getCityCode())) {
            setActivityTitle("我的行程");
            fragments.add(HuHeHaoTeBillFragment.newInstance());
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeWh.getCityCode())) {
            fragments.add(WuHanBillFragment.newInstance(0));
            setActivityTitle("我的行程");
        } else {
            // Used for an empty code and for any code not listed above.
            fragments.add(ShanghaiBillFragment.newInstance(0));
        }
        pagerAdapter = new BillPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the number of fragments, so every page stays alive; with the single
        // fragment used here it is 1.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void openInvoice(View v) {
        // Position 0 holds the Tianjin fragment whenever this listener exists, because only the
        // Tianjin branch registers it.
        TianJinBillFragment fragment = (TianJinBillFragment) fragments.get(0);
        if (fragment != null) {
            fragment.requestInvoice();
        }
    }


    @Override
    public void initInjector() {
        // Assigned before inject so getComponent can return it to fragments that ask later.
        component = getDataServiceComponent();
        component.inject(this);
    }

    @Override
    public void initView() {

        menuDialog = new RideMenuBeiJingDialog(mActivity, new RideMenuBeiJingDialog.OnSureClickListener() {
            @Override
            public void OnSureClick(View view) {
                // The dialog exists for every city, so the city is checked again before casting
                // fragment 0 to the Beijing type. The invoice item passes "0" and the history item
                // passes "1"; any other view id does nothing.
                if (StringUtils.equals(cityCode, CityCode.CityCodeBj.getCityCode())) {
                    BeiJingBillFragment fragment = (BeiJingBillFragment) fragments.get(0);
                    switch (view.getId()) {
                        case R.id.tvFaPiao:
                            fragment.loadInvoiceUrl("0");
                            break;
                        case R.id.tvFaPiaoHistory:
                            fragment.loadInvoiceUrl("1");
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.wallet_detail));
    }

    @Override
    public void onPause() {
        super.onPause();
        // MobclickAgent page and session timing for "billList" are paired here and in onResume.
        MobclickAgent.onPageEnd("billList");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("billList");
        MobclickAgent.onResume(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // Attached here so the base class receives a presenter that is already bound to this view.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_new_bill;
    }

    @Override
    public ViewInjector getComponent() {
        return component;
    }

    /**
     * The FuKaBillView callbacks do nothing in this activity; the bill rows are shown by the child
     * fragment.
     */
    @Override
    public void onError(String errMsg) {

    }

    @Override
    public void showUserBillList(List<PinnedHeaderEntity<UserAssetsFlowModel>> getuAFModel) {

    }

    @Override
    public void showFamilyBillList(List<PinnedHeaderEntity<FamilyUserAssetsFlowModel>> getuAFModel) {

    }

    @Override
    public void showBanner(List<BannerAd> bannerAds) {

    }


    /**
     * Serves pages straight from the fragments list, so its count and order are those of initData.
     */
    private class BillPagerAdapter extends FragmentPagerAdapter {

        public BillPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
