/*
 * Request body that saves a route under a name and description, carrying the full route detail
 * together with the reminder and departure times and the two flag strings.
 */
package com.app.shanghai.metro.input;

import com.app.shanghai.metro.output.lineCollectDetailRes;

public class PostCollectionLine {
    public String collectName;
    public String collectDesc;
    /** The route: its legs, duration, cost and walking distance. */
    public lineCollectDetailRes lineCollectDetail;
    /** "1" with a trip reminder, "0" a plain collection. */
    public String isReminder;
    public String reminderTime;
    public String departureTime;
    /** "01" collection, "02" trip reminder. */
    public String collectFlag;
}
