/*
 * Exercises the account calls of DataService end to end against MetroServer, which is reset before
 * every test so each test starts from the same seeded users, codes, bindings and messages. Each
 * test drives a callback-style DataService method through Calls.call, which hands back the
 * response, and then checks errCode: "9999" is what these tests treat as success, and any other
 * value as a refusal. Sign-in state is proved indirectly, because getUserInfo succeeds only while
 * a session is held, so it is called after logins, logouts, risk holds and bindings. The private
 * helpers at the end fix the arguments the tests never vary, such as a null area.
 */
package com.app.shanghai.metro.data;

import static com.app.shanghai.metro.data.Calls.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.app.shanghai.metro.input.QuickLoginReq;
import com.app.shanghai.metro.output.CountryRspList;
import com.app.shanghai.metro.output.GetUserInfoRes;
import com.app.shanghai.metro.output.LoginRes;
import com.app.shanghai.metro.output.LoginRiskConfirmRes;
import com.app.shanghai.metro.output.LogoutRes;
import com.app.shanghai.metro.output.MobileVerifRes;
import com.app.shanghai.metro.output.QuickLoginBindRes;
import com.app.shanghai.metro.output.QuickLoginRes;
import com.app.shanghai.metro.output.RegisterRes;
import com.app.shanghai.metro.output.UnreadSortCountModel;
import com.app.shanghai.metro.output.UnreadSortCountRsp;
import com.app.shanghai.metro.output.commonRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.metroserver.MetroServer;

