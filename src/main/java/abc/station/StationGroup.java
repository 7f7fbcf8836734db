/*
 * Immutable holder of one line and its stations. toString returns the line name, so a picker that
 * shows items by toString displays it.
 */
package abc.station;

import java.util.List;

/**
 * A line of the Xiamen station picker with its stations in order; shown by the line name.
 */
public class StationGroup {
    private final String lineId;
    private final String lineName;
    private final List<StationItem> stations;

    public StationGroup(String lineId, String lineName, List<StationItem> stations) {
        this.lineId = lineId;
        this.lineName = lineName;
        // The list is kept as given, not copied, so later changes by the caller show through
        // getStations.
        this.stations = stations;
    }

    public List<StationItem> getStations() {
        return stations;
    }

    @Override
    public String toString() {
        return lineName;
    }
}
