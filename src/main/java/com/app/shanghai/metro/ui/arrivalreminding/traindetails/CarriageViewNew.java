/*
 * A custom FrameLayout that draws a train as a row of carriage views in two stacked strips, one
 * with each carriage's crowding text and colour and one with its temperature, and slides between
 * the strips on a timer. setData is the entry point: it stores the list and the context strings,
 * works out which kinds of data exist, resets both strips, rebuilds the carriage views, creates a
 * fresh slide animator and restarts a three-second RxJava interval whose ticks call startSlide.
 * Boolean tags on the two strip containers record which strip is showing, and the animator's
 * listeners read and flip them. Tapping a carriage packs the state into a Bundle for
 * MetroNavigator.openInStationNavigation, with a left/right choice dialog first in one case.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import app.util.DensityUtil2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.DirectionData;
import com.app.shanghai.metro.rx.DisposableManager;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.widget.MessageTrainDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CarriageViewNew extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.layTrianDegree)
    LinearLayout layTrianDegree;

    @BindView(R.id.layTrianTemp)
    LinearLayout layTrianTemp;

    @BindView(R.id.viewLine1)
    View viewLine1;

    @BindView(R.id.viewLine2)
    View viewLine2;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.flTrianDegree)
    FrameLayout flTrianDegree;

    @BindView(R.id.flTrianTemp)
    FrameLayout flTrianTemp;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Holds the interval subscription, so startRefreshTimer and onDetachedFromWindow can stop the
     * previous timer by clearing it.
     */
    private DisposableManager disposables;
    private List<DirectionData> directionDataList;//车厢拥挤度信息
    private int carriageWidth;//火车view 宽度
    private int itemWidth;//每节车厢宽度
    private String arriveStationName;//到达站台名称
    private String lineNo = "";//当前到达线路id
    private String lineCongestion;//线路拥挤度
    private int upOrDown;//上行下行
    /**
     * Assigned only in setupAnimator, so it stays null until the first setData call.
     */
    ValueAnimator slideAnimator;

    public CarriageViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_carriage_new, this);
        ButterKnife.bind(this);
        disposables = new DisposableManager();
    }
    /**
     * Set by setData: each is true when at least one carriage has a non-empty free or temp value.
     * startSlide animates only when both are true, and resetTrianState uses them to pick the strip
     * shown first.
     */
    boolean hasFreeInfo;
    boolean hasTempInfo;

    public void startSlide(){
        // Both flags start false, so before setData this never reaches slideAnimator while it is
        // still null.
        if (hasFreeInfo && hasTempInfo)
            slideAnimator.start();
    }

    public boolean hasDirectionData() {
        return directionDataList != null && directionDataList.size() > 0;
    }

    /**
     * 动态添加车厢拥挤度与温度的车厢 View
     */
    public void addCarriageViews(){
        try {
            if (this.directionDataList != null && this.directionDataList.size() > 0) {
                // The 26dp taken off here is given back as 13dp on each end carriage, so the row
                // fills carriageWidth. For example, with carriageWidth 1000px, 26dp = 52px and 6
                // carriages: (1000 - 52) / 6 = 158, the ends get 158 + 26 = 184, and 4 * 158 + 2 *
                // 184 = 1000. Integer division can leave a few pixels unused.
                itemWidth = (carriageWidth - DensityUtil2.dp2px(getContext(), 26)) / this.directionDataList.size();//动态设置每个车厢的宽度
                for (int i = 0; i < this.directionDataList.size(); i++) {
                    DirectionData directionData = this.directionDataList.get(i);
                    LayoutParams param = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
                    param.width = itemWidth;
                    View view;
                    // With a single carriage only this branch runs, so that carriage gets the left
                    // layout and a width of carriageWidth minus 13dp.
                    if (i == 0) {//左边车厢
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_left, null);
                        param.width = itemWidth + DensityUtil2.dp2px(getContext(), 13);
                    } else if (i == directionDataList.size() - 1) {//右边车厢
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_right, null);
                        param.width = itemWidth + DensityUtil2.dp2px(getContext(), 13);
                    } else {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_center, null);
                    }

                    view.setLayoutParams(param);//设置车厢位置以及宽度
                    TextView  tvDegree    = view.findViewById(R.id.tvDesc);
                    ImageView imageDegree = view.findViewById(R.id.ivBgc);
                    bindDegreeItem(tvDegree, imageDegree, directionData);
                    layTrianDegree.addView(view);

                }

            } else {//无拥挤度信息数据 初始化
                // Placeholder row: six equal slots with no end extras, bound with null data so
                // each one shows only the layout defaults and gets only a click listener.
                itemWidth = carriageWidth / 6; //初始化6节车厢
                for (int i = 0; i < 6; i++) {
                    View view;
                    if (i == 0) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_left, null);
                    } else if (i == 5) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_right, null);
                    } else {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_center, null);
                    }
                    LayoutParams param = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
                    param.width = itemWidth;
                    view.setLayoutParams(param);

                    TextView  tvDegree    = view.findViewById(R.id.tvDesc);
                    ImageView imageDegree = view.findViewById(R.id.ivBgc);

                    bindDegreeItem(tvDegree, imageDegree, null);
                    layTrianDegree.addView(view);
                }
            }

            // The temperature strip repeats the same widths and left/centre/right layouts as the
            // crowding strip, so the two rows line up carriage by carriage when one slides over
            // the other.
            if(null != this.directionDataList && this.directionDataList.size() > 0){//绑定车厢温度信息
                itemWidth =   (carriageWidth - DensityUtil2.dp2px(getContext(),26)) / this.directionDataList.size();//动态设置每个车厢的宽度
                for (int i = 0; i< this.directionDataList.size(); i++) {
                    DirectionData directionData = this.directionDataList.get(i);
                    LayoutParams param = new LayoutParams(itemWidth,LayoutParams.WRAP_CONTENT);
                    param.width = itemWidth;
                    View view;
                    if(i == 0){
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_left,null);
                        param.width = itemWidth + DensityUtil2.dp2px(getContext(),13);
                    }else if(i == directionDataList.size() - 1){
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_right,null);
                        param.width = itemWidth + DensityUtil2.dp2px(getContext(),13);
                    }else{
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_center,null);
                    }
                    view.setLayoutParams(param);//设置车厢位置以及宽度
                    TextView  tvDegree = view.findViewById(R.id.tvDesc);
                    ImageView imageDegree = view.findViewById(R.id.ivBgc);
                    bindTempItem(tvDegree,imageDegree,directionData);
                    layTrianTemp.addView(view);

                }

            }else{
                itemWidth = carriageWidth / 6;
                for (int i = 0; i< 6; i++) {
                    View view;
                    if(i == 0){
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_left,null);
                    }else if(i == 5){
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_right,null);
                    }else{
                        view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_carriage_center,null);
                    }
                    LayoutParams param = new LayoutParams(itemWidth,LayoutParams.WRAP_CONTENT);
                    param.width = itemWidth;
                    view.setLayoutParams(param);

                    TextView  tvDegree = view.findViewById(R.id.tvDesc);
                    ImageView imageDegree = view.findViewById(R.id.ivBgc);
                    bindTempItem(tvDegree,imageDegree,null);
                    layTrianTemp.addView(view);

                }

            }
        }catch (Exception e){
            // An exception ends the build partway through; views already added to either strip
            // stay in place.
            e.printStackTrace();
        }
    }

    public void setupAnimator() {
        // With a single value, ofInt animates from 0 up to 20dp, which is the distance one strip
        // moves per slide.
        slideAnimator = ValueAnimator.ofInt(DensityUtil2.dp2px(getContext(), 20));
        slideAnimator.setDuration(300);

        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {//每间隔一段时间调用方法
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A tag of true means the strip is showing, so its top margin goes from 0 to -20dp
                // and it slides up out of view; false means it is hidden, so the margin goes from
                // -20dp back to 0. The two strips always hold opposite tags, so one leaves as the
                // other arrives.
                boolean obj_top_time = (boolean) flTrianDegree.getTag();
                int value = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flTrianDegree.getLayoutParams();
                if (obj_top_time) {
                    params.topMargin = -value;
                } else {
                    params.topMargin = -DensityUtil2.dp2px(getContext(), 20) + value;
                }
                flTrianDegree.setLayoutParams(params);

                boolean obj_top_temp = (boolean) flTrianTemp.getTag();
                FrameLayout.LayoutParams paramsTemp = (FrameLayout.LayoutParams) flTrianTemp.getLayoutParams();
                if (obj_top_temp) {
                    paramsTemp.topMargin = -value;
                } else {
                    paramsTemp.topMargin = -DensityUtil2.dp2px(getContext(), 20) + value;
                }
                flTrianTemp.setLayoutParams(paramsTemp);
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The tags are flipped only once the run ends, so the next tick slides in the
                // other direction.
                boolean obj_top_time = (boolean) flTrianDegree.getTag();
                flTrianDegree.setTag(!obj_top_time);

                boolean obj_top_temp = (boolean) flTrianTemp.getTag();
                flTrianTemp.setTag(!obj_top_temp);
                // The label follows the strip that is now showing: it switches between
                // lineCongestion and the temperature string.
                if (StringUtils.equals(tvDesc.getText().toString().trim(), lineCongestion)) {
                    tvDesc.setText(getContext().getString(R.string.temperature));
                } else {
                    tvDesc.setText(lineCongestion);
                }
            }
        });
    }
    public  void  resetTrianState(){
        Boolean statusStatus = false;
        Boolean temStatus = true;

        // The old animator is cancelled and its listeners removed before the tags are reset, so
        // its end listener cannot flip the fresh tags. setData builds a new animator afterwards in
        // setupAnimator.
        if (slideAnimator != null){
            slideAnimator.cancel();
            slideAnimator.removeAllListeners();

        }
        // Crowding data takes priority: its strip starts showing at margin 0 with the
        // lineCongestion label and the temperature strip waits at -20dp. With only temperature
        // data the roles are swapped, and with neither the crowding layout is used.
        if (hasFreeInfo){
                flTrianDegree.setTag(temStatus);
                flTrianTemp.setTag(statusStatus);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flTrianDegree.getLayoutParams();
                params.topMargin = 0;
                flTrianDegree.setLayoutParams(params);

                FrameLayout.LayoutParams paramsTemp = (FrameLayout.LayoutParams) flTrianTemp.getLayoutParams();
                paramsTemp.topMargin = -DensityUtil2.dp2px(getContext(), 20);

                flTrianTemp.setLayoutParams(paramsTemp);
                tvDesc.setText(lineCongestion);
        }else if(hasTempInfo){
            flTrianDegree.setTag(statusStatus);
            flTrianTemp.setTag(temStatus);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flTrianDegree.getLayoutParams();
            params.topMargin = -DensityUtil2.dp2px(getContext(), 20);
            flTrianDegree.setLayoutParams(params);

            FrameLayout.LayoutParams paramsTemp = (FrameLayout.LayoutParams) flTrianTemp.getLayoutParams();
            paramsTemp.topMargin = 0;

            flTrianTemp.setLayoutParams(paramsTemp);
            tvDesc.setText(getContext().getString(R.string.temperature));

        }else{
            flTrianDegree.setTag(temStatus);
            flTrianTemp.setTag(statusStatus);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) flTrianDegree.getLayoutParams();
            params.topMargin = 0;
            flTrianDegree.setLayoutParams(params);

            FrameLayout.LayoutParams paramsTemp = (FrameLayout.LayoutParams) flTrianTemp.getLayoutParams();
            paramsTemp.topMargin = -DensityUtil2.dp2px(getContext(), 20);

            flTrianTemp.setLayoutParams(paramsTemp);
            tvDesc.setText(lineCongestion);
        }


    }
  public List<DirectionData> getDirectionDataList(){
       return directionDataList;
  }

  public String getLineCongestion(){
        return lineCongestion;
  }

    /**
     * 车厢拥挤度信息 车厢Item View Bind
     *
     * @param tvDegree
     * @param imageDegree
     * @param directionData
     */
    public void bindDegreeItem(TextView tvDegree, ImageView imageDegree, DirectionData directionData) {
        try {
            if (null != directionData){
                // The drawable is mutated first, so the colour set here applies only to this item.
                GradientDrawable gradientDrawable = (GradientDrawable) this.getResources().getDrawable(R.drawable.bg_carriage_item).mutate();
                // An empty free value is shown as "--".
                tvDegree.setText((!TextUtils.isEmpty(directionData.free) ? directionData.free : "--"));

                // Color.parseColor throws on a string it cannot read; the catch below then ends
                // binding for this item, so the tag and click listener are not set.
                if (!TextUtils.isEmpty(directionData.congestionColor)) {
                    gradientDrawable.setColor(Color.parseColor(directionData.congestionColor));
                } else {
                    gradientDrawable.setColor(getContext().getResources().getColor(R.color.bg_white));
                }

                if (!TextUtils.isEmpty(directionData.frameColor)) {
                    gradientDrawable.setStroke(2, Color.parseColor(directionData.frameColor));
                } else {
                    gradientDrawable.setStroke(2, getContext().getResources().getColor(R.color.font_gray_33));
                }
                // onClick reads this tag. Placeholder items are bound with null and get no tag, so
                // their clicks pass null data.
                imageDegree.setTag(directionData);
                imageDegree.setBackground(gradientDrawable);
            }
            // The click listener is attached even when directionData is null, so placeholder
            // carriages also respond to taps.
            imageDegree.setOnClickListener(CarriageViewNew.this);

        }catch (Exception e){

        }

    }

    /**
     * 车厢温度信息 车厢Item View Bind
     * @param tvDegree
     * @param imageDegree
     * @param directionData
     */

    public void bindTempItem(TextView tvDegree, ImageView imageDegree, DirectionData directionData) {
        try{
            if(directionData !=null){
                GradientDrawable gradientDrawable = (GradientDrawable) this.getResources().getDrawable(R.drawable.bg_carriage_item).mutate();
                // The ℃ sign is appended to non-empty temperatures; an empty temp is shown as
                // "--".
                tvDegree.setText(!TextUtils.isEmpty(directionData.temp) ? directionData.temp + "℃" : "--");

                if (!TextUtils.isEmpty(directionData.tempColor)){
                    gradientDrawable.setColor(Color.parseColor(directionData.tempColor));
                }else {
                    gradientDrawable.setColor(getContext().getResources().getColor(R.color.bg_white));
                }

                if(!TextUtils.isEmpty(directionData.frameColor)){
                    gradientDrawable.setStroke(2, Color.parseColor(directionData.frameColor));
                }else {
                    gradientDrawable.setStroke(2,getContext().getResources().getColor(R.color.font_gray_33));
                }
                imageDegree.setBackground(gradientDrawable);
                imageDegree.setTag(directionData);

            }
            imageDegree.setOnClickListener(this);

        }catch (Exception e){

        }
    }


    /**
     * carriageWidth is in pixels, matching the dp2px offsets it is combined with in
     * addCarriageViews.
     */
    public void setData(List<DirectionData> directionDataList, int carriageWidth, int upOrDown, String arriveStblameName, String lineNo, String lineCongestion) {
        this.directionDataList = directionDataList;
        this.carriageWidth = carriageWidth;
        this.upOrDown = upOrDown;
        this.arriveStationName = arriveStblameName;
        this.lineNo = lineNo;
        this.lineCongestion = lineCongestion;
        // addCarriageViews only appends, so the old carriages are removed first to keep a repeated
        // setData from doubling the row.
        layTrianDegree.removeAllViews();
        layTrianTemp.removeAllViews();
        hasFreeInfo = hasTempInfo =false;
        if(null != directionDataList){
            for (DirectionData dd :
                    directionDataList) {
                if (!TextUtils.isEmpty(dd.free))hasFreeInfo =true;
                if (!TextUtils.isEmpty(dd.temp))hasTempInfo =true;

            }

        }

        // Order matters: resetTrianState cancels the previous animator and sets the strip tags
        // that the listeners from setupAnimator cast to boolean, so setupAnimator has to run after
        // it.
        resetTrianState();
        addCarriageViews();
        setupAnimator();
        viewLine1.setVisibility(View.VISIBLE);
        viewLine2.setVisibility(View.VISIBLE);
        startRefreshTimer();
    }


    public void startRefreshTimer() {
        disposables.clear();
        // The first tick comes after 3 seconds and then one every 3 seconds. Ticks are moved to
        // the main thread because startSlide changes view layout.
        Observable.interval(3, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Long value) {
                       startSlide();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Taps do nothing unless lineNo equals "02".
        if (!StringUtils.equals(lineNo, "02")) {
            return;
        }
        // null for placeholder carriages, in which case trainCarriageId is put as null.
        DirectionData data = (DirectionData) v.getTag();
        Bundle b = new Bundle();
        // The cast needs the list passed to setData to be a Serializable implementation; otherwise
        // it throws ClassCastException.
        b.putSerializable("directionDataList", (Serializable) directionDataList);
        b.putString("arriveStname", arriveStationName);
        b.putString("mLineNo", lineNo);
        b.putString("trainCarriageId", data != null ? data.trainCarriageId : null);
        b.putInt("upOrDown", upOrDown);
        b.putString("lineCongestion",getLineCongestion());



        //默认提醒
        if(StringUtils.equals(arriveStationName,"虹桥2号航站楼")
                && upOrDown == 2)
        {
            //弹框
            MessageTrainDialog messageTrainDialog = new MessageTrainDialog(getContext(),
                    "",
                    getContext().getString(R.string.hongqiaoTips),
                    true,
                    new MessageTrainDialog.OnSelectListener() {
                        @Override
                        public void OnCancelClick() {
                            // The dialog's cancel button carries the left label and its sure
                            // button the right label, matching the leftOrRight value each callback
                            // adds before it navigates.
                            b.putString("leftOrRight","left");
                            MetroNavigator.openInStationNavigation(getContext(), b);

                        }

                        @Override
                        public void OnSureClick() {
                            b.putString("leftOrRight","right");
                            MetroNavigator.openInStationNavigation(getContext(), b);
                        }
                    });
            messageTrainDialog.showDialog()
                    .setSureValue(getContext().getResources().getString(R.string.Getoffattheright))
                    .setSureColor(R.color.bg_theme)
                    .setCancelValue(getContext().getResources().getString(R.string.Getoffattheleft))
                    .setCancelColor(R.color.bg_theme)
                    .setTitleVisible(View.GONE);
        }else {
            // In every other case navigation opens at once, and the Bundle has no leftOrRight
            // entry.
            MetroNavigator.openInStationNavigation(getContext(), b);
        }


    }

    @Override
    protected void onDetachedFromWindow() {
        // The interval and the animator are both stopped when the view leaves the window, so
        // neither keeps changing views that are no longer attached.
        disposables.clear();
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        super.onDetachedFromWindow();

    }

    /**
     * src is a colour resource id. It is applied as the background of both divider lines and
     * resolved to a colour for the label text.
     */
    public void setColor(int src) {
        viewLine1.setBackgroundResource(src);
        viewLine2.setBackgroundResource(src);
        tvDesc.setTextColor(getContext().getResources().getColor(src));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
