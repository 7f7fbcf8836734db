/*
 * Shows a metro station's arrival information as a horizontally paged card, with one page per line
 * serving the station. The constructor inflates the layout and binds the views with ButterKnife.
 * bindStation then picks one of two page sources: RunTimePagerAdapter when the model carries live
 * run times, or StationPagerAdapter, built from a simple-station lookup through the
 * HomeStationCallbacks repository, when it does not. Both adapters read the shared fields lines,
 * congestionList and stationName, so loadCongestion re-sets whichever adapter is present once
 * congestion data arrives. currentPage, kept by the page listener, restores the selected page each
 * time an adapter is set, and taps on the header icons show a TagInfo message through showAlarm
 * with a small arrow popup.
 */
package com.app.shanghai.metro.ui.view;

import app.util.DateUtils;
import app.util.DensityUtil2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.library.countdownview.CountdownViewNormal;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.FirstLastTimeModel;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionModel;
import com.app.shanghai.metro.output.StationCongestionRsp;
import com.app.shanghai.metro.output.StationFirstLastModel;
import com.app.shanghai.metro.output.StationModel;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationSimpleResponse;
import com.app.shanghai.metro.output.StationSimpleRsp;
import com.app.shanghai.metro.ui.home.HomeStationCallbacks;
import com.app.shanghai.metro.utils.DrawableTintUtil;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.SetStringUtils;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A LinearLayout that hosts the station card; every field below is per instance and is read by
 * both inner adapters as well as by the click handlers.
 */
