/*
 * Serializable per-carriage entry: carriage number, congestion and temperature, all strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class TrailDetailModel implements Serializable {
    public String carNo;
    public String congestion;
    public String temp;
}
