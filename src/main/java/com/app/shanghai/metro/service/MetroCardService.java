/*
 * Process-wide singleton wrapping one watcher. start and stop only forward to it, so calling start
 * again restarts polling of the train reminder.
 */
package com.app.shanghai.metro.service;

import android.content.Context;

import com.app.shanghai.metro.ui.arrivalreminding.dialog.TrainRemindDialog;

/**
 * The card (train reminder) service: started when the main screen opens or a train reminder is
 * set, and stopped when a train reminder is cancelled or the main screen closes. While it runs it
 * watches the train reminder ("trainRemindModel") and, once the train's next stop is the end of
 * its run, posts it (TrainDetail type 1: "the train is about to arrive at ...").
 */
public class MetroCardService {

    private static final MetroCardService INSTANCE = new MetroCardService();

    /**
     * Type 1 marks the posted event. Passing false means the watcher fires as soon as the train's
     * end station name equals the reminder station.
     */
    private final ArrivalRemindWatcher watcher = new ArrivalRemindWatcher(TrainRemindDialog.TRAIN_REMIND, 1, false);

    public static MetroCardService getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        // Does nothing when no train reminder is stored.
        watcher.start(context);
    }

    public void stop() {
        watcher.stop();
    }
}
