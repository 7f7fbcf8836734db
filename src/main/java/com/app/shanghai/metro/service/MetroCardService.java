package com.app.shanghai.metro.service;

import android.content.Context;

/**
 * The card (train reminder) service: started when the main screen opens and stopped when a
 * train reminder is cancelled or the main screen closes. Only its running state is kept here.
 */
public class MetroCardService {

    private static final MetroCardService INSTANCE = new MetroCardService();

    private Context context;

    public static MetroCardService getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        this.context = context.getApplicationContext();
    }

    public void stop() {
        this.context = null;
    }
}
