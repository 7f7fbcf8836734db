/*
 * A station with its line name and line id, all as Strings.
 */
package com.app.shanghai.metro.bean.huhehaote;

import java.io.Serializable;

public class StationModel implements Serializable {
    public String LINE_NAME;
    public String STATION_NAME;
    public String LINE_ID;
}
