/*
 * Serializable current weather: a weather text and a temperature string.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class WeatherResp implements Serializable {
    public String weather;
    public String temperature;
}
