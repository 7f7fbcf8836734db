/*
 * Shows a user's earned and claimable achievements in a grid and lets the user share a picture of
 * that screen. initData reads the achievement list from the launching bundle, filters it in place,
 * counts finished entries for the header and builds both grids. initView fills in the avatar and
 * nickname from the stored user info. Tapping a share button captures layContent to an image file
 * with the share bar hidden. It then wraps the file in a ShareContent and routes it by numeric
 * share type to a ShareHelper call. No presenter is involved; all achievement data comes through
 * the bundle.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import abc.share.ShareHelper;
import app.util.DensityUtil2;
import app.util.ImageLoader2;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.mobile.common.share.ShareContent;
import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UserAchieveInfoModel;
import com.app.shanghai.metro.utils.AppUserInfoUitl;
import com.app.shanghai.metro.utils.Base64BitmapUtil;
import com.app.shanghai.metro.utils.ViewSavePicutreUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyAchievenemtDetailActivity extends BaseActivity {

    @BindView(R.id.ivHead)
    ImageView ivHead;

    @BindView(R.id.tvNickName)
    TextView tvNickName;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.recyAchievenment)
    RecyclerView recyAchievenment;

    @BindView(R.id.recyShare)
    RecyclerView recyShare;

    @BindView(R.id.flShare)
    FrameLayout flShare;


    @BindView(R.id.layContent)
    FrameLayout layContent;

    /**
     * Holds the bundle's list after filtering; it is the same list object that backs
     * achieveAdapter.
     */
    private List<UserAchieveInfoModel> achieves;

    private ShareHelper shareHelper;
    private BaseQuickAdapter<UserAchieveInfoModel, BaseViewHolder> achieveAdapter;
    private BaseQuickAdapter<ShareItem, BaseViewHolder> shareAdapter;
    /**
     * Share buttons in display order; each shareType must match a case in dispatchShare or a tap
     * throws.
     */
    private List<ShareItem> shareItems;

    @Override
    public void initInjector() {
    }

    /**
     * Must run before the grids are shown. The bundle must carry a serializable List under
     * "achieves", and the cast to List of UserAchieveInfoModel is unchecked.
     */
    @Override
    public void initData() {
        Bundle bundle = MetroNavigator.getBundleExtra2(this);
        bundle.getInt("count");
        achieves = (List<UserAchieveInfoModel>) bundle.getSerializable("achieves");

        // keep only achievements that are already earned or can be claimed
        Iterator<UserAchieveInfoModel> iterator = achieves.iterator();
        while (iterator.hasNext()) {
            UserAchieveInfoModel achieve = iterator.next();
            // An entry is removed only when both tests hold. For example, level 0 with canGet true
            // stays (and later gets the Pending tag), while level 0 with canGet false goes.
            if (achieve.level < 1 && !achieve.canGet) {
                iterator.remove();
            }
        }
        // Only entries with level above 0 are counted, so claimable level-0 entries stay in the
        // grid but not in the number. Kept levels 2, 0 and 1 give finishCount 2.
        int finishCount = 0;
        if (achieves != null) {
            for (UserAchieveInfoModel achieve : achieves
            ) {
                if (achieve.level > 0) {
                    finishCount++;
                }
            }
        }
        // The count is wrapped in an HTML font tag and substituted into the resource string.
        // Html.fromHtml then renders that number in colour inside the plain tip text.
        String title = String.format(getString(R.string.detailTips1), "<font color=\"#ff4a22\">" + finishCount + "</font>");

        tvCount.setText(Html.fromHtml(title));

        achieveAdapter = new BaseQuickAdapter< UserAchieveInfoModel, BaseViewHolder>(R.layout.item_achievenment, achieves) {
            @Override
            protected void convert(BaseViewHolder helper, UserAchieveInfoModel achieveModel) {
                ImageView ivIcon = helper.getView(R.id.ivIcon);
                ImageLoader2.load(mContext, ivIcon, achieveModel.logoUrl);
                helper.setText(R.id.tvName, achieveModel.name);
                helper.setVisible(R.id.tvTime, false);
                // Tag priority: canGet at level 0 shows Pending, then canGet above level 0 shows
                // Tobeupgraded, then the model's own tag. With none of these the tag is INVISIBLE,
                // which keeps its layout space.
                if (achieveModel.canGet && achieveModel.level == 0) {
                    helper.setText(R.id.tvTag, getString(R.string.Pending));
                    helper.getView(R.id.tvTag).setVisibility(View.VISIBLE);
                } else if (achieveModel.canGet && achieveModel.level > 0) {
                    helper.getView(R.id.tvTag).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvTag, getString(R.string.Tobeupgraded));
                } else if (!TextUtils.isEmpty(achieveModel.tag)) {
                    helper.getView(R.id.tvTag).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvTag, achieveModel.tag);
                } else {
                    helper.getView(R.id.tvTag).setVisibility(View.INVISIBLE);
                }

                // The left margin follows the model's tag length even when a status string is
                // shown instead. Lengths 4, 3 and 2 give 30, 26 and 20 dp; any other length, or no
                // tag, leaves the margin the view already has.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.tvTag).getLayoutParams();
                if (!TextUtils.isEmpty(achieveModel.tag)) {
                    if (achieveModel.tag.length() == 4) {
                        layoutParams.leftMargin = DensityUtil2.dp2px(mContext, 30);
                    } else if (achieveModel.tag.length() == 3) {
                        layoutParams.leftMargin = DensityUtil2.dp2px(mContext, 26);
                    } else if (achieveModel.tag.length() == 2) {
                        layoutParams.leftMargin = DensityUtil2.dp2px(mContext, 20);
                    }

                }
                // Reassigning the params makes the changed margin take effect in the next layout
                // pass.
                helper.getView(R.id.tvTag).setLayoutParams(layoutParams);
            }
        };

        // Columns equal the item count up to 3, so one or two achievements fill the row; an empty
        // list still gets 1 column, since GridLayoutManager rejects 0.
        int count1 = achieves.size();
        if (count1 > 3) {
            count1 = 3;
        } else if (count1 < 1) {
            count1 = 1;
        }

        recyAchievenment.setLayoutManager(new GridLayoutManager(this, count1));
        recyAchievenment.setAdapter(achieveAdapter);

        // Runs last, after the achievement grid is attached, and is also where shareHelper gets
        // created.
        initShareList();
    }

    @Override
    public void initView() {
        // Without stored user info the header keeps its layout defaults.
        if (AppUserInfoUitl.getInstance().getUserInfo() != null) {
            // The avatar URL gets a resize query asking for an image fitted within 100 by 100;
            // ic_normal_head shows until it loads.
            ImageLoader2.loadImageWithPlaceholder(this, ivHead, AppUserInfoUitl.getInstance().getUserInfo().avatar + "?x-oss-process=image/resize,m_lfit,h_100,w_100", R.drawable.ic_normal_head);
            // An empty nickname, or one whose text ends in "null", falls back to the
            // nick_name_empty string.
            if (TextUtils.isEmpty(AppUserInfoUitl.getInstance().getUserInfo().nickname) || AppUserInfoUitl.getInstance().getUserInfo().nickname.endsWith("null")) {
                tvNickName.setText(getString(R.string.nick_name_empty));
            } else {
                tvNickName.setText(AppUserInfoUitl.getInstance().getUserInfo().nickname);
            }
        }
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.achievement));
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_achievenment_detail;
    }

    /**
     * No presenter is returned, matching the empty initInjector.
     */
    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /**
     * Pairs a numeric share type with its button icon and label; dispatchShare reads only
     * shareType.
     */
    private static class ShareItem {
        final int shareType;
        final int iconRes;
        final String label;

        ShareItem(int shareType, int iconRes, String label) {
            this.shareType = shareType;
            this.iconRes = iconRes;
            this.label = label;
        }
    }

    /**
     * Builds five share buttons. dispatchShare also handles 256 and 4, but no listed button
     * produces those codes.
     */
    public void initShareList() {
        shareItems = new ArrayList<>();
        shareItems.add(new ShareItem(16384, R.drawable.ic_alipay_circle_blue, "支付宝"));
        shareItems.add(new ShareItem(4096, R.drawable.ic_dd_circle_blue, "钉钉"));
        shareItems.add(new ShareItem(512, R.mipmap.ic_share_qq, "QQ"));
        shareItems.add(new ShareItem(16, R.mipmap.ic_share_wechat_timeline, "朋友圈"));
        shareItems.add(new ShareItem(8, R.mipmap.ic_share_wechat, "微信"));

        shareAdapter = new BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.item_share, shareItems) {
            @Override
            protected void convert(BaseViewHolder holder, ShareItem item) {
                holder.setImageResource(R.id.icon_iv, item.iconRes).setText(R.id.title_tv, item.label);
            }
        };

        recyShare.setAdapter(shareAdapter);
        // Six columns for five items, so the row ends with one empty cell.
        recyShare.setLayoutManager(new GridLayoutManager(this, 6));
        // shareHelper exists only after this line, so shareImage can only work once initShareList
        // has run; the click listener below is the only caller.
        shareHelper = new ShareHelper(this);

        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's ShareItem supplies the type code, e.g. the third button gives
                // 512 and ends in shareToQQ.
                ShareItem item = (ShareItem) adapter.getItem(position);
                shareImage(item.shareType);
            }
        });
    }

    private void shareImage(int shareType) {
        // hide the share bar so it is not part of the captured image
        flShare.setVisibility(View.GONE);
        // Captures layContent to an image file titled "我的成就" and returns its path. The share bar
        // is shown again straight after this call returns.
        String shareViewPath = ViewSavePicutreUtil
                .viewSaveToScrollImageShare(MyAchievenemtDetailActivity.this, layContent, "我的成就");
        flShare.setVisibility(View.VISIBLE);
        ShareContent shareContent = new ShareContent();
        shareContent.setContentType("image");
        shareContent.setImgUrl(shareViewPath);
        // The saved file is read back into bytes, so the ShareContent carries both the path and
        // the raw image data.
        shareContent.setImage(Base64BitmapUtil.File2Bytes(new File(shareViewPath)));
        dispatchShare(shareType, shareContent);
    }

    /**
     * Maps a type code to one ShareHelper method. Each button built in initShareList hits a case;
     * any other code throws.
     */
    private void dispatchShare(int shareType, ShareContent shareContent) {
        switch (shareType) {
            case 16384:
                shareHelper.shareToAlipay(this, shareContent);
                break;

            case 8:
                shareHelper.shareToWechat(this, shareContent);
                break;

            case 16:
                shareHelper.shareToWechatTimeline(this, shareContent);
                break;

            case 512:
                shareHelper.shareToQQ(this, shareContent);
                break;

            case 4096:
                shareHelper.shareToDingDing(this, shareContent);
                break;

            case 256:
                shareHelper.shareToQzone(this, shareContent);
                break;

            case 4:
                shareHelper.shareToWeibo(this, shareContent);
                break;

            default:
                throw new IllegalArgumentException("Occur unknow share type " + shareType);
        }
    }
}
