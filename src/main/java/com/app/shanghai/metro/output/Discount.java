/*
 * Serializable offer item: name, distance, type, price and original price, discount and its
 * condition, picture, and the item and shop ids.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class Discount implements Serializable {
    public String itemName;
    public String distance;
    public String type;
    public String price;
    public String applyCondition;
    public String discount;
    public String originalPrice;
    public String imageUrl;
    public String itemId;
    public String shopId;
}
