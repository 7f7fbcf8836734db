/*
 * Hosts the page for managing metro payment methods for one city, chosen from the QrMarchant
 * passed in the launching intent. initView compares the merchant's merchantId with each CityCode
 * value, sets a title or tip text, and adds a single matching fragment to flContent in one
 * transaction. Merchants marked for interconnection get one of two Alipay fragments instead.
 * Fragments for three cities are kept in fields so the back button can ask them whether to leave,
 * and the Tianjin fragment is kept so it can post a pay-status event in onDestroy. Activity
 * results are forwarded to every attached fragment, and a static instance reference is held
 * between initView and onDestroy.
 */
package com.app.shanghai.metro.ui.payset.other;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.component.HasComponent;

import app.di.ViewInjector;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.payset.other.alipaysign.AliPaySignPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.beijing.BeiJingPayListOpenListFragment;
import com.app.shanghai.metro.ui.payset.other.changzhou.ChangZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.chongqing.ChongQingPayListFragment;
import com.app.shanghai.metro.ui.payset.other.guangzhou.GuangZhouPayListOpenListFragment;
import com.app.shanghai.metro.ui.payset.other.hangzhou.HangZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.hefei.HeFeiPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.huhehaote.HuHeHaoTePayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.nanjing.NanJingPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.ningbo.NingBoPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.suzhou.SuZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.tianjin.TianJinPayListOpenListFragment;
import com.app.shanghai.metro.ui.payset.other.wenzhou.WenZhouPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.wuhan.WuHanPayListOpenListFragment;
import com.app.shanghai.metro.ui.payset.other.wuxi.WuXiPayListOpenFragment;
import com.app.shanghai.metro.ui.payset.other.xiamen.XiaMenPayListOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside.AliPayInsideOpenFragment;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.List;

/**
 * @ClassName: PaySetOpenListActivity
 */
public class PaySetOpenListActivity extends BaseActivity implements BaseView, HasComponent<ViewInjector> {
    /**
     * Set in initView and cleared in onDestroy. Because the field is static, a newer instance
     * overwrites it, and an older instance's onDestroy also clears it.
     */
    public static PaySetOpenListActivity instance;

    @BindView(R.id.successLayout)
    LinearLayout successLayout;
    @BindView(R.id.tvCityTips)
    TextView tvCityTips;
    @BindView(R.id.flContent)
    FrameLayout flContent;

    /**
     * These fields are filled only in their own branch of initView, so at most one of them, and at
     * most one of the three used for back handling, is non-null.
     */
    private SuZhouPayListOpenFragment suZhouFragment;
    private WuXiPayListOpenFragment wuXiFragment;
    private ChangZhouPayListOpenFragment changZhouFragment;
    private TianJinPayListOpenListFragment tianJinFragment;
    private QrMarchant qrMarchant;

    private ViewInjector component;

    @Override
    public ViewInjector getComponent() {
        return component;
    }

