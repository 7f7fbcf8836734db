/*
 * Runs the screen where the user fills in and submits an electronic invoice request for a set of
 * orders. initView reads the amount and order list passed in. initData wires the type toggle and
 * input watchers and asks the presenter for the current Alipay authorization. onClick handles
 * commit, authorization and closing the suggestion list. Watchers built in bindTitleInputWatchers
 * enable the commit button and drive title suggestions, and picking a suggestion loads its detail
 * into fillInvoiceTitle. buildInvoiceApply turns the form into one AppInvoiceApply that is shown
 * for confirmation and then submitted, and the presenter replies through the
 * ApplyElectronicInvoiceView callbacks.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.applyday;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.HorizontalDivider;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.AppEvents;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.input.AppInvoiceApply;
import com.app.shanghai.metro.output.AppOrderModel;
import com.app.shanghai.metro.output.InvoiceTitleDetailResp;
import com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply.ApplySureDialog;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ApplyElectronicInvoiceDayActivity extends BaseActivity implements ApplyElectronicInvoiceView {

    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.editInvoice)
    EditText editInvoice;
    @BindView(R.id.editTax)
    EditText editTax;
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.layTex)
    LinearLayout layTex;
    @BindView(R.id.btnCommit)
    TextView btnCommit;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvAuthStatus)
    TextView tvAuthStatus;
    @BindView(R.id.layInvoice)
    LinearLayout layInvoice;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    /**
     * Set by the members injector. setPresenter dereferences it, so injection has to run before
     * setPresenter.
     */
    ApplyDayPresenter presenter;
    /**
     * Starts as "enterprise" to match the first watcher rule, and the radio listener switches it
     * between "person" and "enterprise".
     */
    private String invoiceType = "enterprise";
    /**
     * Raw amount string from the launching bundle. It is shown with a ¥ prefix and copied into
     * totalAmount.
     */
    private String amount;
    private List<AppOrderModel> orderList;
    /**
     * Created lazily and reused by buildInvoiceApply. Fields written onto it elsewhere, such as
     * the payer bank details, therefore persist across builds.
     */
    private AppInvoiceApply invoiceApply;
    /**
     * Alipay user id from the last showAuthStatus. Empty or null means not authorized, and this
     * decides both the tvAuth action and isAuthorize.
     */
    private String aliUserId;
    private BaseQuickAdapter<String, BaseViewHolder> titleAdapter;
    /**
     * True for about 500 ms after a type change or a title pick. During that time, text changes in
     * the title field do not trigger a suggestion query.
     */
    private boolean titleSelected;
    /** What enables the commit button for the invoice type chosen. */
    private Disposable commitRule;

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_electronic_invoice;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Applyforbilling));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initView() {
        // Both values come from the same bundle extra, and orderList is read as a serializable
        // list of AppOrderModel.
        amount = ((Bundle) MetroNavigator.getBundleExtra2(this)).getString("amount");
        orderList = (List<AppOrderModel>) ((Bundle) MetroNavigator.getBundleExtra2(this)).getSerializable("orderList");
        tvTotalAmount.setText("¥ " + amount);

        titleAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pop_query) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvName, item);
            }
        };
        recyclerView.setAdapter(titleAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDivider(this));
        // Tapping a suggestion hides the list and loads its full title detail, which comes back
        // through fillInvoiceTitle.
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                presenter.loadTitleDetail((String) adapter.getItem(position));
                recyclerView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initData() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            private void clearTitleSelected() {
                titleSelected = false;
            }

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbPerson:  //个人
                        invoiceType = "person";
                        layTex.setVisibility(View.GONE);
                        break;
                    case R.id.rbEnterprise:       //企业
                        invoiceType = "enterprise";
                        layTex.setVisibility(View.VISIBLE);

                        break;
                }
                // Set before rebinding so the watchers' first emission of the existing title text
                // does not fire a suggestion query, and the handler clears it 500 ms later.
                titleSelected = true;
                new Handler().postDelayed(() -> clearTitleSelected(), 500);
                // Rebinds because the commit rule depends on the type: enterprise needs the tax
                // field and person does not.
                bindTitleInputWatchers();
            }
        });

        bindTitleInputWatchers();
        // The reply arrives in showAuthStatus, which fills aliUserId and the authorization labels.
        presenter.submitAuthCode(null);  // 初始化校验是否已授权
    }

    @OnClick({R.id.btnCommit, R.id.tvAuth,  R.id.layParent})
    void onClick(View view) {
        switch (view.getId()) {

            // Tapping the background closes an open suggestion list.
            case R.id.layParent:
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                }
                break;

            case R.id.btnCommit:  //提交
                if (!TextUtils.isEmpty(editEmail.getText().toString().trim()) && !(editEmail.getText().toString().trim()).contains("@") | !(editEmail.getText().toString().trim()).contains(".")) {
                    showMsg(getString(R.string.pleaseEmail));
                    return;
                }

                // The tax number is checked for Chinese characters only for enterprise invoices,
                // since the person layout hides that field.
                if (StringUtils.equals(invoiceType, "enterprise")) {
                    if (StringUtils.isContainChinese(editTax.getText().toString().trim())) {
                        showMsg(getString(R.string.eleTaxTips));
                        return;
                    }
                }

                // The dialog shows a snapshot of the form. Confirming rebuilds the request, so the
                // submitted data matches the fields at that moment.
                ApplySureDialog applySureDialog = new ApplySureDialog(this, buildInvoiceApply(), new ApplySureDialog.OnSureListener() {
                    @Override
                    public void onConfirm() {
                        // With no logged-in user, the app returns to the main activity with the
                        // stack cleared and posts a LoginEvent instead of submitting.
                        if (AppUserInfoUitl.getInstance().getUserInfo() == null) {
                            MetroNavigator.openMainActivityClearTop(ApplyElectronicInvoiceDayActivity.this);
                            org.greenrobot.eventbus.EventBus.getDefault().post(new AppEvents.LoginEvent(false));
                        } else {
                            presenter.submitApply(buildInvoiceApply());
                        }
                    }
                });
                applySureDialog.show();


                break;

            case R.id.tvAuth:
                // A stored Alipay id means the account is linked, so the button offers
                // deauthorization behind a confirmation dialog. Otherwise it starts the Alipay
                // authorization flow.
                if (!TextUtils.isEmpty(aliUserId)) {  //解除授权
                    MessageDialog messageDialog = new MessageDialog(this, getString(R.string.notice), getString(R.string.DeauthorizeTips), true, new MessageDialog.OnSelectListener() {
                        @Override
                        public void OnSureClick() {
                            deauthorize();
                        }
                    });
                    messageDialog.showDialog();
                } else {
                    presenter.startAlipayAuth(this);
                }
                break;

        }
    }

    /**
     * Builds one non-empty flag per field: taxIdFilled watches the title field, taxNoFilled the
     * tax field and telFilled the phone. RxBinding's textChangeEvents emits the current text on
     * subscribe, so the button state is set at once rather than after the first edit.
     */
    public void bindTitleInputWatchers() {
        Observable<Boolean> taxIdFilled = RxTextView.textChangeEvents(editInvoice).map(textchangeEvent -> {
            if (!TextUtils.isEmpty(textchangeEvent.text().toString())) {
                return true;
            } else {
                return false;
            }
        });
        Observable<Boolean> taxNoFilled = RxTextView.textChangeEvents(editTax).map(textchangeEvent -> {
            if (!TextUtils.isEmpty(textchangeEvent.text().toString())) {
                return true;
            } else {
                return false;
            }
        });
        Observable<Boolean> telFilled = RxTextView.textChangeEvents(editPhone).map(textchangeEvent -> {
            if (!TextUtils.isEmpty(textchangeEvent.text().toString())) {
                return true;
            } else {
                return false;
            }
        });

        // The rule of the type chosen before is dropped.
        if (commitRule != null) {
            commitRule.dispose();
        }
        // Enterprise enables commit only when phone, title and tax number are all non-empty, while
        // person needs only phone and title. For example, an enterprise form with phone and title
        // filled but no tax number keeps the button disabled.
        if (StringUtils.equals("enterprise", invoiceType)) {
            commitRule = Observable.combineLatest(telFilled, taxIdFilled, taxNoFilled, (t1, t2, t3) -> t1 && t2 && t3)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(enable -> enableCommitForEnterprise(enable));
        } else {
            commitRule = Observable.combineLatest(telFilled, taxIdFilled, (t1, t2) -> t1 && t2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(enable -> enableCommitForPerson(enable));
        }

        // 输入抬头时查询候选列表
        RxTextView.textChangeEvents(editInvoice).subscribe(new Consumer<TextViewTextChangeEvent>() {
            @Override
            public void accept(TextViewTextChangeEvent event) throws Exception {
                // 刚选中抬头时不重新查询
                if (!titleSelected && StringUtils.equals(invoiceType, "enterprise")) {
                    presenter.loadInvoiceTitles(event.text().toString());
                }
                // Clearing the title empties and hides the suggestion list, whatever the type or
                // titleSelected.
                if (TextUtils.isEmpty(event.text().toString())) {
                    titleAdapter.setNewData(new ArrayList<>());
                    recyclerView.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override
    public void showTitleSuggestions(List<String> invoiceTitleList) {
        // Results for text that has since been cleared are discarded, so a late reply cannot
        // reopen the list over an empty field.
        if (TextUtils.isEmpty(editInvoice.getText().toString().trim())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            if (null != invoiceTitleList && invoiceTitleList.size() > 0) {
                titleAdapter.setNewData(invoiceTitleList);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void fillInvoiceTitle(InvoiceTitleDetailResp detail) {
        // Raised before setText so the text change it causes does not query suggestions again for
        // the picked name.
        titleSelected = true;
        new Handler().postDelayed(() -> clearTitleSelected(), 500);
        editInvoice.setText(detail.registerName);
        editTax.setText(detail.registerNo);

        // Each call returns the same cached request object, so these bank, address and phone
        // fields are kept, and buildInvoiceApply never overwrites them from the form.
        buildInvoiceApply().payerBankAccount = detail.bankAccount;
        buildInvoiceApply().payerRegisterAddress = detail.registerAddress;
        buildInvoiceApply().payerTel = detail.telephone;
        buildInvoiceApply().payerBankName = detail.bankName;
    }

    @Override
    public void showAuthStatus(boolean authorized, String aliUid) {
        // Stored even when not authorized, where the value may be an empty string or null, and
        // both read as unauthorized later.
        this.aliUserId = aliUid;
        Drawable drawableRight = getResources().getDrawable(R.drawable.ic_right);
        //不设置的话，图片默认是不显示的  setBounds设置宽，高
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        if (authorized) {
            tvAuth.setText(getString(R.string.notoDeauthorize));
            tvAuth.setCompoundDrawables(null, null, drawableRight, null);
            tvAuthStatus.setText(getString(R.string.hasDeauthorize));
        } else {
            tvAuth.setText(getString(R.string.Deauthorize));
            tvAuth.setCompoundDrawables(null, null, drawableRight, null);
            tvAuthStatus.setText(getString(R.string.noDeauthorize));
        }
    }


    @Override
    public void onApplyFinished(String msg) {
        // Opens the status screen with the server message, reports RESULT_OK to the caller and
        // closes this screen.
        MetroNavigator.openApplyElectronicInvoiceStatus(this, msg);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onError(String error) {
        showMsg(error);
    }

    /**
     * Rereads every form field into the one cached request on each call, so it can be called
     * repeatedly and always reflects the current inputs.
     */
    public AppInvoiceApply buildInvoiceApply() {
        if (invoiceApply == null) {
            invoiceApply = new AppInvoiceApply();
        }

        invoiceApply.email = editEmail.getText().toString().trim(); //邮箱
        invoiceApply.mobile = editPhone.getText().toString().trim(); //手机号
        invoiceApply.payerRegisterName = editInvoice.getText().toString().trim();  //购买方名称
        invoiceApply.payerRegisterNo = editTax.getText().toString().trim(); //购买方税号
        if (null != orderList) {
            // Copies each order's amount into tickAmt. This changes the list passed in rather than
            // a copy.
            for (AppOrderModel appOrderModel : orderList) {
                appOrderModel.tickAmt = appOrderModel.amount;
            }
        }
        invoiceApply.invoiceOrderModelList = orderList;  //订单列表
        invoiceApply.totalAmount = amount;  //总金额
        invoiceApply.invoiceType = invoiceType;   //发票类型
        invoiceApply.invoiceContent = "乘车费";   //发票内容
        invoiceApply.aliUserId = aliUserId;

        // isAuthorize is "1" only when an Alipay user id is present, and "0" for null or empty.
        if (TextUtils.isEmpty(invoiceApply.aliUserId)) {
            invoiceApply.isAuthorize = "0";
        } else {
            invoiceApply.isAuthorize = "1";
        }
        return invoiceApply;
    }

    private void enableCommitForEnterprise(Boolean aBoolean){
        btnCommit.setEnabled(aBoolean);
    }
    private void enableCommitForPerson(Boolean aBoolean){
        btnCommit.setEnabled(aBoolean);
    }

    /**
     * Reached only after the user confirms the deauthorize dialog opened from onClick.
     */
    private void deauthorize(){
        presenter.unbindAlipay();
    }

    /**
     * Posted with a 500 ms delay after each type change or title pick, so that suggestion queries
     * work again.
     */
    private void clearTitleSelected() {
        titleSelected = false;
    }
}
