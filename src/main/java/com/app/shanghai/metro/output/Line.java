/*
 * Serializable line entry with short and English names; isSelected defaults to false.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class Line implements Serializable {
    public String lineNameShort;
    public String lineNo;
    public String lineNameEn;
    public boolean isSelected;
}
