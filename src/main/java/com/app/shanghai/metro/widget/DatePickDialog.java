/*
 * Adds no behaviour of its own: the constructor passes the context, starting date and listener
 * straight to DatePickMSDialog, which does all the work.
 */
package com.app.shanghai.metro.widget;

import android.content.Context;

/**
 * The date and time picker of trip planning and the ticket office: the bottom-anchored wheels of
 * {@link DatePickMSDialog} (years 2001 to 2030), starting at the given "yyyy-MM-dd HH:mm:ss" time
 * or now; the listener gets "yyyy-MM-dd HH:mm:00" on confirm or "" on cancel.
 */
public class DatePickDialog extends DatePickMSDialog {

    public DatePickDialog(Context context, String date, OnDateChoiceListener listener) {
        super(context, date, listener);
    }
}
