/*
 * Serializable; every value, the colours included, is a string, and trainCarriageId tells which
 * carriage the entry belongs to.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * Load of one carriage in one direction.
 */
public class DirectionData implements Serializable {
    public String free;
    public String congestionColor;
    public String frameColor;
    public String temp;
    public String tempColor;
    public String trainCarriageId;
}
