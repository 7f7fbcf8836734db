/*
 * Pages with the ints pageIndex and pageSize, which are 0 by default.
 */
package com.app.shanghai.metro.input;

public class GetMySuggestionList {
    public int pageIndex;
    public int pageSize;
}
