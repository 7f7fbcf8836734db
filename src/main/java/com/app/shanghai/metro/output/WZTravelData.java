/*
 * Serializable trip row: begin and end station names and times, the actual price and a status
 * name.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class WZTravelData implements Serializable {
    public String PriceActually;
    public String TimeEnd;
    public String TimeBegin;
    public String StationEndName;
    public String StationBeginName;
    public String StatusName;
}
