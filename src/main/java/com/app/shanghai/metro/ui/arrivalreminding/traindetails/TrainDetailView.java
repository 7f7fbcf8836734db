/*
 * Custom LinearLayout with a text line above a horizontal list of station cells. updateView only
 * records the stations, the train's station name, the arrival flag and the index found for that
 * name. setData records the same things and then rebuilds every cell: it colours the passed
 * stations, highlights the train's station and places the train icon. isLastStation,
 * getLastStationName and getPosition read the recorded state, and prepareScroll clamps scrollX to
 * the strip's laid-out width.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import app.util.DensityUtil2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of all the stations of a train's line, in its direction of travel, with the train
 * drawn at the station it is at or comes to next. One cell per station, 60dp wide (50dp on line
 * 05, whose names are shorter); the strip is as wide as its stations and is scrolled through
 * setScrollX. The train detail screen also keeps one off screen to know where the train is.
 */
public class TrainDetailView extends LinearLayout {

    @BindView(R.id.layTrainList)
    LinearLayout layTrainList;

    private TextView tvTrainValue;

    /**
     * This is never null, because updateView swaps a null list for an empty one; the getters can
     * therefore call isEmpty without checking first.
     */
    private List<Station> stations = new ArrayList<>();
    private String stationName;
    private boolean arrived;
    /**
     * Index in stations of stationName, recomputed on every updateView; it is -1 when no station
     * carries that name.
     */
    private int position = -1;

    public TrainDetailView(Context context) {
        super(context);
        initView();
    }

    public TrainDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // The stations beyond the view's own width are drawn when the strip scrolls to them.
        setClipChildren(false);
        inflate(getContext(), R.layout.view_train_detail, this);
        ButterKnife.bind(this);
        tvTrainValue = findViewById(R.id.tvTrainValue);
    }

    /**
     * The stations are measured at their full width, not squeezed into the view's width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first pass only supplies the list's height. The list is then measured again with an
        // unspecified width, so every cell keeps its fixed width and the list may become wider
        // than this view.
        int height = layTrainList.getMeasuredHeight();
        layTrainList.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Records where the train is without drawing: stationName is the station the train is at
     * (arrived) or comes to next, the stations are in the direction of travel.
     */
    public void updateView(List<Station> stations, String stationName, boolean arrived, int upOrDown,
                           String lineNo, String trainGroupId) {
        this.stations = stations != null ? stations : new ArrayList<Station>();
        this.stationName = stationName;
        this.arrived = arrived;
        // If a name appears twice, the first match wins.
        this.position = indexOf(this.stations, stationName);
    }

    /**
     * True when the train has arrived at the last station of its direction.
     */
    public boolean isLastStation() {
        // This is false while position is -1 or while the train is still only heading to the last
        // station. For example, with 10 stations it needs arrived to be true and position to be 9.
        return arrived && !stations.isEmpty() && position == stations.size() - 1;
    }

    /**
     * Draws the strip: label is the station the train is at (isArrive) or comes to next; the
     * stations before it are shown as passed.
     */
    public void setData(List<Station> stations, String label, boolean isArrive, int upOrDown, String lineNo,
                        String trainGroupId) {
        updateView(stations, label, isArrive, upOrDown, lineNo, trainGroupId);
        layTrainList.removeAllViews();
        int cellWidth = DensityUtil2.dp2px(getContext(), StringUtils.equals("05", lineNo) ? 50f : 60f);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < this.stations.size(); i++) {
            Station station = this.stations.get(i);
            View cell = inflater.inflate(R.layout.item_train_detail_station, layTrainList, false);
            // The inflated params are changed in place, so every cell has the same width and the
            // strip is the station count times cellWidth; for example, 20 stations at 60dp give
            // 1200dp.
            cell.getLayoutParams().width = cellWidth;
            TextView tvName = cell.findViewById(R.id.tvStationName);
            ImageView ivDot = cell.findViewById(R.id.ivStationDot);
            ImageView ivTrain = cell.findViewById(R.id.ivTrain);
            tvName.setText(station != null ? station.stName : "");
            // A station counts as passed when it lies before the train, or when it is the train's
            // own station and the train has arrived. With position 3, cells 0 to 2 are passed when
            // isArrive is false, and cells 0 to 3 when it is true. With position -1, no cell is
            // passed.
            boolean passed = position >= 0 && (i < position || (i == position && isArrive));
            ivDot.setImageResource(passed ? R.drawable.shape_circle_theme_bg : R.drawable.shape_circle_gray_small_bg);
            tvName.setTextColor(getResources().getColor(i == position ? R.color.bg_theme : R.color.font_gray_33));
            // Between stations the train is drawn at the station it comes to, half a cell early.
            ivTrain.setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            // In pixels: a 60dp cell moves the icon left by half of 60dp converted, which puts it
            // between this station and the one before. An arrived train stays centred.
            ivTrain.setTranslationX(i == position && !isArrive ? -cellWidth / 2f : 0f);
            layTrainList.addView(cell);
        }
    }

    /**
     * The text over the strip: where the train runs to.
     */
    public void setValue(String value) {
        // An empty value clears the text instead of formatting the train_runs_to string with it.
        tvTrainValue.setText(StringUtils.isEmpty(value) ? "" : getContext().getString(R.string.train_runs_to, value));
    }

    /**
     * The last station of the strip, where the train's run ends; null while the stations are not
     * known.
     */
    public String getLastStationName() {
        // This also returns null when the last entry is itself null. It is the last station in the
        // order the stations were given, which the caller keeps in travel order.
        Station last = stations.isEmpty() ? null : stations.get(stations.size() - 1);
        return last != null ? last.stName : null;
    }

    /**
     * Index of the train's station in the strip, or -1 while it is not known.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Brings the scroll position back within the stations before a scroll starts from it, for
     * the list may have become shorter since the last scroll.
     */
    public void prepareScroll() {
        // getWidth on the list is the width from the last layout pass, so this only means
        // something after layout. For example, a 1200px strip in a 1000px view allows at most
        // 200px, and a strip narrower than the view allows 0.
        int maxScroll = Math.max(0, layTrainList.getWidth() - getWidth());
        if (getScrollX() > maxScroll) {
            setScrollX(maxScroll);
        }
    }

    /**
     * Linear search that compares stName through StringUtils.equals and skips null entries.
     */
    private static int indexOf(List<Station> stations, String name) {
        for (int i = 0; i < stations.size(); i++) {
            Station station = stations.get(i);
            if (station != null && StringUtils.equals(station.stName, name)) {
                return i;
            }
        }
        return -1;
    }
}
