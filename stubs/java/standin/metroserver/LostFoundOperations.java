/*
 * Lost-and-found operations of the metro server stand-in (see MetroServer): the item categories,
 * the found items waiting to be claimed (counted by category), reporting a lost item, querying the
 * reports made with a phone number, and the signed-in user's name and phone for the report form.
 *
 * State used: "lostCategories" (categoryId, categoryName, subs of {categorySubId, categorySubName,
 * categoryDetail}), "foundItems" (categoryId, goods), "lostApplies" (reportid, createTime, status
 * "00" waiting for a match ... "50" closed by hand, and the report's fields), "identities" by userId
 * (name). Learned: new reports are added to "lostApplies"; "lostApplySeq".
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class LostFoundOperations {

    static final String CATEGORIES = UserOperations.PREFIX + "receivethings.getAllCategory";
    static final String SUB_CATEGORIES = UserOperations.PREFIX + "receivethings.getSubCategory";
    static final String FOUND_ITEMS = UserOperations.PREFIX + "receivethings.getAllApply";
    static final String APPLY_INFO = UserOperations.PREFIX + "receivethings.applyProcessInfo";
    static final String APPLY_CREATE = UserOperations.PREFIX + "receivethings.applyCreate";
    static final String IDENTITY = UserOperations.PREFIX + "receivethings.getIdentityByMoblie";

    /** A new report waits for a match. */
    static final String STATUS_WAITING = "00";

    private static final String[] REPORT_FIELDS = {"source", "name", "phoneType", "telephone", "email",
            "credentialType", "credentialNo", "class1", "class2", "type", "lossLineId", "lossStationId",
            "lossTime", "goodsDetails", "lost_begintime", "lost_endtime"};

    private LostFoundOperations() {
    }

    static void register(MetroServer server) {
        server.register(CATEGORIES, LostFoundOperations::categories);
        server.register(SUB_CATEGORIES, LostFoundOperations::subCategories);
        server.register(FOUND_ITEMS, LostFoundOperations::foundItems);
        server.register(APPLY_INFO, LostFoundOperations::applyInfo);
        server.register(APPLY_CREATE, LostFoundOperations::applyCreate);
        server.register(IDENTITY, LostFoundOperations::identity);
    }

    /** getAllCategory: every top category (categoryId, categoryName). */
    static JSONObject categories(JSONObject request, JSONObject state) {
        JSONArray result = new JSONArray();
        JSONArray categories = categories(state);
        for (int i = 0; i < categories.size(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONObject row = new JSONObject();
            row.put("categoryId", category.getString("categoryId"));
            row.put("categoryName", category.getString("categoryName"));
            result.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("recevingCategories", result);
        return answer;
    }

    /** getSubCategory: the sub-categories of categoryCode, each with its parent's id and name. */
    static JSONObject subCategories(JSONObject request, JSONObject state) {
        JSONObject category = findCategory(state, request.getString("categoryCode"));
        if (category == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no category " + request.getString("categoryCode"));
        }
        JSONArray result = new JSONArray();
        JSONArray subs = category.getJSONArray("subs");
        for (int i = 0; subs != null && i < subs.size(); i++) {
            JSONObject row = new JSONObject();
            row.putAll(subs.getJSONObject(i));
            row.put("categoryId", category.getString("categoryId"));
            row.put("categoryName", category.getString("categoryName"));
            result.add(row);
        }
        JSONObject answer = MetroServer.success();
        answer.put("recevingCategoryList", result);
        return answer;
    }

    /**
     * getAllApply: the found items waiting to be claimed, as one row per category that has any
     * (name: the category, value: how many), paged; pageCount and count as text.
     */
    static JSONObject foundItems(JSONObject request, JSONObject state) {
        JSONArray categories = categories(state);
        JSONArray items = state.getJSONArray("foundItems");
        JSONArray rows = new JSONArray();
        for (int c = 0; c < categories.size(); c++) {
            JSONObject category = categories.getJSONObject(c);
            int count = 0;
            for (int i = 0; items != null && i < items.size(); i++) {
                if (category.getString("categoryId").equals(items.getJSONObject(i).getString("categoryId"))) {
                    count++;
                }
            }
            if (count > 0) {
                JSONObject row = new JSONObject();
                row.put("name", category.getString("categoryName"));
                row.put("value", String.valueOf(count));
                rows.add(row);
            }
        }
        int pageSize = request.getIntValue("pageSize");
        JSONObject answer = MetroServer.success();
        answer.put("recordList", OperationSupport.page(rows, request.getIntValue("page"), pageSize));
        answer.put("pageCount", String.valueOf(OperationSupport.pageCount(rows.size(), pageSize)));
        answer.put("count", String.valueOf(rows.size()));
        return answer;
    }

    /**
     * applyProcessInfo: the reports made with the phone (and the name, when given), newest first,
     * with their item classes, station and lines by name.
     */
    static JSONObject applyInfo(JSONObject request, JSONObject state) {
        String phone = request.getString("phone");
        if (OperationSupport.isEmpty(phone)) {
            return OperationSupport.missing("phone");
        }
        String name = request.getString("name");
        JSONArray result = new JSONArray();
        JSONArray applies = applies(state);
        for (int i = 0; i < applies.size(); i++) {
            JSONObject apply = applies.getJSONObject(i);
            if (phone.equals(apply.getString("telephone"))
                    && (OperationSupport.isEmpty(name) || name.equals(apply.getString("name")))) {
                result.add(named(state, apply));
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("applyList", result);
        return answer;
    }

    /**
     * A copy of the report as the app shows it: the item class (class1), its sub-class (class2),
     * the station and the lines named as the server's data names them instead of by the ids the
     * report was made with; an id the data does not hold stays as it is.
     */
    private static JSONObject named(JSONObject state, JSONObject apply) {
        JSONObject copy = apply.clone();
        JSONObject category = findCategory(state, apply.getString("class1"));
        if (category != null) {
            copy.put("class1", category.getString("categoryName"));
            JSONArray subs = category.getJSONArray("subs");
            for (int i = 0; subs != null && i < subs.size(); i++) {
                if (subs.getJSONObject(i).getString("categorySubId").equals(apply.getString("class2"))) {
                    copy.put("class2", subs.getJSONObject(i).getString("categorySubName"));
                }
            }
        }
        JSONObject station = OperationSupport.isEmpty(apply.getString("lossStationId")) ? null
                : TripOperations.findStation(state, apply.getString("lossStationId"));
        if (station != null) {
            copy.put("lossStationId", station.getString("stName"));
        }
        if (!OperationSupport.isEmpty(apply.getString("lossLineId"))) {
            StringBuilder lines = new StringBuilder();
            for (String lineNo : apply.getString("lossLineId").split(",")) {
                JSONObject line = LineOperations.findLine(state, lineNo);
                lines.append(lines.length() > 0 ? "," : "").append(line != null ? line.getString("lineName") : lineNo);
            }
            copy.put("lossLineId", lines.toString());
        }
        return copy;
    }

    /**
     * applyCreate: records a lost-item report. Name, telephone, the item class (class1) and the
     * details are required, and the line or the station where it was lost. Answers the new report
     * id (lossId) and how many reports the phone has made (count).
     */
    static JSONObject applyCreate(JSONObject request, JSONObject state) {
        JSONObject body = request.getJSONObject("_requestBody");
        if (body == null) {
            return OperationSupport.missing("the report");
        }
        for (String field : new String[]{"name", "telephone", "class1", "goodsDetails"}) {
            if (OperationSupport.isEmpty(body.getString(field))) {
                return OperationSupport.missing(field);
            }
        }
        if (OperationSupport.isEmpty(body.getString("lossLineId")) && OperationSupport.isEmpty(body.getString("lossStationId"))) {
            return OperationSupport.missing("the line or station");
        }
        JSONObject apply = new JSONObject();
        for (String field : REPORT_FIELDS) {
            apply.put(field, body.getString(field));
        }
        String reportId = "LF" + OperationSupport.now("yyyyMMdd") + OperationSupport.nextId(state, "lostApplySeq", "");
        apply.put("reportid", reportId);
        apply.put("createTime", OperationSupport.now("yyyy-MM-dd HH:mm:ss"));
        apply.put("lostTime", body.getString("lossTime"));
        apply.put("status", STATUS_WAITING);
        JSONArray applies = applies(state);
        applies.add(0, apply);
        int count = 0;
        for (int i = 0; i < applies.size(); i++) {
            if (body.getString("telephone").equals(applies.getJSONObject(i).getString("telephone"))) {
                count++;
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("lossId", reportId);
        answer.put("count", String.valueOf(count));
        return answer;
    }

    /** getIdentityByMoblie: the signed-in user's name (nickname when none is on file) and phone. */
    static JSONObject identity(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return OperationSupport.notSignedIn();
        }
        JSONObject identity = OperationSupport.userObject(state, "identities", user);
        JSONObject answer = MetroServer.success();
        answer.put("name", identity.getString("name") != null ? identity.getString("name") : user.getString("nickname"));
        answer.put("telephone", user.getString("mobile"));
        return answer;
    }

    private static JSONArray categories(JSONObject state) {
        JSONArray categories = state.getJSONArray("lostCategories");
        return categories == null ? new JSONArray() : categories;
    }

    private static JSONArray applies(JSONObject state) {
        JSONArray applies = state.getJSONArray("lostApplies");
        if (applies == null) {
            applies = new JSONArray();
            state.put("lostApplies", applies);
        }
        return applies;
    }

    private static JSONObject findCategory(JSONObject state, String categoryId) {
        JSONArray categories = categories(state);
        for (int i = 0; categoryId != null && i < categories.size(); i++) {
            if (categoryId.equals(categories.getJSONObject(i).getString("categoryId"))) {
                return categories.getJSONObject(i);
            }
        }
        return null;
    }
}
