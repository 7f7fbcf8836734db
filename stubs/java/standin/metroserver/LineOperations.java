/*
 * Line, train and platform operations of the metro server stand-in (see MetroServer): the lines
 * and their stations, where the trains of a line are, a train's carriages, the crowding of the
 * trains coming to a station, which side the doors open, the station's picture, the platform
 * elements of a station, the train a set of beacons is in, the notices of a line and the info
 * types.
 *
 * State used: "lines" (lineNo, lineName, lineNameEn, lineNameShort, lineType, lineColor, cars and
 * "stations": the line's station numbers in the order the down trains run, from the up terminal's
 * end), "stations" (stNo, stName, stNameEn, lines), "lineService" (per line: first and last train
 * "HH:mm:ss" and the headway in minutes, as TripOperations reads it), "notices", "infos",
 * "openDirections" (per stNo and "up"/"down": "left", "right" or "left,right"), "infoTypeNames"
 * (per info code: the category's name), "stationUrls" (per stNo: imageUrl, clickUrl) and
 * "platformElements" (per stNo: the elements of each platform side).
 *
 * Trains are computed from the server clock (TripOperations.now()): down trains leave the first
 * station of the list, up trains the last, every headway minutes from the first to the last
 * train; a train takes SECTION_MINUTES from one station to the next and stands DWELL_SECONDS at
 * each. A train is named by its line (two digits), its direction ("1" down, "2" up) and the
 * "HHmm" it left its first station, e.g. "0110804"; its beacons carry major = line * 10 +
 * direction and minor = the minute of the day it left * 10 + the carriage number.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class LineOperations {

    static final String PREFIX = UserOperations.PREFIX;
    static final String LINES = PREFIX + "station.getLines.get";
    static final String LINE_DETAIL = PREFIX + "station.getLineDetail.get";
    static final String TRAINS_BY_LINE = PREFIX + "runTime.getTrainByLine.get";
    static final String TRAIN_DETAIL = PREFIX + "runTime.getTrainDetail.get";
    static final String TRAIN_FREE = PREFIX + "station.getStaionCongestionNew.get";
    static final String OPEN_DIRECTION = PREFIX + "opendirection.getOpenDirection.post";
    static final String STATION_URL = PREFIX + "station.getStationUrl.get";
    static final String PLATFORM_ELEMENTS = PREFIX + "blueTooth.getStationElementByStationId";
    static final String POSITION = PREFIX + "safeMetro.getPosition";
    static final String LINE_NOTICES = PREFIX + "notice.getNoticeByLineNo.get";
    static final String INFO_TYPES = PREFIX + "info.infoTypeList.get";

    /** Minutes a train takes from one station to the next, standing included. */
    static final int SECTION_MINUTES = 2;
    /** Seconds a train stands at a station after arriving. */
    static final int DWELL_SECONDS = 30;
    static final String DOWN = "1";
    static final String UP = "2";

    private LineOperations() {
    }

    static void register(MetroServer server) {
        server.register(LINES, LineOperations::lines);
        server.register(LINE_DETAIL, LineOperations::lineDetail);
        server.register(TRAINS_BY_LINE, LineOperations::trainsByLine);
        server.register(TRAIN_DETAIL, LineOperations::trainDetail);
        server.register(TRAIN_FREE, LineOperations::trainFree);
        server.register(OPEN_DIRECTION, LineOperations::openDirection);
        server.register(STATION_URL, LineOperations::stationUrl);
        server.register(PLATFORM_ELEMENTS, LineOperations::platformElements);
        server.register(POSITION, LineOperations::trainPosition);
        server.register(LINE_NOTICES, LineOperations::lineNotices);
        server.register(INFO_TYPES, LineOperations::infoTypes);
    }

    // ------------------------------------------------------------------ lines

    /** getLines: every line, in the order of the state. */
    static JSONObject lines(JSONObject request, JSONObject state) {
        JSONArray list = new JSONArray();
        for (JSONObject line : objects(state.getJSONArray("lines"))) {
            JSONObject item = new JSONObject();
            for (String field : new String[]{"lineNo", "lineName", "lineNameEn", "lineNameShort"}) {
                item.put(field, line.getString(field));
            }
            list.add(item);
        }
        JSONObject answer = MetroServer.success();
        answer.put("lineList", list);
        return answer;
    }

    /**
     * getLineDetail: the line ("01" and "1" name the same line), its stations in the down order,
     * each naming the next one (nextStNo, "" for the last) and whether it is a transfer station,
     * and the line's notices.
     */
    static JSONObject lineDetail(JSONObject request, JSONObject state) {
        JSONObject line = findLine(state, request.getString("lineNo"));
        if (line == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no line " + request.getString("lineNo"));
        }
        List<JSONObject> stations = lineStations(state, line);
        JSONArray stationList = new JSONArray();
        for (int i = 0; i < stations.size(); i++) {
            JSONObject station = stations.get(i);
            JSONObject item = new JSONObject();
            item.put("stNo", station.getString("stNo"));
            item.put("stName", station.getString("stName"));
            item.put("st_name_en", station.getString("stNameEn"));
            item.put("nextStNo", i + 1 < stations.size() ? stations.get(i + 1).getString("stNo") : "");
            item.put("isForked", "0");
            JSONArray lines = station.getJSONArray("lines");
            item.put("isTransfer", lines != null && lines.size() > 1 ? "1" : "0");
            item.put("lines", join(lines));
            stationList.add(item);
        }
        JSONObject answer = MetroServer.success();
        for (String field : new String[]{"lineNo", "lineName", "lineNameEn", "lineNameShort", "lineType", "lineColor"}) {
            answer.put(field, line.getString(field));
        }
        answer.put("stationList", stationList);
        answer.put("noticeList", noticesOf(state, line.getString("lineNo")));
        return answer;
    }

    /** getNoticeByLineNo: the notices in force on the line. */
    static JSONObject lineNotices(JSONObject request, JSONObject state) {
        JSONObject line = findLine(state, request.getString("lineNo"));
        if (line == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no line " + request.getString("lineNo"));
        }
        JSONObject answer = MetroServer.success();
        answer.put("noticeList", noticesOf(state, line.getString("lineNo")));
        return answer;
    }

    /**
     * infoTypeList: the info type codes the infos use, in the order they first appear, each with
     * its name from "infoTypeNames" (the code itself when it has none).
     */
    static JSONObject infoTypes(JSONObject request, JSONObject state) {
        Set<String> codes = new LinkedHashSet<>();
        for (JSONObject info : objects(state.getJSONArray("infos"))) {
            if (info.getString("code") != null) {
                codes.add(info.getString("code"));
            }
        }
        JSONObject names = state.getJSONObject("infoTypeNames");
        JSONArray list = new JSONArray();
        for (String code : codes) {
            JSONObject type = new JSONObject();
            type.put("codeValue", code);
            type.put("codeName", names != null && names.getString(code) != null ? names.getString(code) : code);
            list.add(type);
        }
        JSONObject answer = MetroServer.success();
        answer.put("infoTypeList", list);
        return answer;
    }

    // ------------------------------------------------------------------ trains

    /**
     * getTrainByLine: the trains of the line running now, each with the station it left or stands
     * at (begin) and the one it comes to (end; the same station while it stands there).
     */
    static JSONObject trainsByLine(JSONObject request, JSONObject state) {
        JSONObject line = findLine(state, request.getString("lineNo"));
        JSONObject service = line == null ? null : service(state, line.getString("lineNo"));
        if (service == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no line " + request.getString("lineNo"));
        }
        List<JSONObject> stations = lineStations(state, line);
        JSONObject model = new JSONObject();
        model.put("downTrainData", runningTrains(line, service, stations, DOWN));
        model.put("upTrainData", runningTrains(line, service, stations, UP));
        JSONObject answer = MetroServer.success();
        answer.put("trainRunTimeModel", model);
        return answer;
    }

    private static JSONArray runningTrains(JSONObject line, JSONObject service, List<JSONObject> stations, String direction) {
        JSONArray trains = new JSONArray();
        int headway = Math.max(1, service.getIntValue("headway"));
        for (int departure = TripOperations.minuteOf(service.getString("first"));
             departure <= TripOperations.minuteOf(service.getString("last")); departure += headway) {
            JSONObject train = position(line, stations, direction, departure, nowSeconds());
            if (train != null) {
                trains.add(train);
            }
        }
        return trains;
    }

    /**
     * Where the train that left its first station at minute departure is at secondOfDay, or null
     * when it has not left yet or has finished its run.
     */
    static JSONObject position(JSONObject line, List<JSONObject> stations, String direction, int departure, long secondOfDay) {
        if (stations.isEmpty()) {
            return null;
        }
        long elapsed = secondOfDay - departure * 60L;
        int sections = stations.size() - 1;
        if (elapsed < 0 || elapsed >= sections * SECTION_MINUTES * 60L + DWELL_SECONDS) {
            return null;
        }
        int section = (int) (elapsed / (SECTION_MINUTES * 60L));
        boolean standing = elapsed - section * SECTION_MINUTES * 60L < DWELL_SECONDS;
        JSONObject begin = stations.get(index(stations, direction, section));
        JSONObject end = standing ? begin : stations.get(index(stations, direction, section + 1));
        JSONObject train = new JSONObject();
        train.put("trainGroupId", trainId(line.getString("lineNo"), direction, departure));
        train.put("beginStationId", begin.getString("stNo"));
        train.put("beginStationName", begin.getString("stName"));
        train.put("endStationId", end.getString("stNo"));
        train.put("endStationName", end.getString("stName"));
        return train;
    }

    /** The station the train reaches after n sections: down trains run along the list, up trains back. */
    private static int index(List<JSONObject> stations, String direction, int sections) {
        return DOWN.equals(direction) ? sections : stations.size() - 1 - sections;
    }

    static String trainId(String lineNo, String direction, int departure) {
        return String.format(Locale.US, "%02d%s%02d%02d", Integer.parseInt(TripOperations.lineNumber(lineNo)),
                direction, departure / 60, departure % 60);
    }

    /** getTrainDetail: the carriages of a running train, each with how full and how warm it is now. */
    static JSONObject trainDetail(JSONObject request, JSONObject state) {
        String trainGroupId = request.getString("trainGroupId");
        JSONObject line = runningTrainLine(state, trainGroupId);
        if (line == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no train " + trainGroupId + " running");
        }
        JSONArray carriages = new JSONArray();
        for (int car = 1; car <= cars(line); car++) {
            int percent = crowding(trainGroupId, car);
            JSONObject carriage = new JSONObject();
            carriage.put("carNo", String.valueOf(car));
            carriage.put("congestion", crowdingLabel(percent));
            carriage.put("temp", String.valueOf(temperature(trainGroupId, car)));
            carriages.add(carriage);
        }
        JSONObject answer = MetroServer.success();
        answer.put("trainModelList", carriages);
        return answer;
    }

    /**
     * getStaionCongestionNew: for each line of the station (by number or name), the carriages of the
     * next train coming in each direction (empty when none comes any more today).
     */
    static JSONObject trainFree(JSONObject request, JSONObject state) {
        JSONObject station = TripOperations.findStation(state, request.getString("stationId"));
        if (station == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no station " + request.getString("stationId"));
        }
        JSONArray data = new JSONArray();
        for (JSONObject line : objects(state.getJSONArray("lines"))) {
            List<JSONObject> stations = lineStations(state, line);
            int at = indexOf(stations, station.getString("stNo"));
            JSONObject service = service(state, line.getString("lineNo"));
            if (at < 0 || service == null) {
                continue;
            }
            JSONObject model = new JSONObject();
            model.put("lineNo", line.getString("lineNo"));
            model.put("stationNo", station.getString("stNo"));
            model.put("lineCongestion", crowdingLabel(crowding(line.getString("lineNo"), 0)));
            model.put("downDirectionData", comingCarriages(line, service, stations, DOWN, at));
            model.put("upDirectionData", comingCarriages(line, service, stations, UP, at));
            data.add(model);
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        return answer;
    }

    private static JSONArray comingCarriages(JSONObject line, JSONObject service, List<JSONObject> stations,
                                             String direction, int at) {
        JSONArray carriages = new JSONArray();
        int sections = DOWN.equals(direction) ? at : stations.size() - 1 - at;
        long now = nowSeconds();
        int headway = Math.max(1, service.getIntValue("headway"));
        for (int departure = TripOperations.minuteOf(service.getString("first"));
             departure <= TripOperations.minuteOf(service.getString("last")); departure += headway) {
            // The first train that has not yet left the station.
            if (departure * 60L + sections * SECTION_MINUTES * 60L + DWELL_SECONDS > now) {
                String trainGroupId = trainId(line.getString("lineNo"), direction, departure);
                for (int car = 1; car <= cars(line); car++) {
                    int percent = crowding(trainGroupId, car);
                    JSONObject carriage = new JSONObject();
                    carriage.put("trainCarriageId", trainGroupId + "-" + car);
                    carriage.put("free", crowdingLabel(percent));
                    carriage.put("congestionColor", percent >= 80 ? "#E60012" : percent >= 50 ? "#F5A623" : "#00A854");
                    carriage.put("frameColor", percent >= 80 ? "#FAD2D2" : percent >= 50 ? "#FDEBD0" : "#D5F0DF");
                    int temp = temperature(trainGroupId, car);
                    carriage.put("temp", String.valueOf(temp));
                    carriage.put("tempColor", temp >= 26 ? "#F5A623" : "#4A90E2");
                    carriages.add(carriage);
                }
                break;
            }
        }
        return carriages;
    }

    /**
     * safeMetro.getPosition: the running train and carriage of the first device (they come
     * strongest first) whose code "uuid|major|minor" names one; a failure when none does.
     */
    static JSONObject trainPosition(JSONObject request, JSONObject state) {
        for (JSONObject device : objects(request.getJSONArray("deviceList"))) {
            String[] parts = device.getString("deviceCode") == null ? new String[0] : device.getString("deviceCode").split("\\|");
            if (parts.length != 3) {
                continue;
            }
            int major;
            int minor;
            try {
                major = Integer.parseInt(parts[1].trim());
                minor = Integer.parseInt(parts[2].trim());
            } catch (NumberFormatException e) {
                continue;
            }
            String direction = String.valueOf(major % 10);
            if (!DOWN.equals(direction) && !UP.equals(direction)) {
                continue;
            }
            String trainGroupId = trainId(String.valueOf(major / 10), direction, minor / 10);
            JSONObject line = runningTrainLine(state, trainGroupId);
            if (line != null && minor % 10 >= 1 && minor % 10 <= cars(line)) {
                JSONObject rsp = new JSONObject();
                rsp.put("trainGroupId", trainGroupId);
                rsp.put("trainCarriageId", String.valueOf(minor % 10));
                JSONObject answer = MetroServer.success();
                answer.put("safeMetroRsp", rsp);
                return answer;
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no running train found for the devices");
    }

    /** The line of the train named trainGroupId when that train is running now, else null. */
    static JSONObject runningTrainLine(JSONObject state, String trainGroupId) {
        if (trainGroupId == null || !trainGroupId.matches("\\d{2}[12]\\d{4}")) {
            return null;
        }
        JSONObject line = findLine(state, trainGroupId.substring(0, 2));
        if (line == null || service(state, line.getString("lineNo")) == null) {
            return null;
        }
        int departure = Integer.parseInt(trainGroupId.substring(3, 5)) * 60 + Integer.parseInt(trainGroupId.substring(5, 7));
        JSONObject service = service(state, line.getString("lineNo"));
        int first = TripOperations.minuteOf(service.getString("first"));
        int headway = Math.max(1, service.getIntValue("headway"));
        if (departure < first || departure > TripOperations.minuteOf(service.getString("last"))
                || (departure - first) % headway != 0) {
            return null;
        }
        return position(line, lineStations(state, line), trainGroupId.substring(2, 3), departure, nowSeconds()) != null
                ? line : null;
    }

    // ------------------------------------------------------------------ stations

    /** getOpenDirection: the side the doors open at station stNo for direction "up" or "down", when known. */
    static JSONObject openDirection(JSONObject request, JSONObject state) {
        JSONObject answer = MetroServer.success();
        JSONObject all = state.getJSONObject("openDirections");
        JSONObject station = all == null || request.getString("stNo") == null ? null : all.getJSONObject(request.getString("stNo"));
        if (station != null && station.getString(request.getString("direction")) != null) {
            JSONObject data = new JSONObject();
            data.put("type", station.getString(request.getString("direction")));
            answer.put("data", data);
        }
        return answer;
    }

    /** getStationUrl: the picture of station stNo and where it leads, when it has one. */
    static JSONObject stationUrl(JSONObject request, JSONObject state) {
        JSONArray result = new JSONArray();
        JSONObject all = state.getJSONObject("stationUrls");
        JSONObject url = all == null || request.getString("stNo") == null ? null : all.getJSONObject(request.getString("stNo"));
        if (url != null) {
            result.add(url.clone());
        }
        JSONObject answer = MetroServer.success();
        answer.put("result", result);
        return answer;
    }

    /** getStationElementByStationId: the platform elements of the station (by number or name). */
    static JSONObject platformElements(JSONObject request, JSONObject state) {
        JSONObject station = TripOperations.findStation(state, request.getString("stationId"));
        if (station == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no station " + request.getString("stationId"));
        }
        JSONObject all = state.getJSONObject("platformElements");
        JSONArray elements = all == null ? null : all.getJSONArray(station.getString("stNo"));
        JSONObject answer = MetroServer.success();
        answer.put("data", elements == null ? new JSONArray() : JSONArray.parseArray(elements.toJSONString()));
        return answer;
    }

    // ------------------------------------------------------------------ helpers

    static JSONObject findLine(JSONObject state, String lineNo) {
        if (lineNo == null || lineNo.trim().isEmpty()) {
            return null;
        }
        for (JSONObject line : objects(state.getJSONArray("lines"))) {
            if (TripOperations.lineNumber(lineNo).equals(TripOperations.lineNumber(line.getString("lineNo")))) {
                return line;
            }
        }
        return null;
    }

    /** The line's stations in the down order; numbers the state does not hold are skipped. */
    static List<JSONObject> lineStations(JSONObject state, JSONObject line) {
        List<JSONObject> stations = new ArrayList<>();
        JSONArray numbers = line.getJSONArray("stations");
        for (int i = 0; numbers != null && i < numbers.size(); i++) {
            JSONObject station = TripOperations.findStation(state, numbers.getString(i));
            if (station != null) {
                stations.add(station);
            }
        }
        return stations;
    }

    private static JSONObject service(JSONObject state, String lineNo) {
        JSONObject services = state.getJSONObject("lineService");
        return services == null ? null : services.getJSONObject(TripOperations.lineNumber(lineNo));
    }

    private static JSONArray noticesOf(JSONObject state, String lineNo) {
        JSONArray list = new JSONArray();
        for (JSONObject notice : objects(state.getJSONArray("notices"))) {
            if (TripOperations.lineNumber(lineNo).equals(TripOperations.lineNumber(notice.getString("lineId")))) {
                list.add(notice.clone());
            }
        }
        return list;
    }

    private static int indexOf(List<JSONObject> stations, String stNo) {
        for (int i = 0; i < stations.size(); i++) {
            if (stNo.equals(stations.get(i).getString("stNo"))) {
                return i;
            }
        }
        return -1;
    }

    private static int cars(JSONObject line) {
        return line.getIntValue("cars") > 0 ? line.getIntValue("cars") : 6;
    }

    /** How full (percent) a carriage is now: fuller in the peak hours (7 to 10, 17 to 20). */
    static int crowding(String key, int car) {
        int hour = (int) (nowSeconds() / 3600);
        boolean peak = (hour >= 7 && hour < 10) || (hour >= 17 && hour < 20);
        return (peak ? 65 : 20) + TripOperations.offset(key, String.valueOf(car), 30);
    }

    static String crowdingLabel(int percent) {
        return percent >= 80 ? "拥挤" : percent >= 50 ? "较拥挤" : percent >= 30 ? "舒适" : "空闲";
    }

    private static int temperature(String trainGroupId, int car) {
        return 24 + TripOperations.offset(trainGroupId, "t" + car, 3);
    }

    /** Seconds since midnight of the server clock. */
    static long nowSeconds() {
        long now = TripOperations.now();
        return TripOperations.minuteOfDay(now) * 60L + (now / 1000) % 60;
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static String join(JSONArray array) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; array != null && i < array.size(); i++) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(array.getString(i));
        }
        return joined.toString();
    }
}
