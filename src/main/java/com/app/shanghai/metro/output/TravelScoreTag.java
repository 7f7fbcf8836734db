/*
 * Serializable rating tag; its tagId is the value that TravelScoreReq.tagIds carries.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class TravelScoreTag implements Serializable {
    public String tagId;
    public String tagName;
}
