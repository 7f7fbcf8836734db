/*
 * Serializable wrapper around the list of DetailModel coming trains.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

public class DetailModelList implements Serializable {
    public List<DetailModel> detailModelList;
}
