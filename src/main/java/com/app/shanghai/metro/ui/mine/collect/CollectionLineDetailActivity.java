/*
 * Shows the route behind one saved line. initData reads the lineCollect passed in the intent, asks
 * the presenter for its detail, and takes start and end names from its collectName. When the
 * presenter answers through showCollectDetail, the notice header, the segment list and the route
 * summary are filled in that order. The segments list is handed to RecommendRouteDetailAdapter,
 * and refreshSegments refills it in place before notifying the adapter. The header and footer
 * views made in initRouteList must exist before any detail arrives, because refreshSegments writes
 * into them.
 */
package com.app.shanghai.metro.ui.mine.collect;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.util.DateUtils;
import abc.util.ToastUtil;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.Segment;
import com.app.shanghai.metro.output.lineCollect;
import com.app.shanghai.metro.output.lineCollectDetailRes;
import com.app.shanghai.metro.ui.recommendroute.RecommendRouteDetailAdapter;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CollectionLineDetailActivity extends BaseActivity implements CollectDetailView {
    @Inject
    CollectDetailPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvLastTime)
    TextView     tvStartTime;
    @BindView(R.id.tv_route_name)
    TextView     tvName;
    @BindView(R.id.tv_getting_off_remind)
    TextView     mTvGettingOffRemind;
    @BindView(R.id.tv_route_time)
    TextView     tvTime;
    @BindView(R.id.tv_route_cost)
    TextView     tvRouteCost;
    @BindView(R.id.imgview)
    TextView     tvImage;
    @BindView(R.id.tvStepNum)
    TextView     tvStepNum;
    @BindView(R.id.topLayout)
    LinearLayout mTopLayout;

    private TextView startPositionView;
    private TextView endPositionView;

    private RecommendRouteDetailAdapter routeAdapter;
    /**
     * Default to "", so the header and footer show an empty name when collectName has no comma.
     */
    private String startName = "";
    private String endName   = "";

    /**
     * Passed to the adapter in initRouteList, and only cleared and refilled afterwards, never
     * reassigned, so the adapter keeps seeing the current segments.
     */
    private List<Segment> segments = new ArrayList<>();
    LinearLayout notifyLayout;
    TextView     notifyText;
    /**
     * Kept so showRouteInfo can read the last response after showCollectDetail stores it.
     */
    lineCollectDetailRes detailRes;

    @Override
    public int getContentLayout() {
        return R.layout.activity_collection_line_detail;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.collect_line_detail));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return null;
    }

    @Override
    public void initView() {
        initRouteList();
    }

    @Override
    public void initData() {
        // The extra is cast to lineCollect, the type CollectionActivity passes to
        // openCollectionLineDetail.
        lineCollect collect = (lineCollect) MetroNavigator.getParcelableExtra3(this);
        presenter.loadCollectDetail(collect.lineCollectId);
        // "A,B" gives start "A" and end "B". Parts after the second comma are ignored, and a name
        // with no comma keeps both names "".
        if (collect.collectName.contains(",")) {
            String[] positions = collect.collectName.split(",");
            startName = positions[0];
            endName = positions[1];
        }
        // Shows the saved departure time followed by the Setout string.
        tvStartTime.setText(collect.departureTime + getString(R.string.Setout));
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    public void initRouteList() {
        // Passing the RecyclerView's parent with attach false gives the header proper layout
        // params without adding it there; the adapter adds it as a header instead.
        View startPositionLayout = getLayoutInflater().inflate(R.layout.item_route_detail_start_position, (ViewGroup) mRecyclerView.getParent(), false);
        startPositionView = startPositionLayout.findViewById(R.id.tv_start_posi);
        notifyText = startPositionLayout.findViewById(R.id.tv_route_notify);
        notifyLayout = startPositionLayout.findViewById(R.id.ll_notify);
        ToggleButton tgLineCtrl = startPositionLayout.findViewById(R.id.tgLinesCtrl);
        // The notice text starts collapsed to one line; toggleLines expands and collapses it.
        notifyText.setLines(1);
        notifyLayout.setOnClickListener(v -> toggleLines(tgLineCtrl, v));
        routeAdapter = new RecommendRouteDetailAdapter(presenter, segments);
        View endPositionLayout = getLayoutInflater().inflate(R.layout.item_route_detail_end_position, (ViewGroup) mRecyclerView.getParent(), false);
        endPositionView = endPositionLayout.findViewById(R.id.tv_end_pos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        routeAdapter.addHeaderView(startPositionLayout);
        routeAdapter.addFooterView(endPositionLayout);
        routeAdapter.setShowNavi(false);
        mRecyclerView.setAdapter(routeAdapter);
    }

    /**
     * The toggle is flipped here by hand: checked means expanded to multiple lines, unchecked
     * means one line.
     */
    private void toggleLines(ToggleButton tg, View source) {
        if (tg.isChecked()) {
            tg.setChecked(false);
            notifyText.setLines(1);
        } else {
            tg.setChecked(true);
            notifyText.setSingleLine(false);
        }
    }

    private void refreshSegments(lineCollectDetailRes body) {
        // An empty or null segment list keeps the previous segments and shows a toast. The start
        // and end names are still written and the adapter is still notified.
        if (body.segmentList != null && body.segmentList.size() > 0) {
            segments.clear();
            segments.addAll(body.segmentList);
        } else {
            ToastUtil.show(getString(R.string.recommend_route_empty_data));
        }
        endPositionView.setText(getString(R.string.recommend_route_end_position, endName));
        startPositionView.setText(getString(R.string.recommend_route_start_position, startName));
        routeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCollectDetail(lineCollectDetailRes body) {
        detailRes = body;

        // Remarks are joined with newlines and no trailing one, so notices "a" and "b" give
        // "a\nb". With no notices, the notice layout is hidden.
        if (detailRes.noticeList != null && detailRes.noticeList.size() > 0) {
            StringBuffer noticeTxt = new StringBuffer();
            for (int i = 0; i < detailRes.noticeList.size(); i++) {
                if (i != detailRes.noticeList.size() - 1) {
                    noticeTxt.append(detailRes.noticeList.get(i).remark).append("\n");
                } else {
                    noticeTxt.append(detailRes.noticeList.get(i).remark);
                }
            }
            notifyText.setText(noticeTxt.toString());
            notifyLayout.setVisibility(View.VISIBLE);
        } else {
            notifyLayout.setVisibility(View.GONE);
        }
        refreshSegments(body);
        showRouteInfo();
    }

    private void showRouteInfo() {
        tvName.setText(StringUtils.stationName(detailRes.transitInfo));
        tvTime.setText(DateUtils.formatDuration(detailRes.duration));
        // cost is checked for empty before it is compared to "[]", so a null cost hides the cost
        // views; any other text must parse as a float.
        if (TextUtils.isEmpty(detailRes.cost) || detailRes.cost.equals("[]")) {
            tvRouteCost.setVisibility(View.GONE);
            tvImage.setVisibility(View.GONE);
        } else {
            tvRouteCost.setVisibility(View.VISIBLE);
            tvImage.setVisibility(View.VISIBLE);
            tvRouteCost.setText(getString(R.string.recommend_route_cost, Float.valueOf(detailRes.cost)));
        }

        // tvImage's visibility is set again here, so walking distance decides its final state.
        // With cost "[]" and walking distance "350", tvImage ends up visible.
        if (detailRes.walkingDistance.equals("[]")) {
            tvImage.setVisibility(View.GONE);
            tvStepNum.setVisibility(View.GONE);
        } else {
            tvImage.setVisibility(View.VISIBLE);
            tvStepNum.setVisibility(View.VISIBLE);
            // Any walking distance other than "[]" must parse as a double before it is formatted
            // by the string resource.
            tvStepNum.setText(getString(R.string.recommend_route_walk_distance, Double.valueOf(detailRes.walkingDistance)));
        }
    }
}
