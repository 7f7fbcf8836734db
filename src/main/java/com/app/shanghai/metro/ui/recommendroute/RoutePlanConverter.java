/*
 * Turns an AMap BusRouteResult into the app's RoutePlaningRes and offers in-place sorts of its
 * transit list. buildRouteResult walks every path and its steps and drops paths that contain a
 * railway step or use no metro or maglev line. For each kept path it maps the bus lines into
 * Segment and Busline objects and builds a comma-separated summary. Along the way recordMinimums
 * finds the transits with the least walking and the shortest duration, and they are tagged through
 * transitPoint. The kept paths are written back into the second result, and the sortBy methods
 * reorder transitList by transfer count, duration or walking distance.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.text.TextUtils;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.Doorway;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RouteBusLineItem;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.RoutePlaningRes;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.output.ViaStops;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RoutePlanConverter {



    /**
     * Keeps the best path so far in each map, under the key transitNo plus either walking_distance
     * or duration. An empty map takes the first path. Later paths replace it only when strictly
     * smaller, so on a tie the earlier path stays. Example: walks of 300 and then 200 leave the
     * second transitNo in minWalkMap.
     */
    public static void recordMinimums(Map<String, String> minWalkMap, Map<String, String> minTimeMap, BusPath busPath, String transitNo) {

        String walkDistanceString = busPath.getWalkDistance() + "";
        if (!(walkDistanceString instanceof String)) {
            walkDistanceString = "0";
        }
        if (!minWalkMap.containsKey("transitNo") || (Float.valueOf(minWalkMap.get("walking_distance")) > busPath.getWalkDistance())) {
            minWalkMap.put("transitNo", transitNo);
            minWalkMap.put("walking_distance", walkDistanceString);
        }

        String durationString = busPath.getDuration() + "";
        if (!(durationString instanceof String)) {
            durationString = "0";
        }
        if (!minTimeMap.containsKey("transitNo") || (Float.valueOf(minTimeMap.get("duration")) > busPath.getDuration())) {
            minTimeMap.put("transitNo", transitNo);
            minTimeMap.put("duration", durationString);
        }
    }

    /*
        排序
     */
    public static RoutePlaningRes sortByChange(RoutePlaningRes respond){
        // Counts transfers as the number of comma-separated parts of transitInfo and sorts
        // ascending by that count, in place. "A/B,C" gives 2, and an empty summary still gives 1.
        // A null transitList makes the sort throw; the exception is printed and respond is
        // returned unsorted.
        try{
            ArrayList<Transit> list = respond.transitList;
            if(list != null){
                for(Transit t : list){
                    String[] split = t.transitInfo.split(",");
                    t.change = split.length;
                }
            }
            Collections.sort(list, new Comparator<Transit>(){
                @Override
                public int compare(Transit o1, Transit o2) {
                    return o1.change - o2.change;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
        return respond;
    }
    public static RoutePlaningRes sortByDuration(RoutePlaningRes respond){
        // Sorts in place by duration parsed as an integer, smallest first. A value that fails to
        // parse ends up in the catch, and respond is still returned.
        try {
            Collections.sort(respond.transitList, new Comparator<Transit>() {
                @Override
                public int compare(Transit o1, Transit o2) {
                    return Integer.valueOf(o1.duration)-Integer.valueOf(o2.duration);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return respond;
    }
    public static RoutePlaningRes sortByWalkingDistance(RoutePlaningRes respond){
        // Parses walking distances as floats and truncates them to int before comparing, so 120.7
        // and 120.2 rank as equal.
        try{
             Collections.sort(respond.transitList, new Comparator<Transit>() {
                @Override
                public int compare(Transit o1, Transit o2) {
                    return (int)Float.parseFloat(o1.walkingDistance)-(int)Float.parseFloat(o2.walkingDistance);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return respond;
    }
    //地图路线
    public static RoutePlaningRes buildRouteResult(BusRouteResult oldRouteResult, BusRouteResult newRouteResult, String time) {
        RoutePlaningRes result = new RoutePlaningRes();

        // Start, target, taxi cost and query are copied from the original result into
        // newRouteResult. Its paths are replaced later with only the kept ones.
        newRouteResult.setStartPos(oldRouteResult.getStartPos());
        newRouteResult.setTargetPos(oldRouteResult.getTargetPos());
        newRouteResult.setTaxiCost(oldRouteResult.getTaxiCost());
        newRouteResult.setBusQuery(oldRouteResult.getBusQuery());

        // No total distance is filled in; the taxi cost is kept as text.
        result.distance = "";
        result.taxiCost = oldRouteResult.getTaxiCost()+"";

        ArrayList<Transit> transitList = new ArrayList<>();

        List<BusPath> paths = oldRouteResult.getPaths();
        List<BusPath> needDeletePath = new ArrayList<>();
        Map<String, String> minWalkMap = new HashMap<>();
        Map<String, String> minTimeMap = new HashMap<>();
        for(int i=0;i<paths.size();i++) {
            BusPath busPath = paths.get(i);
            Transit transit = new Transit();
            // Each path gets a random UUID as transitNo. This value later links it to the
            // minimum-walk and minimum-time entries.
            String transitNo = UUID.randomUUID().toString();
            transit.transitNo = transitNo;
            transit.cost = busPath.getCost()+"";
            transit.duration = busPath.getDuration()+"";
            transit.walkingDistance = busPath.getWalkDistance()+"";
            if(busPath.isNightBus()){
                transit.nightflag = "1";
            }else {
                transit.nightflag = "0";
            }
            // missed starts at "0" and is only replaced while it is still "0" or empty. Once one
            // line reports "1", the transit keeps it.
            transit.missed = "0";
            // transitPoint starts empty so the tags appended after the loop have a base string.
            transit.transitPoint = "";
            List<Segment> segmentList = new ArrayList<>();

            List<BusStep> steps =  busPath.getSteps();
            StringBuffer transitInfo = new StringBuffer();  //摘要
            Boolean hasRailway = false;
            String lineStr = "";
            Boolean isMetro = false;
            for(int j=0;j<steps.size();j++){
                BusStep busStep = steps.get(j);
                Segment segment = new Segment();
                if(busStep.getRailway() != null){// paths with a railway step are skipped

                   // Breaking out leaves the partly built segments unused, because the whole path
                   // is skipped below.
                   hasRailway = true;
                   break;
                }
                Path w = busStep.getWalk();
                // The step's walk supplies the segment's distance and duration; a step with no
                // walk gets empty strings.
                if(w != null){
                    segment.distance = w.getDistance()+"";
                    segment.duration = w.getDuration()+"";
                }else {
                    segment.distance = "";
                    segment.duration = "";
                }
                Doorway doorway = busStep.getEntrance();
                if(doorway != null){
                    segment.entranceName = doorway.getName();
                }else{
                    segment.entranceName = "";
                }
                Doorway exitDoorway = busStep.getExit();
                if(exitDoorway != null){
                    segment.exitName = exitDoorway.getName();
                }else{
                    segment.exitName = "";
                }

                List<RouteBusLineItem> routeBusLineItemList = busStep.getBusLines();
                List<Busline> buslineSum = new ArrayList<>();
                for (int k = 0; k< routeBusLineItemList.size(); k++){
                    Busline busline = new Busline();
                    RouteBusLineItem routeBusLineItem = routeBusLineItemList.get(k);
                    busline.arrivalStop = routeBusLineItem.getArrivalBusStation().getBusStationName();
                    busline.departureStop = routeBusLineItem.getDepartureBusStation().getBusStationName();

                    String transitName = routeBusLineItem.getBusLineName();
                    busline.name = transitName;
                    // Removes any parenthesised part of the name to form the short name.
                    String nameShort = transitName.replaceAll("\\(.*\\)", "");
                    busline.nameShort = nameShort;

                    //抽取末站名
                    Integer start = transitName.lastIndexOf("-") + 1;
                    // The last station is the text after the final '-' up to the final ')', or up
                    // to the end of the name when there is no ')'. For "L(A-B)" that gives "B".
                    // With no '-', the start index is 0.
                    int end = transitName.lastIndexOf(")");
                    if(end == -1){
                        end = transitName.length();
                    }
                    String lastStName = transitName.substring(start.intValue(), end);
                    busline.lastStName = lastStName;

                    //---抽取线路编号

                    if("地铁线路".equals(routeBusLineItem.getBusLineType())){   //地铁线路
                        // Keeps only digits and parenthesis characters of the short name and pads
                        // a single digit to two, so a name containing 3 yields "03". Each metro
                        // line appends its number and '|' to lineStr.
                        String lineNo = nameShort.replaceAll("[^(0-9)]","");
                        if(lineNo.length() == 1){
                            lineNo = "0"+lineNo;
                        }
                        lineStr += lineNo + "|";
                        busline.lineNo = lineNo;
                        busline.isMetro = "1";
                        isMetro = true;
                    }else if(routeBusLineItem.getBusLineType().contains("磁悬浮")){//磁悬浮
                        // A maglev line appends its label to lineStr without a separator and gets
                        // the line number CF.
                        lineStr += "磁悬浮";
                        busline.lineNo = "CF";
                        busline.isMetro = "1";
                        isMetro = true;
                    }else{
                        busline.lineNo = "";
                        busline.isMetro = "0";
                    }

                    busline.type = routeBusLineItem.getBusLineType();
                    busline.distance = routeBusLineItem.getDistance()+"";
                    busline.duration = routeBusLineItem.getDuration()+"";
                    busline.near1st = "";
                    busline.near2nd = "";
                    busline.startTime = "";
                    busline.endTime = "";
                    // Only non-metro lines carry their first and last bus times into the Busline.
                    if("0".equals(busline.isMetro)){
                        busline.startTime = routeBusLineItem.getFirstBusTime()+"";
                        busline.endTime = routeBusLineItem.getLastBusTime()+"";
                    }
                    // The service-time check runs for every line that has both times, metro or
                    // not.
                    if(routeBusLineItem.getLastBusTime() != null && routeBusLineItem.getFirstBusTime() != null) {
                        if (TextUtils.isEmpty(transit.missed) || "0".equals(transit.missed)) {
                            transit.missed = isInServiceTime(routeBusLineItem.getFirstBusTime(), routeBusLineItem.getLastBusTime(), time);
                        }
                    }
                    busline.viaNum = routeBusLineItem.getPassStationNum()+"";
                    List<BusStationItem> passStationItemList = routeBusLineItem.getPassStations();
                    List<ViaStops> viaStopsList = new ArrayList<>();
                    for(int g=0;g<passStationItemList.size();g++) {
                        BusStationItem stationItem = passStationItemList.get(g);
                        ViaStops viaStops = new ViaStops();
                        viaStops.viaName = stationItem.getBusStationName();
                        viaStopsList.add(viaStops);
                    }
                    busline.viaStopsList = viaStopsList;
                    // Lines within one step are joined by '/', and each step that has lines ends
                    // with ','. Steps with lines A, B and then C give "A/B,C,", and the trailing
                    // comma is removed below.
                    transitInfo.append(nameShort + (k == routeBusLineItemList.size()-1 ? "" : "/"));
                    buslineSum.add(busline);
                }
                if(routeBusLineItemList.size() != 0){
                    transitInfo.append(",");
                }
                segment.buslineList = buslineSum;
                segmentList.add(segment);

            }
            if(hasRailway == false) {
                if(transitInfo.length()>0){
                    transitInfo.deleteCharAt(transitInfo.length()-1);
                }
                transit.transitInfo = (transitInfo+"");
                transit.lineStr = lineStr;
                transit.segmentList = segmentList;

                // only routes that use a metro or maglev line are kept
                if(isMetro) {
                    // Only kept transits take part in the minimum search, so both tags always
                    // point at metro or maglev routes.
                    recordMinimums(minWalkMap, minTimeMap, busPath, transitNo);
                    transit.noticeList = null;
                    transitList.add(transit);
                    // needDeletePath collects each kept path in the same order as transitList and
                    // becomes newRouteResult's path list.
                    needDeletePath.add(busPath);
                }
            }
        }
        // Once any transit is kept, both maps hold a transitNo, so these lookups are non-null;
        // with no transits the loop does not run. One transit can receive both tags.
        for (int i = 0; i < transitList.size(); i++){
            if (transitList.get(i).transitNo.contains(minWalkMap.get("transitNo"))){
                transitList.get(i).transitPoint += "minWalk|";
            }
            if (transitList.get(i).transitNo.contains(minTimeMap.get("transitNo"))){
                transitList.get(i).transitPoint += "minTime|";
            }
        }

        result.count = transitList.size() + "";
        result.transitList = transitList;
        //同时删除路径
        newRouteResult.setPaths(needDeletePath);
        return result;
    }

    /**
     * Returns "0" when the time lies strictly between the first and last service times, and "1"
     * otherwise, including exactly on the boundaries. All three values are reduced to HH:mm, so
     * only the clock time counts, and an empty time means the current clock. When the last time is
     * earlier than the first, service runs past midnight: from 22:00 to 02:00, 01:00 gives "0".
     * From 05:30 to 23:00, 23:30 gives "1".
     */
    private static String isInServiceTime(Date firstBusDate, Date lastBusDate, String time){
        String result = "0";
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        if(TextUtils.isEmpty(time)){
            time = format.format(new Date());

        }
        String firstTime = format.format(firstBusDate);
        String lastTime = format.format(lastBusDate);
        try {
            Date lDate = format.parse(lastTime);
            Date fDate = format.parse(firstTime);
            Date nDate = format.parse(time);
            if (lDate.getTime() < fDate.getTime()) {
                if (nDate.getTime() > fDate.getTime() || nDate.getTime() < lDate.getTime()) {
                    return result;
                }
            } else if (nDate.getTime() > fDate.getTime() && nDate.getTime() < lDate.getTime()) {
                return result;
            }
            // A parse failure skips this line, so the method returns "0".
            result = "1";
        }catch (ParseException e){
            e.printStackTrace();
        }
        return result;
    }



}
