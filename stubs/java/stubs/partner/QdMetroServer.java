// Stand-in for the Qingdao metro QR server (com.zentevio.qdmetro, reached through
// SdkInitializeBean's network url): answers POST /qdsdk/qrCode and /qdsdk/bluetoothMessage.
// A user (header userInfo) gets a code only after a test or the run signs him up; the code alternates
// between entry and exit each time the gate reports the current code over Bluetooth.
package stubs.partner;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class QdMetroServer extends LoopbackServer {

    public static final String SUCCESS = "0000";
    public static final String LOGIN_ERROR = "1001";

    private final Set<String> signedUsers = new HashSet<>();
    private final Set<String> blacklist = new HashSet<>();
    private final Map<String, Boolean> inside = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private int serial;

    public synchronized void signUp(String userInfo) {
        signedUsers.add(userInfo);
    }

    public synchronized void blacklist(String userInfo) {
        blacklist.add(userInfo);
    }

    public synchronized boolean isInside(String userInfo) {
        return Boolean.TRUE.equals(inside.get(userInfo));
    }

    @Override
    protected synchronized String handle(String path, Map<String, String> headers, String body) {
        String user = headers.get("userinfo");
        try {
            JSONObject request = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            if ("/qdsdk/qrCode".equals(path)) {
                return qrCode(user, request);
            }
            if ("/qdsdk/bluetoothMessage".equals(path)) {
                return gate(user, request);
            }
            return null;
        } catch (JSONException e) {
            return answer("9000", "bad request", null);
        }
    }

    private String qrCode(String user, JSONObject request) throws JSONException {
        if (user == null || user.isEmpty()) {
            return answer(LOGIN_ERROR, "用户登录信息错误", null);
        }
        JSONObject data = new JSONObject();
        if (blacklist.contains(user)) {
            data.put("retCode", "8005");
            data.put("retMsg", "黑名单用户");
        } else if (!signedUsers.contains(user)) {
            data.put("retCode", "8011");
            data.put("retMsg", "尚未签约");
        } else if (!"03".equals(request.optString("payCode"))) {
            data.put("retCode", "7005");
            data.put("retMsg", "无默认支付方式");
        } else {
            boolean in = Boolean.TRUE.equals(inside.get(user));
            String code = String.format("%08X%016X", ++serial, (long) user.hashCode() & 0xFFFFFFFFL);
            lastCode.put(user, code);
            data.put("retCode", "0000");
            data.put("retMsg", "成功");
            data.put("qrCode", code);
            data.put("type", in ? "出站码" : "进站码");
        }
        return answer(SUCCESS, "成功", data);
    }

    private String gate(String user, JSONObject request) throws JSONException {
        String ticket = request.optString("ticketData");
        if (user != null && ticket.equals(lastCode.get(user))) {
            inside.put(user, !Boolean.TRUE.equals(inside.get(user)));
            lastCode.remove(user);
        }
        return answer(SUCCESS, "成功", null);
    }

    private static String answer(String code, String message, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
