/*
 * Runs an asynchronous map point search for a station's entrances and groups the answer for the
 * view. searchPassages shows loading, builds a query from the station name plus the station suffix
 * string, and starts the search. The listener hides loading and passes either the grouped points
 * or an empty list to showPassages, so a failed search looks the same as one that found nothing.
 * group is static and uses no view, so it can run on any point list by itself.
 */
package com.app.shanghai.metro.ui.enterpassage;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.EnterPassageModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds a station's entrances and exits with the map search: the points of the metro entrance
 * category ("150501") named after the station, in Shanghai ("021"), grouped by the station part
 * of their names.
 */
public class EnterPassageInfoPresenter extends BasePresenter<EnterPassageInfoView> {

    static final String ENTRANCE_TYPE_CODE = "150501";

    /**
     * The entrances come from the map search; the metro server is not asked.
     */
    private final DataService dataService;

    public EnterPassageInfoPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * Needs an attached view: view.showLoading and view.context are both called before the search
     * starts.
     */
    void searchPassages(String stationName) {
        view.showLoading();
        final PoiSearch.Query query = new PoiSearch.Query(stationName + view.context().getString(R.string.station),
                ENTRANCE_TYPE_CODE, "021");
        // Only the first page is asked for, so at most 30 points are grouped even when a station
        // has more matches.
        query.setPageSize(30);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(view.context(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // The answer comes through the listener after searchPOIAsyn has returned, so the
                // view is checked before each use.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // 1000 is the map search's success code; anything else shows no passage.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null) {
                    view.showPassages(group(poiResult.getPois()));
                } else {
                    view.showPassages(new ArrayList<EnterPassageModel>());
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Groups the entrances by the part of their title before "(地铁站)" or "地铁站", for example
     * "人民广场(地铁站)1号口" and "人民广场(地铁站)2号口" go under "人民广场", keeping the order found.
     * Items of other categories are left out.
     */
    static ArrayList<EnterPassageModel> group(List<PoiItem> items) {
        Map<String, EnterPassageModel> groups = new LinkedHashMap<>();
        if (items != null) {
            for (PoiItem item : items) {
                // A point with a null type code is kept. Only a non-null code that does not start
                // with the entrance code drops the point.
                if (item == null || item.getTitle() == null
                        || (item.getTypeCode() != null && !item.getTypeCode().startsWith(ENTRANCE_TYPE_CODE))) {
                    continue;
                }
                String title = item.getTitle();
                int cut = title.indexOf("(地铁站)");
                if (cut < 0) {
                    cut = title.indexOf("地铁站");
                }
                // cut is 0 when the title starts with a marker, as in "地铁站A口". In that case, as
                // when no marker is found at all, the whole title becomes the group name.
                String station = cut > 0 ? title.substring(0, cut) : title;
                EnterPassageModel model = groups.get(station);
                if (model == null) {
                    model = new EnterPassageModel();
                    model.setTitleName(station);
                    model.setPoiItemArrayList(new ArrayList<PoiItem>());
                    groups.put(station, model);
                }
                model.getPoiItemArrayList().add(item);
            }
        }
        // The LinkedHashMap keeps the order in which groups were first seen. An empty or null
        // input gives an empty list, never null.
        return new ArrayList<>(groups.values());
    }
}
