/*
 * Serializable category entry that holds both a category id and name and a subcategory id and
 * name, plus detail.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class RecevingCategory implements Serializable {
    public String categoryId;
    public String categoryName;
    public String categoryDetail;
    public String categorySubName;
    public String categorySubId;
}
