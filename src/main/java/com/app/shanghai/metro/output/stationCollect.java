/*
 * Serializable record of one saved place, holding its name, description, id, flag and location
 * text as public strings.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * A collected station or place (home, company, ...); location is "longitude,latitude".
 */
public class stationCollect implements Serializable {
    public String collectName;
    public String collectDesc;
    public String stationCollectId;
    public String collectFlag;
    public String location;
}
