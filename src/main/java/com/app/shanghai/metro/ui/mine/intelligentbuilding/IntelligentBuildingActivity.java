/*
 * Shows swipeable pages of QR codes, one page per access code fetched from DataService, with the
 * window at full brightness. onResume starts TimeCountUtil.interval with 60. Each tick clears the
 * pages, refetches the codes and inflates one page per code, and onPause cancels the timer.
 * qrViews and qCodeModels are shared with QrCodePagerAdapter, which pairs them by index when a
 * page is instantiated. initView must run before the first load, because it creates the inflater,
 * the view list and the adapter.
 */
package com.app.shanghai.metro.ui.mine.intelligentbuilding;

import com.bumptech.glide.Glide;
import app.util.DensityUtil2;
import abc.util.ActivityBinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.base.DataCallback;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.AccessCodeRsp;
import com.app.shanghai.metro.output.qCodeModel;
import com.app.shanghai.metro.utils.EncodingUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.app.shanghai.metro.utils.TimeCountUtil;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class IntelligentBuildingActivity extends BaseActivity {
    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.Intelligentbuilding));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_intelligent_building;
    }

    /**
     * Set by the members injector during initInjector. It is package-private so that injector can
     * write it.
     */
    DataService dataService;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    private LayoutInflater inflater;
    /**
     * Replaced as a whole by each successful response. The adapter indexes it in step with
     * qrViews, so both lists must keep the same order and length.
     */
    private List<qCodeModel> qCodeModels;
    private List<View> qrViews;
    private QrCodePagerAdapter pagerAdapter;

    private void setMaxScreenBrightness() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1F is the top of the window brightness range, and it overrides the system level while
        // this window is shown.
        lp.screenBrightness = 1F;
        getWindow().setAttributes(lp);
    }


    public void loadQrCodes() {
        showLoading();
        TimeCountUtil.interval(60, new TimeCountUtil.IRxNext() {
            @Override
            public void doNext(long number) {

                // Clearing and notifying before the fetch empties the pager, so old codes are not
                // shown while new ones load.
                qrViews.clear();
                pagerAdapter.notifyDataSetChanged();
                dataService.getAccessCodes(new DataCallback<AccessCodeRsp>() {
                    @Override
                    protected void next(AccessCodeRsp resp) {
                        // When isPause is true, no pages are built, but the loading indicator is
                        // still hidden.
                        if (isPause == false) {
                            if (StringUtils.equals(resp.errCode, "9999")) {
                                if (resp.data != null) {
                                    qCodeModels = resp.data;
                                    // one page per access code
                                    for (qCodeModel item : resp.data) {
                                        // Each page is inflated without a parent. The adapter adds
                                        // it to the pager when the page is instantiated.
                                        View view = inflater.inflate(
                                                R.layout.view_intelligent_building, null, false);
                                        qrViews.add(view);

                                    }
                                    pagerAdapter.notifyDataSetChanged();
                                    circleIndicator.setViewPager(viewPager);
                                }
                            } else {
                                showMsg(resp.errMsg);
                            }
                        }
                        hideLoading();

                    }

                    @Override
                    protected void onError(String errCode, String errMessage) {
                     hideLoading();
                    }
                });


            }
        });

    }

    public class QrCodePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)//销毁预加载以外的view对象, 会把需要销毁的对象的索引位置传进来
        {
            container.removeView((View) object);//删除页卡
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
            // The refresh depends on this because both lists are rebuilt on each tick.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {  //获得size
            return qrViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) //这个方法用来实例化页卡
        {
            try {
                // Position N pairs qrViews[N] with qCodeModels[N]. For example, with three codes,
                // position 2 draws the third code into the third inflated view.
                View view = qrViews.get(position);

                qCodeModel qCodeModel = qCodeModels.get(position);
                // Encodes qCode as a square image 300 dp on each side, converted to pixels for
                // this device. Glide then loads the bytes, with scan_ray shown as the placeholder.
                byte[] bytes = EncodingUtils.createQRImageNingBo(qCodeModel.qCode, DensityUtil2.dp2px(IntelligentBuildingActivity.this, 300F),
                        DensityUtil2.dp2px(IntelligentBuildingActivity.this, 300F), null);

                com.bumptech.glide.DrawableRequestBuilder request = Glide.with(IntelligentBuildingActivity.this).load(bytes);
                request.placeholder(R.drawable.scan_ray);
                request.into((ImageView) view.findViewById(R.id.ivScan));

                TextView tvAddress = view.findViewById(R.id.tvAddress);
                tvAddress.setText(qCodeModel.entrance.getEntranceName());

                container.addView(view);//添加页卡
                return qrViews.get(position);

            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) { //这个方法用来判断instantiateItem(ViewGroup container, int position)这个方法返回的对象是不是view
            return view == object;
        }
    }

    @Override
    public void initView() {
        ActivityBinder.setStatusBarColor(this, R.color.transparent);

        // Converts the three dp sizes to pixels for the indicator, and sets its animators and the
        // drawables for selected and unselected dots.
        circleIndicator.configureIndicator(DensityUtil2.dp2px(this, 10F), DensityUtil2.dp2px(this, 10F), DensityUtil2.dp2px(this, 5F), R.animator.indicator_animator, R.animator.indicator_animator_reverse, R.drawable.shape_circle_redbg, R.drawable.shape_circle_whitebg);

        inflater = LayoutInflater.from(this);

        qrViews = new ArrayList<>();
        pagerAdapter = new QrCodePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initData() {
        setMaxScreenBrightness();
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        // No presenter backs this screen; it loads data directly from DataService.
        return null;
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Cancels the repeating fetch started from onResume, and the next resume starts it again.
        TimeCountUtil.cancel();

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadQrCodes();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FloatViewManager.getInstance().refresh();
    }
}
