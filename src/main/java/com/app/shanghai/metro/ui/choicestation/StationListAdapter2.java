/*
 * Binds stations grouped by first letter. The first row of each group shows its letter as a
 * header, or a nearby-stations label for "#", and each row shows its lines as text badges outlined
 * in the line's color. Equal letters must be adjacent in the list, because headers depend on the
 * two section methods agreeing on each firstLetter.
 */
package com.app.shanghai.metro.ui.choicestation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

@Deprecated
public class StationListAdapter2 extends BaseQuickAdapter<Station, BaseViewHolder> implements SectionIndexer {

    protected StationListAdapter2() {
        super(0);
    }

    private void addLineNameViews(LinearLayout lineLayout, String lines) {
        lineLayout.removeAllViews();

        if (TextUtils.isEmpty(lines)) {
            return;
        }

        // Sorted as strings, so "10" precedes "2"; each line becomes one inflated badge with a 20
        // pixel left margin.
        String lineNumbers[] = lines.split(",");
        Arrays.sort(lineNumbers);
        for (int i = 0; i < lineNumbers.length; i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_line_icon_view, null);
            TextView txtIcon = (TextView) view.findViewById(R.id.imgLineIcon);
            // One color resource sets both the badge outline and the text color.
            int colorId = ResourceUtils.getLineColor(lineNumbers[i]);
            GradientDrawable bgDrawable = createBadgeDrawable(colorId);
            txtIcon.setBackgroundDrawable(bgDrawable);
            txtIcon.setTextColor(mContext.getResources().getColor(colorId));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 0, 0, 0);
            view.setLayoutParams(params);
            txtIcon.setText(ResourceUtils.getLineName(lineNumbers[i]));
            lineLayout.addView(view);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Station item) {
        helper.setText(R.id.tvStationName, item.stName);
        // A row starts a group when the first index matching its letter is its own position. With
        // firstLetters "A","A","B", rows 0 and 2 get headers and row 1 a divider.
        int section = getSectionForPosition(helper.getLayoutPosition());
        if (helper.getLayoutPosition() == getPositionForSection(section)) {
            helper.setText(R.id.tvLetterName, item.firstLetter);
            helper.setVisible(R.id.tvLetterName, true);
            helper.setVisible(R.id.topLine, false);
            if (TextUtils.equals("#", item.firstLetter)) {
                helper.setText(R.id.tvLetterName, R.string.near_station);
            }
        } else {
            helper.setVisible(R.id.topLine, true);
            helper.setVisible(R.id.tvLetterName, false);
        }
        LinearLayout lineLayout = helper.getView(R.id.lineLayout);
        addLineNameViews(lineLayout, item.lines);
        // Reports taps on this layout through the adapter's child click callback.
        helper.addOnClickListener(R.id.ll_station_layout);
    }

    /**
     * White fill, 10 pixel corners and a 2 pixel outline in the given color; a new drawable per
     * call.
     */
    public GradientDrawable createBadgeDrawable(int colorId) {
        int bgColor1 = Color.parseColor("#ffffff");
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(bgColor1);
        bgDrawable.setCornerRadius(10);
        bgDrawable.setStroke(2, mContext.getResources().getColor(colorId));
        return bgDrawable;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * @param section 进行搜寻的位置
     * @return 当前item选中的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // First station whose uppercased first letter has char code section, or -1.
        for (int i = 0; i < getItemCount(); i++) {
            String letter = mData.get(i).firstLetter;
            char firstLetter = letter.toUpperCase().charAt(0);
            if (firstLetter == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return mData.get(position).firstLetter.charAt(0);
    }

}
