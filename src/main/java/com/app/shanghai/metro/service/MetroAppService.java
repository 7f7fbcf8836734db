package com.app.shanghai.metro.service;

import android.content.Context;

/**
 * The station service: started after a ride record is saved or a ride code is shown, and stopped
 * when a station reminder is cancelled or the main screen closes. Only its running state is kept here.
 */
public class MetroAppService {

    private static final MetroAppService INSTANCE = new MetroAppService();

    private Context context;

    public static MetroAppService getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        this.context = context.getApplicationContext();
    }

    public void stop() {
        this.context = null;
    }
}
