/*
 * Chooses the line by its number, held in the string lineNo.
 */
package com.app.shanghai.metro.input;

public class GetLineDetails {
    public String lineNo;
}
