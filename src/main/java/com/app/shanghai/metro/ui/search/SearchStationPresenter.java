/*
 * Station search presenter. It reads and writes the history string in shared preferences, loads
 * the user's collections from DataService, and asks AMap for input tips and for the current
 * location, sending each result to the view. The string work happens in the static parseHistory
 * and addToHistory, which take the stored string and return the parsed or updated value; the
 * instance methods only read and write it. Every instance method uses view.context(), so a view
 * must be attached.
 */
package com.app.shanghai.metro.ui.search;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.app.shanghai.library.widget.tag.LabelTag;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.ResponseCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.getCollectionListRes;
import com.app.shanghai.metro.service.LocationHelper;
import com.app.shanghai.metro.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the point search screen. The search history is kept in the shared preference
 * "history_search" as ";"-separated entries "name-longitude,latitude", newest first, the same list
 * the Trip tab shows; input tips come from the AMap input-tips search, limited to Shanghai.
 */
public class SearchStationPresenter extends StationDetailsPresenter {

    static final String HISTORY_KEY = "history_search";
    /** How many places the history keeps. */
    static final int MAX_HISTORY = 10;
    /**
     * City given to every input-tips query; with setCityLimit(true), tips from other cities are
     * left out.
     */
    private static final String CITY = "上海";

    private DataService dataService;

    SearchStationPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    @Override
    void requestLocation() {
        // The location arrives later through the callback, which is why showMyLocationTip checks
        // the view again at that point.
        new LocationHelper().startLocation(view.context(), location -> showMyLocationTip(location));
    }

    private void showMyLocationTip(AMapLocation location) {
        // A failed fix (null) leaves the screen without a location.
        if (location != null && view != null) {
            Tip myTip = new Tip();
            // LatLonPoint takes latitude first, the reverse of the longitude,latitude order used
            // in the history strings.
            myTip.setPostion(new LatLonPoint(location.getLatitude(), location.getLongitude()));
            myTip.setName(view.context().getString(R.string.my_location));
            myTip.setAddress(location.getAddress());
            view.setLocationTip(myTip);
        }
    }

    @Override
    void loadHistory() {
        // An empty or missing stored value parses to no tags, so the view gets an empty list
        // rather than null.
        view.showHistoryTags(parseHistory(SharedPrefUtils.getSpInstance().getProp(view.context(), HISTORY_KEY)));
    }

    @Override
    void loadCollects() {
        addSubscription(dataService.getCollectionList(new ResponseCallback<getCollectionListRes>(view) {
            @Override
            protected void onSuccess(getCollectionListRes res) {
                // A reply whose errCode is not "9999" shows nothing and gives no message.
                if (view != null && TextUtils.equals("9999", res.errCode)) {
                    view.showCollects(res.stationCollectList);
                }
            }

            @Override
            protected void onFailure(String errCode, String errMsg) {
                if (view != null) view.onError(errMsg);
            }
        }));
    }

    @Override
    void searchTips(String keyword) {
        InputtipsQuery query = new InputtipsQuery(keyword, CITY);
        query.setCityLimit(true);
        Inputtips inputtips = new Inputtips(view.context(), query);
        // The listener runs when AMap answers, and showTips chooses between the list and the empty
        // status.
        inputtips.setInputtipsListener((tips, code) -> showTips(tips, code));
        inputtips.requestInputtipsAsyn();
    }

    /** Tips are shown on success when there are any; otherwise the "nothing found" status. */
    void showTips(List<Tip> tips, int code) {
        if (view == null) {
            return;
        }
        // A failed code, a null list and an empty list all end in the same status view.
        if (code == AMapException.CODE_AMAP_SUCCESS && tips != null && tips.size() > 0) {
            view.showTips(tips);
        } else {
            view.showSearchStatus();
        }
    }

    @Override
    void deleteHistory() {
        // Clearing stores an empty string instead of removing the key, and parseHistory treats the
        // two the same way.
        SharedPrefUtils.getSpInstance().putProp(view.context(), HISTORY_KEY, "");
        view.showHistoryTags(new ArrayList<>());
    }

    @Override
    void saveHistory(Tip tip) {
        // A tip without a point has no position to store, so it is not saved.
        if (tip == null || tip.getPoint() == null) {
            return;
        }
        String stored = SharedPrefUtils.getSpInstance().getProp(view.context(), HISTORY_KEY);
        // The position is written longitude first, so a tip at latitude 31.2, longitude 121.5
        // named Name is stored as "Name-121.5,31.2".
        SharedPrefUtils.getSpInstance().putProp(view.context(), HISTORY_KEY, addToHistory(stored, tip.getName(),
                tip.getPoint().getLongitude() + "," + tip.getPoint().getLatitude()));
    }

    /** The history entries as tags: title the place name, content its position; entries without "-" are skipped. */
    static ArrayList<LabelTag> parseHistory(String stored) {
        ArrayList<LabelTag> tags = new ArrayList<>();
        if (TextUtils.isEmpty(stored)) {
            return tags;
        }
        String[] entries = stored.split(";");
        for (int i = 0; i < entries.length; i++) {
            // lastIndexOf splits on the final dash, so a name containing dashes stays whole:
            // "A-B-121.5,31.2" gives title "A-B" and content "121.5,31.2".
            int dash = entries[i].lastIndexOf('-');
            // An entry with no dash, or ending in one, is skipped, but its index still counts, so
            // tag ids follow entry positions and can have gaps.
            if (dash >= 0 && dash < entries[i].length() - 1) {
                // The tag id is the entry's position as a string, with "0" for the newest.
                tags.add(new LabelTag(String.valueOf(i), entries[i].substring(0, dash), entries[i].substring(dash + 1)));
            }
        }
        return tags;
    }

    /** Puts "name-position" first, drops an older entry for the same name, keeps MAX_HISTORY entries. */
    static String addToHistory(String stored, String name, String position) {
        List<String> entries = new ArrayList<>();
        // The new entry goes first, which keeps the list newest first.
        entries.add(name + "-" + position);
        if (!TextUtils.isEmpty(stored)) {
            for (String entry : stored.split(";")) {
                // Any older entry starting with "name-" is dropped, even if its position differs,
                // and empty segments left by stray separators are removed as well. The size check
                // caps the result: with ten entries stored plus one new one, the oldest falls off.
                if (!TextUtils.isEmpty(entry) && !entry.startsWith(name + "-") && entries.size() < MAX_HISTORY) {
                    entries.add(entry);
                }
            }
        }
        // The entries are joined with ";" again, matching the split in parseHistory.
        return TextUtils.join(";", entries);
    }
}
