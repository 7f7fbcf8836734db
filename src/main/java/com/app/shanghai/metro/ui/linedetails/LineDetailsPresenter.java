/*
 * Fetches one line's details through DataService and turns the station list into LineStationBean
 * rows for a LineDetailsView. loadLineDetails shows loading and subscribes to getLineDetail. A
 * reply whose errCode is 9999 goes to buildStationGroups and then showNotices, any other reply
 * shows errMsg, and a failure goes to view.onError. buildStationGroups knows two lineType strings:
 * for 直线 it follows nextStNo links into one or two routes and lines them up row by row, and for 环线
 * it pairs stations from both ends of the list.
 */
package com.app.shanghai.metro.ui.linedetails;

import android.text.TextUtils;

import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.bean.LineStationBean;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.getLineDetailRes;

import java.util.ArrayList;

public class LineDetailsPresenter extends LineDetailsBasePresenter {
    private DataService dataService;

    public LineDetailsPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * An attached view is a precondition here, because view is used without a null check for
     * showLoading and for the toast callback's context; the callback checks view again before each
     * UI call.
     */
    void loadLineDetails(String lineId) {
        view.showLoading();
        addSubscription(dataService.getLineDetail(lineId, new ResponseCallbackWithToast<getLineDetailRes>(view.context()) {
            @Override
            protected void next(getLineDetailRes res) {
                if (view != null) {
                    view.hideLoading();
                    // Only the exact string 9999 leads to the station rows and notices; any other
                    // errCode, null included, shows errMsg instead.
                    if (TextUtils.equals("9999", res.errCode)) {
                        buildStationGroups(res);
                        view.showNotices(res.noticeList);
                    } else {
                        view.showMsg(res.errMsg);
                    }

                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (view != null) {
                    // Failures also clear the loading indicator, then pass only msg on; code is
                    // not used.
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        }));
    }


    /**
     * Rows are built only for a non-null, non-empty stationList and one of the two recognised
     * lineType strings; otherwise showLineStations is never called. isFirst and isEnd are written
     * onto the response's own Station objects.
     */
    private void buildStationGroups(getLineDetailRes res) {
        ArrayList<Station> list = res.stationList;
        if (list != null && list.size() != 0) {
            // route1 and route2 each follow the nextStNo chain forward in list order, so a station
            // listed before the one that points to it is never picked up.
            if (TextUtils.equals("直线", res.lineType)) {
                // 分叉的情况， 构建2路线路
                ArrayList<Station> route1 = new ArrayList<>();
                ArrayList<Station> route2 = new ArrayList<>();

                // 标志位：线路是否有分叉
                boolean isForked = false;

                // 沿着nextstno记录2条线路
                // 初始时2条线路先设为一样的
                String next1 = "";
                String next2 = "";
                // Example: A(next B), B(isForked 1, next "C,E"), C(next D), D(next empty), E(next
                // empty). At i=0 A is put in both routes and next1 and next2 become B. B matches
                // both, and the fork sets next1=C and next2=E. C and D extend route1 and E extends
                // route2, so route1 is [A,B,C,D] and route2 is [A,B,E].
                for (int i = 0; i < res.stationList.size(); i++) {
                    Station station = res.stationList.get(i);
                    //如果线1匹配,添加到线路1
                    //如果线2匹配,添加到线路2
                    if (TextUtils.equals(next1, station.stNo)) {
                        route1.add(station);
                        next1 = station.nextStNo;
                    }

                    // Both checks run for every station, so a station that both chains reach is
                    // appended to both routes.
                    if (TextUtils.equals(next2, station.stNo)) {
                        route2.add(station);
                        next2 = station.nextStNo;
                    }

                    //如果是有分叉,则next1 next2 为 nextStno的前后两站
                    //如果匹配了分叉站属性,然后标记分叉站
                    if (TextUtils.equals("1", station.isForked)) {
                        isForked = true;
                        String[] nextStnos = station.nextStNo.split(",");
                        if (nextStnos.length > 1) {
                            next1 = nextStnos[0];
                            next2 = nextStnos[1];
                        }
                    }

                    // With next1 and next2 still empty strings, the first station (given a
                    // non-empty stNo) is not matched above, so this block adds it once to each
                    // route, marks it isFirst and starts both chains from its nextStNo.
                    if (i == 0) {
                        station.isFirst = true;
                        route1.add(station);
                        route2.add(station);
                        //初始化在循环里
                        next1 = station.nextStNo;
                        next2 = station.nextStNo;
                    }
                    // A null or empty nextStNo marks a chain's tail; after a fork, each branch
                    // tail gets isEnd.
                    if (TextUtils.isEmpty(station.nextStNo)) {
                        station.isEnd = true;
                    }

                }

                ArrayList<LineStationBean> bigRoute = new ArrayList<>();

                // Without a fork the two chains stay identical, so only route1 is turned into
                // rows, each a single-station type 1 row.
                if (isForked) {
                    // 取最长的线路作为参考
                    int maxSize = (route1.size() > route2.size() ? route1.size() : route2.size());
                    // Rows follow the longer route by index. In the example, A gives a type 1 row,
                    // the forked B a type 3 row, C against E a type 2 row [C, E], and D against
                    // route2's missing fourth entry a type 2 row [D, null].
                    for (int i = 0; i < maxSize; i++) {
                        ArrayList<Station> group = new ArrayList<>();

                        Station station1 = null;
                        if (i < route1.size()) {
                            station1 = route1.get(i);
                        }

                        Station station2 = null;
                        if (i < route2.size()) {
                            station2 = route2.get(i);
                        }
                        if (station1 != null && station2 != null) {
                            if (station1.equals(station2)) {
                                group.add(station1);
                                if (TextUtils.equals("1", station1.isForked)) {
                                    bigRoute.add(new LineStationBean(3, group));
                                } else {
                                    bigRoute.add(new LineStationBean(1, group));
                                }

                            } else {
                                group.add(station1);
                                group.add(station2);
                                bigRoute.add(new LineStationBean(2, group));
                            }
                        } else {
                            group.add(station1);
                            group.add(station2);
                            bigRoute.add(new LineStationBean(2, group));
                        }

                    }
                } else {
                    for (Station station : route1) {
                        ArrayList<Station> group = new ArrayList<>();
                        group.add(station);
                        bigRoute.add(new LineStationBean(1, group));
                    }
                }
                view.showLineStations(bigRoute);


            } else if (TextUtils.equals("环线", res.lineType)) {
                // Stations are paired from opposite ends. For five stations S0..S4, size/2 is 2,
                // which gives rows [S0,S4] and [S1,S3], and both members of the first pair are
                // marked isFirst; isEnd is not set in this branch.
                ArrayList<LineStationBean> route = new ArrayList<>();
                for (int i = 0; i < res.stationList.size() / 2; i++) {
                    ArrayList<Station> stations = new ArrayList<>();
                    Station station = res.stationList.get(i);
                    Station otherStation = res.stationList.get(res.stationList.size() - i - 1);
                    if (i == 0) {
                        station.isFirst = true;
                        otherStation.isFirst = true;
                    }
                    stations.add(station);
                    stations.add(otherStation);
                    LineStationBean lineStationBean = new LineStationBean(2, stations);
                    route.add(lineStationBean);
                }

                // A type 4 row is appended in either case. With an odd count it holds the middle
                // station (S2 of five). With an even count it holds a single null, so four
                // stations give [S0,S3], [S1,S2], [null].
                if (res.stationList.size() % 2 == 1) {
                    Station station = res.stationList.get(res.stationList.size() / 2);
                    ArrayList<Station> stations = new ArrayList<>();
                    stations.add(station);
                    LineStationBean lineStationBean = new LineStationBean(4, stations);
                    route.add(lineStationBean);
                } else {
                    ArrayList<Station> stations = new ArrayList<>();
                    stations.add(null);
                    LineStationBean lineStationBean = new LineStationBean(4, stations);
                    route.add(lineStationBean);
                }

                view.showLineStations(route);
            }
        }


    }
}
