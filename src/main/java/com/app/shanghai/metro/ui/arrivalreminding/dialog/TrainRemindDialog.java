/*
 * The dialog is built and wired once in its constructor and then refreshed in place. updateRemind
 * and setStationName replace the shared fields and call refresh, which rebuilds both labels from
 * the saved preferences and the screen's station strip. Clicks read those same fields, so a
 * reminder is saved for whichever train and station were passed in last. chooseStation leaves the
 * dialog open while the picker runs; saveRemind stores the reminder, starts the matching service,
 * refreshes the labels and closes.
 */
package com.app.shanghai.metro.ui.arrivalreminding.dialog;

import abc.remind.RemindModel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.ui.arrivalreminding.traindetails.TrainDetailView;
import com.app.shanghai.metro.utils.SharePreferenceUtils;
import com.app.shanghai.metro.utils.StringUtils;

/**
 * Sets an arrival reminder on the train being watched: either for the station it comes to next
 * (saved as "stationRemind", watched by the station service) or for the train reaching its
 * terminal (saved as "trainRemindModel", watched by the card service). A reminder already set on
 * this train shows as set; the train detail screen cancels them.
 */
public class TrainRemindDialog extends Dialog {

    /**
     * Serves both as a SharePreferenceUtils key and as the value saveRemind branches on to pick
     * the service to start.
     */
    public static final String STATION_REMIND = "stationRemind";
    public static final String TRAIN_REMIND = "trainRemindModel";

    private TextView tvStationRemind;
    private TextView tvTrainRemind;

    /**
     * These fields are null or zero until updateRemind runs. The constructor does not call
     * refresh, so the labels keep their layout text until then, and a click before it closes the
     * dialog without saving.
     */
    private TrainDetail trainDetail;
    private int upOrDown;
    private String lineNo;
    private String stationName;
    private TrainDetailView detailView;
    /** The screen the dialog was opened from, which the alighting-station picker answers. */
    private final Context opener;

