package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import app.util.DensityUtil2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.app.shanghai.metro.utils.DrawableTintUtil;
import com.app.shanghai.metro.utils.LogUtil;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountTrainUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 到站提醒的车站列表
 */
public class StationRemindView extends LinearLayout {

    /**
     * Row container that renderStations fills. ButterKnife binds it only after initView has
     * inflated the layout, so it is null until both constructor steps have run.
     */
    @BindView(R.id.layStation)
    LinearLayout layStation;
    private List<Station> fourStations;//最后显示的四个站点
    private List<Station> stations;//往方向走的所有站点
    private String currentStation;//当前所在站点
    private String lastStation;//终点站

    /**
     * Line code. applyLineFilters compares it with "10", "11" and "05", and ResourceUtils uses it
     * to pick line-specific icons, dot images and tint colours.
     */
    private String lineId;
    private boolean arriveFlag;//false:即将从本站出发  true:即将到达本站
    /**
     * Dot image views in the order the animation visits them. startDotAnimation clears and refills
     * this list after every render, so animateDotAt only indexes dots that currently exist.
     */
    private List<View> dotViews;
    private boolean reversed;//stations已经被反转过了
    private int direction;//为1时不反转站点列表

    /**
     * Set by applyLineFilters when no terminus was supplied and the train is inside a branch
     * group. It makes getLastStation return the real final station instead of a combined branch
     * label. Nothing in the shown code ever clears it.
     */
    private boolean showLastStation;

    private String groupFStations = "龙柏新村,紫藤路,航中路"; //10号线拆分不完整的站点组
    private String groupEStations = "上海动物园,虹桥1号航站楼,虹桥2号航站楼,虹桥火车站";
    private String groupHStations = "白银路,嘉定西,嘉定北";//11号线拆分不完整的站点组
    private String groupGStations = "上海赛车场,昌吉东路,上海汽车城,安亭,兆丰路,光明路,花桥";
    private String groupDStations = "金平路,华宁路,文井路,闵行开发区";//5号线拆分不完整的站点组
    private String groupCStations = "江川路,西渡,萧塘,奉浦大道,环城东路,望园路,金海湖,奉贤新城";

    /**
     * Both constructors inflate first and bind second, because ButterKnife can only find
     * layStation once the layout is in this view's hierarchy.
     */
    public StationRemindView(Context context) {
        super(context);
        initView();
        ButterKnife.bind(this);
    }

    public StationRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        ButterKnife.bind(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the shared dot timer when the view leaves the window, so no further ticks start
        // animation sweeps on a detached view.
        super.onDetachedFromWindow();
        TimeCountTrainUtil.cancel();
    }

    public void initView() {
        setClipChildren(false);//关闭子View的剪切，允许画出边界
        setClipToPadding(false);//关闭内边距区域的剪切

        dotViews = new ArrayList<>();
        // Passing this as the root attaches the inflated content directly to this LinearLayout.
        inflate(getContext(), R.layout.view_station_remind, this);
    }

