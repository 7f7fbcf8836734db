/*
 * Hosts the page for opening a city's metro pay service. It reads either a QrMarchant or a plain
 * merchant id from the navigation extra. It then adds the matching city fragment into flContent,
 * or, for interconnection merchants, one of two AliPay fragments. The static instance lets
 * ThirdCityCommonOpenActivityTranfer forward intents here while the page is alive. Activity
 * results are fanned out to every hosted fragment, and the Dagger-injected presenter is attached
 * as this page's presenter.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.beijing.BeiJingOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.changzhou.ChangZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.chongqing.ChongQingOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.cityinside.AliPayInsideOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.citysign.AliPaySignOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.dalian.DaLianOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.guangzhou.GuangZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.hefei.HeFeiOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.huhehaote.HuHeHaoTeOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.suzhou.SuZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.tianjing.TianJingOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.wenzhou.WenZhouOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.wuhan.WuHanOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.wuxi.WuXiOpenFragment;
import com.app.shanghai.metro.ui.ticket.thirdcity.open.xiamen.XiaMenOpenFragment;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import app.component.HasComponent;
import app.di.ViewInjector;

import java.util.List;

import javax.inject.Inject;

public class ThirdCityCommonOpenActivity extends BaseActivity implements BaseView, HasComponent<ViewInjector> {


    /**
     * Set in initView and cleared in onDestroy. ThirdCityCommonOpenActivityTranfer treats a
     * non-null value as this page still running.
     */
    public static ThirdCityCommonOpenActivity instance;

    /**
     * Obtained in initInjector and returned by getComponent, so it is null until initInjector
     * runs.
     */
    private ViewInjector dataServiceComponent;


    @Override
    public int getContentLayout() {
        return R.layout.activity_third_cirycommon_open;
    }

    @Override
    public void initInjector() {
        // Injection fills presenter, which setPresenter dereferences.
        dataServiceComponent = getDataServiceComponent();
        dataServiceComponent.inject(this);

    }

    @Override
    public void initView() {
        instance = this;
        // The extra may be a QrMarchant, a String merchant id or anything else. Any other type
        // leaves merchantId unfilled from the extra and qrMarchant null.
        Object object = MetroNavigator.getSerializableExtra2(this);
        String merchantId = "";
        if (object instanceof QrMarchant) {
            qrMarchant = (QrMarchant) object;
            merchantId = qrMarchant.merchantId;
        } else if (object instanceof String) {
            merchantId = (String) object;
        }
        // One transaction adds at most one fragment. The city-code checks run first, in a fixed
        // order, and the first match wins. For example, a QrMarchant whose merchantId equals
        // CityCodeWz's code gets WenZhouOpenFragment even when its isInterconnection flag is set.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        flContent.setVisibility(View.VISIBLE);
        if (StringUtils.equals(merchantId, CityCode.CityCodeWz.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new WenZhouOpenFragment());

        } else if (StringUtils.equals(merchantId, CityCode.CityCodeHf.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new HeFeiOpenFragment());

        } else if (StringUtils.equals(merchantId, CityCode.CityCodeXm.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new XiaMenOpenFragment());

        } else if (StringUtils.equals(merchantId, CityCode.CityCodeSz.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new SuZhouOpenFragment());

        } else if (StringUtils.equals(merchantId, CityCode.CityCodeWx.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new WuXiOpenFragment());

        } else if (StringUtils.equals(merchantId, CityCode.CityCodeCz.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new ChangZhouOpenFragment());

        } else if (StringUtils.equals(merchantId, CityCode.CityCodeBj.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new BeiJingOpenFragment());

        } else if (StringUtils.equals(merchantId, CityCode.CityCodeDl.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new DaLianOpenFragment());

        } else if (StringUtils.equals(merchantId, CityCode.CityCodeGz.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new GuangZhouOpenFragment());

        } else if (StringUtils.equals(merchantId, CityCode.CityCodeCq.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new ChongQingOpenFragment());

        } else if (StringUtils.equals(merchantId, CityCode.CityCodeTj.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new TianJingOpenFragment());
        } else if (StringUtils.equals(merchantId, CityCode.CityCodeHHHT.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new HuHeHaoTeOpenFragment());

        } else if (StringUtils.equals(merchantId, CityCode.CityCodeWh.getCityCode())) {
            fragmentTransaction.add(R.id.flContent, new WuHanOpenFragment());

        }else if (qrMarchant != null && qrMarchant.isInterconnection) {
            // Reached only when no city code matched and the extra was a QrMarchant with
            // isInterconnection set. isAlipayInsde picks the inside fragment, otherwise the sign
            // fragment, and both get the same QrMarchant. Codes such as CityCodeSh, CityCodeNj or
            // CityCodeQd have no branch above, so a plain String id with one of them adds nothing.
            if (qrMarchant.isAlipayInsde) {
                fragmentTransaction.add(R.id.flContent, AliPayInsideOpenFragment.newInstance(qrMarchant));
            } else {
                fragmentTransaction.add(R.id.flContent, AliPaySignOpenFragment.newInstance(qrMarchant));
            }
        }
        // Committed even when nothing was added, which leaves flContent visible but empty.
        fragmentTransaction.commit();
    }


    @Override
    public void initData() {

    }

    @Override
    public void setActionBar() {
        // Default title; showOpenSuccessTitle replaces it with the open-success string.
        setActivityTitle(getString(R.string.slect_pay_list));

    }

    /**
     * Nothing in this class calls it; it only swaps the title text.
     */
    public void showOpenSuccessTitle(){
        setActivityTitle(getString(R.string.open_success));
    }

    @Override
    public BasePresenter setPresenter() {
        // If initInjector has not run, presenter is null and this line throws
        // NullPointerException.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every hosted fragment receives every result, so each fragment must check requestCode
        // itself. A null list from the manager is skipped.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if(fragmentList != null){
            for(Fragment fragment : fragmentList){
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TimeCountUtil.cancel();
        // Cleared so ThirdCityCommonOpenActivityTranfer stops forwarding to this destroyed page.
        instance = null;
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    /**
     * Package-private because ThirdCityCommonOpenActivity_ViewBinding assigns it directly.
     */
    @BindView(R.id.flContent)
    FrameLayout flContent;

    @Override
    public ViewInjector getComponent() {
        // Exposes the component from initInjector through HasComponent, and returns null before
        // initInjector runs.
        return dataServiceComponent;
    }


    /**
     * Package-private because ThirdCityCommonOpenActivity_MembersInjector assigns it directly.
     */
    @Inject
    ThirdCityCommonOpenPresenter presenter;
    /**
     * Set only when the extra is a QrMarchant; it stays null for a String merchant id.
     */
    private QrMarchant qrMarchant;
}
