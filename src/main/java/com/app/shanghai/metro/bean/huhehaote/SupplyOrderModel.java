/*
 * A supplementary order with the total still to pay and the unpaid orders behind it. Both the
 * total and the list are null until set.
 */
package com.app.shanghai.metro.bean.huhehaote;

import java.io.Serializable;
import java.util.List;

public class SupplyOrderModel implements Serializable {
    public String supply_order_id;
    public String need_pay_money;
    public List<SupplyOrderListModel> unpay_order_list;

    public static class SupplyOrderListModel implements Serializable {
        public String order_id;
        public String pay_name;
        /** Amount still owed, in fen, as an integer string. */
        public String unpay_money;
    }
}