    /**
     * Fills fourStations with up to four consecutive stations around currentStation, flagging each
     * as passed (isArrive) or as the current stop (isArriveStation), then renders them. Normally
     * the window is the previous station, the current one, and the following stations until four
     * are collected. When fewer than four stations remain from the current one to the end, the
     * loop index is rewound so the window ends at the last station instead. Any exception is
     * swallowed, so renderStations is skipped and the old rows stay.
     */
    public void getFourStation() {
        try {

            if (stations != null) {
                // Directions other than 1 reverse the list in place so that index order follows
                // travel. reversed is never reset in the shown code, so this reversal happens at
                // most once per view, even if setRemindData later supplies a new list.
                if (direction != 1 && !reversed) {
                    //只反转一次
                    Collections.reverse(stations);
                    reversed = true;
                }

                fourStations = new ArrayList<>();
                if (stations != null) {
                    // isNextStation is set once the normal window has been started; isFillStation
                    // is set once the loop has been rewound.
                    boolean isNextStation = false;
                    boolean isFillStation = false;
                    //补位时，当前站点之前的站点标记为已到达
                    boolean isPassedStation = true;
                    for (int i = 0; i < stations.size(); i++) {
                        Station station = stations.get(i);
                        Station stationNext = null;
                        // The Station objects are shared and mutated in place, so the current-stop
                        // flag from an earlier pass must be cleared before this one.
                        station.isArriveStation = false;

                        // Once the current station has been placed, every later station is
                        // upcoming, and the size check caps the window at four. For example, with
                        // 10 stations and the current one at index 5, the window is indices 4, 5,
                        // 6 and 7, and the loop breaks at index 8.
                        if (isNextStation) {
                            station.isArrive = false;
                            if (fourStations.size() > 3) {
                                break;
                            }
                            fourStations.add(station);
                        }

                        // On the rewound pass, stations before the current one are marked passed
                        // through isPassedStation. The current station gets arriveFlag, and
                        // stations after it count as upcoming once isPassedStation has turned
                        // false.
                        if (isFillStation) {
                            station.isArrive = isPassedStation;
                            if (fourStations.size() > 3) {
                                break;
                            }
                            if (StringUtils.equals(currentStation, station.stName)) {
                                station.isArrive = arriveFlag;
                                station.isArriveStation = true;
                                fourStations.add(station);
                                isPassedStation = false;
                                // continue skips the current-station check below, so meeting the
                                // current station again on the rewound pass cannot trigger a
                                // second rewind or the normal-window branch.
                                continue;
                            } else {
                                fourStations.add(station);
                            }
                        }

                        if (StringUtils.equals(currentStation, station.stName)) {
                            //当前站点之后不足四个站点，则需要往前回退将四个站点填满
                            if (stations.size() - i > 3) {
                                int index = i - 1;
                                // When the current station is first in the list there is no
                                // previous one, so the window becomes the current station plus the
                                // next three.
                                if (index >= 0) {
                                    stationNext = stations.get(i - 1);
                                }
                                if (stationNext != null) {
                                    stationNext.isArrive = true;
                                    fourStations.add(stationNext);
                                }
                                station.isArrive = arriveFlag;
                                station.isArriveStation = true;
                                fourStations.add(station);
                                isNextStation = true;
                            } else {
                                if (!isFillStation) {
                                    isFillStation = true;
                                    // Rewinds so that, after the loop's i++, iteration resumes at
                                    // i - (4 - (size - i)), the first of the last four stations.
                                    // For example, with size 10 and the current station at 8, two
                                    // stations remain, so i becomes 8 - 2 - 1 = 5 and the loop
                                    // continues at 6, giving indices 6, 7, 8 and 9.
                                    i = i - (4 - (stations.size() - i)) - 1;
                                }
                            }
                        }
                    }
                }
            }
            if (fourStations != null) {
                LogUtil.d("fourStation", fourStations.toString());
            }

            // Also runs when the current station was not found, in which case the empty selection
            // only clears the rows.
            renderStations();
        } catch (Exception e) {
        }
    }

    /**
     * @param stations         往方向走的所有站点
     * @param currentStation   当前所在站点
     * @param arriveFlag       false:即将从本站出发  true:即将到达本站
     * @param lineId           线路id
     * @param lastStation      终点站
     * @param correctDirection 为1时不反转站点列表
     */
    public void setRemindData(List<Station> stations, String currentStation, boolean arriveFlag, String lineId, String lastStation, int correctDirection) {
        // The list is stored by reference. The branch filters below therefore remove elements from
        // the caller's list, and getFourStation may reverse that same list in place.
        this.stations = stations;
        // An empty name keeps the previously known current station instead of clearing it.
        if (!TextUtils.isEmpty(currentStation)) {
            this.currentStation = currentStation;
        }
        this.lineId = lineId;
        this.arriveFlag = arriveFlag;
        this.lastStation = lastStation;
        this.direction = correctDirection;
        //拆分不完整的线路站点组，当前列车在组合站上时，剔除该组或者当前列车行驶在起点站与组合站之间，本组站点作为整站显示
        applyLineFilters();
        // Filtering runs before selection, so the window is chosen from the pruned list and
        // removed branch stations can never appear among the four.
        getFourStation();
    }