    @Override
    public void initInjector() {
        component = getDataServiceComponent();
        component.inject(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        instance = this;
        flContent.setVisibility(View.VISIBLE);
        // merchantId of this object is the city code that picks the branch below.
        qrMarchant = (QrMarchant) MetroNavigator.getSerializableExtra2(this);
        String cityCode = qrMarchant.merchantId;

        // The branches are tested in order and the first equal code wins; each branch adds exactly
        // one fragment. If no city matches and the merchant is not interconnected, the transaction
        // commits with nothing added, leaving flContent empty.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (StringUtils.equals(cityCode, CityCode.CityCodeWz.getCityCode())) {
            // 温州
            tvCityTips.setText(getString(R.string.scan_wz_code_title));
            WenZhouPayListOpenFragment fragment = new WenZhouPayListOpenFragment();
            transaction.add(R.id.flContent, fragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeHf.getCityCode())) {
            // 合肥
            tvCityTips.setText(getString(R.string.scan_hf_code_title));
            HeFeiPayListOpenFragment fragment = new HeFeiPayListOpenFragment();
            transaction.add(R.id.flContent, fragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeXm.getCityCode())) {
            // 厦门
            tvCityTips.setText(getString(R.string.scan_xm_code_title));
            XiaMenPayListOpenFragment fragment = new XiaMenPayListOpenFragment();
            transaction.add(R.id.flContent, fragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode())) {
            // 杭州
            tvCityTips.setText(getString(R.string.scan_hz_code_title));
            HangZhouPayListOpenFragment fragment = new HangZhouPayListOpenFragment();
            transaction.add(R.id.flContent, fragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode())) {
            // 宁波
            tvCityTips.setText(getString(R.string.scan_nb_code_title));
            NingBoPayListOpenFragment fragment = new NingBoPayListOpenFragment();
            transaction.add(R.id.flContent, fragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode())) {
            // 南京
            tvCityTips.setText(getString(R.string.scan_nj_code_title));
            NanJingPayListOpenFragment fragment = new NanJingPayListOpenFragment();
            transaction.add(R.id.flContent, fragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeSz.getCityCode())) {
            // 苏州
            suZhouFragment = new SuZhouPayListOpenFragment();
            transaction.add(R.id.flContent, suZhouFragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeWx.getCityCode())) {
            // 无锡
            wuXiFragment = new WuXiPayListOpenFragment();
            transaction.add(R.id.flContent, wuXiFragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeCz.getCityCode())) {
            // 常州
            changZhouFragment = new ChangZhouPayListOpenFragment();
            transaction.add(R.id.flContent, changZhouFragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeBj.getCityCode())) {
            // 北京
            setActivityTitle("北京地铁支付方式管理");
            tvCityTips.setText(getString(R.string.scan_bj_code_title));
            BeiJingPayListOpenListFragment fragment = new BeiJingPayListOpenListFragment();
            transaction.add(R.id.flContent, fragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeGz.getCityCode())) {
            // 广州
            setActivityTitle("广州地铁支付方式管理");
            tvCityTips.setText(getString(R.string.scan_gz_code_title));
            GuangZhouPayListOpenListFragment fragment = new GuangZhouPayListOpenListFragment();
            transaction.add(R.id.flContent, fragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeCq.getCityCode())) {
            // 重庆
            setActivityTitle("重庆轨道交通支付方式管理");
            ChongQingPayListFragment fragment = new ChongQingPayListFragment();
            transaction.add(R.id.flContent, fragment);
            // Chongqing alone gets a right-hand action that opens its charge-back order screen.
            setActivityRight("扣款顺序", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MetroNavigator.openChargeBackChongQing(mActivity);
                }
            });
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeTj.getCityCode())) {
            // 天津
            setActivityTitle("天津地铁支付方式管理");
            tianJinFragment = new TianJinPayListOpenListFragment();
            transaction.add(R.id.flContent, tianJinFragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeHHHT.getCityCode())) {
            // 呼和浩特
            setActivityTitle("呼和浩特地铁支付方式管理");
            HuHeHaoTePayListOpenFragment fragment = new HuHeHaoTePayListOpenFragment();
            transaction.add(R.id.flContent, fragment);
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeWh.getCityCode())) {
            // 武汉
            setActivityTitle("武汉地铁支付方式管理");
            WuHanPayListOpenListFragment fragment = new WuHanPayListOpenListFragment();
            transaction.add(R.id.flContent, fragment);
        } else if (qrMarchant != null && qrMarchant.isInterconnection) {
            // 接口对接
            tvCityTips.setText(qrMarchant.merchantName);
            if (qrMarchant.isAlipayInsde) {
                AliPayInsideOpenFragment inFragment = AliPayInsideOpenFragment.newInstance(qrMarchant);
                transaction.add(R.id.flContent, inFragment);
            } else {
                AliPaySignPayListOpenFragment fragment = AliPaySignPayListOpenFragment.newInstance(qrMarchant);
                transaction.add(R.id.flContent, fragment);
            }
        }
        transaction.commit();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_third_cirycommon_open_payset;
    }

    /**
     * The left button asks a stored fragment before finishing, checked in the order Suzhou, Wuxi,
     * Changzhou. handleBack, dismissSuccessLayout and handleBackPress each return whether leaving
     * is allowed, so a false return keeps the activity open. Every other city finishes at once.
     */
    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.slect_pay_list));
        setActivityLeft(getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (suZhouFragment != null) {
                    boolean canBack = suZhouFragment.handleBack();
                    if(canBack){
                        finish();
                    }
                } else if (wuXiFragment != null) {
                    boolean canBack = wuXiFragment.dismissSuccessLayout();
                    if (canBack) {
                        finish();
                    }
                } else if (changZhouFragment != null) {
                    boolean canBack = changZhouFragment.handleBackPress();
                    if (canBack) {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Returns no presenter; this activity only hosts fragments.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    public void reset() {
    }

    /**
     * Passes every result to each attached fragment, whichever one started the request, so each
     * fragment must check requestCode itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data); // 将结果分发给各 Fragment
            }
        }
    }

    /**
     * The Tianjin fragment posts its pay-status event before the base teardown runs. After
     * super.onDestroy, TimeCountUtil.cancel is called and the static instance is cleared, so the
     * field no longer refers to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (tianJinFragment != null) {
            tianJinFragment.postPayStatusEvent();
        }
        super.onDestroy();
        TimeCountUtil.cancel();
        instance = null;
    }

    /**
     * Errors reported to this view are shown as a plain message.
     */
    @Override
    public void onError(String error) {
        showMsg(error);
    }
}
