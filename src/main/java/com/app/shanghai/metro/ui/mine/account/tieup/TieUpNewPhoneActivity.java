/*
 * Binds a new phone number: the user picks a country, requests a verification code, types the code
 * and submits, and then the success screen opens with the new number. Next is enabled only while
 * the phone field is non-empty and the code field has more than three characters. dataService is
 * created in initData and must exist before a tap reaches requestVerifyCode or submitNewPhone. The
 * chosen country feeds getCountryCode for both requests.
 */
package com.app.shanghai.metro.ui.mine.account.tieup;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import android.content.Intent;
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
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.base.ResponseObserver;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.output.commonRes;
import com.app.shanghai.metro.ui.user.country.CountryItem;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class TieUpNewPhoneActivity extends BaseActivity implements BaseView {

    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.btnNext)
    Button btnNext;
    private DataService dataService;
    /**
     * Null until a country comes back from the chooser; both null and code "86" make
     * getCountryCode send an empty string.
     */
    private CountryRsp selectedCountry ;
    /**
     * Set in onDestroy and checked by the code-request callback and the countdown ticks; the other
     * callbacks check the framework's isDestroyed instead.
     */
    private boolean isDestory;
    @OnClick({R.id.tvCountry, R.id.tvGetCode, R.id.btnNext})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCountry:
                MetroNavigator.openChooseCountry(this);
                break;
            case R.id.tvGetCode:
                requestCodeIfPhoneValid();
                break;
            case R.id.btnNext:
                submitNewPhone();
                break;
        }
    }

    private void requestCodeIfPhoneValid(){
        // Only emptiness of the raw text is checked; no format or length check is made before the
        // request.
        if (!TextUtils.isEmpty(editPhone.getText().toString())){
            requestVerifyCode();
        }else{
            showToast(R.string.phone_error);
        }
    }

    private void setNextEnabled(Boolean enabled){
        btnNext.setEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory =true;
        clearResourceOnDestroy();
    }

    public void openNextStep(){
        MetroNavigator.openTieUpSuccess(this, editPhone.getText().toString().trim());
    }
    
    public void requestVerifyCode(){
        showLoading();
        // Sends the country code from getCountryCode, the fixed "5" and the trimmed phone; the
        // loading indicator is hidden in both the success and the error callbacks.
        dataService.mobileVerify(getCountryCode(),"5",editPhone.getText().toString().trim(), new ResponseObserver<MobileVerifRes>(this) {
            @Override
            protected void next(MobileVerifRes response) {
                // hideLoading runs before the destroy check, so the indicator is dismissed even
                // when the rest of the result is ignored.
                TieUpNewPhoneActivity.this.hideLoading();
                if (isDestory)return;
                // Only errCode "9999" starts the countdown; any other code shows errMsg and leaves
                // the get-code button enabled for another try.
                if (StringUtils.equals(response.errCode,"9999")){
                    startCountdown();
                } else {
                    TieUpNewPhoneActivity.this.onError(response.errMsg);
                }
            }

            @Override
            protected void onError(String result, String msg) {
                if (isDestroyed())return;
                TieUpNewPhoneActivity.this.onError(msg);
                TieUpNewPhoneActivity.this.hideLoading();
            }
        });
    }

    public void startCountdown(){
        // Greying and disabling tvGetCode first keeps a second request from being sent while the
        // countdown runs.
        tvGetCode.setTextColor(getResources().getColor(R.color.font_gray_8));
        tvGetCode.setEnabled(false);
        // interval emits 0, 1, …, 60 one second apart, the first at once; 60 - aLong turns these
        // into 60 down to 0, so the label reads "60S" through "0S" over about 60 seconds before
        // onComplete restores it.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(61) //倒计时60秒，这里要在60基础上加1
                .map(aLong -> 60 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    // Unbounded demand is requested because a Flowable sends no ticks until asked;
                    // the subscription is then handed to addResource so the base activity holds
                    // it.
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        //注册   倒计时开始
                        subscription.request(Long.MAX_VALUE);
                        addResource(subscription);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (isDestory)return;
                        tvGetCode.setText(aLong + "S");
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        // Re-enables the button and restores its color and label; this is skipped
                        // once the activity is destroyed.
                        if (isDestory)return;
                        tvGetCode.setEnabled(true);
                        tvGetCode.setTextColor(getResources().getColor(R.color.font_gray_3));
                        tvGetCode.setText(getString(R.string.get_verification_code));
                    }
                });
    }

    public String getCountryCode(){
        // With no country chosen, or code "86", this returns an empty string; any other code is
        // passed through unchanged.
        if (selectedCountry!=null && !selectedCountry.code.equals("86")){
            return selectedCountry.code;
        }else{
            return "";
        }
    }

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void initData() {
        dataService = new DataService(this);
    }

    @Override
    public void initView() {
           // combineLatest emits only after both fields have produced a change event, then again
           // on every later change to either, ANDing the two checks. Example: with phone "x" and
           // code "123" the result is false; a fourth code character makes it true.
           Observable.combineLatest(

                    RxTextView.textChangeEvents(editPhone).map(event -> {
                        return !TextUtils.isEmpty(event.text().toString());
                    }),
                    RxTextView.textChangeEvents(editCode).map(event -> {
                        return event.text().toString().length() > 3;
                    }),
                    (checkPhone, checkCode) -> {
                        return checkPhone && checkCode;
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aBoolean -> setNextEnabled(aBoolean));
    }


    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.newphonever));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_tie_up_newphone;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK is handled; a cancelled chooser leaves the
        // previous country and label in place.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            CountryItem countryItem = (CountryItem) data.getSerializableExtra("entity");
            selectedCountry = (CountryRsp) countryItem.getData();
            // In the English locale the label uses countryEn, and in every other language it uses
            // country; both are followed by "(+code)".
            if (AppLanguageUtils.getCurrentLanguage().equals("en")){
                tvCountry.setText(selectedCountry.countryEn +"(+"+selectedCountry.code+")");
            }else{
                tvCountry.setText(selectedCountry.country +"(+"+selectedCountry.code+")");
            }
        }
    }

    public void submitNewPhone(){
        showLoading();
        dataService.changeBindMobile(getCountryCode(),editCode.getText().toString().trim(),editPhone.getText().toString().trim(),
                new ResponseCallback<commonRes>(TieUpNewPhoneActivity.this) {
            @Override
            protected void onFailure(String errCode, String msg) {
                if (isDestroyed())return;
                TieUpNewPhoneActivity.this.hideLoading();
            }

            @Override
            protected void onSuccess(commonRes res) {
                if (isDestroyed())return;
                TieUpNewPhoneActivity.this.hideLoading();
                // Only "9999" opens the success screen with the trimmed phone; other codes show
                // errMsg and keep the entered values for a retry.
                if (StringUtils.equals(res.errCode,"9999")){
                    openNextStep();
                } else {
                    TieUpNewPhoneActivity.this.onError(res.errMsg);
                }
            }
        });
    }

    @Override
    public void onError(String tip) {
        showMsg(tip);
    }
}
