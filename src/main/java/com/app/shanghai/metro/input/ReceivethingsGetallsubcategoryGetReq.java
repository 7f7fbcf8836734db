/*
 * Request for the subcategories of the category given by categoryCode.
 */
package com.app.shanghai.metro.input;

public class ReceivethingsGetallsubcategoryGetReq {
    public String categoryCode;
}