    public void applyLineFilters() {
        if (TextUtils.isEmpty(lastStation)) {
            if (StringUtils.equals("10", lineId)) {
                if (StringUtils.equals("龙柏新村", currentStation)
                        || StringUtils.equals("紫藤路", currentStation)
                        || StringUtils.equals("航中路", currentStation)) {
                    // The current station is in group F, so group E cannot lie on this trip and is
                    // removed. Setting showLastStation lets getLastStation report the real final
                    // station.
                    removeGroupEStations();
                    showLastStation = true;
                }
                if (StringUtils.equals("上海动物园", currentStation)
                        || StringUtils.equals("虹桥1号航站楼", currentStation)
                        || StringUtils.equals("虹桥2号航站楼", currentStation)
                        || StringUtils.equals("虹桥火车站", currentStation)) {
                    removeGroupFStations();
                    showLastStation = true;
                }
            } else if (StringUtils.equals("11", lineId)) {
                if (StringUtils.equals("白银路", currentStation)
                        || StringUtils.equals("嘉定西", currentStation)
                        || StringUtils.equals("嘉定北", currentStation)) {
                    removeGroupGStations();
                    showLastStation = true;
                }
                if (StringUtils.equals("上海赛车场", currentStation)
                        || StringUtils.equals("昌吉东路", currentStation)
                        || StringUtils.equals("上海汽车城", currentStation)
                        || StringUtils.equals("安亭", currentStation)
                        || StringUtils.equals("兆丰路", currentStation)
                        || StringUtils.equals("光明路", currentStation)
                        || StringUtils.equals("花桥", currentStation)) {
                    removeGroupHStations();
                    showLastStation = true;
                }
            } else if (StringUtils.equals("05", lineId)) {
                if (StringUtils.equals("金平路", currentStation)
                        || StringUtils.equals("华宁路", currentStation)
                        || StringUtils.equals("文井路", currentStation)
                        || StringUtils.equals("闵行开发区", currentStation)) {
                    removeGroupCStations();
                    showLastStation = true;
                }
                if (StringUtils.equals("江川路", currentStation)
                        || StringUtils.equals("西渡", currentStation)
                        || StringUtils.equals("萧塘", currentStation)
                        || StringUtils.equals("奉浦大道", currentStation)
                        || StringUtils.equals("环城东路", currentStation)
                        || StringUtils.equals("望园路", currentStation)
                        || StringUtils.equals("金海湖", currentStation)
                        || StringUtils.equals("奉贤新城", currentStation)) {
                    removeGroupDStations();
                    showLastStation = true;
                }
            }
        } else {
            // Each pair of checks below amounts to one rule: if the current station or the
            // terminus lies in a group, the opposite group is removed. The same rule is then
            // applied with the two groups swapped.
            if (StringUtils.equals("10", lineId)) {
                //当前站点不在该站点组中时
                if (!StringUtils.equals("龙柏新村", currentStation)
                        && !StringUtils.equals("紫藤路", currentStation)
                        && !StringUtils.equals("航中路", currentStation)) {
                    //若终点站在该站点组内，则移除另一站点组
                    if (StringUtils.equals("龙柏新村", lastStation)
                            || StringUtils.equals("紫藤路", lastStation)
                            || StringUtils.equals("航中路", lastStation)) {
                        // A terminus in group F means the train heads for that branch, so group E
                        // is dropped even though the train has not reached the fork yet.
                        removeGroupEStations();
                    }
                }
                //若当前站点为站点组中的站点
                if (StringUtils.equals("龙柏新村", currentStation)
                        || StringUtils.equals("紫藤路", currentStation)
                        || StringUtils.equals("航中路", currentStation)) {
                    removeGroupEStations();
                }

                //当前站点不在该站点组中时
                if (!StringUtils.equals("上海动物园", currentStation)
                        && !StringUtils.equals("虹桥1号航站楼", currentStation)
                        && !StringUtils.equals("虹桥2号航站楼", currentStation)
                        && !StringUtils.equals("虹桥火车站", currentStation)) {
                    //若终点站在该站点组内，则移除另一站点组
                    if (StringUtils.equals("上海动物园", lastStation)
                            || StringUtils.equals("虹桥1号航站楼", lastStation)
                            || StringUtils.equals("虹桥2号航站楼", lastStation)
                            || StringUtils.equals("虹桥火车站", lastStation)) {
                        removeGroupFStations();
                    }
                }
                //若当前站点为站点组中的站点
                if (StringUtils.equals("上海动物园", currentStation)
                        || StringUtils.equals("虹桥1号航站楼", currentStation)
                        || StringUtils.equals("虹桥2号航站楼", currentStation)
                        || StringUtils.equals("虹桥火车站", currentStation)) {
                    removeGroupFStations();
                }
            } else if (StringUtils.equals("11", lineId)) {
                //当前站点不在该站点组中、终点站在该站点组中时，移除另一站点组
                if (!StringUtils.equals("白银路", currentStation)
                        && !StringUtils.equals("嘉定西", currentStation)
                        && !StringUtils.equals("嘉定北", currentStation)) {
                    if (StringUtils.equals("白银路", lastStation)
                            || StringUtils.equals("嘉定西", lastStation)
                            || StringUtils.equals("嘉定北", lastStation)) {
                        removeGroupGStations();
                    }
                }
                //当前站点为站点组时
                if (StringUtils.equals("白银路", currentStation)
                        || StringUtils.equals("嘉定西", currentStation)
                        || StringUtils.equals("嘉定北", currentStation)) {
                    removeGroupGStations();
                }
                //当前站点不在该站点组中、终点站在该站点组中时，移除另一站点组
                if (!StringUtils.equals("上海赛车场", currentStation)
                        && !StringUtils.equals("昌吉东路", currentStation)
                        && !StringUtils.equals("上海汽车城", currentStation)
                        && !StringUtils.equals("安亭", currentStation)
                        && !StringUtils.equals("兆丰路", currentStation)
                        && !StringUtils.equals("光明路", currentStation)
                        && !StringUtils.equals("花桥", currentStation)) {
                    if (StringUtils.equals("上海赛车场", lastStation)
                            || StringUtils.equals("昌吉东路", lastStation)
                            || StringUtils.equals("上海汽车城", lastStation)
                            || StringUtils.equals("安亭", lastStation)
                            || StringUtils.equals("兆丰路", lastStation)
                            || StringUtils.equals("光明路", lastStation)
                            || StringUtils.equals("花桥", lastStation)) {
                        removeGroupHStations();
                    }
                }
                //当前站点为站点组时
                if (StringUtils.equals("上海赛车场", currentStation)
                        || StringUtils.equals("昌吉东路", currentStation)
                        || StringUtils.equals("上海汽车城", currentStation)
                        || StringUtils.equals("安亭", currentStation)
                        || StringUtils.equals("兆丰路", currentStation)
                        || StringUtils.equals("光明路", currentStation)
                        || StringUtils.equals("花桥", currentStation)) {
                    removeGroupHStations();
                }
            } else if (StringUtils.equals("05", lineId)) {
                //当前站点不在该站点组中、终点站在该站点组中时，移除另一站点组
                if (!StringUtils.equals("金平路", currentStation)
                        && !StringUtils.equals("华宁路", currentStation)
                        && !StringUtils.equals("文井路", currentStation)
                        && !StringUtils.equals("闵行开发区", currentStation)) {
                    if (StringUtils.equals("金平路", lastStation)
                            || StringUtils.equals("华宁路", lastStation)
                            || StringUtils.equals("文井路", lastStation)
                            || StringUtils.equals("闵行开发区", lastStation)) {
                        removeGroupCStations();
                    }
                }
                //当前站点为站点组时
                if (StringUtils.equals("金平路", currentStation)
                        || StringUtils.equals("华宁路", currentStation)
                        || StringUtils.equals("文井路", currentStation)
                        || StringUtils.equals("闵行开发区", currentStation)) {
                    removeGroupCStations();
                }
                //当前站点不在该站点组中、终点站在该站点组中时，移除另一站点组
                if (!StringUtils.equals("江川路", currentStation)
                        && !StringUtils.equals("西渡", currentStation)
                        && !StringUtils.equals("萧塘", currentStation)
                        && !StringUtils.equals("奉浦大道", currentStation)
                        && !StringUtils.equals("环城东路", currentStation)
                        && !StringUtils.equals("望园路", currentStation)
                        && !StringUtils.equals("金海湖", currentStation)
                        && !StringUtils.equals("奉贤新城", currentStation)) {
                    if (StringUtils.equals("江川路", lastStation)
                            || StringUtils.equals("西渡", lastStation)
                            || StringUtils.equals("萧塘", lastStation)
                            || StringUtils.equals("奉浦大道", lastStation)
                            || StringUtils.equals("环城东路", lastStation)
                            || StringUtils.equals("望园路", lastStation)
                            || StringUtils.equals("金海湖", lastStation)
                            || StringUtils.equals("奉贤新城", lastStation)) {
                        removeGroupDStations();
                    }
                }
                //当前站点为站点组时
                if (StringUtils.equals("江川路", currentStation)
                        || StringUtils.equals("西渡", currentStation)
                        || StringUtils.equals("萧塘", currentStation)
                        || StringUtils.equals("奉浦大道", currentStation)
                        || StringUtils.equals("环城东路", currentStation)
                        || StringUtils.equals("望园路", currentStation)
                        || StringUtils.equals("金海湖", currentStation)
                        || StringUtils.equals("奉贤新城", currentStation)) {
                    removeGroupDStations();
                }
            }
        }
    }

