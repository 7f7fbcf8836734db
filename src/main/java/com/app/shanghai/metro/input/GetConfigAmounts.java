/*
 * A single type string chooses which configured amounts are returned.
 */
package com.app.shanghai.metro.input;

public class GetConfigAmounts {
    public String type;
}
