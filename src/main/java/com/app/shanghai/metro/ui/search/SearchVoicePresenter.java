/*
 * Gets a one-time device location and runs a keyword place search for the voice search screen,
 * then reports both to SearchVoiceView. requestLocation passes the location fix to
 * showMyLocationTip, which wraps it in a Tip titled with the my_location string. searchPoi shows
 * loading and starts an asynchronous AMap POI search in CITY. Its listener hands the keyword, the
 * places and the result code to showPois, which hides loading and makes exactly one of the result
 * or no-result view calls. Both callbacks leave the view alone when it is null by then.
 */
package com.app.shanghai.metro.ui.search;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.service.LocationHelper;

import java.util.ArrayList;

/**
 * Presenter of the voice search: locates the device and looks up the places (AMap POI search,
 * Shanghai) that match the recognised words.
 */
public class SearchVoicePresenter extends BasePresenter<SearchVoiceView> {

    private static final String CITY = "上海";
    /** How many places one search asks for. */
    static final int PAGE_SIZE = 10;

    private DataService dataService;

    SearchVoicePresenter(DataService dataService) {
        this.dataService = dataService;
    }

    void requestLocation() {
        // view must be non-null when this is called, because view.context() is read before the
        // location request starts; the fix arrives later through the lambda.
        new LocationHelper().startLocation(view.context(), location -> showMyLocationTip(location));
    }

    private void showMyLocationTip(AMapLocation location) {
        if (location != null && view != null) {
            Tip myTip = new Tip();
            myTip.setPostion(new LatLonPoint(location.getLatitude(), location.getLongitude()));
            myTip.setName(view.context().getString(R.string.my_location));
            view.setLocationTip(myTip);
        }
    }

    void searchPoi(final String keyword) {
        view.showLoading();
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", CITY);
        // Only the first page (0) of PAGE_SIZE places is asked for, so at most 10 places come back
        // for any keyword.
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(view.context(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                // A null result becomes a null list, which showPois treats the same as nothing
                // found.
                showPois(keyword, result == null ? null : result.getPois(), code);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /** The places found on success, when there are any; otherwise "nothing found". */
    void showPois(String keyword, ArrayList<PoiItem> pois, int code) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Example: code CODE_AMAP_SUCCESS with an empty list still goes to showNoResult, and so
        // does any other code even when places came back.
        if (code == AMapException.CODE_AMAP_SUCCESS && pois != null && pois.size() > 0) {
            view.showPoiResult(keyword, pois);
        } else {
            view.showNoResult(keyword);
        }
    }
}
