/*
 * Screen that takes a user through enabling metro riding for another city in three steps, drawn as
 * icons and connector bars that turn highlighted as steps complete. The city code comes from the
 * launch extra, and it selects the title and tip texts. An injected TicketPresenter does the work:
 * each resume passes it the city code and step flags, and it calls back through
 * ThridOpenRidingView to set those flags, mark completion, launch Alipay or queue messages.
 * Confirmation screens report back through PayAuthEvent, which is filtered by this activity's
 * class name.
 */
package com.app.shanghai.metro.ui.ticket.open;

import app.di.ViewInjector;

import app.component.HasComponent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.AppEvents.PayAuthEvent;
import com.app.shanghai.metro.output.QrMarchant;
import com.app.shanghai.metro.ui.ticket.thirdcity.CityCode;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThridOpenRidingActivity extends BaseActivity implements ThridOpenRidingView, HasComponent<ViewInjector> {

    @BindView(R.id.ivStep1)
    ImageView ivStep1;
    @BindView(R.id.viewStep1)
    View viewStep1;
    @BindView(R.id.viewStep1_2)
    View viewStep1_2;
    @BindView(R.id.ivStep2)
    ImageView ivStep2;
    @BindView(R.id.viewStep2)
    View viewStep2;
    @BindView(R.id.ivStep3)
    ImageView ivStep3;
    @BindView(R.id.tvOpenTips0)
    TextView tvOpenTips0;
    @BindView(R.id.tvOpenTips)
    TextView tvOpenTips;
    @BindView(R.id.tvOpenTips2)
    TextView tvOpenTips2;
    @BindView(R.id.tvOpenRiding)
    //开通
            Button tvOpenRiding;
    /**
     * Set by ThridOpenRidingActivityMembersInjector when initInjector runs. setPresenter
     * dereferences it, so injection must already have happened.
     */
    TicketPresenter presenter;
    private ViewInjector component;

    private StepIndicatorAdapter stepAdapter;
    private int currentStep;

    /**
     * Set only by markFinished and never cleared here. Once true, refreshSteps highlights every
     * step and the button closes the screen.
     */
    private boolean finished;

    /**
     * These flags are written by the presenter through the view callbacks and handed back to it on
     * every onResume.
     */
    private boolean step1Done;
    private boolean step2Done;

    private QrMarchant qrMarchant;
    private String cityCode;
    /**
     * Becomes true only after a type-1 PayAuthEvent. Until then showErrorIfAwaiting drops its
     * messages.
     */
    private boolean awaitingConfirm;
    /**
     * Queued by the presenter and shown on the next onResume, then reset to empty so it appears
     * once.
     */
    private String pendingMessage;


    @Override
    public ViewInjector getComponent() {
        return component;
    }

    @Override
    public void initInjector() {
        // Keeps the component for getComponent. Injecting here is what sets presenter.
        component = getDataServiceComponent();
        component.inject(this);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_thrid_open_riding;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // The extra may be a QrMarchant, whose merchantId becomes the city code, or the city code
        // string itself. Any other type leaves cityCode null.
        Serializable object = (Serializable) MetroNavigator.getSerializableExtra2(this);
        if (object instanceof QrMarchant) {
            qrMarchant = (QrMarchant) object;
            cityCode = qrMarchant.merchantId;
        } else if (object instanceof String) {
            cityCode = (String) object;
        }

        // Each CityCode value is turned into text with + "" before the string comparison. An
        // unmatched code leaves the title and tips untouched.
        if (StringUtils.equals(cityCode, CityCode.CityCodeNb.getCityCode() + "")) {
            setActivityTitle(getString(R.string.opennb));
            tvOpenTips.setText(getString(R.string.opennbqr));
            tvOpenTips2.setText(getString(R.string.finishnbOpen));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeHz.getCityCode() + "")) {
            setActivityTitle(getString(R.string.openhz));
            tvOpenTips.setText(getString(R.string.openhzqr));
            tvOpenTips2.setText(getString(R.string.finishhzOpen));
        } else if (StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
            setActivityTitle(getString(R.string.opennj));
            tvOpenTips.setText(getString(R.string.opennjqr));
            tvOpenTips2.setText(getString(R.string.finishnjOpen));
        }

    }

    @Override
    public void setActionBar() {
        setActivityLeft(getString(R.string.back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back always reports RESULT_OK, whatever the progress.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public BasePresenter setPresenter() {

        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onError(String errCode) {
        showMsg(errCode);
    }

    @Override
    public void onPayStateChanged(boolean isSuccess) {
    }

    @Override
    public void setStep1Done(boolean done) {
        // Redraws right away, so the step-1 highlight and the button's click handling follow the
        // new flag.
        this.step1Done = done;
        refreshSteps(done);
    }

    @Override
    public void setStep2Done(boolean done) {
        // Only stored: step 2 has no drawing of its own and is just passed back to the presenter
        // on the next onResume.
        this.step2Done = done;
    }

    @Override
    public void markFinished() {
        // Redraws with the stored step-1 flag, so marking completion keeps step 1's state.
        this.finished = true;
        refreshSteps(step1Done);
    }

    public void advanceToStepThree() {
        currentStep = 3;
        stepAdapter.setCurrentStep(3);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, including coming back from confirm screens or
        // Alipay, so the presenter re-checks progress. The pending message is shown after that
        // call and then cleared.
        presenter.handleResult(cityCode, step1Done, step2Done);
        if (!TextUtils.isEmpty(pendingMessage)) {
            showMsg(pendingMessage);
            pendingMessage = "";
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        FloatViewManager.getInstance().refresh();
    }

    /**
     * Views only ever switch to the highlighted look and never back, so a step shown as done stays
     * that way. The listener is replaced on each call. It reads finished when clicked, but
     * step1Done is the value passed to this call.
     */
    public void refreshSteps(boolean step1Done) {
        //step 1
        if (step1Done) {
            ivStep1.setImageResource(R.drawable.icon_third_open);
            viewStep1.setBackgroundResource(R.color.third_open);
        }

        //step 2
        if (finished) {
            viewStep1_2.setBackgroundResource(R.color.third_open);
            ivStep2.setImageResource(R.drawable.icon_third_open);
            viewStep2.setBackgroundResource(R.color.third_open);
            ivStep3.setImageResource(R.drawable.icon_third_open);

            tvOpenRiding.setText(R.string.receive_experience);
        }

        tvOpenRiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Priority: finished closes with RESULT_OK. Otherwise, with step 1 done,
                // CityCodeNj goes straight to the presenter and other cities open the third-city
                // confirm screen. With nothing done, the generic confirm screen is opened with 1
                // and this activity's simple class name, the name onSureSuccess compares against.
                if (finished) {
                    //领取体验
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (step1Done) {

                    if (StringUtils.equals(cityCode, CityCode.CityCodeNj.getCityCode() + "")) {
                        presenter.onCitySelected(cityCode);
                    } else {
                        MetroNavigator.openOpenThirdSure(ThridOpenRidingActivity.this, cityCode);
                    }
                } else {
                    MetroNavigator.openOpenSure(ThridOpenRidingActivity.this, 1, ThridOpenRidingActivity.this.context().getClass().getSimpleName());
                }
            }
        });
    }


    @Override
    public void launchAlipay(String orderStr) {
        if (isAlipayInstalled()) {
            String payParams = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=";
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(payParams + orderStr));
            startActivity(intent);
        } else {
            new MessageDialog(this,
                    getString(R.string.notice),
                    getString(R.string.load_alipay_app),
                    true,
                    this::openAlipayWebsite).show();
        }
    }

    @Override
    public void showErrorIfAwaiting(String message) {
        // Messages show only after a type-1 auth event has started the credit-link step. Earlier
        // ones are dropped.
        if (awaitingConfirm) {
            showMsg(message);
        }
    }

    @Override
    public void setPendingMessage(String message) {
        pendingMessage = message;
    }

    /**
     * 检查是否安装支付宝App
     */
    private boolean isAlipayInstalled() {
        PackageManager pkgManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = pkgManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**
     * 打开支付宝下载网页
     */
    private void openAlipayWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://m.alipay.com"));
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSureSuccess(PayAuthEvent event) {
        String clazz = event.source;
        if (!this.context().getClass().getSimpleName().equals(clazz)) {
            return;
        }
        int actionType = event.type;
        if (actionType == 1) {
            this.awaitingConfirm = true;
            presenter.loadCreditLink("metro://metro.shanghai.app.com.thridopenride");

        } else if (actionType == 4) {
            presenter.onCitySelected(cityCode);
        }
    }

}
