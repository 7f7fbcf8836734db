/*
 * Binds each ChannelPayDetail to an item_charge_back row, and inherits drag support so the
 * activity can let users reorder rows.
 */
package com.app.shanghai.metro.ui.payset.other.chongqing;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.ChannelPayDetail;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChargeBackChongQingAdapter extends BaseItemDraggableAdapter<ChannelPayDetail, BaseViewHolder> {

    public ChargeBackChongQingAdapter(List<ChannelPayDetail> data) {
        super(R.layout.item_charge_back, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ChannelPayDetail item) {
        // Maps the channel code to a display name: "01" to UnionPay, "02" to Alipay and "03" to
        // WeChat. Any other code sets no text.
        if (StringUtils.equals(item.payChannel, "01")) {
            helper.setText(R.id.tvPayName, "银联");
        } else if (StringUtils.equals(item.payChannel, "02")) {
            helper.setText(R.id.tvPayName, "支付宝");
        } else if (StringUtils.equals(item.payChannel, "03")) {
            helper.setText(R.id.tvPayName, "微信");
        }
    }
}
