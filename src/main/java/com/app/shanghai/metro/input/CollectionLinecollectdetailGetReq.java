/*
 * Identifies one line collection by its id.
 */
package com.app.shanghai.metro.input;

public class CollectionLinecollectdetailGetReq {
    public String lineCollectId;
}
