package com.app.shanghai.metro.output;

import java.io.Serializable;

/**
 * A service offered at a station, listed in Station.serviceList and StationDetailRes.serviceList.
 */
public class Service implements Serializable {
}
