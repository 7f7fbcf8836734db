package com.app.shanghai.metro.ui.user.login;

import static com.app.shanghai.metro.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.mobile.verifyidentity.module.sms.ui.SmsActivity;
import com.alipay.mobile.verifyidentity.ui.APInputBox;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.ui.Screens;
import com.app.shanghai.metro.ui.main.MainActivity;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.ui.user.country.ChooseCountryActivity;
import com.app.shanghai.metro.ui.user.country.CountryItem;
import com.app.shanghai.metro.ui.user.password.ForgotPwdActivity;
import com.app.shanghai.metro.ui.user.register.UserRegisterActivity;
import com.app.shanghai.metro.ui.user.verification.VerificationLoginActivity;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.metroserver.MetroServer;

/**
 * Log in with the seeded phone and password on the login screen; register, or log in
 * by SMS code, from there; reset a forgotten password from there (the reset asks the
 * framework's device token service first); pick the phone's country code; a held login
 * verified with the SMS module.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginScreenTest {

    @After
    public void logOut() {
        // Runs what the last clicks posted (ButterKnife lets clicks through again from there).
        shadowOf(Looper.getMainLooper()).idle();
        AppUserInfoUitl.getInstance().loginOut();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndTheRightOneLogsIn() {
        UserLoginActivity login = openLogin();

        ((EditText) login.findViewById(R.id.etUserName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassWord)).setText("wrong-pass");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(AppUserInfoUitl.getInstance().isLogin());

        ((EditText) login.findViewById(R.id.etPassWord)).setText("metro1234");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(login::isFinishing);
        assertTrue(AppUserInfoUitl.getInstance().isLogin());
        assertEquals("13800000001", AppUserInfoUitl.getInstance().getMobile());
    }

    /**
     * A login the server holds for identity verification opens the app's SMS module; back
     * cancels it and the login stays undone; a wrong code is refused there, and the code the server
     * sent verifies the identity, so the login goes through.
     */
    @Test
    public void aHeldLoginGoesThroughOnceTheSmsCodeVerifiesTheUser() {
        UserLoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.etUserName)).setText("13800000004");
        ((EditText) login.findViewById(R.id.etPassWord)).setText("guard5678");

        SmsActivity sms = smsModule(login);
        assertEquals("138****0004", ((TextView) sms.findViewById(R.id.sms_phone)).getText().toString());
        sms.onBackPressed();
        waitFor(() -> "1003,cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sms.isFinishing());
        assertFalse(AppUserInfoUitl.getInstance().isLogin());

        SmsActivity again = smsModule(login);
        EditText code = ((APInputBox) again.findViewById(R.id.check_code_input)).getSafeEtContent();
        code.setText("135790");
        again.findViewById(R.id.sms_submit).performClick();
        waitFor(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", code.getText().toString());
        code.setText("246810");
        again.findViewById(R.id.sms_submit).performClick();
        waitFor(login::isFinishing);
        assertTrue(again.isFinishing());
        assertEquals("13800000004", AppUserInfoUitl.getInstance().getMobile());
    }

    /** Taps Login and answers the SMS module the verify-identity service starts for the server's verify id. */
    private static SmsActivity smsModule(UserLoginActivity login) {
        login.onViewClicked(login.findViewById(R.id.tvLogin));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return Screens.next(login, SmsActivity.class);
    }

    /**
     * Logging in from the Mine tab refreshes it from the system settings (the
     * invoice row is switched on) without a failure toast.
     */
    @Test
    public void afterALoginTheMineTabShowsTheRowsTheSystemSettingsSwitchOn() {
        MetroServer.reset();
        SharePreferenceUtils.putBoolean("isRequestPhoneState", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        MetroNavigator.openLoginOrPhonePermission(main);
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassWord)).setText("metro1234");
        // What a tap on Login runs: ButterKnife's debounce is static and, re-armed through the main
        // looper of the test that first used it, stays off after one tap in any later test.
        login.onViewClicked(login.findViewById(R.id.tvLogin));

        View invoiceRow = main.findViewById(R.id.rl_fapiao);
        waitFor(() -> invoiceRow.getVisibility() == View.VISIBLE);
        for (String operation : new String[]{"systemConfig.batchGet", "systemConfig.get"}) {
            assertFalse(ShadowToast.showedToast("unknown operation com.bangdao.metro.travel." + operation));
        }
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() {
        UserLoginActivity login = openLogin();
        login.findViewById(R.id.tvForgetPwd).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPwdActivity.class.getName(), intent.getComponent().getClassName());
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class, intent).setup().get();
        // Before a country is picked the code sends none, so the row reads the default (not "Country").
        assertEquals(forgot.getString(R.string.country_default), ((TextView) forgot.findViewById(R.id.tvCountry)).getText().toString());

        ((EditText) forgot.findViewById(R.id.etPhone)).setText("13800000001");
        forgot.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> !forgot.findViewById(R.id.tvGetCode).isEnabled());
        ((EditText) forgot.findViewById(R.id.etCode)).setText("246810");
        ((EditText) forgot.findViewById(R.id.etPassword)).setText("newpass2026");
        forgot.findViewById(R.id.tvSubmit).performClick();
        waitFor(forgot::isFinishing);

        ((EditText) login.findViewById(R.id.etUserName)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassWord)).setText("newpass2026");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(login::isFinishing);
        assertTrue(AppUserInfoUitl.getInstance().isLogin());
    }

    /** A new phone registers with the SMS code, and the login screen below logs it in. */
    @Test
    public void aNewPhoneRegistersAndIsLoggedIn() {
        UserLoginActivity login = openLogin();
        login.findViewById(R.id.tvRegister).performClick();
        UserRegisterActivity register = Robolectric.buildActivity(UserRegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.etPhone)).setText("13900000077");
        register.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> !register.findViewById(R.id.tvGetCode).isEnabled());
        ((EditText) register.findViewById(R.id.etCode)).setText("246810");
        ((EditText) register.findViewById(R.id.etPassword)).setText("rider2026");
        register.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> register.isFinishing() && login.isFinishing());
        assertEquals("13900000077", AppUserInfoUitl.getInstance().getMobile());
    }

    /** A registered phone logs in with the SMS code it is sent. */
    @Test
    public void aPhoneLogsInWithItsSmsCode() {
        UserLoginActivity login = openLogin();
        login.findViewById(R.id.tvCodeLogin).performClick();
        VerificationLoginActivity byCode = Robolectric.buildActivity(VerificationLoginActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) byCode.findViewById(R.id.etPhone)).setText("13800000001");
        byCode.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> !byCode.findViewById(R.id.tvGetCode).isEnabled());
        ((EditText) byCode.findViewById(R.id.etCode)).setText("246810");
        byCode.findViewById(R.id.tvSubmit).performClick();
        waitFor(byCode::isFinishing);
        assertTrue(AppUserInfoUitl.getInstance().isLogin());
        assertEquals("13800000001", AppUserInfoUitl.getInstance().getMobile());
    }

    /** The country picked from the server's list is shown on the login screen. */
    @Test
    @SuppressWarnings("unchecked")
    public void thePickedCountryCodeIsShownOnTheLoginScreen() {
        UserLoginActivity login = openLogin();
        login.findViewById(R.id.tvCountry).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        ChooseCountryActivity countries = Robolectric.buildActivity(ChooseCountryActivity.class,
                request.intent).setup().get();
        RecyclerView list = countries.findViewById(R.id.recyCountry);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int japan = 0;
        while (((CountryItem<CountryRsp>) rows.get(japan)).getData() == null
                || !"81".equals(((CountryItem<CountryRsp>) rows.get(japan)).getData().code)) {
            japan++;
        }
        list.scrollToPosition(japan);
        View row = Screens.row(list, japan);
        assertEquals("Japan", ((TextView) row.findViewById(R.id.tvCountry)).getText().toString());
        row.performClick();
        assertTrue(countries.isFinishing());
        shadowOf(login).receiveResult(request.intent, shadowOf(countries).getResultCode(),
                shadowOf(countries).getResultIntent());
        assertEquals("Japan(+81)", ((TextView) login.findViewById(R.id.tvCountry)).getText().toString());
    }

    /** In English, searching the country list ignores letter case. */
    @Test
    @SuppressWarnings("unchecked")
    public void aLowerCaseEnglishSearchFindsTheCountry() {
        UserLoginActivity login = openLogin();
        login.findViewById(R.id.tvCountry).performClick();
        ChooseCountryActivity countries = Robolectric.buildActivity(ChooseCountryActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = countries.findViewById(R.id.recyCountry);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        countries.findViewById(R.id.ivSearch).performClick();
        ((EditText) countries.findViewById(R.id.etSearch)).setText("japan");
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(2, rows.size());
        assertEquals("81", ((CountryItem<CountryRsp>) rows.get(1)).getData().code);
    }

    private static UserLoginActivity openLogin() {
        MetroServer.reset();
        SharePreferenceUtils.putBoolean("isRequestPhoneState", true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MetroNavigator.openLoginOrPhonePermission(from);
        return Robolectric.buildActivity(UserLoginActivity.class, shadowOf(from).getNextStartedActivity())
                .setup().get();
    }
}
