/*
 * Serializable wrapper around one Station; toString gives the station's name field, or null when
 * no station is held.
 */
package route.model;

import com.app.shanghai.metro.output.Station;

import java.io.Serializable;

public class StationItem implements Serializable {

    private Station station;

    public Station getStation() {
        return this.station;
    }

    @Override
    public String toString() {
        Station station = this.station;
        return station != null ? station.stName : null;
    }

    public StationItem() {
    }

    public StationItem(Station station) {
        this.station = station;
    }
}
