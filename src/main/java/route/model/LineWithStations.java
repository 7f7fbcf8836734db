/*
 * Serializable pairing of a metro Line with its StationItem list; toString gives the line's short
 * name, or null when no line is held.
 */
package route.model;

import com.app.shanghai.metro.output.Line;

import java.io.Serializable;
import java.util.List;

public class LineWithStations implements Serializable {

    /**
     * Null until setStations is called, whichever constructor was used.
     */
    private List<StationItem> stations;
    private Line line;

    public Line getLine() {
        return this.line;
    }

    public List<StationItem> getStations() {
        return this.stations;
    }

    @Override
    public String toString() {
        Line line = this.line;
        return line != null ? line.lineNameShort : null;
    }

    public void setStations(List<StationItem> list) {
        this.stations = list;
    }

    public LineWithStations() {
    }

    public LineWithStations(Line line) {
        this.line = line;
    }
}
