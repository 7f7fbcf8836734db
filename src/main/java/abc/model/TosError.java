/*
 * Plain data holder with public fields and no behaviour; x, y, width and height place the picture
 * on the map.
 */
package abc.model;

/**
 * A TOS (train operation status) mark on the network map: the section it covers (sideId, the start
 * and end station ids run together), its colour level, the picture and where it goes.
 */
public class TosError {
    public String sideId;
    public String color;
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
}
