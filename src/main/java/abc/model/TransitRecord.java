package abc.model;

import java.util.Date;

/**
 * Only cardNumber and direction are kept; the other setters discard their values.
 */
public class TransitRecord {
    private String cardNumber;
    private TransitDirection direction;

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

    public void setTransitTime(Date transitTime) {
    }

    public void setDirection(TransitDirection direction) {
        this.direction = direction;
    }
}