/**
 * User accounts and messages against the metro server stand-in, through DataService and the RpcService
 * stand-in: the seeded user 13800000001 / metro1234, SMS code 246810, an Alipay account bound to
 * that user, two message sorts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LauncherApplicationAgent.class)
public class UserAccountTest {

    /**
     * Credentials and code that MetroServer holds after reset; the tests that change the password
     * or use the code up rely on setUp restoring them.
     */
    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "metro1234";
    private static final String SMS_CODE = "246810";

    private DataService dataService;

    @Before
    public void setUp() {
        // Reset has to come first, or sessions, used codes and changed passwords would carry over
        // from one test into the next, since JUnit fixes no order for the test methods.
        MetroServer.reset();
        dataService = new DataService(RuntimeEnvironment.getApplication());
    }

    // ---- password login ----

    @Test
    public void passwordLoginSignsTheUserIn() {
        // A null area means no country code; the "852" case below shows that the area is part of
        // what identifies an account.
        LoginRes res = login(null, PHONE, PASSWORD);
        assertEquals("9999", res.errCode);
        assertEquals("1", res.loginResultCode);
        assertEquals("accept", res.securityRes);
        assertNotNull(res.authToken);

        // The profile call succeeds only because the login above opened a session; the seeded
        // profile is then checked field by field.
        GetUserInfoRes info = userInfo();
        assertEquals("9999", info.errCode);
        assertEquals(PHONE, info.userMobile);
        assertEquals("10000001", info.userId);
        assertEquals("metro", info.nickname);
        assertEquals("1", info.hasPassword);
    }

    @Test
    public void wrongPasswordOrUnknownPhoneIsRefused() {
        LoginRes wrong = login(null, PHONE, "not-the-password");
        // Only a non-success code is required, not a particular one, but the refusal must carry a
        // message and hand out no token.
        assertNotEquals("9999", wrong.errCode);
        assertFalse(wrong.errMsg.isEmpty());
        assertNull(wrong.authToken);

        assertNotEquals("9999", login(null, "13900000000", PASSWORD).errCode);
        // The same number under another country code is another account.
        assertNotEquals("9999", login("852", PHONE, PASSWORD).errCode);
        // None of the logins above succeeded, so there is no session and the profile call must
        // fail.
        assertNotEquals("9999", userInfo().errCode);
    }

    @Test
    public void aRiskyLoginWaitsForTheVerifiedIdentityBeforeSigningIn() {
        // This seeded user is flagged for risk, so errCode "9999" alone does not mean signed in:
        // the answer is securityRes "validate" with a verify_id and no token.
        LoginRes held = login(null, "13800000004", "guard5678");
        assertEquals("9999", held.errCode);
        assertEquals("validate", held.securityRes);
        assertNotNull(held.verify_id);
        assertNull(held.authToken);
        assertNotEquals("9999", userInfo().errCode);

        // Confirmed before the identity is verified (with the SMS module: UserLoginScreenTest), it stays held.
        assertNotEquals("9999", Calls.<LoginRiskConfirmRes>call(cb -> dataService.loginRiskConfirm(cb)).errCode);
        // The confirm call was refused, so the session is still absent.
        assertNotEquals("9999", userInfo().errCode);
    }

    @Test
    public void logoutEndsTheSession() {
        login(null, PHONE, PASSWORD);
        // Logout succeeds only with a session, which the login above opened.
        assertEquals("9999", Calls.<LogoutRes>call(cb -> dataService.logout(cb)).errCode);
        assertNotEquals("9999", userInfo().errCode);
    }

    @Test
    public void passwordChangeNeedsTheOldPassword() {
        login(null, PHONE, PASSWORD);
        // A wrong old password is refused, and the check after the real change shows that the
        // refused call changed nothing.
        commonRes wrongOld = call(cb -> dataService.modifyPassword("bad", "newpass123", "text", "login", cb));
        assertNotEquals("9999", wrongOld.errCode);

        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.modifyPassword(PASSWORD, "newpass123", "text", "login", cb)).errCode);
        // After the change the old password fails and the new one works, so the change is kept on
        // the server and not only acknowledged.
        assertNotEquals("9999", login(null, PHONE, PASSWORD).errCode);
        assertEquals("9999", login(null, PHONE, "newpass123").errCode);
    }

    // ---- registration and SMS login ----

    @Test
    public void registeringNeedsTheCodeSentForRegistering() {
        String phone = "13900000002";
        // Registering before any code was sent for this phone fails even with the right code
        // value.
        RegisterRes noCode = call(cb -> dataService.register(null, phone, SMS_CODE, "secret123", cb));
        assertNotEquals("9999", noCode.errCode);

        // Type "1" is the purpose a register call accepts.
        assertEquals("9999", sendCode("1", phone).errCode);
        assertNotEquals("9999", Calls.<RegisterRes>call(cb -> dataService.register(null, phone, "000000", "secret123", cb)).errCode);
        // A wrong code does not use the sent one up.
        RegisterRes ok = call(cb -> dataService.register(null, phone, SMS_CODE, "secret123", cb));
        assertEquals("9999", ok.errCode);

        // The new account signs in with the password chosen at registration.
        assertEquals("9999", login(null, phone, "secret123").errCode);
        assertEquals(phone, userInfo().userMobile);
    }

    @Test
    public void aRegisteredPhoneGetsNoRegisterCodeAndAnUnknownOneNoLoginCode() {
        // Code requests that don't fit the phone's state are refused: a register code for a phone
        // that already has an account, a login code or a type "4" code for a phone without one,
        // and a request with no type at all.
        assertNotEquals("9999", sendCode("1", PHONE).errCode);
        assertNotEquals("9999", sendCode("2", "13900000003").errCode);
        assertNotEquals("9999", sendCode("4", "13900000003").errCode);
        MobileVerifRes noType = call(cb -> dataService.mobileVerify(null, null, PHONE, cb));
        assertNotEquals("9999", noType.errCode);
    }

    @Test
    public void smsLoginUsesTheCodeOnce() {
        assertEquals("9999", sendCode("2", PHONE).errCode);
        // SMS login passes a null password and the code as the fourth argument, so the same
        // DataService.login serves both ways of signing in.
        LoginRes res = call(cb -> dataService.login(null, PHONE, null, SMS_CODE, cb));
        assertEquals("9999", res.errCode);
        assertEquals("1", res.loginResultCode);

        // The same code is refused the second time, so a code is used up by the login it allowed.
        LoginRes again = call(cb -> dataService.login(null, PHONE, null, SMS_CODE, cb));
        assertNotEquals("9999", again.errCode);
    }

    @Test
    public void aCodeSentForAnotherPurposeDoesNotLogIn() {
        // A code sent with type "4" is tied to that purpose and does not satisfy a login.
        assertEquals("9999", sendCode("4", PHONE).errCode);
        assertNotEquals("9999", Calls.<LoginRes>call(cb -> dataService.login(null, PHONE, null, SMS_CODE, cb)).errCode);
    }

    // ---- quick login and binding a phone ----

    @Test
    public void aBoundAlipayAccountLogsItsUserIn() {
        // The seeded binding ties this Alipay auth code to the seeded user, so loginResultCode "1"
        // signs that user in directly.
        QuickLoginRes res = quickLogin("alipay", "alipay-account-1");
        assertEquals("9999", res.errCode);
        assertEquals("1", res.loginResultCode);
        assertEquals(PHONE, userInfo().userMobile);
    }

    @Test
    public void anUnboundAccountIsBoundToAPhoneAndThenLogsIn() {
        // An account with no binding gets loginResultCode "2" and a loginKey for the binding step,
        // but no session.
        QuickLoginRes first = quickLogin("unionPay", "union-account-9");
        assertEquals("9999", first.errCode);
        assertEquals("2", first.loginResultCode);
        assertNotNull(first.loginKey);
        assertNotEquals("9999", userInfo().errCode);

        String phone = "13900000004";
        // Binding before a type "3" code was sent for the phone fails.
        assertNotEquals("9999", bind(phone, SMS_CODE, first.loginKey).errCode);
        assertEquals("9999", sendCode("3", phone).errCode);
        // With the code sent, a loginKey the server never issued is refused, and the code stays
        // usable for the real bind call that follows.
        assertNotEquals("9999", bind(phone, SMS_CODE, "unionPay-99").errCode);
        // The issued key and the code together bind the phone and sign in, answering "1" as a
        // direct login would.
        QuickLoginBindRes bound = bind(phone, SMS_CODE, first.loginKey);
        assertEquals("9999", bound.errCode);
        assertEquals("1", bound.loginResultCode);
        assertEquals(phone, userInfo().userMobile);

        // The binding is kept, so the same account now signs in directly.
        QuickLoginRes second = quickLogin("unionPay", "union-account-9");
        assertEquals("1", second.loginResultCode);
    }

    @Test
    public void anUnboundWechatAccountIsSentToTheBindingMiniProgram() {
        // For a WeChat account the unbound answer also carries a user name and an authUrl that
        // embeds the loginKey, so the binding step can find the pending login.
        QuickLoginRes res = quickLogin("wechat", "wx-code-1");
        assertEquals("2", res.loginResultCode);
        assertNotNull(res.userName);
        assertTrue(res.authUrl.contains(res.loginKey));
    }

    @Test
    public void quickLoginWithoutAnAuthCodeIsRefused() {
        // A null authCode is refused before any account lookup can succeed.
        assertNotEquals("9999", quickLogin("alipay", null).errCode);
    }

    // ---- country codes and the message centre ----

    @Test
    public void countryCodesComeFromTheSeededList() {
        // The seeded list puts China, code "86", first.
        CountryRspList res = call(cb -> dataService.getCountryList(cb));
        assertEquals("9999", res.errCode);
        assertEquals("86", res.countryList.get(0).code);
        assertEquals("China", res.countryList.get(0).countryEn);
    }

    @Test
    public void messageSortsCountUnreadLettersUntilTheyAreRead() {
        // Without a session the message count is refused, so the login comes afterwards.
        assertNotEquals("9999", Calls.<UnreadSortCountRsp>call(cb -> dataService.getUnreadMessageCountBySort(cb)).errCode);
        login(null, PHONE, PASSWORD);

        UnreadSortCountRsp before = call(cb -> dataService.getUnreadMessageCountBySort(cb));
        assertEquals("9999", before.errCode);
        // Two sorts, each with one unread letter; for the first sort the newest letter is batch
        // S002, both as letter and first in mLetter, and its count appears both as the int number
        // and as the string unReadNum.
        assertEquals(2, before.unreadSortCount.size());
        UnreadSortCountModel system = before.unreadSortCount.get(0);
        assertEquals(1, system.number);
        assertEquals("1", system.unReadNum);
        assertEquals("S002", system.letter.batchNo);
        assertEquals("S002", system.mLetter.get(0).batchNo);
        assertEquals("1", before.unreadSortCount.get(1).unReadNum);

        // syncReadBatchNO takes comma-separated batch numbers that can span sorts, so marking S002
        // and T001 zeroes both counts and sets readStatus "1" on the first sort's letter.
        assertEquals("9999", Calls.<commonRes>call(cb -> dataService.syncReadBatchNO("S002,T001", cb)).errCode);
        UnreadSortCountRsp after = call(cb -> dataService.getUnreadMessageCountBySort(cb));
        assertEquals("0", after.unreadSortCount.get(0).unReadNum);
        assertEquals("0", after.unreadSortCount.get(1).unReadNum);
        assertEquals("1", after.unreadSortCount.get(0).letter.readStatus);
    }

    // ---- helpers ----

    private LoginRes login(String area, String phone, String password) {
        // Passing a null SMS code makes this a password login.
        return call(cb -> dataService.login(area, phone, password, null, cb));
    }

    private GetUserInfoRes userInfo() {
        return call(cb -> dataService.getUserInfo(cb));
    }

    private MobileVerifRes sendCode(String type, String phone) {
        // A null area, with the type selecting the purpose the code is sent for.
        return call(cb -> dataService.mobileVerify(null, type, phone, cb));
    }

    private QuickLoginRes quickLogin(String source, String authCode) {
        // Only the source and authCode are set; the other request fields keep their defaults.
        QuickLoginReq req = new QuickLoginReq();
        req.loginSource = source;
        req.authCode = authCode;
        return call(cb -> dataService.quickLogin(req, cb));
    }

    private QuickLoginBindRes bind(String phone, String code, String loginKey) {
        // Always a null area and the "unionPay" source, so this helper fits only the unionPay
        // binding flow.
        return call(cb -> dataService.quickLoginBind(null, phone, code, loginKey, "unionPay", cb));
    }
}
