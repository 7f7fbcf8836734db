/*
 * Draws a five-tab bottom bar and tracks which tab is selected. Each tab has a normal image, a
 * "Click" image and a label. Clicking a tab's container, or calling setSelectTab directly, runs
 * clean() to reset every tab and then marks the chosen tab by swapping its images. The chosen
 * index is then passed to the listener. Icons and titles come from an AdvertItem read from
 * preferences once at construction, with bundled mipmaps passed alongside as fallbacks.
 */
package com.app.shanghai.metro.widget;

import app.model.AdvertItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.utils.BitmapUtil;
import com.app.shanghai.metro.utils.SharePreferenceUtils;

/**
 * 首页底部导航View
 *
 *
 */

public class MainBottomNavigationView extends RelativeLayout implements View.OnClickListener {

    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv3;
    private ImageView iv4;
    private ImageView iv5;
    private ImageView iv1Click;
    private ImageView iv2Click;
    private  ImageView iv3Click;
    private ImageView iv4Click;
    private ImageView iv5Click;
    private TextView mTab1;
    private TextView mTab2;
    private TextView mTab3;
    private TextView mTab4;
    private TextView mTab5;
    /**
     * Read once in init(); may be null, so every use checks it and passes "" for the icon and
     * title instead.
     */
    private AdvertItem picutreModel;
    /**
     * Receives the zero-based index (0–4 for real tabs) only after the bar has been restyled for
     * it.
     */
    public interface OnTabSelectListener { //自定义接口

        void onTabSelect(int position);

    }
    /**
     * Holds a single listener, replaced by each setOnTabSelectListener call; while it is null,
     * selecting a tab only restyles the bar.
     */
    private OnTabSelectListener mListener;

    /**
     * The only constructor takes an AttributeSet, the form used when the view is inflated from
     * layout XML; init() runs here so every child field is set before any public method is used.
     */
    public MainBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Read only here, so later changes to the stored item are not reflected until a new view
        // is built.
        picutreModel= SharePreferenceUtils.getObject("PICTUREKEY",AdvertItem.class);
        setBackgroundResource(R.color.transparent);
        // Attaches view_main_bottom as children of this layout; every findViewById below depends
        // on this running first.
        inflate(getContext(), R.layout.view_main_bottom, this);
        setClipChildren(false);
        mTab1 = (TextView) findViewById(R.id.tab1);
        mTab1 = (TextView) findViewById(R.id.tab1);
        mTab2 = (TextView) findViewById(R.id.tab2);
        mTab3 = (TextView) findViewById(R.id.tab3);
        mTab4 = (TextView) findViewById(R.id.tab4);
        mTab5 = (TextView) findViewById(R.id.tab5);

        // Each tab has two image views, normal and "Click"; clean() and setSelectTab toggle which
        // one is visible.
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv1Click = (ImageView) findViewById(R.id.iv1Click);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv2Click = (ImageView) findViewById(R.id.iv2Click);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv3Click = (ImageView) findViewById(R.id.iv3Click);
        iv4 = (ImageView) findViewById(R.id.iv4);
        iv4Click = (ImageView) findViewById(R.id.iv4Click);
        iv5 = (ImageView) findViewById(R.id.iv5);
        iv5Click = (ImageView) findViewById(R.id.iv5Click);

