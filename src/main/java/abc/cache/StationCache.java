/*
 * A serializable holder that pairs a save timestamp with either a line list or one line's
 * stations.
 */
package abc.cache;

import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.output.Station;

import java.io.Serializable;
import java.util.List;

/**
 * What the station picker keeps in the preferences: the full line list, or the stations of one
 * line, stamped with the time (in milliseconds) they were saved.
 */
public class StationCache implements Serializable {

    /**
     * Epoch milliseconds as set by the caller; nothing here stamps it, so a cache saved without
     * setTime reads back 0.
     */
    private long time;
    /**
     * Serializing this object also writes both lists, so Line and Station elements must be
     * serializable too; the setters keep the caller's list reference without copying it.
     */
    private List<Line> lines;
    private List<Station> stations;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public List<Station> getStations() {
        return stations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }
}
