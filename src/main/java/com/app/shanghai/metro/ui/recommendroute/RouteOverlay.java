/*
 * Draws one AMap BusPath onto a map as polylines and markers. drawRoute is the entry point. It
 * walks the path's steps in order and, for each step, first draws connectors to the next step,
 * then the step's own walk, bus, railway and taxi geometry with markers. Connectors are solid
 * between two bus lines and dotted everywhere else. Walk drawing leaves its last point in
 * lastLatLng, which drawRoute reads when a step has nothing else to draw. The constructor must set
 * the path, endpoints and map before drawRoute runs. Adding overlays and the closing finishRoute
 * call are inherited.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RailwayStationItem;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;
import com.amap.api.services.route.WalkStep;
import com.app.shanghai.metro.utils.AMapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a bus route plan on the map: walk, bus, railway and taxi segments,
 * with dotted connectors between them and to the end point.
 */
public class RouteOverlay extends RouteOverlayBase {
    /**
     * The route plan whose steps drawRoute walks; it is set once in the constructor.
     */
    private BusPath busPath;
    /**
     * Holds the last point of the most recently drawn walk step. drawRoute starts a dotted line to
     * the end point here when a step has nothing of its own to draw. It stays null until a walk
     * step is drawn.
     */
    private LatLng lastLatLng;

    /**
     * Both LatLonPoint ends are converted to LatLng right away, so the later connectors to the
     * destination can reuse endLatLng directly.
     */
    public RouteOverlay(Context context, AMap amap, BusPath busPath,
                        LatLonPoint start, LatLonPoint end) {
        super(context);
        this.busPath = busPath;
        startLatLng = AMapUtils.convertToLatLng(start);
        endLatLng = AMapUtils.convertToLatLng(end);
        this.aMap = amap;
    }

    /**
     * A two-point dotted line in the connector colour, used for gaps between steps and for the
     * final leg to the end point.
     */
    private void drawDottedSegment(LatLng a, LatLng b) {
        addPolyline(new PolylineOptions()
                .add(a, b)
                .width(lineWidth())
                .color(dottedLineColor())
                .setDottedLine(true));
    }

    private void drawDottedPolyline(List<LatLng> pointList) {
        addPolyline(new PolylineOptions()
                .addAll(pointList)
                .color(dottedLineColor())
                .width(lineWidth())
                .setDottedLine(true));
    }

    /**
     * The marker is centred on its point (anchor 0.5, 0.5) and follows the shared markerVisible
     * flag. The bus, railway and taxi markers below work the same way.
     */
    private void addWalkMarker(LatLng point, String title, String snippet) {
        addMarker(new MarkerOptions()
                .position(point)
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(markerVisible)
                .icon(walkIcon()));
    }

    /**
     * Draws every walk step of this BusStep as a dotted polyline, in order. Each step overwrites
     * lastLatLng with its final point, so the last walk step drawn decides where a later fallback
     * line starts.
     */
    private void drawWalkSteps(BusStep step) {
        List<WalkStep> steps = step.getWalk().getSteps();

        for (int i = 0; i < steps.size(); i++) {
            WalkStep walkStep = steps.get(i);

            // Marker at the start of the walk, titled with the road and the total walk distance.
            if (i == 0) {
                addWalkMarker(AMapUtils.convertToLatLng(walkStep.getPolyline().get(0)),
                        walkStep.getRoad(), walkDistanceText(steps));
            }

            List<LatLng> pointList = AMapUtils.convertArrList(walkStep.getPolyline());
            lastLatLng = pointList.get(pointList.size()-1);
            drawDottedPolyline(pointList);

            // Bridge a gap between this walk step and the next one.
            if (i < steps.size() - 1) {
                // Only real gaps are filled. When step i ends exactly where step i+1 begins,
                // equals is true and no extra segment is drawn.
                LatLng nextPoint = AMapUtils.convertToLatLng(steps.get(i + 1).getPolyline().get(0));
                LatLng lastPoint = pointList.get(pointList.size() - 1);
                if (!(lastPoint.equals(nextPoint))) {
                    drawDottedSegment(lastPoint, nextPoint);
                }
            }
        }
    }

    /**
     * Draws a solid segment from the point where the previous bus line ends to the point where the
     * next one starts. It is skipped when the two points are equal.
     */
    private void connectBusToBus(BusStep lastBusStep, BusStep busStep) {
        LatLng end = AMapUtils.convertToLatLng(lastBusPoint(lastBusStep));
        LatLng start = AMapUtils.convertToLatLng(firstBusPoint(busStep));
        if (!(end.equals(start))) {
            drawSegment(end, start);
        }
    }

