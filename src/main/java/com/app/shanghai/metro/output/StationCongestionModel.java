/*
 * Serializable congestion entry for a station: line load, direction, colours and free text.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class StationCongestionModel implements Serializable {
    public String stationId;
    public String lineCongestion;
    public String directionNew;
    public String congestionColor;
    public String free;
    public String frameColor;
}
