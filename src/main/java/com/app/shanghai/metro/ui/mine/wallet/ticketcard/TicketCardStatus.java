/*
 * Maps each day-ticket state to the exact string the server uses for it.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard;

/**
 * States of a day ticket as the server writes them in a record's ticketState: bought but not yet
 * activated (SUSPENDING), activated (ACTIVED), past its validity (EXPIRED) and refunded (REFUNDED).
 */
public enum TicketCardStatus {
    SUSPENDING("SUSPENDING"),
    ACTIVED("ACTIVED"),
    EXPIRED("EXPIRED"),
    REFUNDED("REFUNDED");

    /**
     * Equal to the constant's own name for all four states.
     */
    private final String status;

    TicketCardStatus(String status) {
        this.status = status;
    }

    /**
     * The ticketState value the server sends for this state.
     */
    public String getStatus() {
        return status;
    }
}
