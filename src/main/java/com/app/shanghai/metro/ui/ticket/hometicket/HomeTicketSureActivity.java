/*
 * Confirmation screen for opening or closing a family ticket, set up by a FamilyNotifyModel read
 * from the intent extras. initView first saves the layout's default status icon and texts, then
 * changes the screen for the CLOSE and CLOSEFAIL states and fills in the notice texts. Ticking
 * cbAgree enables tvSign, which asks the presenter to open the ticket for notifyModel.qrCodeIndex.
 * The presenter answers through onOpenSuccess, which restores the saved defaults, or through
 * showOpenFail. The label shown on tvSure then decides what tapping it does.
 */
package com.app.shanghai.metro.ui.ticket.hometicket;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.FamilyNotifyModel;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class HomeTicketSureActivity extends BaseActivity implements HomeTicketSureView {


    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvNotify)
    TextView tvNotify;
    @BindView(R.id.tvMetchant)
    TextView tvMetchant;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvTips1)
    TextView tvTips1;
    @BindView(R.id.tvTips2)
    TextView tvTips2;
    @BindView(R.id.openStatus)
    View openStatus;

    /**
     * Read once in initView and later used by tvSign to pick the ticket index.
     */
    private FamilyNotifyModel notifyModel;
    /**
     * These defaults are captured before any state changes them, so onOpenSuccess can restore them
     * after a failure was shown.
     */
    private Drawable defaultStatusIcon;
    private CharSequence defaultStatusText;
    private CharSequence defaultSureText;

    @Inject
    HomeTicketSurePresenter presenter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_home_ticket_sure;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.NoticeofdeductionTips3));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        defaultStatusIcon = ivStatus.getDrawable();
        defaultStatusText = tvStatus.getText();
        defaultSureText = tvSure.getText();
        // The model is read from the extras, and the state checks below read it at once.
        notifyModel = (FamilyNotifyModel) MetroNavigator.getSerializableExtra2(this);
        // A successful close shows the status area with a finish button. The last-ticket tip
        // appears only when isLastHome is set.
        if(StringUtils.equals(notifyModel.qrCodeState, HomeTicketState.CLOSE.getState())){
            openStatus.setVisibility(View.VISIBLE);
            setActivityTitle(getString(R.string.closeSuccess));
            tvStatus.setText(getString(R.string.closeSuccess));
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(getString(R.string.finish));
            if(notifyModel.isLastHome){
                tvTips1.setVisibility(View.VISIBLE);
                tvTips1.setText(getString(R.string.peervoteCloseTips));
            }else{
                tvTips1.setVisibility(View.GONE);
            }
            tvTips2.setVisibility(View.GONE);
        }else if(StringUtils.equals(notifyModel.qrCodeState, HomeTicketState.CLOSEFAIL.getState())){
            openStatus.setVisibility(View.VISIBLE);
            setActivityTitle(getString(R.string.closeFail));
            tvStatus.setText(getString(R.string.closeFail));
            tvTips1.setVisibility(View.GONE);
            tvTips2.setVisibility(View.GONE);
            ivStatus.setImageResource(R.drawable.ic_active_fail);
            tvSure.setVisibility(View.VISIBLE);
            tvSure.setText(getString(R.string.reClose));
        }

        // The notice texts come straight from the model for every state.
        tvTitle.setText(notifyModel.title);
        tvDesc.setText(notifyModel.desc);
        tvMetchant.setText(notifyModel.merchant);
        tvNotify.setText(notifyModel.notify);

        // RxBinding's checkedChanges emits the current state on subscribe, so tvSign starts
        // enabled only if the box is already ticked.
        RxCompoundButton.checkedChanges(cbAgree)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isCheck) throws Exception {
                        tvSign.setEnabled(isCheck);
                    }
                });
    }

    @OnClick({R.id.tvSign, R.id.tvSure, R.id.tvXieyi, R.id.tvTitle})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSure:
                TextView textView = (TextView) view;
                // The action depends on the button's current text: the checkPeervote label reopens
                // the ticket list before finishing, and every other label just finishes.
                if(StringUtils.equals(getString(R.string.checkPeervote), textView.getText().toString().trim())){
                    MetroNavigator.openHomeTicket(this);
                    finish();
                }else if(StringUtils.equals(getString(R.string.finish), textView.getText().toString().trim())) {
                    finish();
                }else{
                    finish();
                }
                break;
            case R.id.tvSign:
                // Opening needs the model's index; without a model the tap is ignored.
                if (notifyModel != null) {
                    presenter.openFamilyTicket(notifyModel.qrCodeIndex);
                }
                break;
            case R.id.tvXieyi:
                // Both agreement pages open through a login check.
                MetroNavigator.openH5WithLoginCheck(this, "", "https://pages.example/rules/584/index.html");
                break;
            case R.id.tvTitle:
                MetroNavigator.openH5WithLoginCheck(this, "", "https://pages.example/rules/583/index.html");
                break;
        }
    }

    @Override
    public void onOpenSuccess() {
        // Success restores the default status icon and texts from the layout, and reveals the
        // status area, the tip and the sure button.
        ivStatus.setImageDrawable(defaultStatusIcon);
        tvStatus.setText(defaultStatusText);
        tvSure.setText(defaultSureText);
        openStatus.setVisibility(View.VISIBLE);
        tvTips.setVisibility(View.VISIBLE);
        // The success title is set last, after the status area and tip are shown.
        setActivityTitle(getString(R.string.activeSuccess));
        tvSure.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String error) {
        showMsg(error);
    }

    @Override
    public void showOpenFail() {
        // Failure mirrors the CLOSEFAIL layout but with the reActive label. Since that label is
        // not checkPeervote, tapping tvSure then just finishes.
        openStatus.setVisibility(View.VISIBLE);
        setActivityTitle(getString(R.string.activeFail));
        tvStatus.setText(getString(R.string.activeFail));
        tvTips1.setVisibility(View.GONE);
        tvTips2.setVisibility(View.GONE);
        ivStatus.setImageResource(R.drawable.ic_active_fail);
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setText(getString(R.string.reActive));
    }


}
