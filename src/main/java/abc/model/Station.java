/*
 * A plain mutable holder with public fields and no checks. x and y default to 0 when unset.
 */
package abc.model;

/**
 * A station of the network map: its four-digit id, line, name, the lines it transfers to (comma
 * separated) and its position on the map.
 */
public class Station {
    public String stationId;
    public String line;
    public String name;
    public String lineTransfer;
    public int x;
    public int y;
}
