/*
 * Serializable; each StationFirstLastModel in the list covers one direction of lineNo at
 * stationNo, and noticeList holds that line's notices.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

/**
 * One line at a station with its directions and notices.
 */
public class StationModel implements Serializable {
    public String lineNo;
    public String stationNo;
    public String lineNameShort;
    public List<StationFirstLastModel> stationFirstLastDetailModelList;
    public List<Notice> noticeList;
}
