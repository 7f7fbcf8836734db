/*
 * Shows up to three upcoming trains for one station in a horizontal pager, one page per
 * DetailModel, with a countdown to arrival, destination, crowding and temperature.
 * updateStationRunTimes rebuilds the model list from run-time data for one line and direction,
 * carries per-train extras over by index, pads it to three and resets the pager. bindTrainDetails
 * stores the train list and then calls refreshTrainDetails, which copies group ids by index,
 * fetches each train's details and, once every request completes, rebuilds the pager and
 * re-selects the current page. Swiping to a page links its model to the matching TrainDetail and
 * reports the group id to the listener.
 */
package com.app.shanghai.metro.ui.arrivalreminding.view;

import app.util.DateUtils;
import app.util.DensityUtil2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.shanghai.library.countdownview.CountdownConfig;
import com.app.shanghai.library.countdownview.CountdownView;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.DetailModel;
import com.app.shanghai.metro.output.DetailModelList;
import com.app.shanghai.metro.output.StationRunTime;
import com.app.shanghai.metro.output.StationRunTimeModelList;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.output.TrainDetailGetRes;
import com.app.shanghai.metro.ui.arrivalreminding.ArrivalMultipleItemAdapter;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.CarriageViewNew;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.tmall.ultraviewpager.UltraViewPager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ArrivalTimeView extends LinearLayout {
    /**
     * Backs the pager pages; updateStationRunTimes replaces this list, while refreshTrainDetails
     * changes its models in place.
     */
    private List<DetailModel> detailModels;
    private boolean loading;
    /**
     * Reference time taken from the last StationRunTime read; each page's arriveTime is measured
     * against it.
     */
    private String currentTime;
    private List<TrainDetail> trainDetails;
    private ArrivalMultipleItemAdapter itemAdapter;
    private TrainPagerAdapter adapter;
    private UltraViewPager viewPager;
    /**
     * Last selected page, restored with setCurrentItem after each adapter rebuild.
     */
    private int currentPosition;
    private CarriageViewNew carriageView;
    private OnTrainSelectedListener pageChangeListener;
    /**
     * Page views for positions 0 to 2, inflated once and reused by every new adapter instance.
     */
    private View firstItemView;
    private View secondItemView;
    private View thirdItemView;
    /**
     * Used by refreshTrainDetails to request each train's details.
     */
    private DataService detailService;
    private DataService dataService;

    public ArrivalTimeView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Links needModel to each TrainDetail with the same trainGroupId and clears detailModel on all
     * the others. It returns the matched group id, or "" when nothing matches or trainDetails is
     * null. Exceptions are swallowed, and whatever id was found before the exception is returned.
     */
    public String selectDetail(DetailModel needModel) {
        String trainGroupId = "";
        try {
            if (trainDetails != null) {
                for (TrainDetail detail : trainDetails) {
                    if (StringUtils.equals(detail.trainGroupId, needModel.trainGroupId)) {
                        detail.detailModel = needModel;

                        if (needModel != null) {
                            // isBirght is set here and never cleared in this view, so models
                            // chosen earlier keep it.
                            needModel.isBirght = true;
                            trainGroupId = needModel.trainGroupId;
                        }
                    } else {
                        detail.detailModel = null;
                    }
                }

                // Redraws the list rows so they pick up the new detailModel links.
                if (itemAdapter != null) {
                    itemAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ex) {

        }
        return trainGroupId;
    }

    public void setCarriageViewNew(CarriageViewNew carriageViewNew) {
        this.carriageView = carriageViewNew;
    }

    public void setOnPageChangeListener(OnTrainSelectedListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Pairs models and trains by index, so model i takes the trainGroupId of train i. For example,
     * with three models and two trains, the third model keeps whatever id it already had. Does
     * nothing until both lists exist.
     */
    public void refreshTrainDetails() {
        if (detailModels != null && trainDetails != null) {
            for (int i = 0; i < detailModels.size(); i++) {
                DetailModel detail = detailModels.get(i);


                if (trainDetails.size() > i) {
                    detail.trainGroupId = trainDetails.get(i).trainGroupId;

                }
            }


            // Only models with a non-empty group id send a request, and flatMap runs all requests
            // at once. If every model is filtered out, the stream completes at once and onComplete
            // still rebuilds the pager.
            Observable.fromIterable(detailModels)
                    .filter(detail -> !TextUtils.isEmpty(detail.trainGroupId))
                    .flatMap(new Function<DetailModel, Observable<TrainDetailGetRes>>() {
                        @Override
                        public Observable<TrainDetailGetRes> apply(DetailModel detail) throws Exception {
                            // Values are cleared before the request and filled only from the
                            // response to this model's own request.
                            detail.weight = "";
                            detail.congestion = "";
                            detail.temp = "";
                            return detailService.getTrainDetail(detail.trainGroupId)
                                    .doOnNext(res -> {
                                        // Only the first entry of trainModelList is read; a null
                                        // or empty response leaves the cleared "" values.
                                        if (res != null && res.trainModelList != null && res.trainModelList.size() > 0) {
                                            detail.congestion = res.trainModelList.get(0).congestion;
                                            detail.temp = res.trainModelList.get(0).temp;
                                        }
                                    });

                        }
                    })
                    .map(new Function<TrainDetailGetRes, List<DetailModel>>() {
                        @Override
                        public List<DetailModel> apply(TrainDetailGetRes trainDetailGetRes) throws Exception {
                            // Each response has already filled the model that made the request,
                            // whatever order the responses arrive in.
                            return detailModels;
                        }
                    })
                    .subscribe(new Observer<List<DetailModel>>() {
                        // An error from any request ends the stream without onComplete, so the
                        // pager is not rebuilt. Models already filled keep their values until the
                        // next rebuild.
                        @Override
                        public void onError(Throwable e) {


                        }

                        @Override
                        public void onComplete() {
                            try {
                                // A new adapter makes instantiateItem read the freshly filled
                                // congestion and temp values.
                                adapter = new TrainPagerAdapter(getContext(), detailModels, trainDetails);
                                viewPager.setAdapter(adapter);
                                viewPager.setCurrentItem(currentPosition);

                                loading = false;
                                // The selection is repeated here by hand; pageChangeListener is
                                // not notified on this path.
                                int selectedIndex = currentPosition;
                                //手动选中当前页对应的列车数据
                                if (detailModels != null && detailModels.size() > selectedIndex) {
                                    DetailModel detailModel = detailModels.get(selectedIndex);
                                    selectDetail(detailModel);

                                }
                            } catch (Exception ex) {

                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<DetailModel> value) {

                        }
                    });


        }
    }


    /**
     * Builds one page per DetailModel using the cached item views of the outer view. The list it
     * holds is the same object the outer view holds, so in-place changes show up on the next
     * instantiateItem.
     */
    public class TrainPagerAdapter extends PagerAdapter {


        private Context context;
        private List<DetailModel> detailModels;

        public TrainPagerAdapter(Context context, List<DetailModel> detailModels) {
            this.context = context;
            this.detailModels = detailModels;
        }

        /**
         * Keeps only the context and model list, the same as the two-argument constructor.
         */
        public TrainPagerAdapter(Context context, List<DetailModel> detailModels, List<TrainDetail> trainDetails) {
            this.context = context;
            this.detailModels = detailModels;
        }

        @Override
        public int getCount() {
            return detailModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as stale, so notifyDataSetChanged destroys and re-instantiates all
            // of them instead of keeping old views.
            return POSITION_NONE;
        }


        /**
         * Runs when a page's countdown ends: it hides the countdown and shows the arrive text.
         * Only page 0 changes the carriage title.
         */
        private void showArrived(TextView tvArrive, int position, TextView tvArriveDec, CountdownView cv) {
            cv.setVisibility(GONE);
            tvArrive.setVisibility(VISIBLE);

            if (position == 0) {
                carriageView.setTitle(context.getResources().getString(R.string.hasArrive));
            }
            tvArriveDec.setVisibility(GONE);
        }

        /**
         * countTime is in milliseconds and is reduced to whole minutes. For example, 90000 gives
         * 1, so minutes only are shown; 45000 gives 0, so seconds only are shown. A value of 0 or
         * less returns null, which the caller treats as already arrived.
         */
        public CountdownConfig.Builder createCountdownTime(long countTime) {
            if (countTime > 0) {
                long temp = countTime / 1000 / 60;
                if (temp > 0) {
                    CountdownConfig.Builder time = new CountdownConfig.Builder();
                    time.setShowSecond(Boolean.FALSE);
                    time.setShowMinute(Boolean.TRUE);
                    return time;
                } else if (temp == 0) {
                    CountdownConfig.Builder time = new CountdownConfig.Builder();
                    time.setShowSecond(Boolean.TRUE);
                    time.setShowMinute(Boolean.FALSE);
                    return time;

                }
            }
            return null;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            CountdownView cv = view.findViewById(R.id.cv);
            cv.stop();

            container.removeView(view);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            View view = null;
            if (position == 0) {
                if (firstItemView == null) {
                    firstItemView = inflate(context, R.layout.view_item_arrival_time, null);
                }
                view = firstItemView;
            } else if (position == 1) {
                if (secondItemView == null) {
                    secondItemView = inflate(context, R.layout.view_item_arrival_time, null);
                }
                view = secondItemView;
            } else if (position == 2) {
                if (thirdItemView == null) {
                    thirdItemView = inflate(context, R.layout.view_item_arrival_time, null);
                }
                view = thirdItemView;
            }
            TextView tvNumTrain = view.findViewById(R.id.tvNumTrain);
            TextView tvDirection = view.findViewById(R.id.tvDirection);
            CountdownView cv = view.findViewById(R.id.cv);
            TextView tvArrive = view.findViewById(R.id.tvArrive);
            TextView tvArriveDec = view.findViewById(R.id.tvArriveDec);
            TextView tvCarriageSpace = view.findViewById(R.id.tvCarriageSpace);
            TextView tvCarriageTemperature = view.findViewById(R.id.tvCarriageTemperature);
            TextView tvGoFor = view.findViewById(R.id.tvGoFor);

            DetailModel detailModel = detailModels.get(position);
            // The difference comes from DateUtils between the last currentTime and this train's
            // arriveTime, and drives the three display cases below.
            long time1 = DateUtils.getTimeDifference(currentTime, detailModel.arriveTime);

            // A difference of exactly 1 is handled apart from the countdown: it shows a "--"
            // placeholder in the theme colour and the description, with no countdown.
            if (time1 == 1) {
                tvArrive.setVisibility(VISIBLE);
                tvArriveDec.setVisibility(VISIBLE);
                cv.setVisibility(GONE);
                tvArrive.setText("--");
                tvArrive.setTextColor(getResources().getColor(R.color.bg_theme));
                if (position == 0) {
                    carriageView.setTitle(context.getResources().getString(R.string.preArrive));
                }
            } else {
                // For other values, null from createCountdownTime means arrived (red text, no
                // description). Otherwise the countdown starts from time1 and switches to the
                // arrived display when it ends.
                CountdownConfig.Builder countdownTime = createCountdownTime(time1);
                if (countdownTime == null) {
                    tvArrive.setVisibility(VISIBLE);
                    tvArriveDec.setVisibility(GONE);
                    cv.setVisibility(GONE);
                    tvArrive.setText(getResources().getString(R.string.arrived));

                    // Only page 0 sets the carriage title, so setCarriageViewNew must be called
                    // before the pager builds its first page.
                    if (position == 0) {
                        carriageView.setTitle(context.getResources().getString(R.string.hasArrive));

                    }
                    tvArrive.setTextColor(getResources().getColor(R.color.arrive_red));


                } else {
                    tvArrive.setVisibility(GONE);
                    if (position == 0) {
                        carriageView.setTitle(context.getResources().getString(R.string.preArrive));
                    }
                    tvArriveDec.setVisibility(VISIBLE);
                    cv.setVisibility(VISIBLE);
                    cv.start(time1);
                    cv.setOnCountdownEndListener(
                            cv1 -> showArrived(tvArrive, position, tvArriveDec, cv1));
                }
            }

            // An empty endStation, such as on padded or cleared models, shows the noSend text and
            // hides tvGoFor.
            if (!TextUtils.isEmpty(detailModel.endStation)) {
                tvDirection.setText(detailModel.endStation);
                tvGoFor.setVisibility(VISIBLE);
            } else {
                tvGoFor.setVisibility(GONE);
                tvDirection.setText(getResources().getString(R.string.noSend));
            }

            // English gets fixed ordinal labels for positions 0 to 2; other languages get a label
            // built from position + 1.
            if (AppLanguageUtils.getCurrentLanguage().equals("en")) {
                String train = "";
                switch (position) {
                    case 0:
                        train = "1st train";
                        break;
                    case 1:
                        train = "2nd train";
                        break;
                    case 2:
                        train = "3rd train";
                        break;
                }
                tvNumTrain.setText(train);
            } else {
                tvNumTrain.setText("第" + (position + 1) + "列车");
            }

            // Crowding and temperature are always written, with "--" for a missing value.
            tvCarriageSpace.setText(TextUtils.isEmpty(detailModel.congestion) ? "--" : detailModel.congestion);
            tvCarriageTemperature.setText(TextUtils.isEmpty(detailModel.temp) ? "--" : "体感" + detailModel.temp + "℃");

            container.addView(view);
            return view;
        }
    }

    /**
     * Clears arriveTime and endStation on the current models, then scans every StationRunTime. For
     * the matching lineNo, direction 1 takes the down list and any other value takes the up list.
     * New models copy temp, congestion, weight and trainGroupId from the old model at the same
     * index, so fetched details survive until the next refresh. Any exception is swallowed,
     * leaving the state as set up to that point.
     */
    public void updateStationRunTimes(List<StationRunTimeModelList> list, String lineNo, int direction, String stationId, String endId, List<StationTrainFreeRspModel> trainFreeRspModelList) {
        try {
            if (detailModels != null) {
                for (DetailModel detail :
                        detailModels) {
                    detail.arriveTime = null;
                    detail.endStation = "";
                }
            }
            if (list != null && list.size() > 0) {
                for (StationRunTimeModelList stationRunTimeModelList : list) {
                    List<StationRunTime> stationRunTimes = stationRunTimeModelList.stationRunTimes;
                    if (stationRunTimes != null && stationRunTimes.size() > 0) {
                        for (StationRunTime stationRunTime : stationRunTimes) {
                            // Overwritten for every entry, whatever its line, so the last entry
                            // read sets the reference time.
                            currentTime = stationRunTime.currentTime;
                            if (stationRunTime.lineNo.equals(lineNo)) {
                                DetailModelList modelList = null;
                                if (direction == 1) {
                                    modelList = stationRunTime.downStationDetail;
                                } else {
                                    modelList = stationRunTime.upStationDetail;
                                }
                                if (modelList != null) {

                                    for (int i = 0; i < modelList.detailModelList.size(); i++) {
                                        DetailModel detailModel = modelList.detailModelList.get(i);

                                        if (detailModels.size() > i) {
                                            detailModel.temp = detailModels.get(i).temp;
                                            detailModel.congestion = detailModels.get(i).congestion;
                                            detailModel.weight = detailModels.get(i).weight;
                                            detailModel.trainGroupId = detailModels.get(i).trainGroupId;
                                        }
                                    }
                                    // If several entries match the line, the last matching list
                                    // wins, and each one inherits from the list it replaces.
                                    detailModels = modelList.detailModelList;
                                }
                            }
                        }
                    }
                }
            }

            // Runs three times and adds one empty model on each pass while the list is shorter
            // than three. For example, one model becomes three; longer lists are left as they are.
            for (int j = 0; j < 3; j++) {
                if (detailModels.size() < 3) {
                    detailModels.add(new DetailModel());
                }
            }

            // Rebuilds the pager and restores the page, but neither calls selectDetail nor
            // notifies the listener.
            adapter = new TrainPagerAdapter(getContext(), detailModels);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentPosition);
        } catch (Exception ex) {

        }
    }


    /**
     * Stores the train list and the list adapter that selectDetail uses, then starts the detail
     * refresh.
     */
    public void bindTrainDetails(List<TrainDetail> trainDetails, String stationId, ArrivalMultipleItemAdapter itemAdapter) {
        this.trainDetails = trainDetails;
        this.itemAdapter = itemAdapter;
        refreshTrainDetails();
    }

    public interface OnTrainSelectedListener {
        /**
         * trainGroupId is the value from selectDetail, which is "" when no train matches the
         * selected page.
         */
        void onTrainSelected(String trainGroupId, int position);
    }

    /**
     * Called from both constructors. It inflates the layout into this view, sets up the pager with
     * a 10dp gap and automatic height, and installs the page listener. It also creates the empty
     * lists and services that the update and refresh methods need.
     */
    public void initViews() {
        if (dataService == null) {
            dataService = new DataService(getContext());
        }

        inflate(getContext(), R.layout.view_arrival_time, this);

        LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        // Lets child views draw outside their own bounds instead of being clipped.
        setClipChildren(false);
        viewPager = findViewById(R.id.viewPager);

        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        viewPager.setHGap(DensityUtil2.dp2px(getContext(), 10));
        viewPager.setAutoMeasureHeight(true);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // The position is saved first so that later adapter rebuilds return to this
                    // page; out-of-range indexes change nothing else.
                    currentPosition = i;
                    int selectedIndex = i;

                    if (detailModels.size() > selectedIndex) {
                        DetailModel detailModel = detailModels.get(selectedIndex);

                        String trainGroupId = selectDetail(detailModel);
                        if (pageChangeListener != null) {
                            pageChangeListener.onTrainSelected(trainGroupId, i);
                        }
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts empty so that updateStationRunTimes and the page listener can use the list before
        // any data arrives.
        detailModels = new ArrayList<>();
        detailService = new DataService(getContext());
    }

    public ArrivalTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
}
