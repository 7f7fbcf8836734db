/*
 * Shows the signed-in user's avatar, nickname and achievement grid. Data is reloaded through the
 * presenter on each resume, and the presenter calls back into showAchievements. Loaded items are
 * kept in allList, with the first six also in collapsedList. tvAll switches the grid between the
 * two lists, and showAll records which one is showing so a reload keeps the user's choice. The
 * first load with claimable items pops up an AchievenementDialog listing them. Tapping an item
 * opens its clickUrl page with level, achievement id and user details appended, or the login
 * screen when there is no user.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import abc.util.ActivityBinder;
import app.util.DateUtils;
import app.util.DensityUtil2;
import app.util.ImageLoader2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UserAchieveInfoModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.MobUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyAchievenemtActivity extends BaseActivity implements MyAchievenemtView {

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.recyBasic)
    RecyclerView recyBasic;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvCurrentProgress)
    TextView tvCurrentProgress;
    @BindView(R.id.tvRightTitle)
    TextView tvRightTitle;
    @BindView(R.id.tvAll)
    TextView tvAll;
    /**
     * Created in initView with no data. showAchievements and the tvAll toggle swap its list with
     * setNewData.
     */
    private BaseQuickAdapter<UserAchieveInfoModel, BaseViewHolder> achievementAdapter;
    /**
     * The last count passed to showAchievements, later handed to the detail screen.
     */
    private int achieveCount;
    /**
     * True while the six-item collapsed list is showing and false while all items show. It starts
     * true, so the first load is collapsed.
     */
    private boolean showAll = true;
    /**
     * Holds at most the first six items of the last non-null load.
     */
    private List<UserAchieveInfoModel> collapsedList = new ArrayList<>();
    private List<UserAchieveInfoModel> allList = new ArrayList<>();

    /**
     * Field-injected, so it is null until initInjector has run.
     */
    @Inject
    MyAchievenemtPresenter presenter;
    /**
     * Created at most once per activity instance and kept after dismiss, so later loads never show
     * it again.
     */
    private AchievenementDialog dialog;

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.achievement));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_myachievenment;
    }

    @Override
    public void onError(String errorMsg) {
        showMsg(errorMsg);
    }

    @Override
    public void showAchievements(int count, List<UserAchieveInfoModel> itemList) {
        // A null list leaves both lists holding the previous load, so the branch below reflects
        // the last non-null data.
        if (itemList != null) {
            allList.clear();
            collapsedList.clear();
            for (UserAchieveInfoModel item : itemList) {
                // Keeps the first six items in order. For example, 10 items give a collapsedList
                // of items 0 to 5 and an allList of all 10.
                if (collapsedList.size() < 6) {
                    collapsedList.add(item);
                }
            }


            allList.addAll(itemList);
        }
        // The toggle only appears above six items. At six or fewer the grid simply shows them all.
        if (allList.size() > 6) {
            if (showAll) {
                achievementAdapter.setNewData(collapsedList);
            } else {
                achievementAdapter.setNewData(allList);
            }
            tvAll.setVisibility(View.VISIBLE);
        } else {
            achievementAdapter.setNewData(itemList);
            tvAll.setVisibility(View.GONE);
        }
        this.achieveCount = count;
        tvCount.setText(String.format(getString(R.string.hasAchievenment), count));
        // Progress reads count over total, so a count of 3 with 10 items gives "3/10". A null list
        // counts as 0 total.
        tvCurrentProgress.setText(String.format(getString(R.string.currentProgress), count + "/" + (itemList == null ? 0 : itemList.size())));

        List<UserAchieveInfoModel> receiveAchieves = new ArrayList<>();
        if (itemList != null) {
            for (UserAchieveInfoModel item : itemList) {
                // canGet items are the ones the dialog lists and the grid marks with tvReceive.
                if (item.canGet) {
                    receiveAchieves.add(item);
                }
            }
        }
        // Shown once count is positive, and nothing here hides it again.
        if (count > 0) {
            tvRightTitle.setVisibility(View.VISIBLE);
        }
        if (dialog == null && receiveAchieves.size() > 0) {
            dialog = new AchievenementDialog(this, receiveAchieves);
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the detail or web page refreshes the grid
        // and counts.
        presenter.loadAchievements();

    }

    @Override
    public void initData() {
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            // Appends a 100 by 100 resize query to the avatar URL, with ic_normal_head as the
            // fallback image.
            ImageLoader2.loadImageWithDefault(this, ivHead, AppUserInfoUitl.getInstance().getUserInfo().avatar + "?x-oss-process=image/resize,m_lfit,h_100,w_100", R.drawable.ic_normal_head);
            // An empty nickname, or one ending in "null", shows the placeholder text instead.
            if (TextUtils.isEmpty(AppUserInfoUitl.getInstance().getUserInfo().nickname) || (AppUserInfoUitl.getInstance().getUserInfo().nickname).endsWith("null")) {
                tvNickName.setText(getString(R.string.nick_name_empty));
            } else {
                tvNickName.setText(AppUserInfoUitl.getInstance().getUserInfo().nickname);
            }


        }

    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        ActivityBinder.setStatusBarColor(this, R.color.transparent);
        ActivityBinder.applyStatusBarStyle(this);
        // Starts with no data. Each row sets tvTime to the date first, and the branch below then
        // hides or overwrites it.
        achievementAdapter = new BaseQuickAdapter<UserAchieveInfoModel, BaseViewHolder>(R.layout.item_achievenment) {
            @Override
            protected void convert(BaseViewHolder holder, UserAchieveInfoModel item) {
                ImageView imageView = holder.getView(R.id.ivIcon);
                ImageLoader2.load(mContext, imageView, item.logoUrl);
                holder.setText(R.id.tvTag, item.tag).setText(R.id.tvName, item.name)
                        .setText(R.id.tvTime, item.birth != 0 ? DateUtils.formatDate(item.birth, "yyyy.MM.dd") : "")
                        .setVisible(R.id.tvReceive, item.canGet)
                ;

                // Claimable items show the receive label and hide the time. Other items show the
                // unlock date in gray_af, or the not-unlocked text in gray_d5 when birth is 0.
                if (item.canGet) {
                    holder.setVisible(R.id.tvTime, false);
                } else {
                    holder.setVisible(R.id.tvTime, true);
                    if (item.birth == 0) {
                        holder.setText(R.id.tvTime, getString(R.string.notunlocked))
                                .setTextColor(R.id.tvTime, mContext.getResources().getColor(R.color.gray_d5))
                        ;
                    } else {
                        holder.setText(R.id.tvTime, item.birth != 0 ? DateUtils.formatDate(item.birth, "yyyy.MM.dd") : "")
                                .setTextColor(R.id.tvTime, mContext.getResources().getColor(R.color.gray_af))
                        ;

                    }

                }

                holder.getView(R.id.tvTag).setVisibility(TextUtils.isEmpty(item.tag) ? View.INVISIBLE : View.VISIBLE);
                FrameLayout.LayoutParams tvParams = (FrameLayout.LayoutParams) holder.getView(R.id.tvTag).getLayoutParams();
                if (!TextUtils.isEmpty(item.tag)) {
                    if (item.tag.length() == 4) {
                        tvParams.leftMargin = DensityUtil2.dp2px(mContext, 30);
                    } else if (item.tag.length() == 3) {
                        tvParams.leftMargin = DensityUtil2.dp2px(mContext, 26);
                    } else if (item.tag.length() == 2) {
                        tvParams.leftMargin = DensityUtil2.dp2px(mContext, 20);
                    }
                }
                holder.getView(R.id.tvTag).setLayoutParams(tvParams);

            }


        };

        // Three columns, so the collapsed six fill two rows.
        recyBasic.setLayoutManager(new GridLayoutManager(this, 3));
        recyBasic.setAdapter(achievementAdapter);
        achievementAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserAchieveInfoModel item = (UserAchieveInfoModel) adapter.getItem(position);

                int level = item.upgradeLevel;

                if (level == 0 && item.level == 0) {// 两个等级都为0时按等级1传递
                    level = 1;
                }

                String url = item.clickUrl;
                // Items without a clickUrl do nothing on tap.
                if (!TextUtils.isEmpty(url)) {

                    // Uses "&" when the URL already has a query, so the parameters are appended
                    // rather than starting a second "?".
                    String extraLinkChar = "?";
                    if (url.contains(extraLinkChar)) {
                        extraLinkChar = "&";
                    }
                    if (AppUserInfoUitl.getInstance().getUserInfo() != null) {

                        String avatar = "";
                        // The avatar parameter is left out when the avatar is empty or contains
                        // "null".
                        if (!TextUtils.isEmpty(AppUserInfoUitl.getInstance().getUserInfo().avatar) && !(AppUserInfoUitl.getInstance().getUserInfo().avatar).contains("null")) {
                            avatar = "&avatar=" + AppUserInfoUitl.getInstance().getUserInfo().avatar + "?x-oss-process=image/resize,m_lfit,h_100,w_100";
                        }

                        // For example, "page" with level 1 and upgradeLevel 0 becomes
                        // "page?level=1&upgradeLevel=0&achieveId=…&nickName=…", followed by the
                        // avatar part if there is one.
                        url += extraLinkChar + "level=" + level + "&upgradeLevel=" + item.upgradeLevel + "&achieveId=" + item.achieveId + "&" + "nickName=" + AppUserInfoUitl.getInstance().getUserInfo().nickname
                                + avatar;
                        MetroNavigator.openH5WithLoginCheck(MyAchievenemtActivity.this, "", url);
                        // Reports the opened achievement's name through MobUtil after navigating.
                        MobUtil.achieveDetail(MyAchievenemtActivity.this, "成就详情_ " + item.name);
                    } else {
                        // Without user info no URL is built, and the user is sent to login
                        // instead.
                        MetroNavigator.openLoginOrPhonePermission(MyAchievenemtActivity.this);
                    }
                }

            }
        });
    }

    @OnClick({R.id.tvAll, R.id.tvRightTitle, R.id.tvRule})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRightTitle:
                Bundle bundle = new Bundle();
                // Passes the count and the full list. The Serializable cast works because allList
                // is an ArrayList.
                bundle.putInt("count", achieveCount);
                bundle.putSerializable("achieves", (Serializable) allList);
                MetroNavigator.openMyAchievementDetail(MyAchievenemtActivity.this, bundle);
                break;
            case R.id.tvAll:
                // Exactly six items in the grid means the collapsed list is showing, since tvAll
                // is only visible above six. This branch expands to all items and flips the arrow
                // up.
                if (achievementAdapter.getData().size() == 6) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_gray_arrow_up);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvAll.setCompoundDrawables(null, null, drawable, null);
                    achievementAdapter.setNewData(allList);
                    showAll = false;
                    tvAll.setText(getString(R.string.Launchingoutallbasicachievements1));
                } else {
                    // Otherwise all items are showing, so this branch collapses back to six with a
                    // down arrow.
                    showAll = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_gray_arrow_down);
                    /// 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvAll.setCompoundDrawables(null, null, drawable, null);

                    achievementAdapter.setNewData(collapsedList);
                    tvAll.setText(getString(R.string.Launchingoutallbasicachievements));
                }

                break;

            case R.id.tvRule:

                // Opens the fixed rules page with the same login check as the item pages.
                MetroNavigator.openH5WithLoginCheck(MyAchievenemtActivity.this, "", "https://achievement-rules.example/index.html");
                break;

        }
    }
}
