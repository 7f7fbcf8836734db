/*
 * Serializable planned run time: the near value and its up or down direction.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class StationPlanRunTimeModel implements Serializable {
    public String near;
    public String upDown;
}
