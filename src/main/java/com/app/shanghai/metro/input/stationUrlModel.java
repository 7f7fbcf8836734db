/*
 * Serializable pair of a picture URL and the URL opened on a click.
 */
package com.app.shanghai.metro.input;

import java.io.Serializable;

public class stationUrlModel implements Serializable {
    public String imageUrl;
    public String clickUrl;
}
