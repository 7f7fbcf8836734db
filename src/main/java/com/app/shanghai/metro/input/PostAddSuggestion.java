/*
 * Wraps one SuggestionReq as the request body field.
 */
package com.app.shanghai.metro.input;

public class PostAddSuggestion {
    public SuggestionReq _requestBody;
}
