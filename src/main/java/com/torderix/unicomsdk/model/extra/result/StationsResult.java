/*
 * Holder pairing a line id with its list of station strings; setStations keeps the given list
 * reference rather than copying it.
 */
package com.torderix.unicomsdk.model.extra.result;

import java.util.List;

/**
 * 站点信息
 */
public class StationsResult {
    private String lineId;
    private List<String> stations;

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public List<String> getStations() {
        return stations;
    }

    public void setStations(List<String> stations) {
        this.stations = stations;
    }
}
