/*
 * Carries a single kindId string.
 */
package com.app.shanghai.metro.input;

public class GetSuggestionKinds {
    public String kindId;
}
