/*
 * Lists apology letters in a RecyclerView beneath a rotating ad banner, driven by an injected
 * ApologyLetterListPresenter that reports back through showApologyLetters, showBanners and
 * onError. The presenter field is set only by the injection in initInjector, so setPresenter and
 * initData depend on that having run first. initData requests the letters at once and the banners
 * 200 ms later. Tapping a row opens that letter's detail. The alarm area opens the single
 * apology-letter screen. The more-subscriptions link shows a dialog whose first entry leads to
 * email subscription or to login.
 */
package com.app.shanghai.metro.ui.apologyletter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.widget.NetworkImageViewHolder;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.bean.HtmlBean;
import com.app.shanghai.metro.output.ApologyLetter;
import com.app.shanghai.metro.output.BannerAd;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.JiCeUtil;
import com.app.shanghai.metro.utils.MobUtil;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.app.shanghai.metro.widget.SelectDialog;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 致歉单列表
 */
public class ApologyLetterListActivity extends BaseActivity implements ApologyLetterListView {

    /**
     * Starts with an empty list; showApologyLetters replaces its data wholesale.
     */
    private BaseQuickAdapter<ApologyLetter, BaseViewHolder> adapter;

    @BindView(R.id.recyApoloyLetter)
    RecyclerView recyApoloyLetter;
    /**
     * Not bound from the layout. It stays null until the members injector assigns it during
     * initInjector.
     */
    ApologyLetterListPresenter presenter;

    @BindView(R.id.slideImage)
    ConvenientBanner slideImageView;

    /**
     * Labels for the subscription dialog, read from the sub_type array when views are bound. Only
     * position 0 has a handler.
     */
    @BindArray(R.array.sub_type)
    String[] subArray;


    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
         // Each row shows letterTitle and effectTime. effectTime is a numeric string parsed with
         // Long.valueOf and formatted with a month-day pattern.
         adapter = new BaseQuickAdapter<ApologyLetter, BaseViewHolder>(R.layout.item_apology_letter, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, ApologyLetter item) {
                helper.setText(R.id.tvLine,item.letterTitle)
                        .setText(R.id.tvTime, DateUtils.formatDate(Long.valueOf(item.effectTime), "MM月dd日"));

            }
        };

        recyApoloyLetter.setAdapter(adapter);
        recyApoloyLetter.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the letter opened is the one
                // bound to the tapped row.
                ApologyLetter data = (ApologyLetter) adapter.getData().get(position);
                MetroNavigator.openApologyLetterDetail(ApologyLetterListActivity.this, data);
            }
        });


    }

    @Override
    public void initData() {
        presenter.loadApologyLetters();
        // Defers the banner request by 200 ms so it is not sent together with the letter request.
        // The Handler posts to the looper of the thread that runs initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadBanners();
            }
        },200);

    }

    @OnClick({R.id.layAlarm, R.id.tvMoreSub})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layAlarm:
                MetroNavigator.openApologyLetter(ApologyLetterListActivity.this);
                break;
            case R.id.tvMoreSub:
                SelectDialog selectDialog = new SelectDialog(this,
                        R.style.transparentFrameWindowStyle,
                        new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adViw, View view, int position, long id) {

                                // Only the first dialog entry is handled; tapping any other
                                // position does nothing.
                                if (position == 0) {
                                    // Logged-in users go straight to email subscription. Everyone
                                    // else is sent to the login or phone-permission flow instead.
                                    if (AppUserInfoUitl.getInstance().isLogin()) {
                                        MetroNavigator.openEmailSubscription(ApologyLetterListActivity.this);
                                    } else {
                                        MetroNavigator.openLoginOrPhonePermission(ApologyLetterListActivity.this);
                                    }
                                }
                            }
                        },
                        Arrays.asList(subArray));
                selectDialog.show();
                break;
        }

    }


    @Override
    public void onError(String error) {
        showMsg(error);

    }

    @Override
    public void showApologyLetters(List<ApologyLetter> data) {
        // Replaces rather than appends, so loading again does not duplicate rows.
        adapter.setNewData(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After detaching, late presenter callbacks find a null view. The presenter's null checks
        // then skip them.
        presenter.detachView();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so the banner only rotates while the screen is in the foreground.
        slideImageView.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes rotation with one page change every 3000 ms.
        slideImageView.startTurning(3000L);
    }

    @Override
    public void showBanners(final List<BannerAd> bannerUrls) {
        // An empty list leaves the banner untouched. Otherwise the height is derived from screen
        // width: a 1080 px wide screen gives (int)(1080 / 4.01) = 269 px. The cast assumes the
        // banner sits in a LinearLayout.
        if (bannerUrls.size()>0){
            LinearLayout.LayoutParams slideImageLayoutParams = (LinearLayout.LayoutParams) slideImageView.getLayoutParams();
            slideImageLayoutParams.height = (int)(ScreenUtils.getScreenWidth(this)/4.01);
            slideImageView.setLayoutParams(slideImageLayoutParams);
            slideImageView.setVisibility(View.VISIBLE);
            List<String> imageUrls = new ArrayList<String>();
            // Only image URLs go to the pages. The full BannerAd list is kept for click handling,
            // so page positions line up with list indexes.
            for (BannerAd bannerAd:bannerUrls){
                imageUrls.add(bannerAd.imageUrl);
            }
            slideImageView.setPages(new CBViewHolderCreator<NetworkImageViewHolder>() {

                @Override
                public NetworkImageViewHolder createHolder(){
                    return new NetworkImageViewHolder();
                }
            }, imageUrls).setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_position})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setOnItemClickListener(position -> handleBannerClick(bannerUrls, position));
            // Looping is enabled only when there is more than one image, so a single banner does
            // not wrap around to itself.
            slideImageView.setCanLoop(imageUrls.size()>1?true:false);
        }


    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.letter_of_apology));

    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_apology_list;
    }

    /**
     * A non-empty clickUrl opens as H5 with a login check, and the tap is recorded by both MobUtil
     * and JiCeUtil. Failing that, a non-empty tinyContent opens as HTML under tinyTitle. With
     * neither present, the tap does nothing.
     */
    private void handleBannerClick(List<BannerAd> bannerUrls, int position) {
        if (!TextUtils.isEmpty(bannerUrls.get(position).clickUrl)) { // 跳H5
            MetroNavigator.openH5WithLoginCheck(this, bannerUrls.get(position).title, bannerUrls.get(position).clickUrl);

            MobUtil.onApologyLetterEvent(this,bannerUrls.get(position).title);
            JiCeUtil.getInstance().clickStatistics(ApologyLetterListActivity.this, bannerUrls.get(position));
        }else {
            if (!TextUtils.isEmpty(bannerUrls.get(position).tinyContent)){
                MetroNavigator.openHtml(ApologyLetterListActivity.this,new HtmlBean(bannerUrls.get(position).tinyTitle,bannerUrls.get(position).tinyContent));
            }
        }
    }
}
