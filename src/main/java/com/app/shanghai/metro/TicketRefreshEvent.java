package com.app.shanghai.metro;

/**
 * The family ticket settings changed, so the ticket screen reloads.
 */
public class TicketRefreshEvent {
}