        // The whole lay container of each tab receives clicks, not just its image or label.
        findViewById(R.id.lay1).setOnClickListener(this);
        findViewById(R.id.lay2).setOnClickListener(this);
        findViewById(R.id.lay3).setOnClickListener(this);
        findViewById(R.id.lay4).setOnClickListener(this);
        findViewById(R.id.lay5).setOnClickListener(this);
    }

    /**
     * Returns the third tab's normal image; while index 2 is selected this view is GONE and
     * iv3Click is shown instead.
     */
    public ImageView getCenterIv() {
        return iv3;
    }

    @Override
    public void onClick(View v) {
        // Maps ids to zero-based positions: lay1→0 through lay5→4; any other id does nothing.
        switch (v.getId()) {
            case R.id.lay1:
                setSelectTab(0);
                break;
            case R.id.lay2:
                setSelectTab(1);
                break;
            case R.id.lay3:
                setSelectTab(2);
                break;
            case R.id.lay4:
                setSelectTab(3);
                break;
            case R.id.lay5:
                setSelectTab(4);
                break;
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Public so callers can set the initial tab. clean() runs first, so at most one tab ends up
     * checked. A position outside 0–4 (e.g. 7) leaves every tab in its normal state, yet the
     * listener still receives 7.
     */
    public void setSelectTab(int position) {
        clean();
        switch (position) {
            case 0:
                // Passes the home checked icon from the stored item (or ""), the bundled checked
                // mipmap, the checked image view, the label, the title (or "") and the red colour
                // resource.
                BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getHomeCheckedIcon():"",R.mipmap.ic_home_check,iv1Click,mTab1,picutreModel!=null?picutreModel.getHomeTitle():"", R.color.bg_theme_red);
                // Shows the checked image and hides the normal one, undoing what clean() just set
                // for this tab only.
                iv1Click.setVisibility(VISIBLE);
                iv1.setVisibility(GONE);
                break;
            case 1:
                BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getTripCheckedIcon():"",R.mipmap.ic_trip_check,iv2Click,mTab2,picutreModel!=null?picutreModel.getTripTitle():"", R.color.bg_theme_red);
                iv2Click.setVisibility(VISIBLE);
                iv2.setVisibility(GONE);
                break;
            case 2:
                BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getTicketCheckedIcon():"",R.mipmap.ic_ticker_check,iv3Click,mTab3,picutreModel!=null?picutreModel.getTicketTitle():"",R.color.bg_theme_red);
                iv3Click.setVisibility(VISIBLE);
                iv3.setVisibility(GONE);
                break;
            case 3:
                BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getShopCheckedIcon():"",R.mipmap.ic_shop_check,iv4Click,mTab4,picutreModel!=null?picutreModel.getShopTitle():"", R.color.bg_theme_red);
                iv4Click.setVisibility(VISIBLE);
                iv4.setVisibility(GONE);
                break;
            case 4:
                BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getMineCheckedIcon():"",R.mipmap.ic_mine_check,iv5Click,mTab5,picutreModel!=null?picutreModel.getMineTitle():"",R.color.bg_theme_red);
                iv5Click.setVisibility(VISIBLE);
                iv5.setVisibility(GONE);
                break;
        }
        // Fires on every call, including programmatic calls and re-selecting the current tab,
        // always after the restyle.
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }

    /**
     * Resets in three passes. It styles every normal image with the gray colour resource, then
     * loads every checked image with null as the colour argument, then shows all normal images and
     * hides all checked ones. setSelectTab relies on this full reset before marking one tab.
     */
    private void clean() {
        BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getHomeNormalIcon():"",R.mipmap.ic_home_normal,iv1,mTab1,picutreModel!=null?picutreModel.getHomeTitle():"", R.color.bg_theme_gray);
        BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getTripNormalIcon():"",R.mipmap.ic_trip_normal,iv2,mTab2,picutreModel!=null?picutreModel.getTripTitle():"", R.color.bg_theme_gray);
        BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getTicketNormalIcon():"",R.mipmap.ic_ticker_check,iv3,mTab3,picutreModel!=null?picutreModel.getTicketTitle():"",R.color.bg_theme_gray);
        BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getShopNormalIcon():"",R.mipmap.ic_shop_normal,iv4,mTab4,picutreModel!=null?picutreModel.getShopTitle():"", R.color.bg_theme_gray);
        BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getMineNormalIcon():"",R.mipmap.ic_mine_normal,iv5,mTab5,picutreModel!=null?picutreModel.getMineTitle():"", R.color.bg_theme_gray);

        // The second pass fills the hidden checked views and passes null where the first pass
        // passed a colour resource.
        BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getHomeCheckedIcon():"",R.mipmap.ic_home_check,iv1Click,mTab1,picutreModel!=null?picutreModel.getHomeTitle():"", null);
        BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getTripCheckedIcon():"",R.mipmap.ic_trip_check,iv2Click,mTab2,picutreModel!=null?picutreModel.getTripTitle():"", null);
        BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getTicketCheckedIcon():"",R.mipmap.ic_ticker_check,iv3Click,mTab3,picutreModel!=null?picutreModel.getTicketTitle():"",null);
        BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getShopCheckedIcon():"",R.mipmap.ic_shop_check,iv4Click,mTab4,picutreModel!=null?picutreModel.getShopTitle():"", null);
        BitmapUtil.setTopDrawable(getContext(),picutreModel!=null?picutreModel.getMineCheckedIcon():"",R.mipmap.ic_mine_check,iv5Click,mTab5,picutreModel!=null?picutreModel.getMineTitle():"",null);

        // Visibility is set after all images are loaded, leaving every tab in its normal state.
        iv1.setVisibility(VISIBLE);
        iv2.setVisibility(VISIBLE);
        iv3.setVisibility(VISIBLE);
        iv4.setVisibility(VISIBLE);
        iv5.setVisibility(VISIBLE);
        iv1Click.setVisibility(GONE);
        iv2Click.setVisibility(GONE);
        iv3Click.setVisibility(GONE);
        iv4Click.setVisibility(GONE);
        iv5Click.setVisibility(GONE);
    }

}
