package com.app.shanghai.metro.event;

/**
 * The family ride-code dialog was closed.
 */
public class FamilyDialogDismissEvent {
}
