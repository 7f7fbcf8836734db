/*
 * Binds expired and refunded day ticket records into the rows of DayTicketInvalidFragment's list.
 * Each bind sets the name, token and time text, and chooses the background from the ticket state.
 * It also attaches new swipe and delete listeners, which reach the fragment through the fragment
 * field.
 */
package com.app.shanghai.metro.ui.mine.wallet.ticketcard.list;

import android.content.Context;

import app.util.DateUtils;
import com.app.shanghai.library.widget.HorizontalSwipeLayoutNew;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.DayTicketRecordModel;
import com.app.shanghai.metro.ui.mine.wallet.ticketcard.TicketCardStatus;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

class InvalidTicketAdapter extends BaseQuickAdapter<DayTicketRecordModel, BaseViewHolder> {

    /**
     * Used here for strings. The listeners use it to reach the presenter and the host activity.
     */
    final DayTicketInvalidFragment fragment;

    InvalidTicketAdapter(DayTicketInvalidFragment fragment, int layoutResId) {
        super(layoutResId);
        this.fragment = fragment;
    }

    /** 供同包的监听器使用适配器的 Context */
    Context context() {
        return mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DayTicketRecordModel model) {
        // Name order: a non-empty cardName wins. Otherwise cardType 01 gives the one-day label,
        // and any other type gives the three-day label.
        String cardName  = "";
        if(!StringUtils.isEmpty(model.cardName)){
            cardName = model.cardName;
        }else if (StringUtils.equals(model.cardType, "01")){
            cardName = fragment.getString(R.string.Onedayticket);
        }else{
            cardName = fragment.getString(R.string.threedayticket);
        }
        // tvCheckDetail is registered so its taps reach the fragment's item-child click listener.
        helper.setText(R.id.tvName, cardName)
                .setText(R.id.tvIdentification, model.accountToken)
                .addOnClickListener(R.id.tvCheckDetail);
        // Refunded rows show updateTime and expired rows show validityTimeEnd, each formatted as
        // yyyy-MM-dd HH:mm:ss into its string template.
        if(StringUtils.equals(model.ticketState, TicketCardStatus.REFUNDED.getStatus())){
            helper.setImageResource(R.id.ivBg, R.drawable.bg_day_tick_refund)
                    .setText(R.id.tvTime, String.format(fragment.getString(R.string.refunduntil), DateUtils.formatDate(model.updateTime, "yyyy-MM-dd HH:mm:ss")));
        }else if(StringUtils.equals(model.ticketState, TicketCardStatus.EXPIRED.getStatus())){
            helper.setImageResource(R.id.ivBg, R.drawable.bg_day_tick_expired)
                    .setText(R.id.tvTime, String.format(fragment.getString(R.string.expireuntil), DateUtils.formatDate(model.validityTimeEnd, "yyyy-MM-dd HH:mm:ss")));
        }

        // Listeners are replaced on every bind, so a recycled row's delete button acts on the
        // record it currently shows.
        HorizontalSwipeLayoutNew swipeLayout = helper.getView(R.id.swipe);
        swipeLayout.canDrag(true);
        swipeLayout.setOnDragListener(new SwipeDragListener(this));
        helper.getView(R.id.tvDelete).setOnClickListener(new DeleteClickListener(this, swipeLayout, model));
    }
}
