/*
 * Serializable position result: the train group and the carriage within it.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class PositionRsp implements Serializable {
    public String trainGroupId;
    public String trainCarriageId;
}
