/*
 * Chooses one suggestion by its id.
 */
package com.app.shanghai.metro.input;

public class GetSuggestionDetails {
    public String suggestionId;
}
