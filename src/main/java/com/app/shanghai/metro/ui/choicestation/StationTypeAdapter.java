/*
 * Binds lines into a selectable list. The row at selectedPosition shows theme-colored text on
 * white, and the others show gray text on the window background. The label is the short name when
 * the language is "zh" and the English name otherwise.
 */
package com.app.shanghai.metro.ui.choicestation;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class StationTypeAdapter extends BaseQuickAdapter<Line, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until changed.
     */
    private int selectedPosition;

    public StationTypeAdapter(ArrayList<Line> data) {
        super(R.layout.item_text_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Line item) {
        if((AppLanguageUtils.getCurrentLanguage()).equals("zh")){
            helper.setText(R.id.tvContent, item.lineNameShort);
        }else {
            helper.setText(R.id.tvContent, item.lineNameEn);
        }
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.setTextColor(R.id.tvContent, mContext.getResources().getColor(R.color.font_theme));
            helper.setBackgroundColor(R.id.tvContent, mContext.getResources().getColor(R.color.bg_white));
        } else {
            helper.setTextColor(R.id.tvContent, mContext.getResources().getColor(R.color.font_gray_3));
            helper.setBackgroundColor(R.id.tvContent, mContext.getResources().getColor(R.color.bg_window));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Both the old and new rows are marked changed, so one rebinds unselected and the other
        // selected. Moving from 2 to 5 refreshes only rows 2 and 5.
        int lastSelectedPosition = this.selectedPosition;
        this.selectedPosition = -1;
        notifyItemChanged(lastSelectedPosition);
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition);
    }
}
