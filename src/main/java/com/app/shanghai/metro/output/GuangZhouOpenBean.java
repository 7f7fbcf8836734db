/*
 * Holder for a single public status string, left unparsed.
 */
package com.app.shanghai.metro.output;

public class GuangZhouOpenBean {
    public String status;
}
