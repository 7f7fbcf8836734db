/*
 * Each method starts one DataService request and registers its subscription with addSubscription.
 * Answers with errCode "9999" count as success; anything else is handled per method, by
 * ErrorHandler, by a null card, or by leaving the rows alone. The arrival and line-time methods
 * take the row's views directly and reuse RecommendRoutePresenter's static next-train helpers, so
 * both screens pick trains and build the strip the same way.
 */
package com.app.shanghai.metro.ui.recommendroute;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DateUtils;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.data.ErrorHandler;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.GetLineRunInfoRes;
import com.app.shanghai.metro.output.StationRunTimeModelRsp;
import com.app.shanghai.metro.output.TInfoModel;
import com.app.shanghai.metro.output.collectLineRes;
import com.app.shanghai.metro.output.lineCollectDetailRes;

import java.util.List;

/**
 * Presenter of the route detail (RecommendRouteDetailAct, and the route rows it shares with the
 * reminder detail): saving the route as a collection or a trip reminder, the recommended info
 * card, the live next trains of a metro leg and a line's service hours and next trains.
 */
public class RecommendRouteDetailPresenter extends RecommendRouteDetailBasePresenter {

    /**
     * The only data source; every request here goes through it.
     */
    private DataService dataService;

    RecommendRouteDetailPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Saves the route. isReminder "0" is a plain collection (flag "01"), "1" a trip reminder at
     * reminderTime (flag "02"); departureTime is the planned start.
     */
    void collectRoute(String collectName, String collectDesc, lineCollectDetailRes detail, String isReminder,
                      String reminderTime, String departureTime, String collectFlag) {
        view.showLoading();
        addSubscription(dataService.collectLine(collectName, collectDesc, detail, isReminder, reminderTime,
                departureTime, collectFlag, new ResponseCallback<collectLineRes>(view) {
                    @Override
                    protected void onSuccess(collectLineRes res) {
                        // The answer is dropped when no view is attached any more.
                        if (view == null) {
                            return;
                        }
                        // A "9999" answer shows the server's own message; other codes go to
                        // ErrorHandler with the screen's context, which picks the reaction by
                        // code.
                        if ("9999".equals(res.errCode)) {
                            view.showMessage(res.errMsg);
                        } else {
                            ErrorHandler.handleErrorCode(view.context(), res.errCode);
                        }
                    }

                    @Override
                    protected void onFailure(String errCode, String errMsg) {
                        // Failures reach the screen as onError with their message.
                        if (view != null) view.onError(errMsg);
                    }
                }));
    }

    /** The recommended info card for the route's last metro stop. */
    void loadTransitInfo(String stationName) {
        addSubscription(dataService.getTInfo(new ResponseCallback<TInfoModel>(view) {
            @Override
            protected void onSuccess(TInfoModel res) {
                if (view != null) {
                    // Only a "9999" answer yields a card; other codes and failures both pass null,
                    // so the screen treats a missing card the same either way.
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
     * Shows the live next trains of a leg at its boarding stop: with trains, the arrival group
     * (layArrive filled) replaces the start and arrival time rows; without, the rows stay.
     */
    void showArrivalInfo(final View llStartTime, final LinearLayout layArriveGroup, final View llArrivalTime,
                         final Context context, final String departureStop, final LinearLayout layArrive,
                         final String lastStName, final String lineCode) {
        // The callback is built without a view, and there is no onFailure override here, so a
        // failed request leaves the rows as they were.
        addSubscription(dataService.getStationRunTime(departureStop, new ResponseCallback<StationRunTimeModelRsp>(null) {
            @Override
            protected void onSuccess(StationRunTimeModelRsp res) {
                // Trains are only picked from a "9999" answer; another code counts like an empty
                // list and brings the time rows back.
                List<DetailModel> trains = "9999".equals(res.errCode)
                        ? RecommendRoutePresenter.nextTrains(res, departureStop, lineCode, lastStName) : null;
                if (trains != null && !trains.isEmpty()) {
                    // fillArrivals empties layArrive first and shows at most two trains, timed
                    // from the station's currentTime.
                    RecommendRoutePresenter.fillArrivals(layArrive, context, lineCode, trains,
                            RecommendRoutePresenter.runTimeCurrent(res, departureStop, lineCode));
                    // With three trains coming, two lines appear in the group and both time rows
                    // hide.
                    layArriveGroup.setVisibility(View.VISIBLE);
                    llStartTime.setVisibility(View.GONE);
                    llArrivalTime.setVisibility(View.GONE);
                } else {
                    layArriveGroup.setVisibility(View.GONE);
                    llStartTime.setVisibility(View.VISIBLE);
                    llArrivalTime.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    /**
     * A line's first and last train at the leg's boarding stop and the next two trains after the
     * trip time; the answer is kept on the busline too, so a re-bound row shows it.
     */
    void loadLineTime(String tripTime, final TextView tvStartTime, final TextView tvEndTime, final TextView tvNearArrival,
                      final Busline busline) {
        // Asks by the busline's line, boarding stop and terminal lastStName, so the times are for
        // the direction the leg travels.
        addSubscription(dataService.getLineRunInfo(busline.lineNo, busline.departureStop, busline.lastStName, tripTime,
                new ResponseCallback<GetLineRunInfoRes>(null) {
                    @Override
                    protected void onSuccess(GetLineRunInfoRes res) {
                        // A non-"9999" answer changes neither the busline nor the text views.
                        if (!"9999".equals(res.errCode)) {
                            return;
                        }
                        busline.startTime = res.startTime;
                        busline.endTime = res.endTime;
                        busline.near1st = res.near1st;
                        busline.near2nd = res.near2nd;
                        tvStartTime.setText(DateUtils.formatTime(res.startTime));
                        tvEndTime.setText(DateUtils.formatTime(res.endTime));
                        // Fills the two next-train times into the recommend_route_arrival_time
                        // string.
                        tvNearArrival.setText(tvNearArrival.getContext().getString(R.string.recommend_route_arrival_time,
                                DateUtils.formatTime(res.near1st), DateUtils.formatTime(res.near2nd)));
                    }
                }));
    }
}
