/*
 * Serializable; isBirght is a flag that defaults to false, and load, congestion, temperature and
 * weight all stay strings with no parsing here.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * One coming train at a station: arrival time, terminus, train group, load and temperature.
 */
public class DetailModel implements Serializable {
    public String arriveTime;
    public String endStation;
    public String trainGroupId;
    public boolean isBirght;
    public String congestion;
    public String temp;
    public String weight;
}
