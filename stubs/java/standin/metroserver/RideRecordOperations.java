/*
 * Ride-record operations of the metro server stand-in (see MetroServer): the signed-in user's
 * metro gate records (travel flows), newest first, read in slices after a cursor, for the default
 * ride code or for one of the other ride codes (index), and the Songjiang bus rides by page.
 *
 * State used: "travelFlows" by userId (TravelFlowModel: recordId, serialNo, mark "I" for entry and
 * "O" for exit, stationName, gateNumber, dealTime, payAmount, ..., with "index", the ride code it
 * was made with; 0 or none is the default code), "busRecords" by userId (createtime in millis as
 * text, startStation), newest first.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class RideRecordOperations {

    static final String FLOWS = UserOperations.PREFIX + "metropay.getTravelFlowListNew.get";
    static final String SPECIAL_FLOWS = UserOperations.PREFIX + "metropay.getSpecialTravelFlowListNew.get";
    static final String BUS_RECORDS = UserOperations.PREFIX + "songjiangbus.busTravelRecordList";

    /** Bus rides per page. */
    static final int BUS_PAGE_SIZE = 10;
    /** Flows per slice when the request names no fetchSize. */
    static final int DEFAULT_FETCH_SIZE = 20;

    private RideRecordOperations() {
    }

    static void register(MetroServer server) {
        server.register(FLOWS, (request, state) -> flows(request, state, 0));
        server.register(SPECIAL_FLOWS, (request, state) -> flows(request, state, request.getIntValue("index")));
        server.register(BUS_RECORDS, RideRecordOperations::busRecords);
    }

    /**
     * getTravelFlowListNew / getSpecialTravelFlowListNew: up to fetchSize flows of the ride code,
     * starting after the flow whose recordId is flowId (from the newest when flowId is empty; an
     * unknown flowId is refused); total and totalPage count all flows of the code.
     */
    static JSONObject flows(JSONObject request, JSONObject state, int index) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        JSONArray ofCode = new JSONArray();
        JSONArray flows = OperationSupport.userList(state, "travelFlows", user);
        for (int i = 0; i < flows.size(); i++) {
            if (flows.getJSONObject(i).getIntValue("index") == index) {
                ofCode.add(flows.getJSONObject(i));
            }
        }
        int start = 0;
        String flowId = request.getString("flowId");
        if (!OperationSupport.isEmpty(flowId)) {
            start = -1;
            for (int i = 0; i < ofCode.size(); i++) {
                if (flowId.equals(ofCode.getJSONObject(i).getString("recordId"))) {
                    start = i + 1;
                    break;
                }
            }
            if (start < 0) {
                return MetroServer.failure(MetroServer.NOT_FOUND, "no travel flow " + flowId);
            }
        }
        int fetchSize = request.getIntValue("fetchSize") > 0 ? request.getIntValue("fetchSize") : DEFAULT_FETCH_SIZE;
        JSONArray slice = new JSONArray();
        for (int i = start; i < ofCode.size() && slice.size() < fetchSize; i++) {
            JSONObject flow = new JSONObject();
            flow.putAll(ofCode.getJSONObject(i));
            flow.remove("index");
            slice.add(flow);
        }
        JSONObject answer = MetroServer.success();
        answer.put("travelFlowList", slice);
        answer.put("total", ofCode.size());
        answer.put("totalPage", OperationSupport.pageCount(ofCode.size(), fetchSize));
        return answer;
    }

    /** busTravelRecordList: page (1-based) of the user's bus rides in data; pages in all. */
    static JSONObject busRecords(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        JSONArray records = OperationSupport.userList(state, "busRecords", user);
        JSONObject answer = MetroServer.success();
        answer.put("data", OperationSupport.page(records, request.getIntValue("page"), BUS_PAGE_SIZE));
        answer.put("pages", OperationSupport.pageCount(records.size(), BUS_PAGE_SIZE));
        return answer;
    }
}
