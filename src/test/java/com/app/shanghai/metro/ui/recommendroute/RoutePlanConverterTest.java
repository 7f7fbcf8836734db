/*
 * Tests RoutePlanConverter on hand-built data. The sort tests feed it Transit lists made by route
 * and read the resulting order through names. The conversion tests build AMap BusRouteResult
 * answers from path, step and line, then check the routes it returns and the paths it copies into
 * the kept result. The path, step and line helpers are package-visible so the route detail screen
 * test can build its answer the same way.
 */
package com.app.shanghai.metro.ui.recommendroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.app.shanghai.metro.output.Busline;

import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.output.Transit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

/**
 * The route list's orders: "shortest time" by duration, "fewest transfers" by the legs of the
 * route text, "least walking" by whole metres walked; a value that is not a number leaves the
 * answer in place without failing. The AMap transit answer becomes the route list: only paths with
 * a metro line and no railway leg are kept, with their line numbers, legs and stops.
 */
public class RoutePlanConverterTest {

    @Test
    public void shortestTimeFirst() {
        RoutePlaningRes res = routes(route("a", "2400", "100", "1号线"), route("b", "1800", "300", "2号线"));
        // 1800 is less than 2400, so b comes before a.
        assertEquals("b,a", names(RoutePlanConverter.sortByDuration(res)));
    }

    @Test
    public void fewestTransfersFirstKeepingTiesInOrder() {
        // a has two legs and b and c one each, so b and c come first and keep their input order.
        RoutePlaningRes res = routes(route("a", "1", "1", "1号线,2号线"), route("b", "1", "1", "8号线"),
                route("c", "1", "1", "2号线"));
        assertEquals("b,c,a", names(RoutePlanConverter.sortByChange(res)));
    }

    @Test
    public void leastWalkingByWholeMetres() {
        // 120.9 and 120.4 both count as 120 whole metres, so a and b tie and keep their order
        // after c at 80.
        RoutePlaningRes res = routes(route("a", "1", "120.9", "x"), route("b", "1", "120.4", "x"),
                route("c", "1", "80", "x"));
        assertEquals("c,a,b", names(RoutePlanConverter.sortByWalkingDistance(res)));
    }

    @Test
    public void aDurationThatIsNotANumberDoesNotFail() {
        RoutePlaningRes res = routes(route("a", "n/a", "1", "x"), route("b", "n/a", "1", "x"));
        // With no duration readable as a number, the same object comes back and its order is
        // unchanged.
        assertSame(res, RoutePlanConverter.sortByDuration(res));
        assertEquals("a,b", names(res));
    }

    @Test
    public void onlyMetroPathsWithoutRailwayBecomeRoutes() {
        // A metro-only path: 600 s, 300 m walking, one stop between its stations.
        BusPath metro = path(600, 300, step(line("地铁2号线(徐泾东--浦东国际机场)", "地铁线路", "人民广场", "南京东路", 1)));
        // Metro then bus: kept, because it has a metro leg; it is the slowest of the kept paths at
        // 900 s but walks least at 100 m.
        BusPath metroAndBus = path(900, 100, step(line("地铁1号线(富锦路--莘庄)", "地铁线路", "黄陂南路", "人民广场", 0)),
                step(line("71路(延安东路外滩--申昆路枢纽站)", "普通公交线路", "人民广场", "外滩", 3)));
        // Bus only: dropped, because no leg is metro.
        BusPath busOnly = path(700, 50, step(line("71路(延安东路外滩--申昆路枢纽站)", "普通公交线路", "a", "b", 2)));
        BusStep railway = new BusStep();
        railway.setRailway(new RouteRailwayItem());
        // Has a metro leg but also a railway step, so it is dropped despite being the fastest at
        // 100 s.
        BusPath withRailway = path(100, 10, step(line("地铁1号线(富锦路--莘庄)", "地铁线路", "a", "b", 0)), railway);
        BusRouteResult answer = new BusRouteResult();
        answer.setPaths(new ArrayList<>(Arrays.asList(metro, metroAndBus, busOnly, withRailway)));
        BusRouteResult kept = new BusRouteResult();

        // Of the four paths only metro and metroAndBus remain, in that order.
        RoutePlaningRes res = RoutePlanConverter.buildRouteResult(answer, kept, "08:00");

        // The count is a string, and kept receives the same two SDK paths.
        assertEquals("2", res.count);
        assertEquals(2, kept.getPaths().size());
        Transit first = res.transitList.get(0);
        // The line name is cut before the bracket; lineStr holds the two-digit line number
        // followed by "|".
        assertEquals("地铁2号线", first.transitInfo);
        assertEquals("02|", first.lineStr);
        // The 600 s metro path is the fastest of the kept paths, so it is marked minTime.
        assertTrue(first.transitPoint.contains("minTime"));
        Busline leg = first.segmentList.get(0).buslineList.get(0);
        assertEquals("02", leg.lineNo);
        // The last station is the name after "--" inside the brackets, and viaNum matches the one
        // stop between the stations.
        assertEquals("浦东国际机场", leg.lastStName);
        assertEquals("1", leg.viaNum);
        assertEquals(1, leg.viaStopsList.size());
        Transit second = res.transitList.get(1);
        // Line names are joined with commas, but lineStr lists only the metro line; the bus leg's
        // isMetro is "0".
        assertEquals("地铁1号线,71路", second.transitInfo);
        assertEquals("01|", second.lineStr);
        // At 100 m it walks least of the kept paths, so it is marked minWalk.
        assertTrue(second.transitPoint.contains("minWalk"));
        assertEquals("0", second.segmentList.get(1).buslineList.get(0).isMetro);
    }

