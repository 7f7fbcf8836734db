/*
 * Broadcast receiver whose onReceive ignores the context and intent it is given.
 */
package com.app.shanghai.metro.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the launcher's confirmation that a ride-code shortcut was pinned to the home screen.
 * The shortcut itself carries its intent, so nothing more is done here.
 */
public class ShortcutsReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
