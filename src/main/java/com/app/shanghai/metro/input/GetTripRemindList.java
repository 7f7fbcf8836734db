/*
 * Filters the trip reminders by collectType.
 */
package com.app.shanghai.metro.input;

public class GetTripRemindList {
    public String collectType;
}
