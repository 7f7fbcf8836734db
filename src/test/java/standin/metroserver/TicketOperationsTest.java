package standin.metroserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

/**
 * J30 and J36 on the server side: the ride-code data of the signed-in user and the ride-code skins.
 */
public class TicketOperationsTest {

    private static final String LOGIN = "com.bangdao.metro.travel.user.login.post";

    private MetroServer server;

    @Before
    public void setUp() {
        MetroServer.reset();
        server = MetroServer.get();
    }

    private JSONObject call(String operationType, String request) {
        return JSON.parseObject(server.handle(operationType, request));
    }

    private void signIn() {
        JSONObject answer = call(LOGIN, "[{\"mobile\":\"13800000001\",\"password\":\"metro1234\"}]");
        assertEquals("9999", answer.getString("errCode"));
    }

    @Test
    public void rideCodeDataHasTheLengthsTheCodeOperatorChecks() {
        signIn();
        JSONObject code = call(TicketOperations.GET_QR_CODE,
                "[{\"cardNo\":\"Pixel\",\"pid\":\"6.0\",\"metroType\":\"14\",\"token\":\"SHMETRO\"}]");
        assertEquals("9999", code.getString("errCode"));
        assertEquals("13800000001", code.getString("mobile"));
        assertEquals(20, code.getString("accountToken").length());
        assertEquals(8, code.getString("accountCertCode").length());
        assertEquals(8, code.getString("channelMac").length());
        assertEquals(8, code.getString("dataMac").length());
        assertEquals(16, code.getString("factor").length());
        assertEquals(32, code.getString("processKey").length());
        assertEquals("01", code.getString("cardType"));
        assertEquals("60", code.getString("refreshInterval"));
        assertEquals("Pixel/6.0/14/SHMETRO", code.getString("remark"));
        // The same user gets the same account data on the next call.
        JSONObject again = call(TicketOperations.GET_QR_CODE, "[{}]");
        assertEquals(code.getString("accountToken"), again.getString("accountToken"));
        assertEquals(code.getString("processKey"), again.getString("processKey"));
    }

    @Test
    public void factorCarriesTheAnswerTimeOnTheGateClockAndTheValidity() {
        // 1970-01-01 00:00 UTC is 28800 (0x7080) seconds on the UTC+8 clock; 1440 minutes is 0x05A0.
        assertEquals("00007080000005A0", TicketOperations.factor(0));
        assertEquals("00007081000005A0", TicketOperations.factor(1000));
    }

    @Test
    public void noRideCodeWithoutSignInOrWithoutMetroPay() {
        assertEquals(UserOperations.NOT_SIGNED_IN, call(TicketOperations.GET_QR_CODE, "[{}]").getString("errCode"));

        JSONObject user = new JSONObject();
        user.put("userId", "1");
        user.put("isOpenMetropay", "0");
        JSONArray users = new JSONArray();
        users.add(user);
        JSONObject state = new JSONObject();
        state.put("users", users);
        state.put("session", "1");
        JSONObject answer = TicketOperations.getQrCode(new JSONObject(), state);
        assertEquals(TicketOperations.NOT_OPENED, answer.getString("errCode"));
    }

    @Test
    public void chosenSkinBecomesTheDefault() {
        signIn();
        JSONArray skins = call(TicketOperations.GET_SKINS, "[]").getJSONArray("data");
        assertEquals(3, skins.size());
        assertEquals("1", skins.getJSONObject(0).getString("isDefault"));

        assertEquals("9999", call(TicketOperations.CHANGE_SKIN, "[{\"imgId\":\"SKIN03\"}]").getString("errCode"));
        skins = call(TicketOperations.GET_SKINS, "[]").getJSONArray("data");
        assertEquals("0", skins.getJSONObject(0).getString("isDefault"));
        assertEquals("1", skins.getJSONObject(2).getString("isDefault"));
    }

    @Test
    public void unknownSkinIsRefusedAndNothingChanges() {
        signIn();
        JSONObject answer = call(TicketOperations.CHANGE_SKIN, "[{\"imgId\":\"NOPE\"}]");
        assertNotEquals("9999", answer.getString("errCode"));
        assertEquals("1", call(TicketOperations.GET_SKINS, "[]").getJSONArray("data").getJSONObject(0).getString("isDefault"));
    }

    @Test
    public void identityCheckCertifiesTheUserOnlyWithTheNumberOnRecord() {
        signIn();
        JSONArray types = call(TicketOperations.GET_VERIFIED_TYPES, "[]").getJSONArray("verifiedTypeList");
        assertEquals("0", types.getJSONObject(0).getString("verifiedCode"));

        JSONObject wrong = call(TicketOperations.VERIFY_IDENTITY,
                "[{\"certNo\":\"310101199001019999\",\"certType\":\"0\",\"realName\":\"张三\"}]");
        assertEquals(TicketOperations.IDENTITY_MISMATCH, wrong.getString("errCode"));
        assertEquals("0", call("com.bangdao.metro.travel.user.getUserInfo.get", "[]").getString("isCertBody"));

        assertEquals(UserOperations.MISSING_FIELD, call(TicketOperations.VERIFY_IDENTITY,
                "[{\"certNo\":\"310101199001011234\",\"certType\":\"0\",\"realName\":\" \"}]").getString("errCode"));
        assertEquals(MetroServer.NOT_FOUND, call(TicketOperations.VERIFY_IDENTITY,
                "[{\"certNo\":\"E123\",\"certType\":\"9\",\"realName\":\"张三\"}]").getString("errCode"));

        JSONObject right = call(TicketOperations.VERIFY_IDENTITY,
                "[{\"certNo\":\"310101199001011234\",\"certType\":\"0\",\"realName\":\"张三\"}]");
        assertEquals("9999", right.getString("errCode"));
        assertEquals("1", call("com.bangdao.metro.travel.user.getUserInfo.get", "[]").getString("isCertBody"));
    }
}
