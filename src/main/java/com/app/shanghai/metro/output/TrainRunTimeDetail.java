/*
 * Serializable pair of TrainDetail lists, one for up trains and one for down trains.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class TrainRunTimeDetail implements Serializable {
    public List<TrainDetail> downTrainData;
    public List<TrainDetail> upTrainData;
}
