/*
 * Collects an optional free-text reason for cancelling and opens the confirmation screen with it.
 * initView subscribes to text changes so the commit button is enabled only while the trimmed text
 * is non-empty. The skip link also passes the current text, which may be empty.
 */
package com.app.shanghai.metro.ui.mine.account.unsubscribe;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.MetroNavigator;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Consumer;

/**
 * 填写注销原因
 */
public class UnSubscribeReasonActivity extends BaseActivity implements BaseView {

    @BindView(R.id.editReason)
    EditText editReason;

    @BindView(R.id.btnCommit)
    Button btnCommit;

     @BindView(R.id.tvSkip)
    TextView tvSkip;

    /**
     * Reads the edit text directly rather than the event, so the result always reflects the
     * current content. For example, "  " trims to empty and gives false.
     */
    private Boolean isReasonFilled(TextViewTextChangeEvent textViewTextChangeEvent) {
        return !TextUtils.isEmpty(editReason.getText().toString().trim());
    }

    @OnClick({R.id.btnCommit,R.id.tvSkip})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCommit:
                MetroNavigator.openUnSubscribeEnsure(this,editReason.getText().toString().trim());
                break;

            case R.id.tvSkip:
                // Skip sends the same trimmed text as commit, so a partly typed reason is still
                // forwarded.
                MetroNavigator.openUnSubscribeEnsure(this,editReason.getText().toString().trim());
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_unsubscribe_reason;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // textChangeEvents emits the current text on subscription, so the button state is set once
        // at start, before any typing.
        RxTextView.textChangeEvents(editReason)
                .map(textViewTextChangeEvent -> isReasonFilled(textViewTextChangeEvent))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean flag) {
                        if (flag) {
                            // Enabled only while the mapped flag is true; otherwise the branch
                            // below disables the button.
                            btnCommit.setEnabled(true);
                        } else {
                            btnCommit.setEnabled(false);
                        }

                    }
                });
    }

    @Override
    public void initInjector() {

    }


    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Fillinthereasonsforcancellation));
    }

    @Override
    public void onError(String msg) {
        showMsg(msg);
    }


    @Override
    public BasePresenter setPresenter() {
        return null;
    }

}
