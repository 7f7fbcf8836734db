/*
 * Serializable holder of one reminder, so the whole object can be written into a stored value and
 * read back. The setters do no checks, so every value is kept exactly as given, and upOrDown is a
 * plain int flag.
 */
package abc.remind;

import java.io.Serializable;

/**
 * An arrival reminder as saved in the preferences: "stationRemind" holds the reminder for a
 * station the train arrives at, "trainRemindModel" the reminder for the train itself. Each names
 * the train it was set on.
 */
public class RemindModel implements Serializable {

    private String trainGroupId;
    private String lineNo;
    private String stationName;
    private int upOrDown;

    public String getTrainGroupId() {
        return trainGroupId;
    }

    public void setTrainGroupId(String trainGroupId) {
        this.trainGroupId = trainGroupId;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public int getUpOrDown() {
        return upOrDown;
    }

    public void setUpOrDown(int upOrDown) {
        this.upOrDown = upOrDown;
    }
}
