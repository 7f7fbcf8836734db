/*
 * Station operations of the metro server stand-in (see MetroServer). State used: "stations", each
 * with stNo, stName, stNameEn, its lineNos and one "facilities" entry per line (lineNo, elevator,
 * statPic, toiletPosition, toiletPositionEn, and where masks are sold: maskPoint, maskPointEn).
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class StationOperations {

    static final String GET_FACILITY = "com.bangdao.metro.travel.station.getFacility";
    /** The ride-code library's station list, asked through the gateway (app.station.ApiEndpoints). */
    static final String BLE_STATION_LIST = "com.bangdao.metro.travel.blueTooth.getStationList.get";

    private StationOperations() {
    }

    static void register(MetroServer server) {
        server.register(GET_FACILITY, StationOperations::getFacility);
        server.register(BLE_STATION_LIST, StationOperations::bleStationList);
    }

    /**
     * getStationList: every station's number and name (stationNo, stationName) in stationList, which
     * the ride-code library matches against the station codes a gate sends.
     */
    static JSONObject bleStationList(JSONObject request, JSONObject state) {
        JSONArray stationList = new JSONArray();
        JSONArray stations = state.getJSONArray("stations");
        for (int i = 0; stations != null && i < stations.size(); i++) {
            JSONObject station = new JSONObject();
            station.put("stationNo", stations.getJSONObject(i).getString("stNo"));
            station.put("stationName", stations.getJSONObject(i).getString("stName"));
            stationList.add(station);
        }
        JSONObject answer = MetroServer.success();
        answer.put("stationList", stationList);
        return answer;
    }

    /**
     * getFacility: the per-line facilities of the station named in the request (local or English
     * name), in facilityList. type "1" gives the lifts and escalators (elevator), "2" the level
     * diagram pictures with the toilets on them (statPic, toiletPosition, toiletPositionEn), "3"
     * the mask sale points, in the fields the screens show positions from (toiletPosition,
     * toiletPositionEn); a line without any of the type is left out. Each entry carries its lineNo.
     */
    static JSONObject getFacility(JSONObject request, JSONObject state) {
        String stationName = request.getString("stationName");
        String type = request.getString("type");
        JSONObject station = findStation(state, stationName);
        if (station == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no station named " + stationName);
        }
        String[] fields;
        String[] answered;
        if ("1".equals(type)) {
            fields = new String[]{"elevator"};
            answered = fields;
        } else if ("2".equals(type)) {
            fields = new String[]{"statPic", "toiletPosition", "toiletPositionEn"};
            answered = fields;
        } else if ("3".equals(type)) {
            fields = new String[]{"maskPoint", "maskPointEn"};
            answered = new String[]{"toiletPosition", "toiletPositionEn"};
        } else {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no facility type " + type);
        }
        JSONArray facilityList = new JSONArray();
        JSONArray facilities = station.getJSONArray("facilities");
        for (int i = 0; facilities != null && i < facilities.size(); i++) {
            JSONObject facility = facilities.getJSONObject(i);
            if (facility.getString(fields[0]) == null) {
                continue;
            }
            JSONObject info = new JSONObject();
            info.put("lineNo", facility.getString("lineNo"));
            for (int f = 0; f < fields.length; f++) {
                info.put(answered[f], facility.getString(fields[f]));
            }
            facilityList.add(info);
        }
        JSONObject answer = MetroServer.success();
        answer.put("facilityList", facilityList);
        return answer;
    }

    static JSONObject findStation(JSONObject state, String name) {
        JSONArray stations = state.getJSONArray("stations");
        for (int i = 0; name != null && stations != null && i < stations.size(); i++) {
            JSONObject station = stations.getJSONObject(i);
            if (name.equals(station.getString("stName")) || name.equalsIgnoreCase(station.getString("stNameEn"))) {
                return station;
            }
        }
        return null;
    }
}
