/*
 * Discount operations of the metro server stand-in (see MetroServer): the shop discounts around a
 * station (station details) or around a place (the Discover tab), and exchanging one.
 *
 * State used: "discounts" (itemId, shopId, stNo of the station the shop is at when it is in one,
 * location "longitude,latitude", itemName, type, price, originalPrice, discount, applyCondition,
 * imageUrl) and the signed-in user (UserOperations); what was exchanged is kept in
 * "exchangedDiscounts" (per userId, the itemIds).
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
    static final String ALREADY_EXCHANGED = "3001";
    /** A position of the request is not a number. */
    static final String BAD_FIELD = "2005";
    /** Metres around a place the Discover tab looks when it names no distance. */
    static final double DEFAULT_RADIUS = 100;

    private DiscountOperations() {
    }

    static void register(MetroServer server) {
        server.register(DISCOUNTS, DiscountOperations::discounts);
        server.register(EXCHANGE, DiscountOperations::exchange);
    }

    /**
     * get.discount, in discountList. With a stationId (name or number): the discounts at that
     * station; the station screen sends the position it looks from as lineId (longitude) and itemId
     * (latitude), and with one each discount carries its distance in metres, nearest first.
     * Without: the discounts whose shop is within distance metres (default 100) of longitude,
     * latitude, nearest first, each distance in rounded metres with "m".
     */
    static JSONObject discounts(JSONObject request, JSONObject state) {
        if (request.getString("stationId") == null) {
            return nearby(request, state);
        }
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
            JSONObject item = discount.clone();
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

    private static JSONObject nearby(JSONObject request, JSONObject state) {
        double[] from = TripOperations.lngLat(request.getString("longitude") + "," + request.getString("latitude"));
        double radius;
        try {
            String distance = request.getString("distance");
            radius = distance == null || distance.isEmpty() ? DEFAULT_RADIUS : Double.parseDouble(distance);
        } catch (NumberFormatException e) {
            from = null;
            radius = 0;
        }
        if (from == null) {
            return MetroServer.failure(BAD_FIELD, "longitude, latitude and distance must be numbers");
        }
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject discount : objects(state.getJSONArray("discounts"))) {
            double[] at = TripOperations.lngLat(discount.getString("location"));
            double metres = at == null ? Double.MAX_VALUE : TripOperations.metres(from, at);
            if (metres <= radius) {
                JSONObject item = discount.clone();
                item.remove("stNo");
                item.remove("location");
                item.put("metres", metres);
                near.add(item);
            }
        }
        near.sort((a, b) -> Double.compare(a.getDoubleValue("metres"), b.getDoubleValue("metres")));
        JSONArray discountList = new JSONArray();
        for (JSONObject item : near) {
            item.put("distance", Math.round(item.getDoubleValue("metres")) + "m");
            item.remove("metres");
            discountList.add(item);
        }
        JSONObject answer = MetroServer.success();
        answer.put("discountList", discountList);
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
            return MetroServer.failure(ALREADY_EXCHANGED, "已领取过该优惠");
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
