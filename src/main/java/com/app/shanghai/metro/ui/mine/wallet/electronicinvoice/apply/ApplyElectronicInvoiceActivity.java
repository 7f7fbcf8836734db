/*
 * Collects payer details for an electronic invoice, checks them and submits them through the
 * injected presenter, which reports back through the view methods. initView reads the amount and
 * order list from the launch bundle. bindValidation enables the commit button only while the
 * fields required for the chosen type are filled, and typing an enterprise name asks for title
 * suggestions. Picking a suggestion loads its detail, which refills the fields while
 * suppressLookup blocks a new search. buildInvoiceApply refreshes one shared request object, which
 * feeds both the confirmation dialog and the final submit.
 */
package com.app.shanghai.metro.ui.mine.wallet.electronicinvoice.apply;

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

import org.greenrobot.eventbus.EventBus;

public class ApplyElectronicInvoiceActivity extends BaseActivity implements ApplyElectronicInvoiceView {


    /**
     * Assigned by the members injector in initInjector; setPresenter attaches this activity to it,
     * so injection must already have run.
     */
    ApplyInvoicePresenter presenter;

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
    @BindView(R.id.btnCommit)
    TextView btnCommit;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvAuthStatus)
    TextView tvAuthStatus;
    @BindView(R.id.layInvoice)
    LinearLayout layInvoice;
    @BindView(R.id.layTex)
    LinearLayout layTex;
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    private String amount;
    private List<AppOrderModel> orderList;
    /**
     * Either "enterprise" or "person", set by the radio listener; it decides validation, tax row
     * visibility, lookups and the request type.
     */
    private String invoiceType = "enterprise";
    private BaseQuickAdapter<String, BaseViewHolder> suggestionAdapter;
    /**
     * Created lazily on the first buildInvoiceApply and then reused, so values written onto it
     * directly survive later builds.
     */
    private AppInvoiceApply invoiceApply;
    /**
     * Filled by showAuthStatus; null or empty counts as not authorised, which gives isAuthorize
     * "0" and makes the auth tap start authorisation.
     */
    private String aliUserId;
    private boolean suppressLookup = false; // 是否抑制触发查询（代码回填时为 true）
    /** What enables the commit button for the invoice type chosen. */
    private Disposable commitRule;

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_apply_electronic_invoice;
    }

    /**
     * The flag is raised before setText because setText fires the name field's text-change
     * subscriber at once. The 500 ms delayed reset keeps lookups blocked until the fill has
     * settled.
     */
    @Override
    public void showInvoiceTitle(InvoiceTitleDetailResp detail) {
        // 在代码回填时抑制查询，避免 TextWatcher 触发加载
        suppressLookup = true;
        new Handler().postDelayed(() -> clearSuppressLookup(), 500);
        editInvoice.setText(detail.registerName);
        editTax.setText(detail.registerNo);
        // buildInvoiceApply rewrites only the text-derived fields, so these four bank and contact
        // values stay on the shared request until another detail arrives.
        buildInvoiceApply().payerBankAccount = detail.bankAccount;
        buildInvoiceApply().payerRegisterAddress = detail.registerAddress;
        buildInvoiceApply().payerTel = detail.telephone;
        buildInvoiceApply().payerBankName = detail.bankName;
    }

    @Override
    public void showAuthStatus(boolean isAuth,String aliUserId) {
        this.aliUserId = aliUserId;
        Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_right);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        if (isAuth) {
            tvAuth.setText(getString(R.string.notoDeauthorize));
            tvAuth.setCompoundDrawables(null, null, rightDrawable, null);
            tvAuthStatus.setText(getString(R.string.hasDeauthorize));
        } else {
            tvAuth.setText(getString(R.string.Deauthorize));
            tvAuth.setCompoundDrawables(null, null, rightDrawable, null);
            tvAuthStatus.setText(getString(R.string.noDeauthorize));
        }
    }

    @Override
    public void onSubmitSuccess(String id) {
        MetroNavigator.openApplyElectronicInvoiceStatus(this, id);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onError(String message) {
        showMsg(message);
    }

    /**
     * Returns the same object every time, overwriting email, mobile, name and tax number with
     * trimmed field text plus orders, amount, type, fixed content and user id. isAuthorize is "1"
     * only for a non-empty aliUserId; null gives "0".
     */
    public AppInvoiceApply buildInvoiceApply() {
        if (invoiceApply == null) {
            invoiceApply = new AppInvoiceApply();
        }

        invoiceApply.email = editEmail.getText().toString().trim();
        invoiceApply.mobile = editPhone.getText().toString().trim();
        invoiceApply.payerRegisterName = editInvoice.getText().toString().trim();
        invoiceApply.payerRegisterNo = editTax.getText().toString().trim();
        invoiceApply.invoiceOrderModelList = orderList;
        invoiceApply.totalAmount = amount;
        invoiceApply.invoiceType = invoiceType;
        invoiceApply.invoiceContent = "乘车费";
        invoiceApply.aliUserId = aliUserId;
        if(TextUtils.isEmpty(invoiceApply.aliUserId)){
            invoiceApply.isAuthorize = "0";
        }else {
            invoiceApply.isAuthorize = "1";
        }
        return invoiceApply;
    }

    private void setCommitEnabledEnterprise(Boolean enabled) {
        btnCommit.setEnabled(enabled);
    }
    private void setCommitEnabledPerson(Boolean enabled) {
        btnCommit.setEnabled(enabled);
    }

    /**
     * Each of the three streams maps a field's text to whether it is non-empty. By the code, the
     * first watches the invoice name, the second the tax number and the third the phone.
     * combineLatest emits only after every stream has emitted; RxBinding text-change streams emit
     * the current text on subscribe, so the button state is set at once.
     */
    public void bindValidation() {
        io.reactivex.Observable<Boolean> emailObserver = RxTextView.textChangeEvents(editInvoice)
                .map(e -> {
                    String text = e.text().toString();
                    return !TextUtils.isEmpty(text);
                });

        io.reactivex.Observable<Boolean> emailObserver1 = RxTextView.textChangeEvents(editTax)
                .map(t -> {
                    String text = t.text().toString();
                    return !TextUtils.isEmpty(text);
                });
        io.reactivex.Observable<Boolean> emailObserver2 = RxTextView.textChangeEvents(editPhone)
                .map(t -> {
                    String text = t.text().toString();
                    return !TextUtils.isEmpty(text);
                });

        // The type is read once per call, so the radio listener calls this method again after each
        // switch to rebuild the rule; the rule of the type before is dropped.
        if (commitRule != null) {
            commitRule.dispose();
        }
        if(StringUtils.equals("enterprise",this.invoiceType)){
            // Enterprise needs phone, name and tax number all filled. Example: phone and name
            // filled but tax empty gives true && true && false, so the button is disabled.
            commitRule = Observable.combineLatest(emailObserver2,emailObserver,emailObserver1, (b1, b2, b3) -> b1 && b2 && b3)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setCommitEnabledEnterprise);
        }else{
            // Person ignores the hidden tax field, so phone and name filled is enough to enable
            // the button.
            commitRule = Observable.combineLatest(emailObserver2,emailObserver, (b1, b2) -> b1 && b2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setCommitEnabledPerson);
        }

        // Suggestions are requested only for enterprise and only while suppressLookup is false.
        // Clearing the field empties and hides the list whatever the type or flag.
        RxTextView.textChangeEvents(editInvoice)
                .subscribe(new Consumer<TextViewTextChangeEvent>() {
                    @Override
                    public void accept(TextViewTextChangeEvent event) throws Exception {
                        if (!suppressLookup && StringUtils.equals(invoiceType, "enterprise")) {
                            presenter.loadInvoiceTitles(event.text().toString());
                        }

                        if (TextUtils.isEmpty(event.text().toString())) {
                            suggestionAdapter.setNewData(new ArrayList<>());
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Switching type updates invoiceType and the tax row, blocks lookups for 500 ms, then rebinds
     * validation for the new type. The direct bindValidation call below covers the initial
     * enterprise type.
     */
    @Override
    public void initData() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbEnterprise:
                        invoiceType = "enterprise";
                        layTex.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rbPerson:
                        invoiceType = "person";
                        layTex.setVisibility(View.GONE);
                        break;
                }
                // 当切换类型并检测时，临时抑制查询，避免因代码回填触发
                suppressLookup = true;
                new Handler().postDelayed(ApplyElectronicInvoiceActivity.this::clearSuppressLookup, 500);
                bindValidation();
            }
        });
        bindValidation();
        presenter.submitAuthCode(null);
    }

    private void deauthorize() {
        presenter.cancelAuthorization();
    }

    private void clearSuppressLookup() {
        suppressLookup = false;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        // The launch bundle is dereferenced without a check, so it must be present. The amount
        // shows with a "¥ " prefix, e.g. "12.00" becomes "¥ 12.00".
        amount = ((Bundle) MetroNavigator.getBundleExtra2(this)).getString("amount");
        orderList = (List<AppOrderModel>) ((Bundle) MetroNavigator.getBundleExtra2(this)).getSerializable("orderList");
        tvTotalAmount.setText("¥ " + amount);
        suggestionAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pop_query) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvName, item);
            }
        };
        recyclerView.setAdapter(suggestionAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new HorizontalDivider(this));
        // The list hides at once; the fields change only if a detail later reaches
        // showInvoiceTitle.
        suggestionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 选择后应该回填具体InvoiceTitle，而不是直接赋给 Edit（suggestion 是字符串名称）
            String name = suggestionAdapter.getItem(position);
            presenter.loadInvoiceTitleDetail(name);

            recyclerView.setVisibility(View.GONE);
        });
    }

    @Override
    public void showSuggestions(java.util.List<String> tips) {
        String txt = editInvoice.getText().toString().trim();
        if (TextUtils.isEmpty(txt)) {
            recyclerView.setVisibility(View.GONE);
            return;
        }

        if (tips != null && tips.size() > 0) {
            suggestionAdapter.setNewData(tips);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Applyforbilling));
    }

    @OnClick
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layParent:
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                }
                break;
            case R.id.btnCommit:
                if (!TextUtils.isEmpty(editEmail.getText().toString().trim())) {
                    if (!editEmail.getText().toString().trim().contains("@") || !editEmail.getText().toString().trim().contains(".")) {
                        showMsg(getString(R.string.pleaseEmail));
                        return;
                    }
                }
                // Only enterprise checks the tax number, rejecting it if it contains Chinese
                // characters.
                if(StringUtils.equals(invoiceType,"enterprise")){
                    if(StringUtils.isContainChinese(editTax.getText().toString().trim())){
                        showMsg(getString(R.string.eleTaxTips));
                        return;
                    }
                }
                // The dialog shows the request as built now. Confirming rebuilds it from the
                // current fields. With no user info, it returns to the main screen and posts a
                // LoginEvent(false) instead of submitting.
                ApplySureDialog dialog = new ApplySureDialog(this, buildInvoiceApply(), new ApplySureDialog.OnSureListener() {
                    @Override
                    public void onConfirm() {
                        if (AppUserInfoUitl.getInstance().getUserInfo() == null) {
                            MetroNavigator.openMainActivityClearTop(ApplyElectronicInvoiceActivity.this);
                            EventBus.getDefault().post(new AppEvents.LoginEvent(false));
                        } else {
                            presenter.submitInvoiceApply(buildInvoiceApply());
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tvAuth:
                // A stored user id means authorised, so the tap asks for confirmation before
                // cancelling; without one it starts Alipay authorisation.
                if (!TextUtils.isEmpty(aliUserId)) {
                    MessageDialog dialog1 = new MessageDialog(
                            ApplyElectronicInvoiceActivity.this,
                            getString(R.string.notice),
                            getString(R.string.DeauthorizeTips),
                            true,
                            () -> deauthorize());
                    dialog1.showDialog();
                } else {
                    presenter.startAlipayAuth(this);
                }
                break;
        }
    }

}
