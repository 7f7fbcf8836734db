/*
 * score is a plain int, so an unset rating reads 0, outside the 1 to 5 range.
 */
package com.app.shanghai.metro.input;

import java.util.List;

/**
 * A trip rating: score 1 to 5, the ids of the chosen tags and an optional remark.
 */
public class TravelScoreReq {
    public int score;
    public List<String> tagIds;
    public String remark;
}
