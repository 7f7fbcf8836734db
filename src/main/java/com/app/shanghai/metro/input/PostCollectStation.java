/*
 * Six strings identify the collected station, its line and the collect flag.
 */
package com.app.shanghai.metro.input;

public class PostCollectStation {
    public String collectType;
    public String collectId;
    public String collectFlag;
    public String stationId;
    public String lineType;
    public String lineId;
}
