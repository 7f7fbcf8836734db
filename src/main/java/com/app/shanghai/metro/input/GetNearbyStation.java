/*
 * A location string and a type string choose the nearby stations.
 */
package com.app.shanghai.metro.input;

public class GetNearbyStation {
    public String location;
    public String type;
}
