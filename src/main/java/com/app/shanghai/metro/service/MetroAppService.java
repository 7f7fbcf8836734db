/*
 * Process-wide singleton wrapping one watcher. start and stop only forward to it, so calling start
 * again restarts polling of the station reminder.
 */
package com.app.shanghai.metro.service;

import android.content.Context;

import com.app.shanghai.metro.ui.arrivalreminding.dialog.TrainRemindDialog;

/**
 * The station service: started after a ride record is saved, a ride code is shown or a station
 * reminder is set, and stopped when a station reminder is cancelled or the main screen closes.
 * While it runs it watches the station reminder ("stationRemind") and, once the train stands at
 * the reminder's station, posts the arrival (TrainDetail type 2: "you have arrived at ...").
 */
public class MetroAppService {

    private static final MetroAppService INSTANCE = new MetroAppService();

    /**
     * Type 2 marks the posted event. Passing true means the watcher waits until the train's begin
     * and end station names are both the reminder station.
     */
    private final ArrivalRemindWatcher watcher = new ArrivalRemindWatcher(TrainRemindDialog.STATION_REMIND, 2, true);

    public static MetroAppService getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        // Does nothing when no station reminder is stored.
        watcher.start(context);
    }

    public void stop() {
        watcher.stop();
    }
}