    /**
     * The railway and walk connectors compare LatLonPoint values and draw dotted segments through
     * connectPoints. The bus-to-bus connectors draw solid segments instead.
     */
    private void connectBusToRailway(BusStep lastBusStep, BusStep railwayStep) {
        LatLonPoint end = lastBusPoint(lastBusStep);
        LatLonPoint start = railwayStep.getRailway().getDeparturestop().getLocation();
        if (!(end.equals(start))) {
            connectPoints(end, start);
        }
    }

    private void connectBusToWalk(BusStep lastBusStep, BusStep walkStep) {
        LatLonPoint last = lastBusPoint(lastBusStep);
        LatLonPoint first = firstWalkPoint(walkStep);
        if (!(last.equals(first))) {
            connectPoints(last, first);
        }
    }

    /**
     * Compares the converted coordinates against a 0.0001-degree threshold instead of testing
     * equality. For example, if the next line starts 0.0002 degrees further north than the
     * previous one ends, a solid segment is drawn between them.
     */
    private void connectDistantBusLines(BusStep first, BusStep second) {
        LatLonPoint last = lastBusPoint(first);
        LatLonPoint ffirst = firstBusPoint(second);
        LatLng last2 = AMapUtils.convertToLatLng(last);
        LatLng first2 = AMapUtils.convertToLatLng(ffirst);

        if (first2.latitude - last2.latitude > 0.0001 ||
                first2.longitude - last2.longitude > 0.0001) {
            drawSegment(last2, first2);
        }
    }

    private void connectRailwayToRailway(BusStep lastRailwayStep, BusStep railwayStep) {
        LatLonPoint end = lastRailwayStep.getRailway().getArrivalstop().getLocation();
        LatLonPoint start = railwayStep.getRailway().getDeparturestop().getLocation();
        if (!(end.equals(start))) {
            connectPoints(end, start);
        }
    }

    private void connectRailwayToTaxi(BusStep lastRailwayStep, BusStep taxiStep) {
        LatLonPoint end = lastRailwayStep.getRailway().getArrivalstop().getLocation();
        LatLonPoint start = taxiStep.getTaxi().getOrigin();
        if (!(end.equals(start))) {
            connectPoints(end, start);
        }
    }

    private void connectRailwayToWalk(BusStep lastRailwayStep, BusStep walkStep) {
        LatLonPoint end = lastRailwayStep.getRailway().getArrivalstop().getLocation();
        LatLonPoint start = firstWalkPoint(walkStep);
        if (!(end.equals(start))) {
            connectPoints(end, start);
        }
    }

    /**
     * Within a single step the walk comes before the bus ride. This links the last point of the
     * step's own walk to the first point of that same step's bus line.
     */
    private void connectWalkToBus(BusStep busStep) {
        LatLonPoint first = lastWalkPoint(busStep);
        LatLonPoint end = firstBusPoint(busStep);
        if (!(first.equals(end))) {
            connectPoints(first, end);
        }
    }

    /**
     * The snippet shows the departure and arrival stations and a station count of passStationNum +
     * 1. For 4 pass stations it shows 5.
     */
    private String busLineSnippet(RouteBusLineItem lineItem) {
        return "("+lineItem.getDepartureBusStation().getBusStationName()+
                "-->"+lineItem.getArrivalBusStation().getBusStationName()+
                ") 经过"+
                (lineItem.getPassStationNum()+1)+"站";
    }

    private LatLonPoint firstBusPoint(BusStep busStep) {
        return busStep.getBusLine().getPolyline().get(0);
    }

    /**
     * Relies on the walk having at least one step; drawRoute calls the walk helpers only after
     * checking that the step list is non-empty.
     */
    private LatLonPoint firstWalkPoint(BusStep busStep) {
        WalkStep walkStep = busStep.getWalk().getSteps().get(0);
        return walkStep.getPolyline().get(0);
    }

    private LatLonPoint lastBusPoint(BusStep busStep) {
        List<LatLonPoint> points = busStep.getBusLine().getPolyline();
        return points.get(points.size()-1);
    }

    private LatLonPoint lastWalkPoint(BusStep busStep) {
        List<WalkStep> walkSteps = busStep.getWalk().getSteps();
        WalkStep walkStep = walkSteps.get(walkSteps.size()-1);
        List<LatLonPoint> points = walkStep.getPolyline();
        return points.get(points.size()-1);
    }

