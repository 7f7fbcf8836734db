/*
 * Shows a horizontal strip of every station on a train's route and scrolls it to the train's
 * current station. initData reads the train, line and direction from the navigation bundle, then
 * asks the presenter for train detail and line notices. The presenter answers through the show
 * callbacks, which fill the view and may open a notice dialog. The station list is kept in the
 * stations field and reversed in place so its order follows upOrDown. A refresh timer starts in
 * onResume, and onPause cancels both countdown utilities.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import app.util.DensityUtil2;
import abc.util.ActivityBinder;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Notice;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.StationCongestionModel;
import com.app.shanghai.metro.output.StationTrainFreeRspModel;
import com.app.shanghai.metro.output.TrailDetailModel;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.ui.arrivalreminding.dialog.TrainMessageDialog;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountTrainUtil;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrainDetailAllStationActivity
        extends BaseActivity implements TrainDetailMvpView {
    @BindView(R.id.trainView)
    TrainDetailView trainDetailView;
    /**
     * A new animator is built on each scrollToCurrentStation call, and its listener copies each
     * animated value into the view's scrollX.
     */
    ValueAnimator scrollAnimator;
    private TrainDetail trainDetail;
    /**
     * A value of 1 keeps the presenter's station order, and any other value reverses it.
     */
    private int upOrDown;
    private String lineNo;
    private boolean isArrive;
    private String label;
    /**
     * This is the same list object the presenter passed in, so reversing it also changes what the
     * view holds.
     */
    private List<Station> stations;

    @Override
    public int getContentLayout() {
        return R.layout.activity_train_detail_allstation;
    }

    TrainDetailPresenter presenter;

    @Override
    public BasePresenter setPresenter() {
        // The view is attached before the presenter is handed back, so callbacks can reach this
        // activity.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initData() {
        Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
        trainDetail = (TrainDetail) bundle.getSerializable("trainDetail");
        bundle.getString("trainCarriageId");
        lineNo = bundle.getString("lineNo");
        upOrDown = bundle.getInt("upOrDown");
        isArrive = bundle.getBoolean("isArrive");

        // A group id needs at least three characters, which keeps substring(0, 2) in range; for
        // example "0512" gives lineNo "05".
        if (trainDetail != null && !TextUtils.isEmpty(trainDetail.trainGroupId)
                && trainDetail.trainGroupId.length() > 2) {
            // The line number defaults to the first two characters of the train group id
            if (TextUtils.isEmpty(lineNo)) {
                lineNo = trainDetail.trainGroupId.substring(0, 2);
            }
            presenter.loadTrainDetail(trainDetail.trainGroupId);
        }
        // The title is set only when lineNo came from the bundle or from the group id.
        if (!TextUtils.isEmpty(lineNo)) {
            setActivityTitle(ResourceUtils.getLineName(lineNo));
        }
        // Notices are requested even when no train detail arrived.
        presenter.loadNotices();
    }

    @Override
    public void showTrainList(List<TrailDetailModel> stations) {


    }

    @Override
    public void showTrainArrival(long time, String value, List<StationTrainFreeRspModel> stationSeconds) {
        trainDetailView.setValue(value);
    }

    @Override
    public void showTrainDirection(String label, boolean isArrive, int upOrDown) {
        // Reuses the stations and lineNo saved earlier; the label and isArrive from the callback are
        // passed as given. A new direction is kept, and the saved stations are turned round with it.
        if (upOrDown != 0) {
            // The list flips only when exactly one of the two directions equals 1. For example,
            // going from 1 to 2 reverses it, but going from 2 to 3 does not.
            if (stations != null && (upOrDown == 1) != (this.upOrDown == 1)) {
                Collections.reverse(stations);
            }
            this.upOrDown = upOrDown;
        }
        trainDetailView.setData(stations, label, isArrive, this.upOrDown, lineNo, trainDetail != null ? trainDetail.trainGroupId : "");
        scrollToCurrentStation();
    }

    @Override
    public void showStations(ArrayList<Station> stations) {
        this.stations = stations;
        // The list is reversed before it is stored in the view, so the saved copy matches
        // this.upOrDown for later direction changes.
        if (upOrDown != 1) {
            Collections.reverse(stations);
        }
        trainDetailView.setData(stations, label, isArrive, upOrDown, lineNo, trainDetail != null ? trainDetail.trainGroupId : "");
        scrollToCurrentStation();
    }

    @Override
    public void showNotices(ArrayList<Notice> notices) {
        if (notices != null && notices.size() > 0) {
            // Each matching remark is followed by spaces and a newline, so the dialog opens
            // whenever at least one notice matched, even if its remark is empty.
            StringBuffer remarksb = new StringBuffer();
            for (Notice notice : notices) {
                // Without a lineNo no notice counts; otherwise a notice counts only when its lineId
                // matches exactly.
                if (lineNo != null && lineNo.equals(notice.lineId)) {
                    remarksb.append(notice.remark);
                    remarksb.append("    \n");
                }
            }
            if (!TextUtils.isEmpty(remarksb.toString())) {
                TrainMessageDialog messageDialog = new TrainMessageDialog(this, remarksb.toString());
                messageDialog.show();
            }
        }
    }

    @Override
    public void showUpDownPosition(String upOrDownPosition) {

    }

    @Override
    public void showStationUrl(String route, String url) {

    }

    @Override
    public void showOpeningDirection(String label) {

    }

    @Override
    public void showCongestion(List<StationCongestionModel> congestions) {

    }

    @Override
    public void showBlueToothAvailable(boolean isAvailable) {

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        ActivityBinder.setStatusBarColor(this, R.color.transparent);
        ActivityBinder.applyStatusBarStyle(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) trainDetailView.getLayoutParams();
        // The width comes from the screen height, not the width. For example, a 1920px height
        // minus 80dp at density 3 (240px) gives 1680px.
        layoutParams.width = ScreenUtils.getScreenHeight(this) - DensityUtil2.dp2px(this, 80f);
        trainDetailView.setLayoutParams(layoutParams);
    }

    @Override
    public void setActionBar() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both countdown timers stop here, and onResume starts the refresh again when the activity
        // comes back.
        TimeCountUtil.cancel();
        TimeCountTrainUtil.cancel();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing needs both a train and a line, and it uses the direction currently held.
        if (trainDetail != null && !TextUtils.isEmpty(lineNo)) {
            presenter.startRefreshTimer(lineNo, trainDetail.trainGroupId, upOrDown);
        }
    }

    public void scrollToCurrentStation() {
        // Any exception while building or starting the animation is swallowed, which leaves the
        // strip where it was.
        try {
            // Line 05 uses narrower station cells than the other lines
            if (StringUtils.equals("05", lineNo)) {
                // The target keeps three cells to the left of the train. For example, position 10
                // with 50dp at density 2 (100px) gives 7 * 100 + 50 = 750px.
                scrollAnimator = ValueAnimator.ofInt(trainDetailView.getScrollX(), (trainDetailView.getPosition() - 3) * DensityUtil2.dp2px(this, 50f) + 50);
            } else {
                scrollAnimator = ValueAnimator.ofInt(trainDetailView.getScrollX(), (trainDetailView.getPosition() - 3) * DensityUtil2.dp2px(this, 60f) + 60);
            }

            // From the start position the 1 ms duration places the strip almost at once, while an
            // already scrolled strip glides over one second.
            if (trainDetailView.getScrollX() == 0) {
                scrollAnimator.setDuration(1);
            } else {
                scrollAnimator.setDuration(1000);
            }
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentValue = (Integer) animation.getAnimatedValue();
                    // The view field can be null after the binding is cleared, and an animation
                    // may still be running then.
                    if (trainDetailView != null) {
                        trainDetailView.setScrollX(currentValue);
                    }
                }
            });

            // When the strip is already scrolled, the view's prepareScroll runs before the
            // animator starts.
            if (trainDetailView.getScrollX() == 0) {
                scrollAnimator.start();
            } else {
                trainDetailView.prepareScroll();
            }
            scrollAnimator.start();
        } catch (Exception e) {

        }
    }
}
