/*
 * Serializable wrapper whose data list holds the BillRsp rows of one page.
 */
package com.app.shanghai.metro.output;

import java.io.Serializable;
import java.util.List;

/**
 * Page of bill rows (Hangzhou and Nanjing bills).
 */
public class BillData implements Serializable {
    public List<BillRsp> data;
}
