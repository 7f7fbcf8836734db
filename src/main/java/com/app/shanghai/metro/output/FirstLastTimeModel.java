/*
 * The millisecond longs read 0 until a screen fills them in, so sorting on them before that treats
 * every entry as equal.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * First and last train of one direction; start/end are "yyyy-MM-dd HH:mm:ss", startTimeMillies is
 * filled in by the screens for sorting.
 */
public class FirstLastTimeModel implements Serializable {
    public String direction;
    public String startTime;
    public String endTime;
    public String start;
    public String end;
    public long startTimeMillies;
    public long endTimeMillies;
}
