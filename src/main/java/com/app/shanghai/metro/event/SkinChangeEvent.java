package com.app.shanghai.metro.event;

/**
 * The ride-code skin was changed.
 */
public class SkinChangeEvent {
}
