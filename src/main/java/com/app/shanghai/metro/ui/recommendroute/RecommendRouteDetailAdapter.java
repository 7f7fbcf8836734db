/*
 * Binds each Segment of a recommended route to one detail row: the line colour and icon, the
 * boarding and alighting stops with entrance and exit names, service start and end times, next
 * arrivals, the via-stop list, and the walk or transfer note for the leg. convert drives the
 * binding and calls getLineNo, fillViaStops, bindTransferInfo, toggleStationDetail and
 * updateNaviVisibility in that order. Each row keeps its expanded or collapsed state in its own
 * ToggleButton, which toggleStationDetail both reads and flips, so taps on the line header or the
 * station count switch the row between the via-stop list and the time summary. rTime and showNavi
 * are adapter-wide settings read while rows are bound. When the presenter is a
 * RecommendRouteDetailPresenter, it supplies arrival info and line times.
 */
package com.app.shanghai.metro.ui.recommendroute;

import app.util.DateUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Busline;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.ViaStops;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RecommendRouteDetailAdapter extends BaseQuickAdapter<Segment, BaseViewHolder> {

    /**
     * Reference time set by setRtime or setCurrentTime. It is compared with the line's start and
     * end times to decide on the missed-last-service warning, and it is passed to loadLineTime
     * when the shown times are blank.
     */
    private String rTime;
    /**
     * When false, updateNaviVisibility hides tvNavi on every row.
     */
    private boolean showNavi = true;

    BasePresenter presenter;
    /**
     * The same list handed to the superclass; bindTransferInfo reads a neighbouring segment from
     * it, and updateNaviVisibility compares row positions with its size.
     */
    List<Segment> trans;

    public RecommendRouteDetailAdapter(BasePresenter presenter, List<Segment> trans) {
        super(R.layout.item_route_detail_station, trans);
        this.trans = trans;
        this.presenter = presenter;
    }

    @Override
    protected void convert(final BaseViewHolder holder, Segment segment) {

        //画路线背景颜色
        String lineCode = getLineNo(holder, segment);
        // getLineNo also sets the visibility of ll_bus_line, and it returns "" for a segment with
        // no bus line, so the colour and image lookups below run with an empty code in that case.
        int lineColorRes = ResourceUtils.getLineColor(lineCode);
        int iconRes = ResourceUtils.getLineImage(lineCode);
        holder.setImageResource(R.id.iv_bus_icon, iconRes);
        holder.setBackgroundRes(R.id.tv_line_1, lineColorRes);
        holder.setBackgroundRes(R.id.tv_line_2, lineColorRes);
        holder.setBackgroundRes(R.id.tv_line_3, lineColorRes);
        holder.setBackgroundRes(R.id.tv_line_4, lineColorRes);
        holder.setBackgroundRes(R.id.tv_line_5, lineColorRes);
        // Both circle backgrounds are cast to GradientDrawable and recoloured in place; a view
        // whose background is any other drawable type would throw ClassCastException here.
        GradientDrawable startIcon = (GradientDrawable) holder.getView(R.id.tv_start_icon).getBackground();
        startIcon.setColor(mContext.getResources().getColor(lineColorRes));
        GradientDrawable endIcon = (GradientDrawable) holder.getView(R.id.tv_end_station).getBackground();
        endIcon.setColor(mContext.getResources().getColor(lineColorRes));
        LinearLayout layArrive = holder.getView(R.id.layArrive);
        LinearLayout ll_station_time = holder.getView(R.id.ll_station_time);

        final LinearLayout layArriveGroup = holder.getView(R.id.layArriveGroup);
        LinearLayout lay_near_arrival_time = holder.getView(R.id.lay_near_arrival_time);

        // Only the first bus line of a segment is displayed; a segment without any goes to the
        // else branch, which hides the line block.
        if(segment.buslineList != null && segment.buslineList.size() > 0){
            final Busline busline = segment.buslineList.get(0);
            holder.setText(R.id.tv_start_route_name, mContext.getString(R.string.recommend_route_detail_station_name, busline.nameShort,busline.lastStName));

            //entranceName（进站口）、exitName（出站口）可能为空
            if (!TextUtils.isEmpty(segment.entranceName)) {
                holder.setText(R.id.tv_start_station_name, mContext.getString(R.string.recommend_route_entranceName, busline.departureStop, segment.entranceName));
            } else {
                holder.setText(R.id.tv_start_station_name, busline.departureStop);
            }
            //途经站数量
            if (!(TextUtils.isEmpty(busline.viaNum) || "0".equals(busline.viaNum))) {
                holder.setVisible(R.id.tv_station_num, true);
                holder.setVisible(R.id.tgLinesCtrl, true);
                // viaNum counts the stops in between, so one is added to show the ride length: "3"
                // is displayed as 4. A non-numeric viaNum makes Integer.valueOf throw
                // NumberFormatException.
                int viaNum = Integer.valueOf(busline.viaNum) + 1;
                holder.setText(R.id.tv_station_num, mContext.getString(R.string.recommend_route_viaNum, "" + viaNum));
                holder.getView(R.id.ll_bus_line).setEnabled(true);
                holder.getView(R.id.tv_station_num).setEnabled(true);
            }else {
                holder.setVisible(R.id.tv_station_num, false);
                holder.setVisible(R.id.tgLinesCtrl, false);
                // For a metro leg (isMetro "1") with no via stops, the header and the count are
                // disabled so they receive no clicks; other legs keep whatever enabled state the
                // recycled views already had.
                if ("1".equals(segment.buslineList.get(0).isMetro)){
                    holder.getView(R.id.ll_bus_line).setEnabled(false);
                    holder.getView(R.id.tv_station_num).setEnabled(false);
                }
            }
            holder.setText(R.id.tv_start_time, DateUtils.formatTime(busline.startTime));

            // A negative result from compareTime puts the next-day label in front of the end time.
            long itvl = DateUtils.compareTime(busline.startTime, busline.endTime);
            if (itvl < 0) {
                holder.setText(R.id.tv_end_time, mContext.getString(R.string.next_day) + DateUtils.formatTime(busline.endTime));
            } else {
                holder.setText(R.id.tv_end_time, DateUtils.formatTime(busline.endTime));
            }
            //near1st(第一班到站时间), near2nd（第二班到站时间)
            if (!(TextUtils.isEmpty(busline.near1st) && TextUtils.isEmpty(busline.near2nd))) {
                // The text is shown when at least one of the two arrival times is present, and
                // both are formatted even if one of them is empty.
                holder.setText(R.id.tv_near_arrival_time, mContext.getString(R.string.recommend_route_arrival_time, DateUtils.formatTime(busline.near1st), DateUtils.formatTime(busline.near2nd)));
            } else {
                holder.setText(R.id.tv_near_arrival_time, "");
            }

            // Runs only when rTime and both service times are known. If compareTime(start, end) is
            // positive, the warning appears when compareTime(start, rTime) is negative or
            // compareTime(end, rTime) is positive; otherwise both of those must hold. In either
            // case the warning replaces the arrival text set just above.
            if (!(TextUtils.isEmpty(rTime) || TextUtils.isEmpty(busline.startTime) || TextUtils.isEmpty(busline.endTime))) {
                if (DateUtils.compareTime(busline.startTime, busline.endTime) > 0) {
                    if (DateUtils.compareTime(busline.startTime, rTime) < 0 || DateUtils.compareTime(busline.endTime, rTime) > 0) {
                        holder.setText(R.id.tv_near_arrival_time, mContext.getString(R.string.maybe_miss_last_bus));
                    }
                } else {
                    if (DateUtils.compareTime(busline.startTime, rTime) < 0 && DateUtils.compareTime(busline.endTime, rTime) > 0) {
                        holder.setText(R.id.tv_near_arrival_time, mContext.getString(R.string.maybe_miss_last_bus));
                    }

                }
            }

            if (!TextUtils.isEmpty(segment.exitName)) {
                holder.setText(R.id.tv_end_station_name, mContext.getString(R.string.recommend_route_exitName, busline.arrivalStop, segment.exitName));
            } else {
                holder.setText(R.id.tv_end_station_name, busline.arrivalStop);
            }

            //站点列表加载内容
            final LinearLayout ll_station_list_content = holder.getView(R.id.lay_station_list);
            // fillViaStops rebuilds the via-stop views on every bind, so stops left in a recycled
            // holder are cleared.
            fillViaStops(ll_station_list_content, busline, lineColorRes);
            final String finalLineCode = lineCode;


            // Arrival info is requested once during binding and again each time ivOnclick is
            // tapped, using the same views, stop names and line code.
            if(presenter != null && presenter instanceof RecommendRouteDetailPresenter){
                RecommendRouteDetailPresenter TemplatePresenter = (RecommendRouteDetailPresenter)presenter;
                TemplatePresenter.showArrivalInfo(holder.getView(R.id.ll_start_time),layArriveGroup,
                        holder.getView(R.id.ll_arrival_time), mContext, busline.departureStop , layArrive ,busline.lastStName, finalLineCode);
            }
            holder.getView(R.id.ivOnclick).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(presenter != null && presenter instanceof RecommendRouteDetailPresenter){
                        RecommendRouteDetailPresenter TemplatePresenter = (RecommendRouteDetailPresenter)presenter;
                        TemplatePresenter.showArrivalInfo(holder.getView(R.id.ll_start_time),layArriveGroup,
                                holder.getView(R.id.ll_arrival_time), mContext, busline.departureStop , layArrive ,busline.lastStName, finalLineCode);
                    }
                }
            });
        }else {
            holder.setVisible(R.id.ll_bus_line,false);
        }
        bindTransferInfo(holder, segment);

        final ToggleButton tgLinesCtrl = holder.getView(R.id.tgLinesCtrl);
        // The toggle is forced to checked before toggleStationDetail runs, and the checked branch
        // unchecks it and hides the via-stop list, so every freshly bound row ends up collapsed.
        tgLinesCtrl.setChecked(true);
        toggleStationDetail(layArrive, holder, segment, tgLinesCtrl);
        // The line header and the station count flip the same toggle, so either one expands or
        // collapses the row.
        holder.getView(R.id.ll_bus_line).setOnClickListener((View v) -> onLineClick(layArrive, holder, segment, tgLinesCtrl, v));
        holder.getView(R.id.tv_station_num).setOnClickListener((View v) -> onStationClick(layArrive, holder, segment, tgLinesCtrl, v));

        updateNaviVisibility(holder, segment);
    }

    private void onLineClick(final LinearLayout layArrive, BaseViewHolder holder, Segment segment, ToggleButton tgLinesCtrl, View v) {
        toggleStationDetail(layArrive, holder, segment, tgLinesCtrl);
    }

    private void onStationClick(final LinearLayout layArrive, BaseViewHolder holder, Segment segment, ToggleButton tgLinesCtrl, View v) {
        toggleStationDetail(layArrive, holder, segment, tgLinesCtrl);
    }

    /**
     * tvNavi is shown, and ll_all_transfer_info is registered as a child click, only on the row at
     * adapter position 1 and on the row at position trans.size() when that row's segment has no
     * bus line. Every other row is hidden, as is every row when showNavi is false.
     */
    private void updateNaviVisibility(BaseViewHolder holder, Segment segment) {
        int position = holder.getAdapterPosition();
        if(showNavi)
        {
            if(position == 1)
            {
                holder.setVisible(R.id.tvNavi, true);
                holder.addOnClickListener(R.id.ll_all_transfer_info);
                return;
            }
            else if(position == trans.size()) {
                List<Busline> busline = segment.buslineList;
                if(busline == null || busline.size() == 0) {
                    holder.setVisible(R.id.tvNavi, true);
                    holder.addOnClickListener(R.id.ll_all_transfer_info);
                    return;
                }
            }
        }
        holder.setVisible(R.id.tvNavi, false);
    }

    private void fillViaStops(final LinearLayout ll_station_list_content, Busline busline, int lineColorRes) {
        //站点列表加载内容
        if (busline.viaStopsList != null && busline.viaStopsList.size() != 0) {
            // Both branches clear the container first, so a recycled row never keeps another leg's
            // stops.
            ll_station_list_content.removeAllViews();
            for (ViaStops viaStops : busline.viaStopsList) {
                // Each via stop gets its own inflated row: connector lines in the line colour and
                // a circle built by createStationBackground.
                View line_station_list = LayoutInflater.from(mContext).inflate(R.layout.item_route_via_stop, null);
                TextView tv_left_line_1 = line_station_list.findViewById(R.id.tv_left_line_1);
                TextView tv_left_circle_1 = line_station_list.findViewById(R.id.tv_left_circle_1);
                TextView tv_left_line_2 = line_station_list.findViewById(R.id.tv_left_line_2);

                TextView tv_via_stop_name = line_station_list.findViewById(R.id.tv_via_stop_name);

                tv_left_line_1.setBackgroundColor(mContext.getResources().getColor(lineColorRes));
                tv_left_line_2.setBackgroundColor(mContext.getResources().getColor(lineColorRes));
                tv_left_circle_1.setBackgroundDrawable(createStationBackground(lineColorRes));
                tv_via_stop_name.setText(viaStops.viaName);

                ll_station_list_content.addView(line_station_list);
            }
        } else {
            ll_station_list_content.removeAllViews();
        }
    }

    /**
     * Returns the first bus line's lineNo, using "99" when that is empty, or "" when the segment
     * has no bus lines. As a side effect it makes ll_bus_line VISIBLE or INVISIBLE to match.
     */
    String getLineNo(BaseViewHolder holder, Segment segment) {
        String lineNo = "";
        List<Busline> busline = segment.buslineList;
        if (busline != null && busline.size() != 0) {
            holder.getView(R.id.ll_bus_line).setVisibility(View.VISIBLE);
            lineNo = TextUtils.isEmpty(segment.buslineList.get(0).lineNo) ? "99" : segment.buslineList.get(0).lineNo;
        } else {
            //没有传过来，或者传过来是null，不显示这个布局
            holder.getView(R.id.ll_bus_line).setVisibility(View.INVISIBLE);
        }
        return lineNo;
    }

    /**
     * Builds a white rounded marker with corner radius 16 and a 4-pixel border in the given colour
     * resource. A new drawable is built on each call, so the via-stop circles do not share one
     * instance.
     */
    public GradientDrawable createStationBackground(int color) {
        int backgroundColor = Color.parseColor("#ffffff");
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(16);
        background.setStroke(4, mContext.getResources().getColor(color));
        return background;
    }

    /**
     * setRtime and setCurrentTime both write rTime, so the later call wins. The value is read
     * while rows are bound and when rows are toggled.
     */
    public void setRtime(String rtime) {
        this.rTime = rtime;
    }

    public void setCurrentTime(String currentTime) {
        this.rTime = currentTime;
    }

    public void setShowNavi(boolean showNavi) {
        this.showNavi = showNavi;
    }

    /**
     * The toggle's state picks the direction: checked means collapse and unchecked means expand,
     * and each branch flips the button. When collapsing, the via-stop list is hidden; for legs
     * whose isMetro is not "0", the station-time block shows only when viaNum is empty or "0".
     * When expanding, a leg with isMetro "0" hides its start and arrival rows if it has via stops,
     * and otherwise hides the station-time block.
     */
    public void toggleStationDetail(LinearLayout layArrive, BaseViewHolder holder, Segment segment, final ToggleButton tgLinesCtrl) {
        if (tgLinesCtrl.isChecked()) {
            String startTime = ((TextView) holder.getView(R.id.tv_start_time)).getText().toString();
            String endTime = ((TextView) holder.getView(R.id.tv_end_time)).getText().toString();
            // The presenter is asked to load line times for the first bus line, using rTime, only
            // when the displayed start or end time text is blank.
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                if (segment.buslineList != null && segment.buslineList.size() > 0) {
                    if (presenter != null && presenter instanceof RecommendRouteDetailPresenter) {
                        RecommendRouteDetailPresenter TemplatePresenter = (RecommendRouteDetailPresenter) presenter;
                        TemplatePresenter.loadLineTime(rTime
                                , (TextView) holder.getView(R.id.tv_start_time)
                                , (TextView) holder.getView(R.id.tv_end_time)
                                , (TextView) holder.getView(R.id.tv_near_arrival_time)
                                , segment.buslineList.get(0));

                    }

                }

            }
            tgLinesCtrl.setChecked(false);
            holder.setVisible(R.id.lay_station_list, false);
            holder.getView(R.id.ll_station_time).setVisibility(View.INVISIBLE);
            holder.getView(R.id.tv_near_arrival_time).setVisibility(View.INVISIBLE);
            if (segment.buslineList != null && segment.buslineList.size() > 0 && "0".equals(segment.buslineList.get(0).isMetro)) {
                holder.setVisible(R.id.ll_start_time, true);
                holder.setVisible(R.id.ll_arrival_time, true);
            } else {
                holder.setVisible(R.id.ll_start_time, true);
                holder.setVisible(R.id.ll_arrival_time, true);

                if (segment.buslineList != null && segment.buslineList.size() > 0
                        && !(TextUtils.isEmpty(segment.buslineList.get(0).viaNum) || "0".equals(segment.buslineList.get(0).viaNum))) {
                    holder.getView(R.id.ll_station_time).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_near_arrival_time).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.ll_station_time).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_near_arrival_time).setVisibility(View.VISIBLE);
                }
            }
        } else {
            tgLinesCtrl.setChecked(true);
            holder.getView(R.id.lay_station_list).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_station_time).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_near_arrival_time).setVisibility(View.VISIBLE);
            if (segment.buslineList != null && segment.buslineList.size() > 0 && "0".equals(segment.buslineList.get(0).isMetro)) {
                if (segment.buslineList.get(0).viaStopsList == null || segment.buslineList.get(0).viaStopsList.size() <= 0) {
                    //公交没有路线显示
                    holder.getView(R.id.ll_station_time).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_near_arrival_time).setVisibility(View.INVISIBLE);
                } else {
                    holder.setVisible(R.id.ll_start_time, false);
                    holder.setVisible(R.id.ll_arrival_time, false);
                }
            } else {
                holder.setVisible(R.id.ll_start_time, true);
                holder.setVisible(R.id.ll_arrival_time, true);
            }

        }

        // When layArrive already holds child views, the start and arrival time rows are hidden
        // whichever branch ran above.
        if (layArrive.getChildCount() > 0)
        {
            holder.setVisible(R.id.ll_start_time, false);
            holder.setVisible(R.id.ll_arrival_time, false);
        }
    }

    /**
     * Shows the walk or transfer note only when distance is non-empty. The transfer text and icon
     * are used only for a metro leg past position 1 whose segment at trans index position - 2 is
     * also a metro leg; every other case uses the walking text and icon.
     */
    public void bindTransferInfo(BaseViewHolder holder, Segment segment) {
        if (!TextUtils.isEmpty(segment.distance)) {
            holder.getView(R.id.ll_all_transfer_info).setVisibility(View.VISIBLE);
            String durationStr = DateUtils.formatDuration(segment.duration);
            if (segment.buslineList != null && segment.buslineList.size() > 0) {
                if (holder.getAdapterPosition() > 1 && "1".equals(segment.buslineList.get(0).isMetro)) {
                    // The previous segment is read at adapterPosition - 2.
                    if (trans.size() > holder.getAdapterPosition() - 2 && trans.get(holder.getAdapterPosition() - 2).buslineList != null && !trans.get(holder.getAdapterPosition() - 2).buslineList.isEmpty() && "1".equals(trans.get(holder.getAdapterPosition() - 2).buslineList.get(0).isMetro)) {
                        holder.setText(R.id.tv_remark_info, mContext.getString(R.string.recommend_route_transfer, segment.distance, durationStr));
                        holder.setVisible(R.id.ll_transfer, true);
                        holder.setVisible(R.id.ll_walk, false);
                    } else {
                        holder.setText(R.id.tv_remark_info, mContext.getString(R.string.recommend_route_walk, segment.distance, durationStr));
                        holder.setVisible(R.id.ll_walk, true);
                        holder.setVisible(R.id.ll_transfer, false);
                    }
                } else {
                    holder.setText(R.id.tv_remark_info, mContext.getString(R.string.recommend_route_walk, segment.distance, durationStr));
                    holder.setVisible(R.id.ll_walk, true);
                    holder.setVisible(R.id.ll_transfer, false);
                }
            } else {
                holder.setText(R.id.tv_remark_info, mContext.getString(R.string.recommend_route_walk, segment.distance, durationStr));
                holder.setVisible(R.id.ll_walk, true);
                holder.setVisible(R.id.ll_transfer, false);
            }
        } else {
            holder.setVisible(R.id.ll_all_transfer_info, false);
        }
    }
}
