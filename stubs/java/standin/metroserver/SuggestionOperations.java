/*
 * Suggestion operations of the metro server stand-in (see MetroServer): the kinds of suggestion,
 * sending one, the signed-in user's suggestions with the replies to them, the temporary object
 * store credentials the photos are uploaded with, and the customer-care address.
 *
 * State used: "suggestionKinds" (kindId, kindName, childFlag 1 for a kind with sub-kinds, parentId
 * of a sub-kind), "suggestions" by userId (suggestionId, kindId, kindName, suggestionContent,
 * contactName, contactMobile, suggestionDate, imgIdList, replyList of {replyContent, viewed}),
 * "customerCareUrl". Learned: "ossTokens" (the credentials handed out, for the object store
 * stand-in to check), "suggestionSeq".
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class SuggestionOperations {

    static final String KIND_LIST = UserOperations.PREFIX + "suggestion.getKindList.get";
    static final String ADD = UserOperations.PREFIX + "suggestion.addSuggestion.post";
    static final String MY_LIST = UserOperations.PREFIX + "suggestion.getMySuggestionList.get";
    static final String DETAIL = UserOperations.PREFIX + "suggestion.getSuggestionDetail.get";
    static final String OSS_TOKEN = UserOperations.PREFIX + "oss.appOssToken.get";
    static final String CUSTOMER_CARE_URL = UserOperations.PREFIX + "cloudCustomerCare.getUrl";

    /** Longest suggestion text accepted (the form counts up to 500 characters). */
    static final int MAX_CONTENT = 500;
    /** Characters of the text shown as a suggestion's summary in the list. */
    static final int SUMMARY_LENGTH = 20;

    private SuggestionOperations() {
    }

    static void register(MetroServer server) {
        server.register(KIND_LIST, SuggestionOperations::kindList);
        server.register(ADD, SuggestionOperations::add);
        server.register(MY_LIST, SuggestionOperations::myList);
        server.register(DETAIL, SuggestionOperations::detail);
        server.register(OSS_TOKEN, SuggestionOperations::ossToken);
        server.register(CUSTOMER_CARE_URL, SuggestionOperations::customerCareUrl);
    }

    /** getKindList: the top kinds for an empty kindId, else the sub-kinds of kindId. */
    static JSONObject kindList(JSONObject request, JSONObject state) {
        String kindId = request.getString("kindId");
        JSONArray kinds = kinds(state);
        if (!OperationSupport.isEmpty(kindId) && findKind(state, kindId) == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no suggestion kind " + kindId);
        }
        JSONArray result = new JSONArray();
        for (int i = 0; i < kinds.size(); i++) {
            JSONObject kind = kinds.getJSONObject(i);
            String parentId = kind.getString("parentId");
            if (OperationSupport.isEmpty(kindId) ? OperationSupport.isEmpty(parentId) : kindId.equals(parentId)) {
                result.add(kind);
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("suggestionKindList", result);
        return answer;
    }

    /**
     * addSuggestion: stores the user's suggestion. The text is required (at most 500 characters);
     * a kindId given must be a known kind.
     */
    static JSONObject add(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        JSONObject body = request.getJSONObject("_requestBody");
        if (body == null || OperationSupport.isEmpty(body.getString("suggestionContent"))) {
            return OperationSupport.missing("suggestionContent");
        }
        String content = body.getString("suggestionContent");
        if (content.length() > MAX_CONTENT) {
            return MetroServer.failure(UserOperations.MISSING_FIELD, "a suggestion has at most 500 characters");
        }
        String kindId = body.getString("kindId");
        JSONObject kind = OperationSupport.isEmpty(kindId) ? null : findKind(state, kindId);
        if (!OperationSupport.isEmpty(kindId) && kind == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no suggestion kind " + kindId);
        }
        JSONObject suggestion = new JSONObject();
        suggestion.put("suggestionId", OperationSupport.nextId(state, "suggestionSeq", "SG"));
        suggestion.put("kindId", kindId);
        suggestion.put("kindName", kind == null ? "" : kind.getString("kindName"));
        suggestion.put("suggestionContent", content);
        suggestion.put("contactName", body.getString("contactName"));
        suggestion.put("contactMobile", body.getString("contactMobile"));
        suggestion.put("suggestionDate", OperationSupport.now("yyyy-MM-dd HH:mm"));
        JSONArray images = body.getJSONArray("imgIdList");
        suggestion.put("imgIdList", images == null ? new JSONArray() : images);
        suggestion.put("replyList", new JSONArray());
        // Newest first.
        OperationSupport.userList(state, "suggestions", user).add(0, suggestion);
        return MetroServer.success();
    }

    /**
     * getMySuggestionList: a page of the user's suggestions, newest first, each with its summary
     * and the number of replies not yet seen (noViewNum); userNoViewNum sums them.
     */
    static JSONObject myList(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        JSONArray suggestions = OperationSupport.userList(state, "suggestions", user);
        int unseen = 0;
        JSONArray rows = new JSONArray();
        for (int i = 0; i < suggestions.size(); i++) {
            JSONObject suggestion = suggestions.getJSONObject(i);
            int noViewNum = unseenReplies(suggestion);
            unseen += noViewNum;
            String content = suggestion.getString("suggestionContent");
            JSONObject row = new JSONObject();
            row.put("suggestionId", suggestion.getString("suggestionId"));
            row.put("suggestionSummary", content.length() > SUMMARY_LENGTH ? content.substring(0, SUMMARY_LENGTH) : content);
            row.put("noViewNum", noViewNum);
            rows.add(row);
        }
        int pageSize = request.getIntValue("pageSize");
        JSONObject answer = MetroServer.success();
        answer.put("suggestionList", OperationSupport.page(rows, request.getIntValue("pageIndex"), pageSize));
        answer.put("userNoViewNum", String.valueOf(unseen));
        answer.put("total", rows.size());
        answer.put("totalPage", OperationSupport.pageCount(rows.size(), pageSize));
        return answer;
    }

    /** getSuggestionDetail: one of the user's suggestions; its replies count as seen from now. */
    static JSONObject detail(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        String suggestionId = request.getString("suggestionId");
        JSONArray suggestions = OperationSupport.userList(state, "suggestions", user);
        for (int i = 0; i < suggestions.size(); i++) {
            JSONObject suggestion = suggestions.getJSONObject(i);
            if (suggestion.getString("suggestionId").equals(suggestionId)) {
                JSONObject answer = MetroServer.success();
                for (String field : new String[]{"suggestionId", "kindId", "kindName", "suggestionContent",
                        "suggestionDate", "contactName", "contactMobile", "imgIdList"}) {
                    answer.put(field, suggestion.get(field));
                }
                answer.put("navTitle", suggestion.getString("kindName"));
                JSONArray replies = suggestion.getJSONArray("replyList");
                JSONArray replyList = new JSONArray();
                for (int r = 0; replies != null && r < replies.size(); r++) {
                    JSONObject reply = replies.getJSONObject(r);
                    reply.put("viewed", true);
                    JSONObject shown = new JSONObject();
                    shown.put("replyContent", reply.getString("replyContent"));
                    replyList.add(shown);
                }
                answer.put("replyList", replyList);
                return answer;
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no suggestion " + suggestionId + " of this user");
    }

    /** appOssToken: fresh temporary credentials of the object store for the signed-in user. */
    static JSONObject ossToken(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        JSONObject token = new JSONObject();
        token.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        token.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        token.put("securityToken", UUID.randomUUID().toString());
        token.put("expiration", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                .format(new java.util.Date(System.currentTimeMillis() + 3600 * 1000L)));
        token.put("userId", user.getString("userId"));
        JSONArray issued = state.getJSONArray("ossTokens");
        if (issued == null) {
            issued = new JSONArray();
            state.put("ossTokens", issued);
        }
        issued.add(token);
        JSONObject answer = MetroServer.success();
        answer.put("accessKeyId", token.getString("accessKeyId"));
        answer.put("accessKeySecret", token.getString("accessKeySecret"));
        answer.put("securityToken", token.getString("securityToken"));
        answer.put("expiration", token.getString("expiration"));
        return answer;
    }

    /** getUrl: the customer-care page. */
    static JSONObject customerCareUrl(JSONObject request, JSONObject state) {
        String url = state.getString("customerCareUrl");
        if (OperationSupport.isEmpty(url)) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no customer-care page");
        }
        JSONObject answer = MetroServer.success();
        answer.put("url", url);
        return answer;
    }

    /** True when the object store handed out these credentials (accessKeyId and token). */
    static boolean isIssued(JSONObject state, String accessKeyId, String securityToken) {
        JSONArray issued = state.getJSONArray("ossTokens");
        for (int i = 0; issued != null && i < issued.size(); i++) {
            JSONObject token = issued.getJSONObject(i);
            if (token.getString("accessKeyId").equals(accessKeyId)
                    && token.getString("securityToken").equals(securityToken)) {
                return true;
            }
        }
        return false;
    }

    private static int unseenReplies(JSONObject suggestion) {
        JSONArray replies = suggestion.getJSONArray("replyList");
        int count = 0;
        for (int i = 0; replies != null && i < replies.size(); i++) {
            if (!replies.getJSONObject(i).getBooleanValue("viewed")) {
                count++;
            }
        }
        return count;
    }

    private static JSONArray kinds(JSONObject state) {
        JSONArray kinds = state.getJSONArray("suggestionKinds");
        return kinds == null ? new JSONArray() : kinds;
    }

    private static JSONObject findKind(JSONObject state, String kindId) {
        JSONArray kinds = kinds(state);
        for (int i = 0; i < kinds.size(); i++) {
            if (kindId.equals(kinds.getJSONObject(i).getString("kindId"))) {
                return kinds.getJSONObject(i);
            }
        }
        return null;
    }
}
