/*
 * List of places from a voice search. initData unpacks the bundle written by SearchVoiceActivity
 * into the keyword label, the stored location and the pois list, and the quick adapter shows each
 * place's name with its district plus snippet. A tap passes the chosen place and the stored
 * location to SearchVoiceActivity.openRoute and closes the list. The screen has no presenter and
 * no injection.
 */
package com.app.shanghai.metro.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The places a voice search found; choosing one opens the route to it from the current location.
 * The bundle carries the keyword, the places and the current location (see SearchVoiceActivity).
 */
public class SearchVoicePoiListActivity extends BaseActivity {

    private TextView tvKeyword;
    private RecyclerView recyclerView;
    /**
     * The adapter is built over this same list and initData refills it in place, so click
     * positions index straight into it.
     */
    private ArrayList<PoiItem> pois = new ArrayList<>();
    private Tip currentLocation;
    private BaseQuickAdapter<PoiItem, BaseViewHolder> poiAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_voice_poi_list;
    }

    @Override
    public void initInjector() {
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.voice_search));
    }

    @Override
    public void initView() {
        tvKeyword = findViewById(R.id.tvKeyword);
        recyclerView = findViewById(R.id.recyclerView);
        poiAdapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_search_voice_poi, pois) {
            @Override
            protected void convert(BaseViewHolder helper, PoiItem item) {
                // A missing district or snippet becomes empty text, since concatenating null would
                // print "null".
                helper.setText(R.id.tvPoiName, item.getTitle())
                        .setText(R.id.tvPoiAddr, (item.getAdName() == null ? "" : item.getAdName())
                                + (item.getSnippet() == null ? "" : item.getSnippet()));
            }
        };
        poiAdapter.setOnItemClickListener((adapter, view, position) -> onPoiClick(position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(poiAdapter);
    }

    @Override
    public void initData() {
        Bundle bundle = MetroNavigator.getBundleExtra2(this);
        // Without a bundle the list stays empty and the location stays null.
        if (bundle == null) {
            return;
        }
        tvKeyword.setText(bundle.getString(SearchVoiceActivity.KEY_KEYWORD));
        // This may be null when the voice screen had no location, a case openRoute handles.
        currentLocation = bundle.getParcelable(SearchVoiceActivity.KEY_LOCATION);
        ArrayList<PoiItem> found = bundle.getParcelableArrayList(SearchVoiceActivity.KEY_POIS);
        pois.clear();
        if (found != null) {
            pois.addAll(found);
        }
        // pois is the list the adapter already holds, and setNewData refreshes the display with
        // it.
        poiAdapter.setNewData(pois);
    }

    void onPoiClick(int position) {
        // The position comes from the adapter that shows pois, so it falls within the list.
        SearchVoiceActivity.openRoute(this, currentLocation, pois.get(position));
        finish();
    }
}