    /**
     * Adds up the step distances as a float, so the text always shows a decimal. Steps of 120 and
     * 80 give 200.0.
     */
    private String walkDistanceText(List<WalkStep> steps) {
        float distance = 0;
        for (int i = 0; i < steps.size(); i++) {
            WalkStep thisStep = steps.get(i);
            distance += thisStep.getDistance();
        }
        return "步行"+distance+"米";
    }

    private void drawBusLine(RouteBusLineItem lineItem) {
        List<LatLonPoint> lineItemPolyline = lineItem.getPolyline();
        drawBusPolyline(lineItemPolyline);
    }

    /**
     * An empty point list is skipped, so no polyline without points is ever added.
     */
    private void drawBusPolyline(List<LatLonPoint> points) {
        if (points.size() < 1) {
            return;
        }
        addPolyline(new PolylineOptions()
                .width(lineWidth())
                .color(lineColor())
                .addAll(AMapUtils.convertArrList(points)));
    }

    private void addBusLineMarker(RouteBusLineItem busLine) {
        LatLng position = AMapUtils.convertToLatLng(busLine.getDepartureBusStation().getLatLonPoint());
        String lineName = busLine.getBusLineName();
        String snippet = busLineSnippet(busLine);

        addMarker(new MarkerOptions()
                .position(position)
                .title(lineName)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .visible(markerVisible)
                .icon(busIcon()));
    }

    /**
     * Adds a boarding marker at the departure stop and an alighting marker at the arrival stop.
     * Both use the railway name as snippet and the bus icon.
     */
    private void addRailwayMarkers(RouteRailwayItem railway) {
        LatLng departPosition =
                AMapUtils.convertToLatLng(railway.getDeparturestop().getLocation());
        String departText =
                railway.getDeparturestop().getName()+
                        "上车";
        String departSnippet = railway.getName();
        addMarker(new MarkerOptions()
                .position(departPosition)
                .title(departText)
                .snippet(departSnippet)
                .anchor(0.5f, 0.5f)
                .visible(markerVisible)
                .icon(busIcon()));

        LatLng arrivePosition =
                AMapUtils.convertToLatLng(railway.getArrivalstop().getLocation());
        String arriveText =
                railway.getArrivalstop().getName()+
                        "下车";
        String arriveSnippet = railway.getName();
        addMarker(new MarkerOptions()
                .position(arrivePosition)
                .title(arriveText)
                .snippet(arriveSnippet)
                .anchor(0.5f, 0.5f)
                .visible(markerVisible)
                .icon(busIcon()));
    }

    private void drawRailwayLine(List<LatLng> pointList) {
        addPolyline(new PolylineOptions()
                .addAll(pointList)
                .color(railwayLineColor())
                .width(lineWidth()));
    }

    /**
     * Builds the railway line from station locations only: departure first, then every via stop,
     * then arrival. The drawn line is therefore straight segments from station to station.
     */
    private void drawRailwayStations(RouteRailwayItem item) {
        List<LatLng> pointList = new ArrayList<LatLng>();
        List<RailwayStationItem> stationItems = new ArrayList<RailwayStationItem>();
        stationItems.add(item.getDeparturestop());
        stationItems.addAll(item.getViastops());
        stationItems.add(item.getArrivalstop());

        for (int i = 0; i < stationItems.size(); i++) {
            pointList.add(AMapUtils.convertToLatLng(stationItems.get(i).getLocation()));
        }

        drawRailwayLine(pointList);
    }

    /**
     * Places a marker at the taxi origin, titled with getmSname plus a fixed suffix and with a
     * fixed snippet.
     */
    private void addTaxiMarker(TaxiItem taxi) {
        LatLng origin = AMapUtils.convertToLatLng(taxi.getOrigin());
        String taxiText = taxi.getmSname()+"打车";
        addMarker(new MarkerOptions()
                .position(origin)
                .title(taxiText)
                .snippet("到终点")
                .anchor(0.5f, 0.5f)
                .visible(markerVisible)
                .icon(taxiIcon()));
    }

    /**
     * Draws a straight solid line from the taxi origin to its destination. No extra connector to
     * the end point is drawn for a taxi step.
     */
    private void drawTaxiLine(TaxiItem taxi) {
        addPolyline(new PolylineOptions()
                .width(lineWidth())
                .color(lineColor())
                .add(AMapUtils.convertToLatLng(taxi.getOrigin()))
                .add(AMapUtils.convertToLatLng(taxi.getDestination())));
    }

    /**
     * Converts both points to LatLng and joins them with a dotted segment.
     */
    private void connectPoints(LatLonPoint a, LatLonPoint b) {
        LatLng aLatLng = AMapUtils.convertToLatLng(a);
        LatLng bLatLng = AMapUtils.convertToLatLng(b);
        drawDottedSegment(aLatLng, bLatLng);
    }

