/*
 * A place the user picked. pointPosition puts longitude before latitude, so code that splits it on
 * the comma takes longitude first.
 */
package com.app.shanghai.metro.bean;

import java.io.Serializable;

/**
 * A chosen place: its name and its "longitude,latitude" position.
 */
public class SearchPointBean implements Serializable {
    public String pointName;
    public String pointPosition;

    public SearchPointBean(String pointName, String pointPosition) {
        this.pointName = pointName;
        this.pointPosition = pointPosition;
    }
}
