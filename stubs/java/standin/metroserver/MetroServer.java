/*
 * Stand-in for the metro server behind MetroApiService (the app's mPaaS RPC gateway), run in
 * process by the RpcService stand-in. Its state lives in memory, seeded from the one data file
 * standin/metroserver/metro-server.json on the class path (lines, stations with their facilities,
 * a user with a password, ...). Each operation type maps to an Operation that computes its answer
 * from the request and that state. Answers are JSON objects in the shape of the app's
 * BaseResponse2 beans: errCode "9999" on success, any other errCode with errMsg on failure. An
 * operation type nobody registered answers as a failure too.
 *
 * The dispatch table is filled in register(): one line per group of operations (see
 * StationOperations); each area adds the operations of its jobs there.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class MetroServer {

    /** Class-path resource the state is seeded from. */
    public static final String DATA_FILE = "standin/metroserver/metro-server.json";

    public static final String SUCCESS = "9999";
    /** No operation is registered under the operation type asked for. */
    public static final String UNKNOWN_OPERATION = "9001";
    /** The request names something the state does not hold, or asks for something unsupported. */
    public static final String NOT_FOUND = "9002";
    /** The request data is not a JSON array of parameters. */
    public static final String BAD_REQUEST = "9003";

    /** Computes the answer of one operation type from its request and the server state. */
    public interface Operation {
        JSONObject answer(JSONObject request, JSONObject state);
    }

    private static MetroServer instance;

    private final JSONObject state;
    private final Map<String, Operation> operations = new HashMap<>();

    private MetroServer(JSONObject state) {
        this.state = state;
        register();
    }

    /** The running server, seeded from the data file on first use. */
    public static synchronized MetroServer get() {
        if (instance == null) {
            instance = new MetroServer(load());
        }
        return instance;
    }

    /** Drops the running server, so the next call starts again from the data file. */
    public static synchronized void reset() {
        instance = null;
    }

    private void register() {
        StationOperations.register(this);
        UserOperations.register(this);
        MineOperations.register(this);
        TicketOperations.register(this);
        WalletOperations.register(this);
        DayTicketOperations.register(this);
        InvoiceOperations.register(this);
        TripOperations.register(this);
        LineOperations.register(this);
        DiscountOperations.register(this);
        WebOperations.register(this);
        SuggestionOperations.register(this);
        ApologyOperations.register(this);
        LostFoundOperations.register(this);
        CouponOperations.register(this);
        RideRecordOperations.register(this);
        InterconnectOperations.register(this);
        FamilyTicketOperations.register(this);
        PartnerSdkOperations.register(this);
        CityRideOperations.register(this);
    }

    /** The server state, for the stand-ins beside it (the object store checks its credentials). */
    JSONObject state() {
        return state;
    }

    /**
     * The pay platform's notice that the user's signing of the pay channel in the city went
     * through. No call of the app gives it, so only a test's own call signs a channel.
     */
    public synchronized void confirmSigning(String userId, String cityCode, String payChannel) {
        InterconnectOperations.confirmSigning(state, userId, cityCode, payChannel);
    }

    /**
     * A copy of the users' accounts at the city's own ride-code server (userId to credentials and
     * rides), which the partner-city stand-ins are seeded with.
     */
    public synchronized JSONObject partnerAccounts(String cityCode) {
        JSONObject accounts = state.getJSONObject("partnerAccounts");
        JSONObject city = accounts == null ? null : accounts.getJSONObject(cityCode);
        JSONObject users = city == null ? null : city.getJSONObject("users");
        return users == null ? new JSONObject() : users.clone();
    }

    public void register(String operationType, Operation operation) {
        operations.put(operationType, operation);
    }

    /**
     * Answers one call: requestData is the JSON array of the RPC method's arguments, as the RPC
     * proxy writes it; the first argument is the request bean (none for a method without one).
     */
    public synchronized String handle(String operationType, String requestData) {
        Operation operation = operations.get(operationType);
        if (operation == null) {
            return failure(UNKNOWN_OPERATION, "unknown operation " + operationType).toJSONString();
        }
        JSONObject request;
        try {
            JSONArray params = JSON.parseArray(requestData);
            request = params == null || params.isEmpty() || params.getJSONObject(0) == null
                    ? new JSONObject() : params.getJSONObject(0);
        } catch (RuntimeException e) {
            return failure(BAD_REQUEST, "bad request data for " + operationType).toJSONString();
        }
        return operation.answer(request, state).toJSONString();
    }

    public static JSONObject success() {
        JSONObject answer = new JSONObject();
        answer.put("errCode", SUCCESS);
        answer.put("errMsg", "");
        return answer;
    }

    public static JSONObject failure(String errCode, String errMsg) {
        JSONObject answer = new JSONObject();
        answer.put("errCode", errCode);
        answer.put("errMsg", errMsg);
        return answer;
    }

    private static JSONObject load() {
        InputStream in = MetroServer.class.getClassLoader().getResourceAsStream(DATA_FILE);
        if (in == null) {
            throw new IllegalStateException(DATA_FILE + " is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to read
            }
        }
    }
}