public class ArriveTimeHomeViewNew3 extends LinearLayout {
    @BindView(R.id.tvStationName)
    TextView tvStationName;
    @BindView(R.id.ivAlarm)
    ImageView ivAlarm;
    @BindView(R.id.ivLimit)
    ImageView ivLimit;
    @BindView(R.id.ivStationOpen)
    ImageView ivStationOpen;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvAlarm)
    TextView tvAlarm;
    /**
     * Index of the last selected page. The listener from addPageListener writes it, and it is
     * reapplied after every setAdapter call so that swapping or re-setting an adapter does not
     * jump back to the first page.
     */
    private int currentPage;
    /**
     * After bindStation installs one adapter it nulls the other, so loadCongestion normally
     * re-sets just one of them.
     */
    private StationPagerAdapter stationAdapter;
    private RunTimePagerAdapter runTimeAdapter;
    private String stationName;
    /**
     * Congestion rows for the station, replaced by each loadCongestion response. While it is null,
     * every page shows the default white square with "0%" for both directions.
     */
    private List<StationCongestionModel> congestionList;
    /**
     * Null for views created from XML with the two-argument constructor; bindStation checks it
     * only before the simple-station lookup.
     */
    private HomeStationCallbacks repository;
    /**
     * Line numbers for the row of round badges on each page, in page order. Badge taps look up a
     * line's index here and use that index as the page index, so entry i must name the line of
     * page i.
     */
    private List<String> lines;
    /**
     * Guards showAlarm so that only one popup is built at a time; the dismiss listener clears it
     * 200 ms after the popup closes.
     */
    private boolean alarmShowing;
    private PopupWindow popupWindow;
    /**
     * Created on the first showAlarm call and reused as the content of every later PopupWindow.
     */
    private ImageView arrowView;

    /**
     * ButterKnife.bind must run before bindStation because bindStation writes to the bound views.
     * repository must be set first as well, since both the simple-station fallback and
     * loadCongestion call it.
     */
    public ArriveTimeHomeViewNew3(Context context, StationRunTimeModelList stationModel, HomeStationCallbacks repository) {
        super(context);
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout, which is what ButterKnife.bind(this) then searches.
        this.inflate(context, R.layout.layout_arrive_time_new3, this);
        ButterKnife.bind(this);
        this.repository = repository;
        bindStation(stationModel);
        addPageListener();
    }

    /**
     * Binds no data and leaves repository null; the page listener is still installed so that
     * currentPage is tracked once a station is bound later.
     */
    public ArriveTimeHomeViewNew3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflate(context, R.layout.layout_arrive_time_new3, this);
        ButterKnife.bind(this);
        addPageListener();
    }

    // Times starting with "00" belong to the next day, so they are placed one day later
    private List<FirstLastTimeModel> applyTimeRanges(List<FirstLastTimeModel> list) {
        // Each item gets full date-time strings plus their epoch milliseconds, so an entry from
        // 23:30:00 to 00:30:00 gets its end placed on the day after its start and end minus start
        // stays positive. The list is changed in place and returned; a null list is returned as
        // is.
        if (list != null) {
            for (FirstLastTimeModel item : list) {
                if (item.startTime.startsWith("00")) item.start = "2018-12-21 " + item.startTime;
                else item.start = "2018-12-20 " + item.startTime;
                if (item.endTime.startsWith("00")) item.end = "2018-12-21 " + item.endTime;
                else item.end = "2018-12-20 " + item.endTime;
                // The parse pattern expects startTime and endTime in HH:mm:ss form, appended after
                // the date and a space.
                item.startTimeMillies = DateUtils.parse(item.start, "yyyy-MM-dd HH:mm:ss").getTime();
                item.endTimeMillies = DateUtils.parse(item.end, "yyyy-MM-dd HH:mm:ss").getTime();
            }
        }
        return list;
    }

    /**
     * Fetches congestion for the station and, on the response, sets the current adapter again,
     * which makes the ViewPager rebuild its pages so that the new congestionList reaches pages
     * that are already shown. If both adapters were non-null, the run-time adapter, set second, is
     * the one left in place.
     */
    public void loadCongestion(String stationName) {
        repository.fetchCongestion(stationName, new HomeStationCallbacks.StationCongestionCallback() {
            @Override
            public void onCongestionLoaded(StationCongestionRsp data) {
                // The response list is stored as is; if it is null, the pages fall back to the
                // default squares.
                congestionList = data.data;
                if (stationAdapter != null) {
                    // setAdapter moves the pager back to page 0, so setCurrentItem puts the user
                    // back on the line they were viewing.
                    viewPager.setAdapter(stationAdapter);
                    viewPager.setCurrentItem(currentPage);
                }
                if (runTimeAdapter != null) {
                    viewPager.setAdapter(runTimeAdapter);
                    viewPager.setCurrentItem(currentPage);
                }
            }
        });
    }

    /**
     * Only onPageSelected does anything: it records the index so that later adapter swaps can
     * restore it. Each call to this method adds one more listener.
     */
    public void addPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Resets lines, fills the three header icons from the model, and chooses the page source. With
     * run times present, the pager is filled at once. Otherwise pages appear only after
     * loadSimpleStation responds, and only if its lines string is non-empty. loadCongestion runs
     * for any non-null model, so its response can arrive before or after the simple-station
     * response; whichever adapter exists at that moment is re-set.
     */
    public void bindStation(StationRunTimeModelList data) {
        // A fresh list on each call, so badges from an earlier station do not carry over; the
        // simple-station callback later appends to whatever list this field holds when it runs.
        lines = new ArrayList<>();
        if (data != null) {
            SetStringUtils.setTextString(tvStationName, data.stationName);
            // Only the first banner is used: its tiny title becomes the popup text, and its click
            // URL makes that text tappable in showAlarm.
            if (data.bannerModelList != null && data.bannerModelList.size() > 0) {
                ivAlarm.setVisibility(View.VISIBLE);
                TagInfo tagInfo = new TagInfo();
                tagInfo.title = data.bannerModelList.get(0).tinyTitle;
                tagInfo.url = data.bannerModelList.get(0).clickUrl;
                ivAlarm.setTag(tagInfo);
            }
            // One TagInfo for the limit icon; its title is the message showAlarm displays when
            // that icon is tapped.
            TagInfo tagInfo = new TagInfo();

            // limited selects the limit icon: the exact value "封站" gives the blocking icon, any
            // other non-empty value gives the crowded icon, and an empty or null value gives the
            // in-out icon, each with its own message. The icon is made visible in all three cases.
            if (!TextUtils.isEmpty(data.limited)) {
                ivLimit.setVisibility(View.VISIBLE);
                if ("封站".equals(data.limited)) {
                    tagInfo.title = "当前站点封站中";
                    ivLimit.setImageResource(R.drawable.ic_blocking);
                } else {
                    tagInfo.title = "目前站点部分出入口限流，进站较缓";
                    ivLimit.setImageResource(R.drawable.ic_corwed);
                }

            } else {
                ivLimit.setVisibility(View.VISIBLE);
                tagInfo.title = "当前站点进出站正常";
                ivLimit.setImageResource(R.drawable.ic_inout);
            }
            ivLimit.setTag(tagInfo);
            // stationOpen is tested only for being non-empty; its content is never read, and the
            // two branches differ only in message and icon.
            if (!TextUtils.isEmpty(data.stationOpen)) {
                TagInfo tagInfo1 = new TagInfo();

                tagInfo1.title = "全站闸机支持刷码乘车";
                ivStationOpen.setTag(tagInfo1);
                ivStationOpen.setImageResource(R.drawable.ic_allcan);
            } else {
                TagInfo tagInfo1 = new TagInfo();

                tagInfo1.title = "部分闸机支持刷码乘车";
                ivStationOpen.setTag(tagInfo1);
                ivStationOpen.setImageResource(R.drawable.ic_somecan);
            }
            // Kept for the popups, the navigation calls and the Bundles sent from each page's left
            // and right halves.
            stationName = data.stationName;
            // data is already known to be non-null here. stationRunTimes is read without a null
            // check, so the model must carry a list, which may be empty.
            if (data != null && data.stationRunTimes.size() > 0) {
                // Lines are taken in run-time order, which keeps lines.get(i) aligned with page i
                // of the run-time adapter.
                for (StationRunTime stationRunTime : data.stationRunTimes) {
                    lines.add(stationRunTime.lineNo);
                }
                // The run-time adapter is installed at once, and stationAdapter is nulled so that
                // loadCongestion re-sets only this adapter.
                runTimeAdapter = new RunTimePagerAdapter(getContext(), data.stationRunTimes);
                viewPager.setAdapter(runTimeAdapter);
                viewPager.setCurrentItem(currentPage);
                stationAdapter = null;
            } else {
                // With no repository, a station that lacks run times gets no pages at all.
                if (repository != null) {
                    repository.loadSimpleStation(data.stationName, new HomeStationCallbacks.StationSimpleCallback() {
                        @Override
                        public void onResponse(StationSimpleResponse rsp) {
                            StationSimpleRsp rawData = rsp.result;
                            if (rawData != null) {
                                if (!TextUtils.isEmpty(rawData.lines)) {
                                    // A value such as "1,2,10" adds three entries in that order.
                                    // The badge taps assume entry i names the line of
                                    // stationModelList page i.
                                    String[] lineList = rawData.lines.split(",");
                                    for (String item : lineList) {
                                        lines.add(item);
                                    }
                                    // Installed inside the callback, so currentPage here is
                                    // whatever the user last selected, and runTimeAdapter is
                                    // nulled to keep loadCongestion on this adapter.
                                    stationAdapter = new StationPagerAdapter(getContext(), rawData.stationModelList);
                                    viewPager.setAdapter(stationAdapter);
                                    viewPager.setCurrentItem(currentPage);
                                    runTimeAdapter = null;
                                }
                            }
                        }
                    });
                }
            }
        }

        if (data != null) loadCongestion(data.stationName);
    }

    /**
     * Builds a Station for the page now shown before dispatching. stNo comes from whichever
     * adapter is installed, at the pager's current item, and stays unset when there is no adapter;
     * lines is always sent as an empty string.
     */
    @OnClick({R.id.ivAlarm, R.id.ivLimit, R.id.ivStationOpen, R.id.layOut, R.id.layStation, R.id.layTime, R.id.layWC})
    void onClick(View v) {
        Station station = new Station();
        station.stName = stationName;
        station.lines = "";
        // getCurrentItem indexes the adapter's own list, which holds because each adapter's page
        // count is that list's size.
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof StationPagerAdapter) {
            station.stNo = ((StationPagerAdapter) adapter).stations.get(viewPager.getCurrentItem()).stationNo;
        } else if (adapter instanceof RunTimePagerAdapter) {
            station.stNo = ((RunTimePagerAdapter) adapter).runTimes.get(viewPager.getCurrentItem()).stationId;
        }
        switch (v.getId()) {
            // The three header icons share one handler; showAlarm reads the message from the
            // tapped icon's TagInfo tag.
            case R.id.ivAlarm:
            case R.id.ivLimit:
            case R.id.ivStationOpen:
                showAlarm(v);
                break;
            case R.id.layStation:
                MetroNavigator.openStationFacility(getContext(), station);
                break;
            case R.id.layTime:
                MetroNavigator.openStationDetails(getContext(), station);
                break;
            case R.id.layWC:
                MetroNavigator.openToiletInfo(getContext(), station);
                break;
            // The entrance screen receives only the station name, not the Station built above.
            case R.id.layOut:
                MetroNavigator.openEnterPassageInfo(getContext(), stationName);
                break;
        }
    }

    /**
     * Fills in the millisecond fields, then finds the earliest start and the latest end by sorting
     * the list twice, which leaves it ordered by descending end. It returns false when
     * DateUtils.isNowBetween(startTime, endTime) returns true, true when it returns false, and
     * false for a null or empty list. For example, entries 05:30:00–23:00:00 and 06:00:00–00:30:00
     * give the window 05:30:00 to 00:30:00, because the next-day placement makes 00:30:00 the
     * latest end.
     */
    public boolean isServiceAvailable(List<FirstLastTimeModel> times) {
        applyTimeRanges(times);
        if (times != null && times.size() > 0) {
            // All values lie within two consecutive days, so differences stay under about
            // 172,800,000 ms, which fits in an int and keeps the sign after the cast.
            Collections.sort(times, new Comparator<FirstLastTimeModel>() {
                @Override
                public int compare(FirstLastTimeModel t1, FirstLastTimeModel t2) {
                    return (int) (t1.startTimeMillies - t2.startTimeMillies);
                }
            });
            // startTime must be read before the second sort reorders the list.
            String startTime = times.get(0).startTime;
            Collections.sort(times, new Comparator<FirstLastTimeModel>() {
                @Override
                public int compare(FirstLastTimeModel t1, FirstLastTimeModel t2) {
                    return (int) (t2.endTimeMillies - t1.endTimeMillies);
                }
            });
            // The plain endTime string without the date is passed on, so the next-day placement
            // only decides which entry is chosen.
            String endTime = times.get(0).endTime;

            if (DateUtils.isNowBetween(startTime, endTime)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Colours one status square: item is the fill and line is a 2 px stroke, each parsed with
     * Color.parseColor, with a white fill and a dark grey stroke used when the string is empty. A
     * colour string that parseColor rejects throws, and the catch absorbs it, leaving the square's
     * background unchanged. Because setText sits after the try, the congestion text is set either
     * way. Callers pass ("", "0%", "") for the default look.
     */
    public void applyCongestion(String item, String congestion, String line, ImageView ivStatus, TextView tvCongestion) {
        try {
            // The drawable is mutated first, so the colours set here apply only to this square.
            GradientDrawable currentOnePage = (GradientDrawable) getResources().getDrawable(R.drawable.bg_carriage_item).mutate();
            if (!TextUtils.isEmpty(item)) {
                currentOnePage.setColor(Color.parseColor(item));
            } else {
                currentOnePage.setColor(getContext().getResources().getColor(R.color.bg_white));
            }
            if (!TextUtils.isEmpty(line)) {
                currentOnePage.setStroke(2, Color.parseColor(line));
            } else {
                currentOnePage.setStroke(2, getContext().getResources().getColor(R.color.font_gray_33));
            }

            ivStatus.setBackground(currentOnePage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCongestion.setText(congestion);
    }

    /**
     * Shows the tapped icon's TagInfo title in tvAlarm and a 15 dp arrow popup below the icon.
     * While alarmShowing is true, further taps do nothing. The popup is outside-touchable, so a
     * touch outside dismisses it, and the dismiss listener then hides tvAlarm and clears the flag.
     */
    public void showAlarm(View view) {
        if (!alarmShowing) {
            alarmShowing = true;
            if (arrowView == null) {
                arrowView = new ImageView(getContext());
            }
            // A view without a tag leaves tvAlarm with its previous text and click listener.
            final TagInfo info = (TagInfo) view.getTag();
            if (info != null) {
                tvAlarm.setText(info.title);
                // The text opens a page only when the TagInfo has a URL, and among the tags set in
                // bindStation only the banner icon's can have one.
                tvAlarm.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(info.url)) {
                            MetroNavigator.openH5WithLoginCheck(getContext(), "", info.url);
                        }
                    }
                });
            }
            arrowView.setImageResource(R.drawable.yellowtriangle);
            int width = DensityUtil2.dp2px(getContext(), 15);
            int height = DensityUtil2.dp2px(getContext(), 15);
            // A new non-focusable window is built on each call, with the shared arrowView as its
            // content.
            popupWindow = new PopupWindow(arrowView, width, height);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                tvAlarm.setVisibility(View.GONE);
            } else {
                // The arrow drops directly below the icon, shifted 2 dp right of its left edge,
                // and the message appears at the same time.
                int offsetX = DensityUtil2.dp2px(getContext(), 2);
                popupWindow.showAsDropDown(view, offsetX, 0);
                tvAlarm.setVisibility(View.VISIBLE);
            }
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                private void resetAlarm() {
                    tvAlarm.setVisibility(View.GONE);
                    alarmShowing = false;
                }

                @Override
                public void onDismiss() {
                    // Until the delayed reset runs, alarmShowing stays true, so any tap within 200
                    // ms of the dismiss is ignored.
                    new Handler().postDelayed(() -> resetAlarm(), 200);
                }
            });
        }
    }

    /**
     * One page per StationRunTime. Each page shows congestion squares for both directions, a badge
     * for every line, and countdowns to the next train each way. Pages are inflated fresh in
     * instantiateItem and removed in destroyItem, and the inflated view itself serves as the page
     * key, which isViewFromObject compares by identity.
     */
    public class RunTimePagerAdapter extends PagerAdapter {
        private Context context;
        /**
         * Also read by onClick in the outer view to take stationId for the current page.
         */
        private List<StationRunTime> runTimes;

        public RunTimePagerAdapter(Context context, List<StationRunTime> runTimes) {
            this.context = context;
            this.runTimes = runTimes;
        }

        @Override
        public int getCount() {
            return runTimes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View inflate = View.inflate(context, R.layout.view_arrive_time_home_3, null);
            TextView tvStartName = inflate.findViewById(R.id.tvStartName);
            TextView tvEndName = inflate.findViewById(R.id.tvEndName);
            TextView tvLine = inflate.findViewById(R.id.tvLine);
            CountdownViewNormal cvStart = inflate.findViewById(R.id.cvStart);
            TextView tvStartArrive = inflate.findViewById(R.id.tvStartArrive);
            CountdownViewNormal cvEnd = inflate.findViewById(R.id.cvEnd);
            TextView tvEndArrive = inflate.findViewById(R.id.tvEndArrive);
            LinearLayout layLeft = inflate.findViewById(R.id.layLeft);
            LinearLayout layRight = inflate.findViewById(R.id.layRight);
            LinearLayout layAllLines = inflate.findViewById(R.id.layAllLines);
            TextView tvEndTips = inflate.findViewById(R.id.tvEndTips);
            TextView tvStartTips = inflate.findViewById(R.id.tvStartTips);

            ImageView ivStatus = inflate.findViewById(R.id.ivStatus);
            TextView tvDesc = inflate.findViewById(R.id.tvDesc);
            ImageView ivStatus2 = inflate.findViewById(R.id.ivStatus2);
            TextView tvDesc2 = inflate.findViewById(R.id.tvDesc2);
            TextView tvYongji = inflate.findViewById(R.id.tvYongji);
            TextView tvYongji2 = inflate.findViewById(R.id.tvYongji2);
            // Congestion rows match this page by stationId. A row with direction "上行" fills the
            // first square and a row with "下行" fills the second, and a later matching row
            // overwrites an earlier one, including the lineCongestion text. A square left without
            // a match gets the default look.
            StationRunTime station = runTimes.get(position);
            // Whenever this adapter exists, lines is non-empty, since bindStation fills it from
            // the same runTimes before building the adapter.
            if (lines != null && lines.size() > 0) {
                if (congestionList != null) {
                    boolean isUp = false;
                    boolean isDown = false;
                    for (StationCongestionModel congestion : congestionList) {
                        if (StringUtils.equals(congestion.stationId, station.stationId)) {
                            tvYongji.setText(congestion.lineCongestion);
                            tvYongji2.setText(congestion.lineCongestion);
                            if (StringUtils.equals("上行", congestion.directionNew)) {
                                isUp = true;
                                applyCongestion(congestion.congestionColor, congestion.free, congestion.frameColor, ivStatus, tvDesc);
                            } else if (StringUtils.equals("下行", congestion.directionNew)) {
                                isDown = true;

                                applyCongestion(congestion.congestionColor, congestion.free, congestion.frameColor, ivStatus2, tvDesc2);
                            }
                        }
                    }
                    if (!isUp) applyCongestion("", "0%", "", ivStatus, tvDesc);
                    if (!isDown) applyCongestion("", "0%", "", ivStatus2, tvDesc2);
                } else {
                    applyCongestion("", "0%", "", ivStatus, tvDesc);
                    applyCongestion("", "0%", "", ivStatus2, tvDesc2);
                }
                // Badges are rebuilt on every page: one 24 dp circle per line, 6 dp apart, tinted
                // with this page's line colour for its own line and with a fixed light grey for
                // all others.
                layAllLines.removeAllViews();
                for (String item : lines) {
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams linearParams =
                            new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 24),
                                    DensityUtil2.dp2px(context, 24));
                    linearParams.leftMargin = DensityUtil2.dp2px(context, 6);
                    textView.setBackgroundResource(R.drawable.circle_gray_18);
                    textView.setTextColor(context.getResources().getColor(R.color.bg_white));
                    textView.setText(ResourceUtils.getLineNo(item));
                    textView.setGravity(Gravity.CENTER);
                    textView.setLayoutParams(linearParams);
                    textView.setTag(item);
                    // A badge tap moves the pager to the first index whose line equals the tag, so
                    // a duplicated line number always leads to the earlier page.
                    textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String lineNo = (String) v.getTag();
                            for (int i = 0; i < lines.size(); i++) {
                                if (lines.get(i).equals(lineNo)) {
                                    viewPager.setCurrentItem(i);
                                    break;
                                }
                            }
                        }
                    });
                    if (item.equals(station.lineNo)) {
                        textView.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.circle_gray_18),
                                context.getResources().getColor(ResourceUtils.getLineColor(station.lineNo))));
                    } else {
                        textView.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.circle_gray_18),
                                Color.parseColor("#D9E2E8")));
                    }
                    layAllLines.addView(textView);
                }
            }
            tvLine.setText(ResourceUtils.getLineName(station.lineNo));

            tvLine.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.line_bgc),
                    context.getResources().getColor(ResourceUtils.getLineColor(station.lineNo))));

            // When a countdown reaches zero, it hides itself and shows the arrive label and no
            // tips in its place.
            cvStart.setOnCountdownEndListener(cv -> {
                cv.setVisibility(View.GONE);
                tvStartArrive.setVisibility(View.VISIBLE);
                tvStartTips.setVisibility(View.GONE);

            });
            cvEnd.setOnCountdownEndListener(cv -> {
                cv.setVisibility(View.GONE);
                tvEndArrive.setVisibility(View.VISIBLE);
                tvEndTips.setVisibility(View.GONE);
            });
            // Only the first detail of each direction is shown. The countdown starts from the gap
            // between the server's currentTime and the arriveTime. A gap of zero or less switches
            // straight to the arrive label.
            if (station.upStationDetail != null && station.upStationDetail.detailModelList != null && station.upStationDetail.detailModelList.size() > 0) {
                DetailModel detail = station.upStationDetail.detailModelList.get(0);
                SetStringUtils.setTextString(tvStartName, detail.endStation);
                cvStart.start(DateUtils.timeDiffMillis(station.currentTime, detail.arriveTime));
                tvStartTips.setVisibility(View.VISIBLE);
                if (DateUtils.timeDiffMillis(station.currentTime, detail.arriveTime) <= 0) {
                    cvStart.setVisibility(View.GONE);
                    tvStartArrive.setVisibility(View.VISIBLE);
                    tvStartTips.setVisibility(View.GONE);
                }
                // With no arriveTime, the label text becomes R.string.debug in grey and the label
                // itself is hidden.
                if (TextUtils.isEmpty(detail.arriveTime)) {
                    tvStartArrive.setText(getResources().getString(R.string.debug));
                    tvStartArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                    tvStartArrive.setVisibility(View.GONE);
                }
            } else {
                SetStringUtils.setTextString(tvStartName, "--");
                tvStartArrive.setText(getResources().getString(R.string.debug));
                tvStartArrive.setVisibility(View.VISIBLE);
                tvStartArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                cvStart.setVisibility(View.GONE);
                tvStartTips.setVisibility(View.GONE);
            }
            if (station.downStationDetail != null && station.downStationDetail.detailModelList != null && station.downStationDetail.detailModelList.size() > 0) {
                DetailModel detail = station.downStationDetail.detailModelList.get(0);
                SetStringUtils.setTextString(tvEndName, detail.endStation);
                cvEnd.start(DateUtils.timeDiffMillis(station.currentTime, detail.arriveTime));
                tvEndTips.setVisibility(View.VISIBLE);
                if (DateUtils.timeDiffMillis(station.currentTime, detail.arriveTime) <= 0) {
                    cvEnd.setVisibility(View.GONE);
                    tvEndArrive.setVisibility(View.VISIBLE);
                    tvEndTips.setVisibility(View.GONE);
                }
                // Here the tips are hidden while tvEndArrive keeps the visibility set above.
                if (TextUtils.isEmpty(detail.arriveTime)) {
                    tvEndArrive.setText(getResources().getString(R.string.debug));
                    tvEndArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                    tvEndTips.setVisibility(View.GONE);
                }
            } else {
                SetStringUtils.setTextString(tvEndName, "--");
                tvEndArrive.setText(getResources().getString(R.string.debug));
                tvEndArrive.setVisibility(View.VISIBLE);
                tvEndTips.setVisibility(View.GONE);
                tvEndArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                cvEnd.setVisibility(View.GONE);
            }

            // The left half opens arrival reminders with upOrDown 2 and the right half with 1.
            // Both send this page's line, the outer view's stationName and this page's stationId.
            layLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lineNo", station.lineNo);
                    bundle.putString("stName", stationName);
                    bundle.putInt("upOrDown", 2);
                    bundle.putString("stNo", station.stationId);
                    MetroNavigator.openArrivalReminding(getContext(), bundle);
                }
            });

            layRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("lineNo", station.lineNo);
                    bundle.putString("stName", stationName);
                    bundle.putInt("upOrDown", 1);
                    bundle.putString("stNo", station.stationId);
                    MetroNavigator.openArrivalReminding(getContext(), bundle);
                }
            });
            // The page is attached to the container before it is returned, as instantiateItem must
            // do for a PagerAdapter.
            container.addView(inflate);
            return inflate;
        }
    }

    /**
     * Pages for the simple-station data, which has no live arrivals: each direction shows its
     * terminal and a static label derived from first and last train times. The whole page build
     * sits in a try, so an exception part-way skips all remaining steps for that page.
     */
    public class StationPagerAdapter extends PagerAdapter {
        private Context context;
        /**
         * Public because onClick in the outer view reads stationNo from it for the current page.
         */
        public List<StationModel> stations;

        public StationPagerAdapter(Context context, List<StationModel> stations) {
            this.context = context;
            this.stations = stations;
        }

        @Override
        public int getCount() {
            return stations.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View inflate = View.inflate(context, R.layout.view_arrive_time_home_3, null);
            try {
                TextView tvStartName = inflate.findViewById(R.id.tvStartName);
                TextView tvEndName = inflate.findViewById(R.id.tvEndName);
                TextView tvLine = inflate.findViewById(R.id.tvLine);
                CountdownViewNormal cvStart = inflate.findViewById(R.id.cvStart);
                TextView tvStartArrive = inflate.findViewById(R.id.tvStartArrive);
                CountdownViewNormal cvEnd = inflate.findViewById(R.id.cvEnd);
                TextView tvEndArrive = inflate.findViewById(R.id.tvEndArrive);
                LinearLayout layLeft = inflate.findViewById(R.id.layLeft);
                LinearLayout layRight = inflate.findViewById(R.id.layRight);
                LinearLayout layAllLines = inflate.findViewById(R.id.layAllLines);
                TextView tvEndTips = inflate.findViewById(R.id.tvEndTips);
                TextView tvStartTips = inflate.findViewById(R.id.tvStartTips);
                ImageView ivStatus = inflate.findViewById(R.id.ivStatus);
                TextView tvDesc = inflate.findViewById(R.id.tvDesc);
                ImageView ivStatus2 = inflate.findViewById(R.id.ivStatus2);
                TextView tvDesc2 = inflate.findViewById(R.id.tvDesc2);
                TextView tvYongji = inflate.findViewById(R.id.tvYongji);
                TextView tvYongji2 = inflate.findViewById(R.id.tvYongji2);
                // Tips are hidden from the start because this adapter never starts a countdown.
                tvEndTips.setVisibility(View.GONE);
                tvStartTips.setVisibility(View.GONE);

                // Congestion is matched by stationNo here, by the same up and down rules as the
                // run-time pages.
                StationModel station = stations.get(position);
                if (congestionList != null) {
                    boolean isUp = false;
                    boolean isDown = false;
                    for (StationCongestionModel congestion : congestionList) {
                        if (StringUtils.equals(congestion.stationId, station.stationNo)) {
                            tvYongji.setText(congestion.lineCongestion);
                            tvYongji2.setText(congestion.lineCongestion);
                            if (StringUtils.equals("上行", congestion.directionNew)) {
                                isUp = true;
                                applyCongestion(congestion.congestionColor, congestion.free, congestion.frameColor, ivStatus, tvDesc);
                            } else if (StringUtils.equals("下行", congestion.directionNew)) {
                                isDown = true;
                                applyCongestion(congestion.congestionColor, congestion.free, congestion.frameColor, ivStatus2, tvDesc2);
                            }
                        }
                    }
                    if (!isUp) applyCongestion("", "0%", "", ivStatus, tvDesc);
                    if (!isDown) applyCongestion("", "0%", "", ivStatus2, tvDesc2);
                } else {
                    applyCongestion("", "0%", "", ivStatus, tvDesc);
                    applyCongestion("", "0%", "", ivStatus2, tvDesc2);
                }
                tvLine.setText(ResourceUtils.getLineName(station.lineNo));
                // The check is on stations, not on lines, so the badges follow whatever lines
                // holds; an empty lines gives an empty badge row.
                if (stations != null && stations.size() > 0) {
                    layAllLines.removeAllViews();
                    for (String item : lines) {
                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams linearParams =
                                new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, 24),
                                        DensityUtil2.dp2px(context, 24));
                        linearParams.leftMargin = DensityUtil2.dp2px(context, 6);
                        textView.setTextColor(context.getResources().getColor(R.color.bg_white));
                        textView.setText(ResourceUtils.getLineNo(item));
                        textView.setGravity(Gravity.CENTER);
                        textView.setLayoutParams(linearParams);
                        textView.setTag(item);
                        textView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String lineNo = (String) v.getTag();
                                for (int i = 0; i < lines.size(); i++) {
                                    if (lines.get(i).equals(lineNo)) {
                                        viewPager.setCurrentItem(i);
                                        break;
                                    }
                                }
                            }
                        });
                        if (item.equals(station.lineNo)) {
                            textView.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.circle_gray_18),
                                    context.getResources().getColor(ResourceUtils.getLineColor(station.lineNo))));
                        } else {
                            textView.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.circle_gray_18),
                                    Color.parseColor("#D9E2E8")));
                        }
                        layAllLines.addView(textView);
                    }
                }
                tvLine.setBackground(DrawableTintUtil.tintDrawable(context.getResources().getDrawable(R.drawable.line_bgc),
                        context.getResources().getColor(ResourceUtils.getLineColor(station.lineNo))));

                cvStart.setOnCountdownEndListener(cv -> {
                    cv.setVisibility(View.GONE);
                    tvStartArrive.setVisibility(View.VISIBLE);
                });
                cvEnd.setOnCountdownEndListener(cv -> {
                    cv.setVisibility(View.GONE);
                    tvEndArrive.setVisibility(View.VISIBLE);
                });
                // First and last times are used only when there are at least two entries. Each
                // entry whose upDown equals R.string.direction_up fills the left side, and each
                // matching R.string.direction_down fills the right side; a later entry for the
                // same direction overwrites an earlier one. With zero or one entry, both sides
                // show "--" and the R.string.debug text.
                if (station.stationFirstLastDetailModelList != null && station.stationFirstLastDetailModelList.size() > 1) {
                    for (StationFirstLastModel detailModelList : station.stationFirstLastDetailModelList) {
                        if (TextUtils.equals(detailModelList.upDown, getResources().getString(R.string.direction_up))) {
                            // An entry without lastStName shows R.string.inner_ring on the up
                            // side, and R.string.outer_ring on the down side below.
                            if (TextUtils.isEmpty(detailModelList.lastStName)) {
                                SetStringUtils.setTextString(tvStartName, getResources().getString(R.string.inner_ring));
                            } else {
                                SetStringUtils.setTextString(tvStartName, detailModelList.lastStName);
                            }
                            cvStart.setVisibility(View.GONE);
                            tvStartArrive.setVisibility(View.VISIBLE);
                            // The label reads R.string.end when isServiceAvailable returns true
                            // and R.string.debug otherwise; the call also sorts this entry's time
                            // list in place.
                            boolean available = isServiceAvailable(detailModelList.firstLastTimeModelList);
                            if (available) {
                                tvStartArrive.setText(getResources().getString(R.string.end));
                            } else {
                                tvStartArrive.setText(getResources().getString(R.string.debug));
                            }
                            tvStartArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                        }
                        if (TextUtils.equals(detailModelList.upDown, getResources().getString(R.string.direction_down))) {
                            if (TextUtils.isEmpty(detailModelList.lastStName)) {
                                SetStringUtils.setTextString(tvEndName, getResources().getString(R.string.outer_ring));
                            } else {
                                SetStringUtils.setTextString(tvEndName, detailModelList.lastStName);
                            }

                            cvEnd.setVisibility(View.GONE);
                            tvEndArrive.setVisibility(View.VISIBLE);
                            boolean available = isServiceAvailable(detailModelList.firstLastTimeModelList);
                            if (available) {
                                tvEndArrive.setText(getResources().getString(R.string.end));
                            } else {
                                tvEndArrive.setText(getResources().getString(R.string.debug));
                            }
                            tvEndArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                        }
                    }
                } else {
                    SetStringUtils.setTextString(tvStartName, "--");
                    cvStart.setVisibility(View.GONE);
                    tvStartArrive.setVisibility(View.VISIBLE);
                    tvStartArrive.setText(getResources().getString(R.string.debug));
                    tvStartArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                    SetStringUtils.setTextString(tvEndName, "--");
                    cvEnd.setVisibility(View.GONE);
                    tvEndArrive.setVisibility(View.VISIBLE);
                    tvEndArrive.setText(getResources().getString(R.string.debug));
                    tvEndArrive.setTextColor(getContext().getResources().getColor(R.color.font_gray_8));
                }

                // Same Bundle keys and upOrDown values as the run-time pages, with stationNo sent
                // as stNo.
                layLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("lineNo", station.lineNo);
                        bundle.putString("stName", stationName);
                        bundle.putInt("upOrDown", 2);
                        bundle.putString("stNo", station.stationNo);
                        MetroNavigator.openArrivalReminding(getContext(), bundle);
                    }
                });

                layRight.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("lineNo", station.lineNo);
                        bundle.putString("stName", stationName);
                        bundle.putInt("upOrDown", 1);
                        bundle.putString("stNo", station.stationNo);
                        MetroNavigator.openArrivalReminding(getContext(), bundle);
                    }
                });
                container.addView(inflate);
            } catch (Exception e) {
                // a page that fails to bind is returned without being added
            }
            return inflate;
        }
    }

    /**
     * Holds an icon's popup message and, for the banner icon only, the page to open when the
     * message is tapped. It is stored as the icon's view tag and read back in showAlarm.
     */
    class TagInfo {
        public String title;
        public String url;
    }

}
