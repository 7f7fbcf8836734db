/*
 * Binds stations into rows that show the station name in the current language and a strip of line
 * icons, leaving out the selected line. It also answers SectionIndexer queries by each station's
 * firstLetter, so a letter bar can jump to a group. Values set through the setters apply the next
 * time rows bind.
 */
package com.app.shanghai.metro.ui.choicestation;

import app.util.DensityUtil2;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class StationListAdapter extends BaseQuickAdapter<Station, BaseViewHolder> implements SectionIndexer {

    private String selectedLine;
    /**
     * Right padding of the icon strip is 15dp when true and 1dp when false; it starts true.
     */
    private boolean hasTrailingPadding;

    public StationListAdapter(ArrayList<Station> stationList) {
        super(R.layout.item_station_list_view, stationList);
        hasTrailingPadding = true;
        SharePreferenceUtils.getString("language");

    }

    private void addLineIcons(LinearLayout lineLayout, String lines) {
        lineLayout.removeAllViews();

        if (TextUtils.isEmpty(lines)) {
            return;
        }

        // Sorted as strings, so "10" comes before "2".
        String lineNumbers[] = lines.split(",");
        Arrays.sort(lineNumbers);
        for (int i = 0; i < lineNumbers.length; i++) {
            // The selected line is skipped whether it matches bare or with a leading zero, e.g.
            // selected "03" hides a station's "3".
            if (TextUtils.equals(selectedLine, lineNumbers[i])
                    || TextUtils.equals(selectedLine, "0" + lineNumbers[i])) {
                continue;
            }
            ImageView imgIcon = new ImageView(mContext);
            int resId = ResourceUtils.getLineNumIcon(lineNumbers[i]);
            imgIcon.setImageResource(resId);
            // Icons are 20dp square, but the margins are raw pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil2.dp2px(mContext, 20.0F), DensityUtil2.dp2px(mContext, 20.0F));
            params.setMargins(10, 5, 10, 5);
            if (hasTrailingPadding)
                lineLayout.setPadding(0, 0, DensityUtil2.dp2px(mContext, 15f), 0);
            else
                lineLayout.setPadding(0, 0, DensityUtil2.dp2px(mContext, 1f), 0);
            imgIcon.setLayoutParams(params);
            lineLayout.addView(imgIcon);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Station item) {
        if((AppLanguageUtils.getCurrentLanguage()).equals("zh")){
            helper.setText(R.id.tvStationName, item.stName);
        }else{
            helper.setText(R.id.tvStationName, item.st_name_en);
        }
        helper.setVisible(R.id.tvLetterName, false);
        // Only the first row hides its divider; this adapter never shows a letter header.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.topLine, false);
        } else {
            helper.setVisible(R.id.topLine, true);
        }
        LinearLayout lineLayout = helper.getView(R.id.lineLayout);
        addLineIcons(lineLayout, item.lines);
    }

    public void setHasTrailingPadding(boolean hasTrailingPadding) {
        this.hasTrailingPadding = hasTrailingPadding;
    }

    public void setSelectedLine(String selectedLine) {
        this.selectedLine = selectedLine;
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
        // Returns the first station whose uppercased firstLetter has char code section, e.g. 66
        // matches "b" or "B", or -1 if none does; each firstLetter must be non-empty.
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
        // Returns the code of firstLetter's first char without uppercasing it.
        return mData.get(position).firstLetter.charAt(0);
    }

}
