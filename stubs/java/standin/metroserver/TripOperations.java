/*
 * Home tab, Trip tab, route planning and trip reminder operations of the metro server stand-in
 * (see MetroServer).
 *
 * State used: "stations" (stNo, stName, lines) with "stationGeo" (each station's "longitude,
 * latitude" by stNo), "lines" and "lineService" (per lineNo: the up and down terminals, first and
 * last train "HH:mm:ss" and the headway in minutes), "banners" (position, showType, showPosition,
 * list: the answer list the banner goes to), "icons", "infos" (infoId, code, ...), "notices"
 * (lineId, startStationId, remark, ...), "weather". What the server learns is kept in the state
 * too: "collections" (per userId of the session: "stations" and "lines"; see UserOperations for the
 * session), each line collection keeping the planned route it was made from.
 *
 * Train times are computed from the server clock (now(), settable for tests): each line runs every
 * headway minutes between its first and last train; a station's trains of one direction arrive at
 * the minutes of the day that leave the station's offset (from its stNo and the line) modulo the
 * headway, the other direction half a headway later.
 */
package standin.metroserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TripOperations {

    static final String PREFIX = UserOperations.PREFIX;
    static final String BANNERS = PREFIX + "banner.appbanner.get";
    static final String ICONS = PREFIX + "icon.appIcon.get";
    static final String INFOS = PREFIX + "info.appInfo.get";
    static final String NOTICES = PREFIX + "notice.getNotices.get";
    static final String LINE_NOTICES = PREFIX + "route.getLineNoticeList.get";
    static final String LINE_RUN_INFO = PREFIX + "route.getLineRunInfo.get";
    static final String WEATHER = PREFIX + "weather.currentWeather.get";
    static final String UNREAD_COUNT = PREFIX + "message.getUnreadMessageCount.get";
    static final String NEARBY = PREFIX + "station.nearbyStation.get";
    static final String STATION_RUN_TIME = PREFIX + "runTime.stationRunTime.get";
    static final String CONGESTION = PREFIX + "station.getStaionCongestion.get";
    static final String STATION_SIMPLE = PREFIX + "station.getStationSimple";
    static final String STATION_PLAN_TIME = PREFIX + "station.getStationPlanTime";
    static final String STATION_PLAN_INFO = PREFIX + "station.getStationPlanInfo";
    static final String COLLECTION_ID = PREFIX + "collection.getCollectionIdByStName";
    static final String COLLECT_STATION = PREFIX + "collection.collectStation.post";
    static final String DEL_COLLECTION = PREFIX + "collection.delCollection.post";
    static final String MOD_COLLECTION = PREFIX + "collection.modCollection.post";
    static final String COLLECTION_LIST = PREFIX + "collection.getCollectionList.get";
    static final String COLLECT_LINE = PREFIX + "collection.collectLine2.post";
    static final String LINE_COLLECT_DETAIL = PREFIX + "collection.lineCollectDetail.get";
    static final String REMIND_LIST = PREFIX + "collection.getRemindList.get";
    static final String RANDOM_INFO = PREFIX + "station.getRandomInforMation.get";
    static final String INFO_DETAIL = PREFIX + "station.getInforMationDetail.get";

    /** Nearby stations are those within this many metres of the position. */
    static final double NEARBY_METRES = 3000;
    /** The upDown of the up and the down direction, as the station screens compare it. */
    static final String UP = "上行";
    static final String DOWN = "下行";
    /** Trains of one direction a run-time answer lists. */
    static final int TRAINS_LISTED = 2;

    /** Server clock in milliseconds; null means the system clock. */
    public static Long clockMillis;

    private TripOperations() {
    }

    static void register(MetroServer server) {
        server.register(BANNERS, TripOperations::banners);
        server.register(ICONS, TripOperations::icons);
        server.register(INFOS, TripOperations::infos);
        server.register(NOTICES, TripOperations::notices);
        server.register(LINE_NOTICES, TripOperations::lineNotices);
        server.register(LINE_RUN_INFO, TripOperations::lineRunInfo);
        server.register(WEATHER, TripOperations::weather);
        server.register(UNREAD_COUNT, TripOperations::unreadCount);
        server.register(NEARBY, TripOperations::nearbyStations);
        server.register(STATION_RUN_TIME, TripOperations::stationRunTime);
        server.register(CONGESTION, TripOperations::congestion);
        server.register(STATION_SIMPLE, TripOperations::stationSimple);
        server.register(STATION_PLAN_TIME, TripOperations::stationPlanTime);
        server.register(STATION_PLAN_INFO, TripOperations::stationPlanInfo);
        server.register(COLLECTION_ID, TripOperations::collectionIdByName);
        server.register(COLLECT_STATION, TripOperations::collectStation);
        server.register(DEL_COLLECTION, TripOperations::deleteCollection);
        server.register(MOD_COLLECTION, TripOperations::modifyCollection);
        server.register(COLLECTION_LIST, TripOperations::collectionList);
        server.register(COLLECT_LINE, TripOperations::collectLine);
        server.register(LINE_COLLECT_DETAIL, TripOperations::lineCollectDetail);
        server.register(REMIND_LIST, TripOperations::remindList);
        server.register(RANDOM_INFO, TripOperations::randomInfo);
        server.register(INFO_DETAIL, TripOperations::infoDetail);
    }

    static long now() {
        return clockMillis != null ? clockMillis : System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ home and notices

    /**
     * appbanner: the banners of the position whose show type is one of the "|"-separated banner
     * types, each in the answer list it belongs to (bannerList unless the banner names another);
     * asked for "wechatSkin", also the skin the signed-in user chose (see TicketOperations).
     */
    static JSONObject banners(JSONObject request, JSONObject state) {
        String position = request.getString("position");
        List<String> types = tokens(request.getString("bannerType"), "\\|");
        JSONObject answer = MetroServer.success();
        for (JSONObject banner : objects(state.getJSONArray("banners"))) {
            if (!eq(position, banner.getString("position")) || !types.contains(banner.getString("showType"))) {
                continue;
            }
            String list = banner.getString("list") == null ? "bannerList" : banner.getString("list");
            JSONArray target = answer.getJSONArray(list);
            if (target == null) {
                target = new JSONArray();
                answer.put(list, target);
            }
            JSONObject copy = copyOf(banner);
            copy.remove("position");
            copy.remove("list");
            target.add(copy);
        }
        if (!answer.containsKey("bannerList")) {
            answer.put("bannerList", new JSONArray());
        }
        JSONObject skin = types.contains("wechatSkin") ? TicketOperations.skinBanner(state) : null;
        if (skin != null) {
            answer.getJSONArray("bannerList").add(skin);
        }
        return answer;
    }

    static JSONObject icons(JSONObject request, JSONObject state) {
        JSONObject answer = MetroServer.success();
        answer.put("iconList", copy(state.getJSONArray("icons")));
        return answer;
    }

    /** appInfo: the infos of the type code ("" for all), page pageNo (from 1) of pageSize. */
    static JSONObject infos(JSONObject request, JSONObject state) {
        String code = request.getString("code");
        int pageNo = intOf(request.getString("pageNo"), 1);
        int pageSize = intOf(request.getString("pageSize"), 10);
        if (pageNo < 1 || pageSize < 1) {
            return MetroServer.failure(MetroServer.BAD_REQUEST, "pageNo and pageSize must be positive");
        }
        List<JSONObject> matching = new ArrayList<>();
        for (JSONObject info : objects(state.getJSONArray("infos"))) {
            if (isEmpty(code) || eq(code, info.getString("code"))) {
                matching.add(info);
            }
        }
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < matching.size() && i < pageNo * pageSize; i++) {
            page.add(copyOf(matching.get(i)));
        }
        JSONObject answer = MetroServer.success();
        answer.put("infoList", page);
        answer.put("totalPage", String.valueOf((matching.size() + pageSize - 1) / pageSize));
        return answer;
    }

    /** getNotices: the notices of the line and of the station when they are given, else all. */
    static JSONObject notices(JSONObject request, JSONObject state) {
        String lineNo = request.getString("lineNo");
        String stationId = request.getString("stationId");
        JSONArray list = new JSONArray();
        for (JSONObject notice : objects(state.getJSONArray("notices"))) {
            if ((isEmpty(lineNo) || eq(lineNo, notice.getString("lineId")))
                    && (isEmpty(stationId) || eq(stationId, notice.getString("startStationId"))
                    || eq(stationId, notice.getString("endStationId")))) {
                list.add(copyOf(notice));
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("noticeList", list);
        return answer;
    }

    /** getLineNoticeList: the notices of the lines named in lineStr ("1|9|", numbers may be zero-padded). */
    static JSONObject lineNotices(JSONObject request, JSONObject state) {
        List<String> lines = new ArrayList<>();
        for (String line : tokens(request.getString("lineStr"), "\\|")) {
            lines.add(lineNumber(line));
        }
        JSONArray list = new JSONArray();
        for (JSONObject notice : objects(state.getJSONArray("notices"))) {
            if (lines.contains(lineNumber(notice.getString("lineId")))) {
                list.add(copyOf(notice));
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("noticeList", list);
        answer.put("lineStr", request.getString("lineStr"));
        return answer;
    }

    static JSONObject weather(JSONObject request, JSONObject state) {
        JSONObject weather = state.getJSONObject("weather");
        if (weather == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no weather");
        }
        JSONObject answer = MetroServer.success();
        answer.put("weatherInfo", copyOf(weather));
        return answer;
    }

    /** getUnreadMessageCount: the signed-in user's letters not yet read, over all sorts. */
    static JSONObject unreadCount(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
        }
        int unread = 0;
        for (JSONObject sort : objects(user.getJSONArray("messageSorts"))) {
            for (JSONObject letter : objects(sort.getJSONArray("letters"))) {
                if (!"1".equals(letter.getString("readStatus"))) {
                    unread++;
                }
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("unreadCount", unread);
        return answer;
    }

    /** getRandomInforMation: the info of the day (one info per day, in turn). */
    static JSONObject randomInfo(JSONObject request, JSONObject state) {
        List<JSONObject> infos = objects(state.getJSONArray("infos"));
        if (infos.isEmpty()) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no info");
        }
        long day = now() / (24L * 60 * 60 * 1000);
        JSONObject answer = MetroServer.success();
        answer.put("tInfoModel", copyOf(infos.get((int) (day % infos.size()))));
        return answer;
    }

    /** getInforMationDetail: the info with infoId. */
    static JSONObject infoDetail(JSONObject request, JSONObject state) {
        String infoId = request.getString("infoId");
        for (JSONObject info : objects(state.getJSONArray("infos"))) {
            if (!isEmpty(infoId) && eq(infoId, info.getString("infoId"))) {
                JSONObject answer = MetroServer.success();
                answer.put("informationDetail", copyOf(info));
                return answer;
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no info " + infoId);
    }

    // ------------------------------------------------------------------ stations and trains

    /**
     * nearbyStation: the stations within NEARBY_METRES of location ("longitude,latitude"), nearest
     * first, each with its distance. Type "all" (the station picker) adds every station after
     * them, without a distance, and needs no location.
     */
    static JSONObject nearbyStations(JSONObject request, JSONObject state) {
        double[] here = lngLat(request.getString("location"));
        boolean all = "all".equals(request.getString("type"));
        if (here == null && !all) {
            return MetroServer.failure(MetroServer.BAD_REQUEST, "location must be \"longitude,latitude\"");
        }
        List<JSONObject> near = new ArrayList<>();
        List<JSONObject> every = new ArrayList<>();
        for (JSONObject station : objects(state.getJSONArray("stations"))) {
            JSONObject item = new JSONObject();
            item.put("stNo", station.getString("stNo"));
            item.put("stName", station.getString("stName"));
            item.put("st_name_en", station.getString("stNameEn"));
            item.put("lines", join(station.getJSONArray("lines")));
            item.put("location", stationLocation(state, station));
            if (all) {
                every.add(copyOf(item));
            }
            double[] at = lngLat(stationLocation(state, station));
            if (here == null || at == null) {
                continue;
            }
            double metres = metres(here, at);
            if (metres <= NEARBY_METRES) {
                item.put("distance", (int) Math.round(metres));
                int at2 = 0;
                while (at2 < near.size() && near.get(at2).getIntValue("distance") <= item.getIntValue("distance")) {
                    at2++;
                }
                near.add(at2, item);
            }
        }
        near.addAll(every);
        JSONObject answer = MetroServer.success();
        answer.put("stList", new JSONArray(new ArrayList<Object>(near)));
        return answer;
    }

    /**
     * stationRunTime: the next trains at the stations named in stationId (names or numbers, comma
     * separated), and at the signed-in user's collected stations (collectionStatRunTime).
     */
    static JSONObject stationRunTime(JSONObject request, JSONObject state) {
        JSONArray named = new JSONArray();
        for (String key : tokens(request.getString("stationId"), ",")) {
            JSONObject station = findStation(state, key);
            if (station != null) {
                named.add(runTimes(state, station));
            }
        }
        JSONArray collected = new JSONArray();
        JSONObject user = UserOperations.sessionUser(state);
        if (user != null) {
            for (JSONObject collect : objects(collections(state, user).getJSONArray("stations"))) {
                JSONObject station = findStation(state, collect.getString("collectName"));
                if (station != null) {
                    collected.add(runTimes(state, station));
                }
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("stationRunTimeModelList", named);
        // The station detail, train detail, ride success and trip search screens read the named
        // stations from myStationRunTimeModelList, the home and route screens from the list above.
        answer.put("myStationRunTimeModelList", JSONArray.parseArray(named.toJSONString()));
        answer.put("collectionStatRunTime", collected);
        return answer;
    }

    private static JSONObject runTimes(JSONObject state, JSONObject station) {
        JSONArray perLine = new JSONArray();
        String currentTime = format(now(), "yyyy-MM-dd HH:mm:ss");
        for (String lineNo : strings(station.getJSONArray("lines"))) {
            JSONObject service = service(state, lineNo);
            if (service == null) {
                continue;
            }
            JSONObject runTime = new JSONObject();
            runTime.put("lineNo", lineNo);
            runTime.put("stationId", station.getString("stNo"));
            runTime.put("currentTime", currentTime);
            runTime.put("upStationDetail", details(service, station, lineNo, true));
            runTime.put("downStationDetail", details(service, station, lineNo, false));
            perLine.add(runTime);
        }
        JSONObject model = new JSONObject();
        model.put("stationName", station.getString("stName"));
        model.put("stationRunTimes", perLine);
        return model;
    }

    private static JSONObject details(JSONObject service, JSONObject station, String lineNo, boolean up) {
        JSONArray trains = new JSONArray();
        long minute = minuteOfDay(now());
        for (int i = 0; i < TRAINS_LISTED; i++) {
            int at = nextTrain(service, station.getString("stNo"), lineNo, up, minute);
            if (at < 0) {
                break;
            }
            JSONObject train = new JSONObject();
            train.put("arriveTime", format(dayStart(now()) + at * 60_000L, "yyyy-MM-dd HH:mm:ss"));
            train.put("endStation", up ? service.getString("upTerminal") : service.getString("downTerminal"));
            trains.add(train);
            minute = at + 1;
        }
        JSONObject list = new JSONObject();
        list.put("detailModelList", trains);
        return list;
    }

    /**
     * The minute of the day of the first train at or after fromMinute, or -1 when the line has
     * stopped for the day.
     */
    static int nextTrain(JSONObject service, String stNo, String lineNo, boolean up, long fromMinute) {
        int headway = Math.max(1, service.getIntValue("headway"));
        int first = minuteOf(service.getString("first"));
        int last = minuteOf(service.getString("last"));
        int offset = offset(stNo, lineNo, headway);
        if (!up) {
            offset = (offset + headway / 2) % headway;
        }
        long minute = Math.max(fromMinute, first);
        long wait = ((offset - minute) % headway + headway) % headway;
        long at = minute + wait;
        return at > last ? -1 : (int) at;
    }

    static int offset(String stNo, String lineNo, int headway) {
        int sum = 0;
        for (char c : (stNo + "-" + lineNo).toCharArray()) {
            sum += c;
        }
        return sum % headway;
    }

    /** getStaionCongestion: how full the trains of each line and direction at the station are, now. */
    static JSONObject congestion(JSONObject request, JSONObject state) {
        JSONObject station = findStation(state, request.getString("stationName"));
        if (station == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no station named " + request.getString("stationName"));
        }
        int hour = (int) (minuteOfDay(now()) / 60);
        boolean peak = (hour >= 7 && hour < 10) || (hour >= 17 && hour < 20);
        JSONArray data = new JSONArray();
        for (String direction : new String[]{"上行", "下行"}) {
            int percent = (peak ? 70 : 25) + offset(station.getString("stNo"), direction, 20);
            JSONObject model = new JSONObject();
            model.put("stationId", station.getString("stNo"));
            model.put("directionNew", direction);
            model.put("lineCongestion", percent + "%");
            model.put("free", (100 - percent) + "%");
            model.put("congestionColor", percent >= 80 ? "#E60012" : percent >= 50 ? "#F5A623" : "#00A854");
            model.put("frameColor", percent >= 80 ? "#FAD2D2" : percent >= 50 ? "#FDEBD0" : "#D5F0DF");
            data.add(model);
        }
        JSONObject answer = MetroServer.success();
        answer.put("data", data);
        return answer;
    }

    /**
     * getStationSimple: the station (by number or name) with its lines, each line's two directions
     * (terminal, first and last train) and whether the signed-in user collected it.
     */
    static JSONObject stationSimple(JSONObject request, JSONObject state) {
        JSONObject station = findStation(state, request.getString("stationId"));
        if (station == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no station " + request.getString("stationId"));
        }
        JSONArray models = new JSONArray();
        for (String lineNo : strings(station.getJSONArray("lines"))) {
            JSONObject service = service(state, lineNo);
            if (service == null) {
                continue;
            }
            JSONObject model = new JSONObject();
            model.put("lineNo", lineNo);
            model.put("stationNo", station.getString("stNo"));
            model.put("lineNameShort", lineNo);
            JSONArray directions = new JSONArray();
            directions.add(direction(service, UP, service.getString("upTerminal"), nextStation(state, lineNo, station, true)));
            directions.add(direction(service, DOWN, service.getString("downTerminal"), nextStation(state, lineNo, station, false)));
            model.put("stationFirstLastDetailModelList", directions);
            models.add(model);
        }
        JSONObject result = new JSONObject();
        result.put("stationName", station.getString("stName"));
        result.put("lines", join(station.getJSONArray("lines")));
        result.put("stationModelList", models);
        JSONObject collect = stationCollect(state, station.getString("stName"));
        result.put("isCollected", collect != null ? "1" : "0");
        result.put("stationCollectId", collect != null ? collect.getString("stationCollectId") : "");
        JSONObject answer = MetroServer.success();
        answer.put("result", result);
        return answer;
    }

    private static JSONObject direction(JSONObject service, String upDown, String terminal, String nextStName) {
        JSONObject times = new JSONObject();
        times.put("direction", terminal);
        times.put("startTime", service.getString("first"));
        times.put("endTime", service.getString("last"));
        JSONArray list = new JSONArray();
        list.add(times);
        JSONObject direction = new JSONObject();
        direction.put("upDown", upDown);
        direction.put("lastStName", terminal);
        direction.put("nextStname", nextStName);
        direction.put("firstLastTimeModelList", list);
        return direction;
    }

    /**
     * The name of the station a train of the line reaches after this one, up (toward the start of
     * the line's station list) or down; "" at the end of the line.
     */
    private static String nextStation(JSONObject state, String lineNo, JSONObject station, boolean up) {
        JSONObject line = LineOperations.findLine(state, lineNo);
        List<JSONObject> stations = line == null ? new ArrayList<>() : LineOperations.lineStations(state, line);
        for (int i = 0; i < stations.size(); i++) {
            if (eq(station.getString("stNo"), stations.get(i).getString("stNo"))) {
                int next = up ? i - 1 : i + 1;
                return next >= 0 && next < stations.size() ? stations.get(next).getString("stName") : "";
            }
        }
        return "";
    }

    /** getStationPlanTime: per line and direction (upDown UP or DOWN) the next train "HH:mm". */
    static JSONObject stationPlanTime(JSONObject request, JSONObject state) {
        JSONObject station = findStation(state, request.getString("stationId"));
        if (station == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no station " + request.getString("stationId"));
        }
        JSONArray planTime = new JSONArray();
        long minute = minuteOfDay(now());
        for (String lineNo : strings(station.getJSONArray("lines"))) {
            JSONObject service = service(state, lineNo);
            if (service == null) {
                continue;
            }
            JSONArray models = new JSONArray();
            for (String upDown : new String[]{UP, DOWN}) {
                int at = nextTrain(service, station.getString("stNo"), lineNo, UP.equals(upDown), minute);
                JSONObject model = new JSONObject();
                model.put("upDown", upDown);
                model.put("near", at < 0 ? "" : hhmm(at));
                models.add(model);
            }
            JSONObject line = new JSONObject();
            line.put("lineNo", lineNo);
            line.put("stationPlanRunTimeModelList", models);
            planTime.add(line);
        }
        JSONObject answer = MetroServer.success();
        answer.put("planTime", planTime);
        return answer;
    }

    /**
     * getStationPlanInfo: the station named in stationName as getStationSimple gives it (planInfo)
     * with its next trains as getStationPlanTime gives them (planTime).
     */
    static JSONObject stationPlanInfo(JSONObject request, JSONObject state) {
        JSONObject byId = new JSONObject();
        byId.put("stationId", request.getString("stationName"));
        JSONObject simple = stationSimple(byId, state);
        if (!MetroServer.SUCCESS.equals(simple.getString("errCode"))) {
            return simple;
        }
        JSONObject answer = MetroServer.success();
        answer.put("planInfo", simple.getJSONObject("result"));
        answer.put("planTime", stationPlanTime(byId, state).getJSONArray("planTime"));
        return answer;
    }

    /**
     * getLineRunInfo: the line's first and last train at the station toward lastStName and the
     * next two trains after tripTime ("HH:mm:ss", "yyyy-MM-dd HH:mm[:ss]"; now when empty).
     */
    static JSONObject lineRunInfo(JSONObject request, JSONObject state) {
        String lineNo = lineNumber(request.getString("lineNo"));
        JSONObject service = service(state, lineNo);
        JSONObject station = findStation(state, request.getString("stationName"));
        if (service == null || station == null) {
            return MetroServer.failure(MetroServer.NOT_FOUND, "no line " + lineNo + " at " + request.getString("stationName"));
        }
        boolean up = !eq(request.getString("lastStName"), service.getString("downTerminal"));
        String tripTime = request.getString("tripTime");
        long from = isEmpty(tripTime) ? minuteOfDay(now()) : minuteOf(tripTime.length() > 8
                ? tripTime.substring(tripTime.indexOf(' ') + 1) : tripTime);
        int near1 = nextTrain(service, station.getString("stNo"), lineNo, up, from);
        int near2 = near1 < 0 ? -1 : nextTrain(service, station.getString("stNo"), lineNo, up, near1 + 1);
        JSONObject answer = MetroServer.success();
        answer.put("startTime", service.getString("first"));
        answer.put("endTime", service.getString("last"));
        answer.put("near1st", near1 < 0 ? "" : hhmm(near1) + ":00");
        answer.put("near2nd", near2 < 0 ? "" : hhmm(near2) + ":00");
        return answer;
    }

    // ------------------------------------------------------------------ collections and reminders

    /** getCollectionIdByStName: whether the signed-in user collected the station named in stationId. */
    static JSONObject collectionIdByName(JSONObject request, JSONObject state) {
        JSONObject collect = stationCollect(state, request.getString("stationId"));
        JSONObject answer = MetroServer.success();
        answer.put("isCollected", collect != null ? "1" : "0");
        answer.put("stationCollectId", collect != null ? collect.getString("stationCollectId") : "");
        return answer;
    }

    /**
     * collectStation: with collectFlag "0" and a collectId, cancels that collection (a station or a
     * route); otherwise collects a station: its name (stationId), description (lineType), position
     * (lineId, "longitude,latitude") and flag ("01" home, "02" company, ...). A station already
     * collected under its name is updated rather than collected twice.
     */
    static JSONObject collectStation(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
        }
        JSONObject collections = collections(state, user);
        if ("0".equals(request.getString("collectFlag")) && !isEmpty(request.getString("collectId"))) {
            return remove(collections, request.getString("collectId"));
        }
        String name = request.getString("stationId");
        if (isEmpty(name)) {
            return MetroServer.failure(MetroServer.BAD_REQUEST, "the station to collect is missing");
        }
        JSONObject collect = null;
        for (JSONObject existing : objects(collections.getJSONArray("stations"))) {
            if (eq(name, existing.getString("collectName"))) {
                collect = existing;
            }
        }
        if (collect == null) {
            collect = new JSONObject();
            collect.put("stationCollectId", nextId(state, "S"));
            collections.getJSONArray("stations").add(collect);
        }
        collect.put("collectName", name);
        collect.put("collectDesc", request.getString("lineType"));
        collect.put("location", request.getString("lineId"));
        collect.put("collectFlag", request.getString("collectFlag"));
        collect.put("collectType", request.getString("collectType"));
        JSONObject answer = MetroServer.success();
        answer.put("stationCollectId", collect.getString("stationCollectId"));
        return answer;
    }

    /** delCollection: removes the signed-in user's collection (station or route) collectId. */
    static JSONObject deleteCollection(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
        }
        return remove(collections(state, user), request.getString("collectId"));
    }

    private static JSONObject remove(JSONObject collections, String collectId) {
        for (String kind : new String[]{"stations", "lines"}) {
            JSONArray list = collections.getJSONArray(kind);
            String idKey = "stations".equals(kind) ? "stationCollectId" : "lineCollectId";
            for (int i = 0; i < list.size(); i++) {
                if (eq(collectId, list.getJSONObject(i).getString(idKey))) {
                    list.remove(i);
                    return MetroServer.success();
                }
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no collection " + collectId);
    }

    /**
     * modCollection: changes collection collectId: a route takes the reminder time remindTime (a
     * reminder from then on); a station takes the name, description and position given.
     */
    static JSONObject modifyCollection(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
        }
        JSONObject body = request.getJSONObject("_requestBody");
        if (body == null || isEmpty(body.getString("collectId"))) {
            return MetroServer.failure(MetroServer.BAD_REQUEST, "the collection to change is missing");
        }
        JSONObject collections = collections(state, user);
        String collectId = body.getString("collectId");
        for (JSONObject line : objects(collections.getJSONArray("lines"))) {
            if (eq(collectId, line.getString("lineCollectId"))) {
                if (!isEmpty(body.getString("remindTime"))) {
                    line.put("reminderTime", body.getString("remindTime"));
                    line.put("isReminder", "1");
                }
                if (!isEmpty(body.getString("collectFlag"))) {
                    line.put("collectFlag", body.getString("collectFlag"));
                }
                if (!isEmpty(body.getString("collectName"))) {
                    line.put("collectName", body.getString("collectName"));
                }
                line.put("gmtModify", format(now(), "yyyy-MM-dd HH:mm:ss"));
                return MetroServer.success();
            }
        }
        for (JSONObject station : objects(collections.getJSONArray("stations"))) {
            if (eq(collectId, station.getString("stationCollectId"))) {
                for (String field : new String[]{"collectName", "collectDesc", "location", "collectFlag"}) {
                    if (!isEmpty(body.getString(field))) {
                        station.put(field, body.getString(field));
                    }
                }
                return MetroServer.success();
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no collection " + collectId);
    }

    /** getCollectionList: the signed-in user's collected routes (lineCollectList) and stations. */
    static JSONObject collectionList(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
        }
        JSONObject collections = collections(state, user);
        JSONArray lines = new JSONArray();
        for (JSONObject line : objects(collections.getJSONArray("lines"))) {
            lines.add(lineSummary(line));
        }
        JSONObject answer = MetroServer.success();
        answer.put("lineCollectList", lines);
        answer.put("stationCollectList", copy(collections.getJSONArray("stations")));
        return answer;
    }

    /**
     * collectLine2: keeps a planned route for the signed-in user, with its legs; isReminder "1"
     * with a reminderTime makes it a trip reminder.
     */
    static JSONObject collectLine(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
        }
        JSONObject detail = request.getJSONObject("lineCollectDetail");
        if (isEmpty(request.getString("collectName")) || detail == null) {
            return MetroServer.failure(MetroServer.BAD_REQUEST, "the route to collect is missing");
        }
        if ("1".equals(request.getString("isReminder")) && isEmpty(request.getString("reminderTime"))) {
            return MetroServer.failure(MetroServer.BAD_REQUEST, "a reminder needs its time");
        }
        JSONObject line = new JSONObject();
        line.put("lineCollectId", nextId(state, "L"));
        line.put("collectName", request.getString("collectName"));
        line.put("collectDesc", request.getString("collectDesc"));
        line.put("isReminder", "1".equals(request.getString("isReminder")) ? "1" : "0");
        line.put("reminderTime", request.getString("reminderTime"));
        line.put("departureTime", request.getString("departureTime"));
        line.put("collectFlag", request.getString("collectFlag"));
        line.put("userId", user.getString("userId"));
        line.put("gmtCreate", format(now(), "yyyy-MM-dd HH:mm:ss"));
        line.put("detail", copyOf(detail));
        collections(state, user).getJSONArray("lines").add(line);
        JSONObject answer = MetroServer.success();
        answer.put("lineCollectId", line.getString("lineCollectId"));
        return answer;
    }

    /** lineCollectDetail: the route kept with collection lineCollectId. */
    static JSONObject lineCollectDetail(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
        }
        for (JSONObject line : objects(collections(state, user).getJSONArray("lines"))) {
            if (eq(request.getString("lineCollectId"), line.getString("lineCollectId"))) {
                JSONObject answer = MetroServer.success();
                answer.putAll(line.getJSONObject("detail"));
                answer.put("errCode", MetroServer.SUCCESS);
                answer.put("errMsg", "");
                answer.put("collectName", line.getString("collectName"));
                answer.put("departureTime", line.getString("departureTime"));
                return answer;
            }
        }
        return MetroServer.failure(MetroServer.NOT_FOUND, "no route collection " + request.getString("lineCollectId"));
    }

    /**
     * getRemindList: the signed-in user's trip reminders; collectType "01" those whose departure
     * is still to come, "02" those whose departure has passed (soonest first, latest first).
     */
    static JSONObject remindList(JSONObject request, JSONObject state) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null) {
            return MetroServer.failure(UserOperations.NOT_SIGNED_IN, "please log in first");
        }
        String type = request.getString("collectType");
        if (!"01".equals(type) && !"02".equals(type)) {
            return MetroServer.failure(MetroServer.BAD_REQUEST, "collectType must be 01 or 02");
        }
        String now = format(now(), "yyyy-MM-dd HH:mm");
        List<JSONObject> reminders = new ArrayList<>();
        for (JSONObject line : objects(collections(state, user).getJSONArray("lines"))) {
            if (!"1".equals(line.getString("isReminder"))) {
                continue;
            }
            String departure = line.getString("departureTime") == null ? "" : line.getString("departureTime");
            boolean passed = departure.compareTo(now) < 0;
            if (passed == "02".equals(type)) {
                JSONObject summary = lineSummary(line);
                int at = 0;
                while (at < reminders.size() && (passed
                        ? reminders.get(at).getString("departureTime").compareTo(departure) >= 0
                        : reminders.get(at).getString("departureTime").compareTo(departure) <= 0)) {
                    at++;
                }
                reminders.add(at, summary);
            }
        }
        JSONObject answer = MetroServer.success();
        answer.put("remindList", new JSONArray(new ArrayList<Object>(reminders)));
        return answer;
    }

    private static JSONObject lineSummary(JSONObject line) {
        JSONObject summary = new JSONObject();
        for (String field : new String[]{"lineCollectId", "collectName", "collectDesc", "isReminder", "reminderTime",
                "departureTime", "gmtCreate", "gmtModify", "userId"}) {
            summary.put(field, line.getString(field) == null ? "" : line.getString(field));
        }
        return summary;
    }

    // ------------------------------------------------------------------ helpers

    private static JSONObject collections(JSONObject state, JSONObject user) {
        JSONObject all = state.getJSONObject("collections");
        if (all == null) {
            all = new JSONObject();
            state.put("collections", all);
        }
        JSONObject mine = all.getJSONObject(user.getString("userId"));
        if (mine == null) {
            mine = new JSONObject();
            mine.put("stations", new JSONArray());
            mine.put("lines", new JSONArray());
            all.put(user.getString("userId"), mine);
        }
        return mine;
    }

    private static JSONObject stationCollect(JSONObject state, String stationName) {
        JSONObject user = UserOperations.sessionUser(state);
        if (user == null || isEmpty(stationName)) {
            return null;
        }
        for (JSONObject collect : objects(collections(state, user).getJSONArray("stations"))) {
            if (eq(stationName, collect.getString("collectName"))) {
                return collect;
            }
        }
        return null;
    }

    private static String nextId(JSONObject state, String prefix) {
        int next = state.getIntValue("nextCollectId") + 1;
        state.put("nextCollectId", next);
        return prefix + next;
    }

    /** The station by number (stNo) or by local or English name. */
    static JSONObject findStation(JSONObject state, String key) {
        if (isEmpty(key)) {
            return null;
        }
        for (JSONObject station : objects(state.getJSONArray("stations"))) {
            if (key.equals(station.getString("stNo"))) {
                return station;
            }
        }
        return StationOperations.findStation(state, key);
    }

    private static String stationLocation(JSONObject state, JSONObject station) {
        JSONObject geo = state.getJSONObject("stationGeo");
        return geo == null ? null : geo.getString(station.getString("stNo"));
    }

    private static JSONObject service(JSONObject state, String lineNo) {
        JSONObject services = state.getJSONObject("lineService");
        return services == null || lineNo == null ? null : services.getJSONObject(lineNumber(lineNo));
    }

    /** "01" and "1" name the same line. */
    static String lineNumber(String line) {
        if (line == null) {
            return "";
        }
        String trimmed = line.trim();
        while (trimmed.length() > 1 && trimmed.charAt(0) == '0') {
            trimmed = trimmed.substring(1);
        }
        return trimmed;
    }

    static double[] lngLat(String text) {
        if (isEmpty(text) || !text.contains(",")) {
            return null;
        }
        try {
            String[] parts = text.split(",");
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres between two "longitude, latitude" points. */
    static double metres(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[1]);
        double lat2 = Math.toRadians(b[1]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static long dayStart(long millis) {
        return millis - minuteOfDay(millis) * 60_000L - (millis % 60_000L);
    }

    static long minuteOfDay(long millis) {
        String hhmm = format(millis, "HH:mm");
        return minuteOf(hhmm);
    }

    /** Minutes since midnight of "HH:mm" or "HH:mm:ss". */
    static int minuteOf(String time) {
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static String hhmm(int minuteOfDay) {
        return String.format(Locale.US, "%02d:%02d", minuteOfDay / 60, minuteOfDay % 60);
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    private static String join(JSONArray array) {
        StringBuilder joined = new StringBuilder();
        for (String s : strings(array)) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(s);
        }
        return joined.toString();
    }

    /** A copy of the object's fields (fastjson's new JSONObject(map) would share the map). */
    private static JSONObject copyOf(JSONObject object) {
        return object.clone();
    }

    private static JSONArray copy(JSONArray array) {
        JSONArray copy = new JSONArray();
        for (JSONObject item : objects(array)) {
            copy.add(copyOf(item));
        }
        return copy;
    }

    private static List<String> tokens(String text, String separator) {
        List<String> tokens = new ArrayList<>();
        if (!isEmpty(text)) {
            for (String token : text.split(separator)) {
                if (!token.trim().isEmpty()) {
                    tokens.add(token.trim());
                }
            }
        }
        return tokens;
    }

    private static int intOf(String text, int fallback) {
        try {
            return isEmpty(text) ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
