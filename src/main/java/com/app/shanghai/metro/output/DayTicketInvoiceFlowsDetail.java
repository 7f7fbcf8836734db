/*
 * Plain holder for an amount, a card type, a count and a list of record id strings, with no checks
 * between them.
 */
package com.app.shanghai.metro.output;

import java.util.List;

public class DayTicketInvoiceFlowsDetail {

    private int amount;
    private String cardType;
    /**
     * Nothing ties num to the size of recordId, and recordId stays null until set.
     */
    private int num;
    private List<String> recordId;

    public int getAmount() {
        return amount;
    }

    public String getCardType() {
        return cardType;
    }

    public int getNum() {
        return num;
    }

    public List<String> getRecordId() {
        return recordId;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRecordId(List<String> recordId) {
        this.recordId = recordId;
    }
}
