/*
 * Serializable menu entry with Chinese and English names, an icon and a URL.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;

public class FinancialSupermarketModel implements Serializable {
    public String name_en;
    public String name_cn;
    public String icon;
    public String url;
}
