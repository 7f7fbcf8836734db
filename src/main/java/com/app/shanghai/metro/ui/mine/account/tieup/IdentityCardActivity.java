/*
 * Asks for an identity-document number, enables Next only while the trimmed input is non-empty,
 * and sends the number to DataService.verifyCertificate. When the server accepts it, the screen
 * opens the new-phone step if it was entered with type 1, or the unsubscribe-reason step
 * otherwise. Failures and rejections are shown as messages.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Consumer;

public class IdentityCardActivity extends BaseActivity implements BaseView{
    @BindView(R.id.editId)
    EditText editId;
    @BindView(R.id.btnNext)
    Button btnNext;
    private DataService dataService;
    /**
     * Read in initView from the launching intent. The phone-change screen passes 1; any other
     * value, including the default 0, leads to unsubscribe.
     */
    int entryType = 0;
    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Ignores the event and rereads the field, so input made only of spaces counts as empty and
     * keeps Next disabled.
     */
    private Boolean hasIdInput(TextViewTextChangeEvent event) {
        return !TextUtils.isEmpty(editId.getText().toString().trim());
    }

    @Override
    public void initView() {
        entryType = MetroNavigator.getIntExtra2(this);
        // Each text change is mapped to the non-empty check, and the result sets Next's enabled
        // state, so the button follows the field keystroke by keystroke.
        RxTextView.textChangeEvents(editId).map(event -> hasIdInput(event)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean){
                    btnNext.setEnabled(true);
                }else{
                    btnNext.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.idver));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_identity_card;
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btnNext)
    void onClick(View v) {
        submitIdentity();
    }


    @Override
    public void onError(String msg) {
        showMsg(msg);
    }

    public void navigateAfterVerify(){
        if (entryType==1){
            MetroNavigator.openTieUpNewPhone(this);
        }else{
            MetroNavigator.openUnSubscribeReason(this);
        }
    }

    public void submitIdentity(){
        // Created on the first submit and reused after that.
        if (dataService==null){
            dataService = new DataService(this);
        }
        dataService.verifyCertificate(editId.getText().toString().trim(), new ResponseCallback<commonRes>(this) {
            @Override
            protected void onFailure(String result, String msg) {
                // The callback can arrive after the screen has closed; the isDestory check stops
                // it from showing messages on a finished activity.
                if (isDestory())return;
                IdentityCardActivity.this.onError(msg);
            }

            @Override
            protected void onSuccess(commonRes baseResponse) {
                if (isDestory())return;
                // Only errCode "9999" moves on; any other code shows the server's errMsg and keeps
                // the user here.
                if (StringUtils.equals(baseResponse.errCode,"9999")){
                    navigateAfterVerify();
                } else {
                    IdentityCardActivity.this.onError(baseResponse.errMsg);
                }
            }
        });
    }
}