    /**
     * Iterator.remove deletes elements while walking the list, avoiding the
     * ConcurrentModificationException that List.remove inside a for-each loop would raise. The
     * other five remove methods follow the same pattern with a different group string, and each
     * does nothing on a null list.
     */
    public void removeGroupFStations() {
        //龙柏新村,紫藤路,航中路
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station s = iter.next();
                if (groupFStations.contains(s.stName)) {
                    iter.remove();
                }
            }
        }
    }

    public void removeGroupHStations() {
        //白银路,嘉定西,嘉定北
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station s = iter.next();
                if (groupHStations.contains(s.stName)) {
                    iter.remove();
                }
            }
        }
    }

    public void removeGroupEStations() {
        //上海动物园.虹桥1号航站楼.虹桥2号航站楼.虹桥火车站
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station s = iter.next();
                if (groupEStations.contains(s.stName)) {
                    iter.remove();
                }
            }
        }
    }

    public void removeGroupGStations() {
        //上海赛车场, 昌吉东路,上海汽车城,安亭,兆丰路,光明路,花桥
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station s = iter.next();
                if (groupGStations.contains(s.stName)) {
                    iter.remove();
                }
            }
        }
    }

    public void removeGroupCStations() {
        //江川路,西渡,萧塘,奉浦大道,环城东路,望园路,金海湖,奉贤新城
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station s = iter.next();
                if (groupCStations.contains(s.stName)) {
                    iter.remove();
                }
            }
        }
    }

    public void removeGroupDStations() {
        //金平路,华宁路,文井路,闵行开发区
        if (stations != null) {
            for (Iterator<Station> iter = stations.iterator(); iter.hasNext(); ) {
                Station s = iter.next();
                if (groupDStations.contains(s.stName)) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Rebuilds one inflated row per selected station. fourStations is reversed in place before
     * inflating, so rows are added in the opposite order from travel and the final row is the
     * earliest station of the window. Because the field itself is reversed, a second call without
     * getFourStation flips the order back. Exceptions are swallowed.
     */
    public void renderStations() {
        try {
            layStation.removeAllViews();
            if (fourStations != null) {
                Collections.reverse(fourStations);
                setVisibility(View.VISIBLE);
                for (int i = 0; i < fourStations.size(); i++) {
                    View stationItem = LayoutInflater.from(getContext()).inflate(R.layout.view_stationname_item, null);
                    TextView tvStname = stationItem.findViewById(R.id.tvStname);
                    ImageView ivArrive = stationItem.findViewById(R.id.ivArrive);
                    LinearLayout layDot = stationItem.findViewById(R.id.layDot);

                    Station station = fourStations.get(i);
                    LinearLayout.LayoutParams textViewParams = (LinearLayout.LayoutParams) tvStname.getLayoutParams();
                    // Text width grows with name length: names over five characters get 13 dp per
                    // character, shorter ones 15 dp. A four-character name therefore gets 60 dp,
                    // and a six-character name 78 dp.
                    if (station.stName.length() > 5) {
                        textViewParams.width = DensityUtil2.dp2px(getContext(), 13) * station.stName.length();
                    } else {
                        textViewParams.width = DensityUtil2.dp2px(getContext(), 15) * station.stName.length();
                    }
                    tvStname.setLayoutParams(textViewParams);
                    tvStname.setText(station.stName);
                    //标记为station类型
                    ivArrive.setTag(R.id.iv_type, 1);

                    // The dot pattern joining this row to the next depends on the station: passed
                    // stations get type 3, the current station not yet reached gets type 2, and
                    // other upcoming stations get type 1. The final row gets no dots, because no
                    // row follows it.
                    if (station.isArrive) {
                        //车站图标改成已到达图标
                        ivArrive.setImageResource(ResourceUtils.getTrainLineImageArrive(lineId));
                        // iv_resource holds the resting image, which animateDotAt restores after
                        // each highlight.
                        ivArrive.setTag(R.id.iv_resource, ResourceUtils.getTrainLineImageArrive(lineId));
                        if (i != fourStations.size() - 1) {
                            addDots(3, layDot);
                        }
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_traindetail_station);
                        // Among passed stations, only the current one is emphasised, with white
                        // text on a background tinted in the line's colour; the others get grey
                        // text on a black tint.
                        if (station.isArriveStation) {
                            tvStname.setTextColor(getContext().getResources().getColor(R.color.bg_white));
                            tvStname.setBackground(DrawableTintUtil.tintDrawable(drawable, getResources().getColor(ResourceUtils.getTrainLineRemindColor(lineId))));
                        } else {
                            tvStname.setTextColor(getContext().getResources().getColor(R.color.travelDetail_gray));
                            tvStname.setBackground(DrawableTintUtil.tintDrawable(drawable, getResources().getColor(R.color.travelDetail_black)));
                        }
                    } else {
                        // Stations not yet reached get the black-tinted background, and their text
                        // colour is left as the item layout sets it.
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_traindetail_station);
                        tvStname.setBackground(DrawableTintUtil.tintDrawable(drawable, getResources().getColor(R.color.travelDetail_black)));
                        if (station.isArriveStation) {
                            ivArrive.setImageResource(ResourceUtils.getTrainLineImage(lineId));
                            ivArrive.setTag(R.id.iv_resource, ResourceUtils.getTrainLineImage(lineId));
                            if (i != fourStations.size() - 1) {
                                addDots(2, layDot);
                            }
                        } else {
                            ivArrive.setImageResource(ResourceUtils.getTrainLineImage(lineId));
                            ivArrive.setTag(R.id.iv_resource, ResourceUtils.getTrainLineImage(lineId));
                            if (i != fourStations.size() - 1) {
                                addDots(1, layDot);
                            }
                        }
                    }
                    layStation.addView(stationItem);
                }
                // The animation restarts after every render because the dot views have just been
                // recreated.
                startDotAnimation();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Adds two 10 dp dots, each with a 5 dp top margin, to layDot. Type 1 uses remind image
     * variant 1 for both dots, type 3 uses variant 2 for both, and type 2 uses variant 1 then
     * variant 2. Any other type leaves the dots without an image. Each dot's resting image is
     * stored in iv_resource so the animation can restore it.
     */
    public void addDots(int type, LinearLayout layDot) {
        for (int j = 0; j < 2; j++) {
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DensityUtil2.dp2px(getContext(), 10), DensityUtil2.dp2px(getContext(), 10));
            dotParams.topMargin = DensityUtil2.dp2px(getContext(), 5);
            ImageView iv = new ImageView(getContext());
            iv.setLayoutParams(dotParams);
            if (type == 1) {
                iv.setImageResource(ResourceUtils.getTrainLineRemindImage(lineId, 1));
                iv.setTag(R.id.iv_resource, ResourceUtils.getTrainLineRemindImage(lineId, 1));
            } else if (type == 2) {
                if (j == 0) {
                    iv.setImageResource(ResourceUtils.getTrainLineRemindImage(lineId, 1));
                    iv.setTag(R.id.iv_resource, ResourceUtils.getTrainLineRemindImage(lineId, 1));
                } else {
                    iv.setImageResource(ResourceUtils.getTrainLineRemindImage(lineId, 2));
                    iv.setTag(R.id.iv_resource, ResourceUtils.getTrainLineRemindImage(lineId, 2));
                }
            } else if (type == 3) {
                iv.setImageResource(ResourceUtils.getTrainLineRemindImage(lineId, 2));
                iv.setTag(R.id.iv_resource, ResourceUtils.getTrainLineRemindImage(lineId, 2));
            }
            //标记为圆点类型
            iv.setTag(R.id.iv_type, 2);
            layDot.addView(iv);
        }
    }

    /**
     * Collects the dots of every row's layDot in row order, then reverses the list. Since the rows
     * were added in reverse travel order, the sweep starts with the dots of the row next to the
     * earliest station and ends with those of the latest. Any running timer is cancelled first, so
     * only one timer drives sweeps, and each tick starts a new sweep at index 0.
     */
    public void startDotAnimation() {
        dotViews.clear();
        for (int i = 0; i < layStation.getChildCount(); i++) {
            View childView = layStation.getChildAt(i);
            LinearLayout layDot = childView.findViewById(R.id.layDot);
            for (int j = 0; j < layDot.getChildCount(); j++) {
                dotViews.add(layDot.getChildAt(j));
            }
        }
        Collections.reverse(dotViews);
        TimeCountTrainUtil.cancel();
        TimeCountTrainUtil.interval(2, new TimeCountTrainUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                if (layStation != null) {
                    animateDotAt(0);
                }
            }
        });
    }

    /**
     * Lights one dot, then sleeps 100 ms on an io thread, returns to the main thread to restore
     * the dot's iv_resource image, and recurses with index + 1. Each dot is therefore lit for
     * about 100 ms in turn; six dots take about 600 ms. The chain ends when index reaches the list
     * size, and errors such as a missing tag are swallowed.
     */
    public void animateDotAt(final int index) {
        try {
            if (index >= dotViews.size()) {
                return;
            }
            if (dotViews.size() > 0) {
                ImageView dot = (ImageView) dotViews.get(index);
                // Station icons tagged 1 flash the line's arrival image, while dots flash remind
                // image variant 2.
                if ((int) dot.getTag(R.id.iv_type) == 1) {
                    dot.setImageResource(ResourceUtils.getTrainLineImageArrive(lineId));
                } else {
                    dot.setImageResource(ResourceUtils.getTrainLineRemindImage(lineId, 2));
                }

                DotHolder dotHolder = new DotHolder();
                dotHolder.setView(dot);
                dotHolder.setIndex(index);
                Observable.just(dotHolder)
                        .map(new Function<DotHolder, DotHolder>() {
                            @Override
                            public DotHolder apply(@NonNull DotHolder holder) throws InterruptedException {
                                // Sleeping on Schedulers.io keeps the pause off the main thread;
                                // observeOn then brings the result back there, because view
                                // changes must happen on the main thread.
                                Thread.sleep(100);
                                return holder;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<DotHolder>() {
                            @Override
                            public void accept(DotHolder holder) {
                                // Restores the resting image saved when the row was built, then
                                // continues with the next dot, so the highlight moves along the
                                // list.
                                int resId = (int) holder.getView().getTag(R.id.iv_resource);
                                holder.getView().setImageResource(resId);
                                int nextIndex = holder.getIndex() + 1;
                                animateDotAt(nextIndex);
                            }
                        });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 动画执行到的点
     */
    class DotHolder {
        /**
         * Carries the dot and its position through the Observable, so the main-thread callback
         * knows which view to restore and which index comes next.
         */
        private ImageView view;
        private int index;

        public ImageView getView() {
            return view;
        }

        public int getIndex() {
            return index;
        }

        public void setView(ImageView view) {
            this.view = view;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Returns the supplied lastStation if it is non-empty. Otherwise, when a branch filter set
     * showLastStation, it returns the final station's name. In the remaining case it returns the
     * final station's name, replaced by a combined label when that name contains either terminus
     * of a forked line. It returns "" when the list is null or empty. "Final" follows the list's
     * current order, which getFourStation may already have reversed.
     */
    public String getLastStation() {
        if (!TextUtils.isEmpty(lastStation)) {
            return lastStation;
        } else if(showLastStation){
            if (stations != null && stations.size() > 0) {
                return stations.get(stations.size() - 1).stName;
            }
        }else{
            String lastStationName = "";
            if (stations != null && stations.size() > 0) {
                lastStationName = stations.get(stations.size() - 1).stName;
                // The check uses containment rather than equality, so a final station of either
                // 虹桥火车站 or 航中路 yields the same combined label. The later checks test the already
                // replaced label, which contains neither of their names.
                if (lastStationName.contains("虹桥火车站") || lastStationName.contains("航中路")) {
                    lastStationName = "虹桥火车站/航中路";
                }
                if (lastStationName.contains("嘉定北") || lastStationName.contains("花桥")) {
                    lastStationName = "嘉定北/花桥";
                }
                if (lastStationName.contains("闵行开发区") || lastStationName.contains("奉贤新城")) {
                    lastStationName = "奉贤新城/闵行开发区";
                }
                return lastStationName;
            }
        }
        return "";
    }
}
