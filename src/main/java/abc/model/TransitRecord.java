/*
 * Mutable bean for one transit event, filled through setters and read back through four getters.
 * The station name doubles as the record's title.
 */
package abc.model;

import java.util.Date;

/**
 * Only cardNumber, direction, station name and time are kept; the other setters discard their
 * values.
 */
public class TransitRecord {
    private String cardNumber;
    private TransitDirection direction;
    private String stationName;
    private Date time;

    public String getCardNumber() {
        return cardNumber;
    }

    public TransitDirection getDirection() {
        return direction;
    }

    public void setSerialNo(String serialNo) {
    }

    public void setOperatorId(String operatorId) {
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Only setTime is stored, so a time passed here is never returned by getTime.
     */
    public void setTransitTime(Date transitTime) {
    }

    /**
     * Accepts null, which getDirection then returns unchanged.
     */
    public void setDirection(TransitDirection direction) {
        this.direction = direction;
    }

    /**
     * Only setStationName feeds getTitle, and a value passed here is dropped.
     */
    public void setStation(String station) {
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public void setCity(String city) {
    }

    public void setCityCode(String cityCode) {
    }

    public void setLineCode(String lineCode) {
    }

    public void setLineName(String lineName) {
    }

    public void setGuid(String guid) {
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * The station name is the record's title.
     */
    public String getTitle() {
        return stationName;
    }

    public Date getTime() {
        return time;
    }
}
