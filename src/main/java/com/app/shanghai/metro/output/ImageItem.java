/*
 * Serializable; size and addTime are longs and width and height are ints, so unset values read as
 * 0.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * A picked or uploaded picture.
 */
public class ImageItem implements Serializable {
    public String path;
    public String name;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
}
