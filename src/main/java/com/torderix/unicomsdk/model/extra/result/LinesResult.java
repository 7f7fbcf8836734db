/*
 * Holder pairing a city id with its list of line strings; the list is stored and returned as the
 * same reference, not copied.
 */
package com.torderix.unicomsdk.model.extra.result;

import java.util.List;

/**
 * 线路信息
 */
public class LinesResult {
    private String cityId;
    private List<String> lines;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }
}
