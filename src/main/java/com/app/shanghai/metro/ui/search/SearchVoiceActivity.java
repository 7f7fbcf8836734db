/*
 * Voice search screen. A tap on the microphone image starts the system recogniser through
 * startActivityForResult, the first recognised phrase goes to the presenter as a place search, and
 * the presenter answers through showPoiResult or showNoResult. The current location arrives
 * separately through setLocationTip after initData asks for it, and is kept for building the
 * route. A single place opens the route directly, several are passed in a bundle to
 * SearchVoicePoiListActivity under the KEY_ constants, and in either case this screen then
 * finishes.
 */
package com.app.shanghai.metro.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.input.RoutePlaningReq;

import java.util.ArrayList;

/**
 * Voice search: the spoken words (through the device's speech recogniser) are looked up as places;
 * one place opens the route from the current location to it, several open the list to choose from.
 */
public class SearchVoiceActivity extends BaseActivity implements SearchVoiceView {

    /**
     * Request code checked in onActivityResult to pick out the recogniser's reply.
     */
    static final int REQUEST_SPEECH = 1001;
    /**
     * These three bundle keys are read back by SearchVoicePoiListActivity, so the two classes must
     * keep them in step.
     */
    static final String KEY_KEYWORD = "keyword";
    static final String KEY_POIS = "pois";
    static final String KEY_LOCATION = "location";

    SearchVoicePresenter presenter;

    private ImageView ivVoice;
    private TextView tvVoiceText;
    private TextView tvVoiceTips;
    /**
     * Null until the location callback arrives; openRoute then builds the request without a start.
     */
    private Tip currentLocation;

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_voice;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // Attaches this screen as the presenter's view before handing the presenter to the base
        // class.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.voice_search));
    }

    @Override
    public void initView() {
        ivVoice = findViewById(R.id.ivVoice);
        tvVoiceText = findViewById(R.id.tvVoiceText);
        tvVoiceTips = findViewById(R.id.tvVoiceTips);
        ivVoice.setOnClickListener(v -> startListening());
    }

    @Override
    public void initData() {
        presenter.requestLocation();
    }

    /** Asks the device's speech recogniser for the words; without one, says voice input is not available. */
    void startListening() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.voice_search_tips));
        // resolveActivity returns null when no app handles speech recognition, and starting the
        // intent then would throw, so the unavailable tip is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            tvVoiceTips.setText(R.string.voice_search_listening);
            startActivityForResult(intent, REQUEST_SPEECH);
        } else {
            tvVoiceTips.setText(R.string.voice_search_unavailable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SPEECH) {
            return;
        }
        // data can be null, for example after a cancel. The first result is the recogniser's best
        // match.
        ArrayList<String> results = data == null ? null : data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (resultCode == RESULT_OK && results != null && results.size() > 0 && !TextUtils.isEmpty(results.get(0))) {
            onWordsRecognised(results.get(0));
        } else {
            // A cancel, an error or an empty phrase resets the tip so the user can try again.
            tvVoiceTips.setText(R.string.voice_search_tips);
        }
    }

    void onWordsRecognised(String words) {
        tvVoiceText.setText(words);
        presenter.searchPoi(words);
    }

    @Override
    public void setLocationTip(Tip currentLocation) {
        this.currentLocation = currentLocation;
    }

    @Override
    public void showPoiResult(String keyword, ArrayList<PoiItem> pois) {
        // Only exactly one place skips the list; any other count goes to the list screen.
        if (pois.size() == 1) {
            openRoute(this, currentLocation, pois.get(0));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_KEYWORD, keyword);
            bundle.putParcelableArrayList(KEY_POIS, pois);
            bundle.putParcelable(KEY_LOCATION, currentLocation);
            MetroNavigator.openSearchVoicePoiList(this, bundle);
        }
        // The screen finishes in both branches, so going back from the route or the list skips
        // this screen.
        finish();
    }

    @Override
    public void showNoResult(String keyword) {
        // The keyword fills the search_result format string.
        tvVoiceTips.setText(String.format(getString(R.string.search_result), keyword));
    }

    /**
     * Opens the route plan to the place. It starts from the current location when there is one;
     * otherwise the start is left for the user to choose.
     */
    static void openRoute(android.content.Context context, Tip location, PoiItem poi) {
        // Positions are "longitude,latitude" strings: longitude 121.5 and latitude 31.2 give
        // "121.5,31.2".
        String destination = poi.getLatLonPoint().getLongitude() + "," + poi.getLatLonPoint().getLatitude();
        RoutePlaningReq request;
        // A location tip without a point is treated the same as having no location.
        if (location != null && location.getPoint() != null) {
            request = new RoutePlaningReq(context.getString(R.string.my_location),
                    location.getPoint().getLongitude() + "," + location.getPoint().getLatitude(),
                    poi.getTitle(), destination);
        } else {
            request = new RoutePlaningReq("", "", poi.getTitle(), destination);
        }
        MetroNavigator.openRecommendRoute(context, request);
    }
}
