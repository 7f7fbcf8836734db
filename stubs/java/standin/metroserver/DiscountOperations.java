/*
 * Discount operations of the metro server stand-in (see MetroServer): the shop discounts around a
 * station and exchanging one.
 *
 * State used: "discounts" (itemId, shopId, stNo of the station the shop is at, location
 * "longitude,latitude", itemName, type, price, originalPrice, discount, applyCondition, imageUrl)
 * and the signed-in user (UserOperations); what was exchanged is kept in "exchangedDiscounts" (per
 * userId, the itemIds).
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class DiscountOperations {

    static final String PREFIX = UserOperations.PREFIX;
    static final String DISCOUNTS = PREFIX + "discount.get.discount";
    static final String EXCHANGE = PREFIX + "discount.apply.item.get";

    /** The user already exchanged this discount. */
    static final String ALREADY_EXCHANGED = "9101";

    private DiscountOperations() {
    }

    static void register(MetroServer server) {
        server.register(DISCOUNTS, DiscountOperations::discounts);
        server.register(EXCHANGE, DiscountOperations::exchange);
    }

    /**
     * get.discount: the discounts at the station named in stationId (name or number). The station
     * screen sends the position it looks from as lineId (longitude) and itemId (latitude); with
     * one, each discount carries its distance in metres and the nearest come first.
     */
    static JSONObject discounts(JSONObject request, JSONObject state) {
        JSONObject station = TripOperations.findStation(state, request.getString("stationId"));
        if (station == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no station " + request.getString("stationId"));
        }
        double[] from = TripOperations.lngLat(request.getString("lineId") + "," + request.getString("itemId"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject discount : objects(state.getJSONArray("discounts"))) {
            if (!station.getString("stNo").equals(discount.getString("stNo"))) {
                continue;
            }
            JSONObject item = (JSONObject) discount.clone();
            item.remove("stNo");
            item.remove("location");
            double[] at = TripOperations.lngLat(discount.getString("location"));
            if (from != null && at != null) {
                item.put("distance", String.valueOf(Math.round(TripOperations.metres(from, at))));
            }
            int i = 0;
            while (from != null && at != null && i < list.size()
                    && Long.parseLong(list.get(i).getString("distance")) <= Long.parseLong(item.getString("distance"))) {
                i++;
            }
            list.add(from != null && at != null ? i : list.size(), item);
        }
        JSONObject answer = MetroServer.success();
        answer.put("discountList", new JSONArray(new ArrayList<Object>(list)));
        return answer;
    }

    /** apply.item: the signed-in user exchanges the discount itemId of shop shopId, once. */
    static JSONObject exchange(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
        }
        String itemId = request.getString("itemId");
        JSONObject discount = null;
        for (JSONObject candidate : objects(state.getJSONArray("discounts"))) {
            if (candidate.getString("itemId").equals(itemId) && candidate.getString("shopId").equals(request.getString("shopId"))) {
                discount = candidate;
            }
        }
        if (discount == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no discount " + itemId + " at shop " + request.getString("shopId"));
        }
        JSONObject exchanged = state.getJSONObject("exchangedDiscounts");
        if (exchanged == null) {
            exchanged = new JSONObject();
            state.put("exchangedDiscounts", exchanged);
        }
        JSONArray mine = exchanged.getJSONArray(user.getString("userId"));
        if (mine == null) {
            mine = new JSONArray();
            exchanged.put(user.getString("userId"), mine);
        }
        if (mine.contains(itemId)) {
            return MetroServer.failure(ALREADY_EXCHANGED, "discount " + itemId + " already exchanged");
        }
        mine.add(itemId);
        return MetroServer.success();
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }
}
