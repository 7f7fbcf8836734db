/*
 * Runs the open-riding flow on one page: initData reads the entry code and asks the presenter for
 * the step labels, the certificate types and the verify state. The presenter answers through
 * showSteps, showVerifiedTypes and either showVerifyInput or showVerifySuccess. The submit button
 * checks the form and hands it back to submitVerify. On success the form gives way to an embedded
 * PayTypeFragment, which reports back through onOpenSuccess or, for a day ticket, through
 * onNewIntent. The entry code `from`, the cached type list and the step adapter are the state
 * these calls share.
 */
package com.app.shanghai.metro.ui.ticket.open;

import app.di.ViewInjector;

import app.component.HasComponent;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.StepIndicatorBean;
import com.app.shanghai.metro.output.VerifiedType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 开通乘车: identity check first, then the pay type screen (PayTypeFragment) in the same page. The
 * step bar follows the flow: step 0 verifying, 1 choosing the pay type, 3 opened.
 * The navigator's int "from" picks the entry: 1 comes from the Alipay confirm of the ride tab, 2
 * from its WeChat confirm, 3 from a certification request (user info, debit mode), where the page
 * closes once the identity is verified. No "from" runs the whole flow.
 */
public class OpenRidingActivity extends BaseActivity implements VerifyView, HasComponent<ViewInjector> {

    /**
     * The living screen, read by MetroNavigator so that a second copy is never stacked on it.
     */
    public static OpenRidingActivity instance;

    @BindView(R.id.recyStep)
    RecyclerView recyStep;
    @BindView(R.id.layVerify)
    LinearLayout layVerify;
    @BindView(R.id.spCertType)
    Spinner spCertType;
    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etCertNo)
    EditText etCertNo;
    @BindView(R.id.tvVerifySubmit)
    Button tvVerifySubmit;
    @BindView(R.id.flPayType)
    FrameLayout flPayType;

    /**
     * Injected during initInjector, so it is still null until that has run.
     */
    VerifyPresenter presenter;
    private ViewInjector component;

    private StepIndicatorAdapter stepAdapter;
    private List<VerifiedType> verifiedTypes = new ArrayList<>();
    private int from;
    private PayTypeFragment payTypeFragment;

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
    public int getContentLayout() {
        return R.layout.activity_open_riding;
    }

    @Override
    public void initView() {
        instance = this;
        recyStep.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void initData() {
        Serializable extra = MetroNavigator.getSerializableExtra2(this);
        // A missing or non-Integer extra gives 0, which runs the whole flow and passes a null
        // channel to PayTypeFragment.
        from = extra instanceof Integer ? (Integer) extra : 0;
        // setStep does nothing until showSteps has built the adapter, so a step set by an earlier
        // verify answer is lost.
        presenter.loadSteps();
        presenter.loadVerifiedTypes();
        presenter.checkVerifyState();
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.open_riding));
    }

    @Override
    public BasePresenter setPresenter() {
        // The presenter is set by OpenRidingActivityMembersInjector during initInjector.
        presenter.attachView(this);
        // Throws if initInjector has not run yet, because attachView is called on the injected
        // field.
        return presenter;
    }

    @Override
    public void showSteps(ArrayList<StepIndicatorBean> beans) {
        // A fresh adapter replaces any earlier one, so a step set before this call does not carry
        // over.
        stepAdapter = new StepIndicatorAdapter(beans, 0);
        recyStep.setAdapter(stepAdapter);
    }

    @Override
    public void showVerifiedTypes(List<VerifiedType> verifiedTypeList) {
        // A null list keeps the previous one, initially empty, so submit keeps refusing with the
        // ID-number message.
        if (verifiedTypeList == null) {
            return;
        }
        // Kept by reference: spinner positions index into this same list in onViewClicked.
        verifiedTypes = verifiedTypeList;
        ArrayAdapter<VerifiedType> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, verifiedTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCertType.setAdapter(adapter);
    }

    @Override
    public void showVerifyInput() {
        layVerify.setVisibility(View.VISIBLE);
        flPayType.setVisibility(View.GONE);
        setStep(0);
    }

    @Override
    public void showVerifySuccess() {
        layVerify.setVisibility(View.GONE);
        // A certification request ends here: the caller only wanted the identity checked.
        if (from == 3) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        setStep(1);
        flPayType.setVisibility(View.VISIBLE);
        // Guards against a second verify success adding a second fragment and running goNextStep
        // twice.
        if (payTypeFragment == null) {
            // from 1 gives "payset", 2 gives "wechat"; 0 or any other value gives null.
            payTypeFragment = PayTypeFragment.newInstance(from == 1 ? "payset" : from == 2 ? "wechat" : null);
            // commitNow attaches the fragment at once, so it exists before the posted goNextStep
            // runs.
            getSupportFragmentManager().beginTransaction().replace(R.id.flPayType, payTypeFragment).commitNow();
            // For a user certified already this runs within onCreate, before the fragment has its
            // view and presenter: it goes on once the page is up.
            flPayType.post(payTypeFragment::goNextStep);
        }
    }

    /**
     * Called by PayTypeFragment once riding is opened.
     */
    public void onOpenSuccess() {
        // Step 2 is never set in this class, so the bar goes from 1 straight to 3. The result is
        // set without finishing, so the caller sees OK only once the user leaves.
        setStep(3);
        setResult(Activity.RESULT_OK);
    }

    private void setStep(int step) {
        if (stepAdapter != null) {
            stepAdapter.setCurrentStep(step);
        }
    }

    @OnClick(R.id.tvVerifySubmit)
    public void onViewClicked(View view) {
        // Trimming makes a name of only spaces count as empty.
        String realName = etRealName.getText().toString().trim();
        String certNo = etCertNo.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            showMsg(getString(R.string.loss_input_name));
            return;
        }
        // With no certificate types loaded there is nothing to pick, so this is refused with the
        // same message as a blank number.
        if (TextUtils.isEmpty(certNo) || verifiedTypes.isEmpty()) {
            showMsg(getString(R.string.PleaseenterthecorrectIDnumber));
            return;
        }
        // With nothing selected the spinner returns -1; max turns that into 0, the first type.
        VerifiedType type = verifiedTypes.get(Math.max(0, spCertType.getSelectedItemPosition()));
        presenter.submitVerify(certNo, type.verifiedCode, realName);
    }

    /**
     * A day ticket bought from the pay type screen comes back here with dayOpen=1: opening is
     * done.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Ignored when no PayTypeFragment is alive, so a dayOpen intent arriving after it is gone
        // changes nothing.
        if (intent.getIntExtra("dayOpen", 0) == 1 && PayTypeFragment.instance != null) {
            PayTypeFragment.instance.onOpenDone(true);
        }
    }

    @Override
    protected void onDestroy() {
        // A newer copy may already have replaced instance in its initView; only clear the field
        // when it still points here.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
