/*
 * Shows a horizontally scrolling list of zoomable images whose relative paths arrive in a Bundle
 * under "imageUrlList". Each path is prefixed with AppConstants.IMAGE_BASE_URL, loaded into a
 * PhotoView and labelled with its 1-based position out of the total. initData uses the adapter
 * created in initView, so initView must have run first.
 */
package com.app.shanghai.metro.ui.suggestions;

import com.bumptech.glide.Glide;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.library.refresh.PullToRefreshLayout;
import com.app.shanghai.metro.AppConstants;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class SuggestionImagePreviewAct extends BaseActivity {

    @BindView(R.id.pullToRefresh)
    PullToRefreshLayout mPullToRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Img path list.
     */
    private List<String> imageUrls;
    /**
     * Its data source is the current imageUrls list; initData swaps that list in with setNewData.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_base_recyclerview;
    }

    @Override
    public void initInjector() {

    }

    @Override
    public void initData() {
        Bundle bundle = (Bundle) MetroNavigator.getBundleExtra2(this);
        // This replaces the imageUrls reference, and convert reads imageUrls.size(), so the label
        // total follows the newly passed list.
        imageUrls = bundle.getStringArrayList("imageUrlList");
        imageAdapter.setNewData(imageUrls);

    }

    @Override
    public void initView() {
        imageUrls = new ArrayList<>();
        // The pull layout serves only as a container, since both refresh and load-more are turned
        // off.
        mPullToRefresh.setCanRefresh(false);
        mPullToRefresh.setCanLoadMore(false);
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_station_level_image, imageUrls) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                PhotoView img = (PhotoView) helper.getView(R.id.imgInfo);
                Glide.with(SuggestionImagePreviewAct.this).load(AppConstants.IMAGE_BASE_URL + item).into(img);
                // Integer addition happens before string concatenation, so the first of three
                // images reads "1/3".
                helper.setText(R.id.tvIndex, helper.getLayoutPosition() + 1 + "/" + imageUrls.size());
            }
        };
        imageAdapter.openLoadAnimation(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void setActionBar() {
        setActivityTitle("");
    }

    @Override
    public BasePresenter setPresenter() {
        // The screen has no presenter.
        return null;
    }
}
