/*
 * Shows a centered dialog that lists a given set of achievements in a grid. Each cell shows an
 * icon, an optional tag and a name, and the receive and time labels are always hidden. The
 * constructor only stores the context and the list. The views exist only after onCreate has set
 * the layout and bound the fields, and setupViews then sizes the panel and attaches the adapter.
 * Tapping tvKnow dismisses the dialog.
 */
package com.app.shanghai.metro.ui.mine.achievement;

import app.util.DensityUtil2;
import app.util.ImageLoader2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.UserAchieveInfoModel;
import com.app.shanghai.metro.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AchievenementDialog extends Dialog {

    /**
     * Built in setupViews over the list passed to the constructor, so it is null until onCreate
     * has run.
     */
    private BaseQuickAdapter<UserAchieveInfoModel, BaseViewHolder> adapter;
    private List<UserAchieveInfoModel> achievements;
    private Context context;

    @BindView(R.id.dialogLayout)
    LinearLayout mDialogLayout;
    @BindView(R.id.recyAchievenment)
    RecyclerView recyAchievenment;

    public AchievenementDialog(Context context, List<UserAchieveInfoModel> achievements) {
        super(context, R.style.ActionSheetDialogStyle);

        this.context = context;
        this.achievements = achievements;
    }

    private void setupViews() {
        getWindow().setGravity(Gravity.CENTER);
        // The cast assumes the panel's parent gives it FrameLayout params. At 85% of screen width
        // the panel is 918 px wide on a 1080 px screen.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDialogLayout.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        layoutParams.width = (int) (screenWidth * 0.85);
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        mDialogLayout.setLayoutParams(layoutParams);

        // The grid takes 65% of screen width, 702 px on a 1080 px screen, with a 30 dp gap above
        // it. These new params replace whatever the layout file set.
        LinearLayout.LayoutParams recyLayoutParams = new LinearLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(getContext()) * 0.65), FrameLayout.LayoutParams.WRAP_CONTENT);
        recyLayoutParams.topMargin = DensityUtil2.dp2px(context,30);
        recyAchievenment.setLayoutParams(recyLayoutParams);
        adapter = new BaseQuickAdapter<UserAchieveInfoModel, BaseViewHolder>(R.layout.item_achievenment, achievements) {
            @Override
            protected void convert(BaseViewHolder helper, UserAchieveInfoModel item) {
                ImageView imageView = helper.getView(R.id.ivIcon);
                ImageLoader2.load(mContext, imageView, item.logoUrl);
                helper.setText(R.id.tvTag, item.tag).setText(R.id.tvName, item.name)
                        .setVisible(R.id.tvReceive, false)
                        .setVisible(R.id.tvTime, false);
                // An empty tag is made INVISIBLE rather than GONE, so it still keeps its space in
                // the cell.
                helper.getView(R.id.tvTag).setVisibility(TextUtils.isEmpty(item.tag) ? View.INVISIBLE : View.VISIBLE);
                FrameLayout.LayoutParams tvParams = (FrameLayout.LayoutParams) helper.getView(R.id.tvTag).getLayoutParams();
                // The left margin depends on tag length: 4 characters give 30 dp, 3 give 26 dp and
                // 2 give 20 dp. Any other length keeps the margin the params already hold.
                if (!TextUtils.isEmpty(item.tag)) {
                    if (item.tag.length() == 4) {
                        tvParams.leftMargin = DensityUtil2.dp2px(mContext, 30);
                    } else if (item.tag.length() == 3) {
                        tvParams.leftMargin = DensityUtil2.dp2px(mContext, 26);
                    } else if (item.tag.length() == 2) {
                        tvParams.leftMargin = DensityUtil2.dp2px(mContext, 20);
                    }
                }
                helper.getView(R.id.tvTag).setLayoutParams(tvParams);


            }


        };
        // One or two achievements get that many columns, so a single item fills the row. Three or
        // more wrap into two columns, so five items make three rows.
        int spanCount;
        if (achievements.size() <= 2) {
            spanCount = achievements.size();
        } else {
            spanCount = 2;
        }
        recyAchievenment.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyAchievenment.setAdapter(adapter);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyAchievenment.getLayoutParams();
        // Above six items the grid is capped at a third of the screen height, 800 px on a 2400 px
        // tall screen, and scrolls. Six or fewer wrap their content.
        if (achievements.size() > 6) {
            params.height = ScreenUtils.getScreenHeight(context) / 3;
        } else {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        recyAchievenment.setLayoutParams(params);
    }

    @OnClick({R.id.tvKnow})
    public void onClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds fields from it, and setupViews reads
        // those bound fields, so this order matters.
        setContentView(R.layout.dialog_achievenment);
        ButterKnife.bind(this);
        setupViews();
    }

}