    /**
     * A solid two-point line in the route colour, drawn between bus lines by the two bus-to-bus
     * connectors.
     */
    public void drawSegment(LatLng a, LatLng b) {
        addPolyline(new PolylineOptions()
                .add(a, b)
                .width(3)
                .color(lineColor())
                .width(lineWidth()));
    }

    /**
     * For each step, connectors to the next step are drawn first, then the step's own parts. The
     * last step also gets a dotted line from its final bus or railway point to endLatLng. Any
     * throwable ends the loop early and is printed, and overlays already added stay on the map.
     */
    public void drawRoute() {
        try {
            List<BusStep> steps = busPath.getSteps();
            for (int i = 0; i < steps.size(); i++) {
                BusStep busStep = steps.get(i);
                // Connect this step to the next one.
                if (i < steps.size() - 1) {
                    // Each check below runs on its own, so one pair of steps can get more than one
                    // connector. For example, both bus-to-bus checks fire under the same
                    // condition.
                    BusStep nextStep = steps.get(i + 1);
                    // walk - bus
                    if (busStep.getWalk() != null
                            && busStep.getWalk().getSteps().size() > 0
                            && busStep.getBusLine() != null) {
                        connectWalkToBus(busStep);
                    }
                    // bus - walk
                    if (busStep.getBusLine() != null
                            && nextStep.getWalk() != null
                            && nextStep.getWalk().getSteps().size() > 0) {
                        connectBusToWalk(busStep, nextStep);
                    }

                    // bus - bus, when the next step has no walk
                    if (busStep.getBusLine() != null
                            && nextStep.getWalk() == null
                            && nextStep.getBusLine() != null) {
                        connectBusToBus(busStep, nextStep);
                    }

                    // bus - bus, when the stops lie apart
                    if (busStep.getBusLine() != null
                            && nextStep.getWalk() == null
                            && nextStep.getBusLine() != null) {
                        connectDistantBusLines(busStep, nextStep);
                    }

                    // bus - rail
                    if (busStep.getBusLine() != null
                            && nextStep.getRailway() != null) {

                        connectBusToRailway(busStep, nextStep);
                    }

                    // rail - walk
                    if (nextStep.getWalk() != null
                            && nextStep.getWalk().getSteps().size() > 0
                            && busStep.getRailway() != null) {
                        connectRailwayToWalk(busStep, nextStep);
                    }

                    // rail - rail
                    if (nextStep.getRailway() != null
                            && busStep.getRailway() != null) {
                        connectRailwayToRailway(busStep, nextStep);
                    }

                    // rail - taxi
                    if (busStep.getRailway() != null
                            && nextStep.getTaxi() != null) {
                        connectRailwayToTaxi(busStep, nextStep);
                    }
                }

                /**
                 * 分别绘制线段
                 */
                // walk路线
                if (busStep.getWalk() != null
                        && busStep.getWalk().getSteps().size() > 0) {
                    drawWalkSteps(busStep);
                }else if(busStep.getBusLine() == null &&
                        busStep.getRailway() == null &&
                        busStep.getTaxi() == null
                        ){
                    // This branch runs when a step has no walk steps, bus line, railway or taxi.
                    // It draws a dotted line from the end of the last walk drawn to the
                    // destination.
                    drawDottedSegment(lastLatLng, endLatLng);
                }

                // bus.
                if (busStep.getBusLine() != null) {
                    RouteBusLineItem busline = busStep.getBusLine();
                    drawBusLine(busline);
                    addBusLineMarker(busline);
                    // Last bus point to target address.
                    if(i == steps.size()-1){
                        drawDottedSegment(AMapUtils.convertToLatLng(lastBusPoint(busStep)), endLatLng);
                    }
                }

                // rail.
                if (busStep.getRailway() != null) {
                    drawRailwayStations(busStep.getRailway());
                    addRailwayMarkers(busStep.getRailway());
                    // Last drop off point to target address.
                    if(i == steps.size()-1){
                        drawDottedSegment(AMapUtils.convertToLatLng(busStep.getRailway().getArrivalstop().getLocation()), endLatLng);
                    }
                }

                // taxi.
                if (busStep.getTaxi() != null) {
                    drawTaxiLine(busStep.getTaxi());
                    addTaxiMarker(busStep.getTaxi());
                }
            }
            // Runs once, after every step is drawn. It is skipped if drawing threw.
            finishRoute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