    @Test
    public void anEveningTripWithinTheLinesHoursIsNotMarkedMissed() {
        RouteBusLineItem line = line("地铁2号线(徐泾东--浦东国际机场)", "地铁线路", "人民广场", "南京东路", 1);
        // The line runs from 05:30 to 23:00, so a 21:00 start falls inside its hours.
        line.setFirstBusTime(new GregorianCalendar(2024, Calendar.MAY, 6, 5, 30).getTime());
        line.setLastBusTime(new GregorianCalendar(2024, Calendar.MAY, 6, 23, 0).getTime());
        BusRouteResult answer = new BusRouteResult();
        answer.setPaths(new ArrayList<>(Collections.singletonList(path(600, 300, step(line)))));

        RoutePlaningRes res = RoutePlanConverter.buildRouteResult(answer, new BusRouteResult(), "21:00");

        assertEquals("0", res.transitList.get(0).missed);
    }

    /**
     * Builds a path from a duration and a walk distance, holding the given steps in a mutable
     * list.
     */
    static BusPath path(long duration, float walk, BusStep... steps) {
        BusPath path = new BusPath();
        path.setDuration(duration);
        path.setWalkDistance(walk);
        path.setSteps(new ArrayList<>(Arrays.asList(steps)));
        return path;
    }

    /**
     * Wraps one line in a step, as the SDK gives each step its lines as a list.
     */
    static BusStep step(RouteBusLineItem line) {
        BusStep step = new BusStep();
        step.setBusLines(new ArrayList<>(Collections.singletonList(line)));
        return step;
    }

    /**
     * Builds a line with its type, end stations and via stops named stop0 up to stop(via - 1), so
     * the stop count always equals the stops listed.
     */
    static RouteBusLineItem line(String name, String type, String from, String to, int via) {
        RouteBusLineItem line = new RouteBusLineItem();
        line.setBusLineName(name);
        line.setBusLineType(type);
        line.setDepartureBusStation(station(from));
        line.setArrivalBusStation(station(to));
        line.setPassStationNum(via);
        List<BusStationItem> stops = new ArrayList<>();
        for (int i = 0; i < via; i++) {
            stops.add(station("stop" + i));
        }
        line.setPassStations(stops);
        return line;
    }

    private static BusStationItem station(String name) {
        BusStationItem station = new BusStationItem();
        station.setBusStationName(name);
        return station;
    }

    /**
     * Holds only the fields the sorts and names read; transitNo carries the route's name.
     */
    private static Transit route(String name, String duration, String walking, String info) {
        Transit transit = new Transit();
        transit.transitNo = name;
        transit.duration = duration;
        transit.walkingDistance = walking;
        transit.transitInfo = info;
        return transit;
    }

    /**
     * Copies the routes into a mutable list, which the sorts reorder.
     */
    private static RoutePlaningRes routes(Transit... transits) {
        RoutePlaningRes res = new RoutePlaningRes();
        res.transitList = new ArrayList<>();
        for (Transit transit : transits) {
            res.transitList.add(transit);
        }
        return res;
    }

    /**
     * Joins the routes' names with commas, e.g. "b,a", for comparing one order with one string.
     */
    private static String names(RoutePlaningRes res) {
        StringBuilder names = new StringBuilder();
        for (Transit transit : res.transitList) {
            names.append(names.length() > 0 ? "," : "").append(transit.transitNo);
        }
        return names.toString();
    }
}
