/*
 * Push settings sent as strings: an allowed flag, a no-disturb flag, and start and end times.
 */
package com.app.shanghai.metro.input;

public class PostPushConfig {
    public String allowed;
    public String noDisturb;
    public String startTime;
    public String endTime;
}
