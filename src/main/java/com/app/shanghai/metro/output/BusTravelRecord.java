/*
 * Serializable bus trip record: creation time and starting station, both strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class BusTravelRecord implements Serializable {
    public String createtime;
    public String startStation;
}
