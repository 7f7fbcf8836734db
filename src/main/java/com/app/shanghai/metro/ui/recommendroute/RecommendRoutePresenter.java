/*
 * Every search-bound request goes into searchRequests, so reset and detachView can drop them
 * together, while openInfo uses the base addSubscription and survives a reset. The static helpers
 * pick the answer for one line at one station out of a station run-time response and choose the
 * direction whose trains end at the route's terminal. They are shared with
 * RecommendRouteDetailPresenter. Any answer other than errCode "9999" is ignored, passed on as a
 * null card, or reported through onError.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.DetailModelList;
import com.app.shanghai.metro.output.GetNoticesRes;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.ui.view.ArriveTimeItemView;
import com.app.shanghai.metro.utils.ResourceUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the route list (RecommendRouteAct): the notices of each route's lines, the
 * recommended info card below the list, the info it opens, and the next trains at each route's
 * boarding station. The routes themselves come from the AMap transit search in the screen.
 */
public class RecommendRoutePresenter extends RecommendRouteBasePresenter {

    private DataService dataService;
    /** Requests of the current route search; reset drops them when a new search starts. */
    private final CompositeDisposable searchRequests = new CompositeDisposable();

    RecommendRoutePresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /** Drops the requests made for the previous route search, so their answers never arrive. */
    void reset() {
        // clear rather than dispose keeps the container usable, so the next search can add to it
        // again. Pending callbacks of old routes then never fill the new search's rows.
        searchRequests.clear();
    }

    /** The recommended info card for a stop of the route (the card shows one info item). */
    void fetchArrival(String stationName) {
        searchRequests.add(dataService.getTInfo(new ResponseCallback<TInfoModel>(view) {
            @Override
            protected void onSuccess(TInfoModel res) {
                if (view != null) {
                    // Only a "9999" answer yields a card; a failure also passes null.
                    view.showTInfo("9999".equals(res.errCode) ? res.tInfoModel : null);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) view.showTInfo(null);
            }
        }));
    }

    /**
     * The notices of the lines of the route at this position; the answer carries the position
     * back, so the screen can ask for the next route's notices.
     */
    void loadNotices(final int position, Transit transit) {
        searchRequests.add(dataService.getLineNoticeList(transit.lineStr, new ResponseCallback<GetNoticesRes>(view) {
            @Override
            protected void onSuccess(GetNoticesRes res) {
                if (view != null && "9999".equals(res.errCode)) {
                    // The position is written into the response object before it goes to the view.
                    // Non-"9999" answers are dropped without a call, so the screen gets no result
                    // for that route.
                    res.position = position;
                    view.showNoticesResult(res);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) view.onError(errMsg);
            }
        }));
    }

    /** The full info item behind the card, which the screen opens. */
    void openInfo(String infoId) {
        // Kept in the base subscriptions, not searchRequests, so reset does not cancel an info
        // item the user opened.
        addSubscription(dataService.getTInfoDetail(infoId, new ResponseCallback<TInfoModel>(view) {
            @Override
            protected void onSuccess(TInfoModel res) {
                if (view != null && "9999".equals(res.errCode)) {
                    view.showTInfoModel(res);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) view.onError(errMsg);
            }
        }));
    }

    /**
     * Fills the row's arrival strip with the next trains of the line at the boarding station,
     * toward the route's direction (the terminal lastStName). Nothing is shown when the station
     * reports no trains for the line.
     */
    void bindStationArrival(final LinearLayout layNearArrive, final Context context, final String departureStop,
                            final String lastStName, final String lineNo) {
        searchRequests.add(dataService.getStationRunTime(departureStop, new ResponseCallback<StationRunTimeModelRsp>(null) {
            @Override
            protected void onSuccess(StationRunTimeModelRsp res) {
                // A non-"9999" answer leaves whatever the strip showed before.
                if (!"9999".equals(res.errCode)) {
                    return;
                }
                fillArrivals(layNearArrive, context, lineNo,
                        nextTrains(res, departureStop, lineNo, lastStName), runTimeCurrent(res, departureStop, lineNo));
            }
        }));
    }

    /**
     * The next trains of the line at the station, in the direction whose trains end at lastStName
     * (the up direction when neither matches); empty when there are none.
     */
    static List<DetailModel> nextTrains(StationRunTimeModelRsp res, String stationName, String lineNo, String lastStName) {
        // The helper returns null for no list, no station match or no line match, and all three
        // give an empty list here.
        StationRunTime runTime = runTime(res, stationName, lineNo);
        if (runTime == null) {
            return new ArrayList<>();
        }
        List<DetailModel> up = details(runTime.upStationDetail);
        List<DetailModel> down = details(runTime.downStationDetail);
        // Down is checked first, so when both directions' first trains end at lastStName the down
        // list wins.
        if (!down.isEmpty() && TextUtils.equals(lastStName, down.get(0).endStation)) {
            return down;
        }
        if (!up.isEmpty() && TextUtils.equals(lastStName, up.get(0).endStation)) {
            return up;
        }
        // Example: lastStName "A", up empty, and down's first train ends at "B". Neither direction
        // matches and up is empty, so down is returned although it ends elsewhere.
        return up.isEmpty() ? down : up;
    }

    static String runTimeCurrent(StationRunTimeModelRsp res, String stationName, String lineNo) {
        StationRunTime runTime = runTime(res, stationName, lineNo);
        // Null when the station or line is not in the answer; passed on as fillArrivals'
        // currentTime.
        return runTime == null ? null : runTime.currentTime;
    }

    private static StationRunTime runTime(StationRunTimeModelRsp res, String stationName, String lineNo) {
        if (res.stationRunTimeModelList == null) {
            return null;
        }
        for (StationRunTimeModelList station : res.stationRunTimeModelList) {
            // A station entry with a null name matches any station asked for; entries without run
            // times are skipped.
            if (station.stationRunTimes == null || (station.stationName != null && !TextUtils.equals(stationName, station.stationName))) {
                continue;
            }
            // The first entry whose lineNo equals the asked line wins; later matches are never
            // looked at.
            for (StationRunTime runTime : station.stationRunTimes) {
                if (TextUtils.equals(lineNo, runTime.lineNo)) {
                    return runTime;
                }
            }
        }
        return null;
    }

    private static List<DetailModel> details(DetailModelList list) {
        // A present list is returned as is, so the caller works on the response's own list.
        return list == null || list.detailModelList == null ? new ArrayList<DetailModel>() : list.detailModelList;
    }

    /** Puts one "line: n min" text per coming train (at most two) into the strip; returns how many. */
    static int fillArrivals(LinearLayout layout, Context context, String lineNo, List<DetailModel> trains, String currentTime) {
        // Emptying first keeps a re-bound row from stacking texts from an earlier answer; an empty
        // train list therefore leaves the strip blank and returns 0.
        layout.removeAllViews();
        int shown = 0;
        for (DetailModel train : trains) {
            // Example: three trains give two texts and return 2.
            if (shown == 2) {
                break;
            }
            TextView text = new TextView(context);
            text.setText(context.getString(R.string.route_next_train, ResourceUtils.getLineName(lineNo),
                    ArriveTimeItemView.minutesText(context, currentTime, train.arriveTime)));
            layout.addView(text);
            shown++;
        }
        return shown;
    }

    @Override
    public void detachView() {
        // Cleared before super.detachView, so no search answer reaches the view after it goes.
        searchRequests.clear();
        super.detachView();
    }
}
