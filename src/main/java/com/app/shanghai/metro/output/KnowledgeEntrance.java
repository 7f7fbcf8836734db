/*
 * Response wrapper with one primitive showEntrance flag that defaults to false.
 */
package com.app.shanghai.metro.output;

import com.app.shanghai.metro.base.BaseResponse2;

public class KnowledgeEntrance extends BaseResponse2 {
    public boolean showEntrance;
}