    public TrainRemindDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        opener = context;
        // The views exist from here on, so updateRemind may run right after show().
        setContentView(R.layout.dialog_train_remind);
        tvStationRemind = findViewById(R.id.tvStationRemind);
        tvTrainRemind = findViewById(R.id.tvTrainRemind);
        // The listeners read the fields when clicked, not when set up, so a later updateRemind or
        // setStationName changes what is saved.
        tvStationRemind.setOnClickListener(v -> saveRemind(STATION_REMIND, this.stationName));
        tvTrainRemind.setOnClickListener(v -> saveRemind(TRAIN_REMIND, terminalName()));
        findViewById(R.id.tvChangeStation).setOnClickListener(v -> chooseStation());
        findViewById(R.id.tvRemindCancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Takes the train, its direction and line, the station it comes to next and the station strip
     * of the screen, and shows which reminders are set on this train.
     */
    public void updateRemind(TrainDetail trainDetail, int upOrDown, String lineNo, String stationName,
                             TrainDetailView detailView) {
        this.trainDetail = trainDetail;
        this.upOrDown = upOrDown;
        this.lineNo = lineNo;
        this.stationName = stationName;
        this.detailView = detailView;
        refresh();
    }

    /**
     * The station the station reminder is for: the train's next station, or the one chosen in the
     * alighting-station picker.
     */
    public void setStationName(String stationName) {
        this.stationName = stationName;
        refresh();
    }

    private void refresh() {
        // At the terminal the next station and the end of the run are the same stop, so only the
        // train reminder is offered.
        boolean lastStation = detailView != null && detailView.isLastStation();
        if (TextUtils.isEmpty(stationName) || lastStation) {
            tvStationRemind.setVisibility(View.GONE);
            findViewById(R.id.tvChangeStation).setVisibility(View.GONE);
        } else {
            tvStationRemind.setVisibility(View.VISIBLE);
            findViewById(R.id.tvChangeStation).setVisibility(View.VISIBLE);
            // The name fills the string's placeholder. The set variant shows whenever the saved
            // station reminder is for this train, even if it was saved for another station.
            tvStationRemind.setText(getContext().getString(
                    isSet(STATION_REMIND) ? R.string.station_remind_set : R.string.station_remind, stationName));
        }
        // A null terminal fills the placeholder with an empty string, not the text null.
        String terminalName = terminalName();
        tvTrainRemind.setText(getContext().getString(
                isSet(TRAIN_REMIND) ? R.string.train_remind_set : R.string.train_remind,
                terminalName != null ? terminalName : ""));
    }

    /**
     * A reminder counts as set on this train when the one saved under the key names its train.
     */
    private boolean isSet(String key) {
        // Read afresh on every call, so a reminder saved or cleared elsewhere shows on the next
        // refresh; with no saved model or no train the result is false.
        RemindModel model = SharePreferenceUtils.getObject(key, RemindModel.class);
        return model != null && trainDetail != null
                && StringUtils.equals(trainDetail.trainGroupId, model.getTrainGroupId());
    }

    /**
     * Opens the alighting-station picker on the train's line from the station it comes to next;
     * its answer reaches the train detail screen, which passes the station to setStationName. On
     * lines 10, 11 and 5 only the branch the train runs to can be chosen.
     */
    private void chooseStation() {
        // endStationName is the station the train comes to next; the terminal is the end station
        // of its arrival, when that is known. Either one on a branch puts the train on it.
        String nextStationName = trainDetail != null ? trainDetail.endStationName : null;
        String terminalName = terminalName();
        Bundle bundle = new Bundle();
        bundle.putString("lineNo", lineNo);
        bundle.putInt("upOrDown", upOrDown);
        // stName is the station currently chosen for the reminder, which may be one picked earlier
        // rather than the next station.
        bundle.putString("stName", stationName);
        // Example: with no known terminal and a next station listed in an UP_BRANCHES group,
        // isUpLight is true and isDownLight false. With both names null, both flags are false.
        bundle.putBoolean("isUpLight", onBranch(UP_BRANCHES, terminalName) || onBranch(UP_BRANCHES, nextStationName));
        bundle.putBoolean("isDownLight", onBranch(DOWN_BRANCHES, terminalName) || onBranch(DOWN_BRANCHES, nextStationName));
        MetroNavigator.openSelectDownStation(opener, bundle);
    }

    /**
     * Where the train's run ends: the end station of its arrival when the arrival screen had it
     * selected and still names it (a refresh of the arrivals empties it), else the last station of
     * the screen's strip; null while neither is known.
     */
    private String terminalName() {
        if (trainDetail != null && trainDetail.detailModel != null
                && !TextUtils.isEmpty(trainDetail.detailModel.endStation)) {
            return trainDetail.detailModel.endStation;
        }
        return detailView != null ? detailView.getLastStationName() : null;
    }

    /**
     * The branch stations of lines 10, 11 and 5 that the alighting-station picker gates, one
     * group per branch: a train runs onto a branch when its terminal or next station is one of the group's stations.
     */
    static final String[] UP_BRANCHES = {"龙柏新村,紫藤路,航中路", "白银路,嘉定西,嘉定北", "金平路,华宁路,文井路,闵行开发区"};
    static final String[] DOWN_BRANCHES = {"上海动物园,虹桥1号航站楼,虹桥2号航站楼,虹桥火车站",
            "上海赛车场,昌吉东路,上海汽车城,安亭,兆丰路,光明路,花桥",
            "江川路,西渡,萧塘,奉浦大道,环城东路,望园路,金海湖,奉贤新城"};

    /**
     * Splits every group on commas and compares whole names exactly, so a partial name or one with
     * spaces never matches. It reports only that some group holds the name, not which branch.
     */
    static boolean onBranch(String[] groups, String endStationName) {
        // Null and empty names give false before any group is split.
        if (TextUtils.isEmpty(endStationName)) {
            return false;
        }
        for (String group : groups) {
            for (String name : group.split(",")) {
                if (name.equals(endStationName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void saveRemind(String key, String remindStationName) {
        // Without a train group id, a saved reminder could never match a train in isSet, so the
        // dialog just closes.
        if (trainDetail == null || TextUtils.isEmpty(trainDetail.trainGroupId)) {
            dismiss();
            return;
        }
        RemindModel model = new RemindModel();
        model.setTrainGroupId(trainDetail.trainGroupId);
        model.setLineNo(lineNo);
        // For the train key this is the terminal at click time, which may be null when neither
        // source names it.
        model.setStationName(remindStationName);
        model.setUpOrDown(upOrDown);
        // One reminder of each kind: a new one replaces the one set before, on any train.
        SharePreferenceUtils.saveSharePerfence(key, model);
        // Only the service for the kind just saved is started; the other reminder and its service
        // are left alone.
        if (STATION_REMIND.equals(key)) {
            MetroNavigator.startStationService(getContext());
        } else {
            MetroNavigator.startCardService(getContext());
        }
        // Calling refresh before dismiss keeps the labels current if this same instance is shown
        // again.
        refresh();
        dismiss();
    }
}
