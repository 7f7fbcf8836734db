/*
 * Drives SmsActivity under Robolectric and checks the screen it builds. Each launch intent carries
 * a masked phone, a verify action, a code length of 4 and a JSON resend answer. Each test builds
 * and sets up a fresh activity from intent(), types through the input box with type(), and reads
 * views by resource id. The back-press test first writes its own module and context into
 * BaseVerifyActivity's private fields with set(). The cancel report then lands in a local list
 * rather than going anywhere else.
 */
package com.alipay.mobile.verifyidentity.module.sms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.android.phone.mobilecommon.verifyidentity.R;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.verifyidentity.data.DefaultModuleResult;
import com.alipay.mobile.verifyidentity.data.ModuleExecuteResult;
import com.alipay.mobile.verifyidentity.module.MicroModule;
import com.alipay.mobile.verifyidentity.module.MicroModuleContext;
import com.alipay.mobile.verifyidentity.ui.APInputBox;
import com.alipay.mobile.verifyidentity.ui.BaseVerifyActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class SmsActivityTest {

    /**
     * Only resendResponse varies between tests, and the code field in that JSON decides which path
     * the activity takes when it starts.
     */
    private static Intent intent(String resendResponse) {
        return new Intent(RuntimeEnvironment.getApplication(), SmsActivity.class)
                .putExtra("smsPhone", "138****0000")
                .putExtra("verifyAction", "VERIFY_SMS")
                .putExtra("smsCodeCount", 4)
                .putExtra("resendResponse", resendResponse);
    }

    /**
     * Types by setting text on the edit text held inside the APInputBox, so listeners attached to
     * that edit text see the change.
     */
    private static void type(SmsActivity activity, String code) {
        ((APInputBox) activity.findViewById(R.id.check_code_input)).getSafeEtContent().setText(code);
    }

    @Test
    public void submitIsEnabledOnlyAtTheFullCodeLength() {
        SmsActivity activity = Robolectric.buildActivity(SmsActivity.class,
                intent("{\"code\":\"VALIDATECODE_SEND_SUCCESS\"}")).setup().get();
        Button submit = activity.findViewById(R.id.sms_submit);

        assertEquals("138****0000", ((TextView) activity.findViewById(R.id.sms_phone)).getText().toString());
        assertFalse(submit.isEnabled());
        // With smsCodeCount set to 4, three digits leave submit disabled and the fourth enables
        // it.
        type(activity, "123");
        assertFalse(submit.isEnabled());
        type(activity, "1234");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void aResendAnswerAtTheSendLimitShowsTheServerMessageAndLocksTheInput() {
        SmsActivity activity = Robolectric.buildActivity(SmsActivity.class,
                intent("{\"code\":\"VALIDATECODE_SEND_TIMES_LIMIT\",\"message\":\"Too many codes today\"}")).setup().get();

        // The send-limit code makes the activity show a dialog carrying the JSON message field,
        // and getLatestAlertDialog returns the most recently shown one.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Too many codes today", org.robolectric.Shadows.shadowOf(alert).getMessage().toString());
        // At the limit, the code input is disabled while the resend button stays enabled.
        assertFalse(activity.findViewById(R.id.sms_input).isEnabled());
        assertTrue(activity.findViewById(R.id.check_code_resend).isEnabled());
    }

    @Test
    public void backReportsACancelForTheModuleToTheEngine() throws Exception {
        SmsActivity activity = Robolectric.buildActivity(SmsActivity.class,
                intent("{\"code\":\"VALIDATECODE_SEND_SUCCESS\"}")).setup().get();
        // Gets one verifyId/token/moduleName/code string per notifyAndFinishModule call, so the
        // assertion also proves it was called exactly once.
        final List<String> finished = new ArrayList<String>();
        set(activity, "mModule", new MicroModule("verify-1", "sms", "token-1"));
        set(activity, "mMicroModuleContext", new MicroModuleContext() {
            @Override
            public void notifyAndFinishModule(String verifyId, String token, String moduleName, ModuleExecuteResult result) {
                finished.add(verifyId + "/" + token + "/" + moduleName + "/" + ((DefaultModuleResult) result).getCode());
            }
        });

        activity.onBackPressed();

        // The module's values come back in the order verifyId, token, name, followed by result
        // code 1003 for the cancel.
        assertEquals(java.util.Arrays.asList("verify-1/token-1/sms/1003"), finished);
    }

    /**
     * Looks the field up on BaseVerifyActivity, where it is declared, because getDeclaredField
     * does not search superclasses from SmsActivity.
     */
    private static void set(Object target, String name, Object value) throws Exception {
        Field field = BaseVerifyActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
