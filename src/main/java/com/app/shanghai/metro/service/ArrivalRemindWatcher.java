/*
 * start always stops any running timer first and then starts polling only if a RemindModel is
 * stored under key. The first tick comes at once and later ones every POLL_SECONDS, each running
 * poll on the main thread. Every poll reads the preference again, so if the reminder is removed
 * elsewhere, the watcher stops at its next tick. A match removes the preference, stops the timer
 * and posts one new TrainDetail on the default EventBus.
 */
package com.app.shanghai.metro.service;

import abc.remind.RemindModel;

import android.content.Context;

import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.output.TrainRunTimeModeRsp;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Watches the arrival reminder saved under one preference key while its service runs: every
 * POLL_SECONDS it asks where the trains of the reminder's line are and, once the reminder's train
 * reaches the reminder's station, drops the reminder and posts a TrainDetail of its type (named by
 * the station) that BaseActivity.onRemindDialog shows. With no reminder saved it stops.
 */
class ArrivalRemindWatcher {

    /** Seconds between two looks at the line, as often as the train detail screen refreshes. */
    static final long POLL_SECONDS = 10;

    /**
     * Preference key that start and every poll read, and that is removed when the reminder fires.
     */
    private final String key;
    /**
     * Copied into the posted event's type field so receivers can tell the two services apart.
     */
    private final int type;
    private final boolean onlyStanding;
    /**
     * Created in start from the application context, so the watcher holds no activity.
     */
    private DataService dataService;
    /**
     * Non-null only while polling. start and stop are synchronized on this watcher so they cannot
     * interleave.
     */
    private Disposable timer;

    /**
     * @param onlyStanding true when the reminder fires once the train stands at the station, false
     *                     as soon as the station is the one it comes to next.
     */
    ArrivalRemindWatcher(String key, int type, boolean onlyStanding) {
        this.key = key;
        this.type = type;
        this.onlyStanding = onlyStanding;
    }

    synchronized void start(Context context) {
        // Stopping first means a repeated start restarts polling and never leaves two intervals
        // running.
        stop();
        if (SharePreferenceUtils.getObject(key, RemindModel.class) == null) {
            return;
        }
        dataService = new DataService(context.getApplicationContext());
        // The interval ticks off the main thread. observeOn moves each poll, and with it the stop
        // and EventBus calls, onto the main thread.
        timer = Observable.interval(0, POLL_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> poll());
    }

    synchronized void stop() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }

    private void poll() {
        final RemindModel remind = SharePreferenceUtils.getObject(key, RemindModel.class);
        if (remind == null) {
            // Without a stored reminder there is nothing left to watch, so the timer ends here.
            stop();
            return;
        }
        dataService.getTrainRunTime(remind.getLineNo(), new ResponseCallback<TrainRunTimeModeRsp>(null) {
            @Override
            protected void onSuccess(TrainRunTimeModeRsp rsp) {
                // Any errCode other than "9999", or a missing model, skips this tick. The next
                // tick asks again.
                if (!"9999".equals(rsp.errCode) || rsp.trainRunTimeModel == null) {
                    return;
                }
                // The down list is searched first, so a group id present in both lists resolves to
                // the down train.
                TrainDetail train = find(rsp.trainRunTimeModel.downTrainData, remind.getTrainGroupId());
                if (train == null) {
                    train = find(rsp.trainRunTimeModel.upTrainData, remind.getTrainGroupId());
                }
                // With a train whose beginStationName is "X" and endStationName "Y", where "Y" is
                // the reminder station, the reminder fires only when onlyStanding is false. When
                // both names are "Y", it fires in either mode.
                if (train != null && StringUtils.equals(train.endStationName, remind.getStationName())
                        && (!onlyStanding || StringUtils.equals(train.beginStationName, train.endStationName))) {
                    // The preference is removed and the timer stopped before posting, so no later
                    // tick can post the same arrival twice.
                    SharePreferenceUtils.remove(key);
                    stop();
                    // A fresh object carries only type, group id and end station to the
                    // subscribers.
                    TrainDetail event = new TrainDetail();
                    event.type = type;
                    event.trainGroupId = train.trainGroupId;
                    event.endStationId = train.endStationId;
                    event.endStationName = train.endStationName;
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * Returns the first train whose trainGroupId equals the given one, or null for a null list or
     * no match.
     */
    private static TrainDetail find(List<TrainDetail> trains, String trainGroupId) {
        if (trains != null) {
            for (TrainDetail train : trains) {
                if (StringUtils.equals(train.trainGroupId, trainGroupId)) {
                    return train;
                }
            }
        }
        return null;
    }
}
