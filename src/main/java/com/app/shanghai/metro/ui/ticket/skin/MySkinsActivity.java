/*
 * Shows the ride-code skins in a two-column grid and lets the user pick a new default. initView
 * builds the adapter and click handling, initData asks the presenter for the list, and the
 * presenter answers through showSkins and onSkinChanged. initInjector fills the presenter field
 * and setPresenter attaches this view to it, so injection must come before setPresenter or every
 * presenter call fails. The tick on each cell comes only from the bean's isDefault string: "1"
 * shows it and any other value, null included, hides it.
 */
package com.app.shanghai.metro.ui.ticket.skin;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.GetWechatSkinListModel.SkinListModelBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 乘车码皮肤: the skins offered for the ride-code page; the default one is ticked, and tapping
 * another makes it the default.
 */
public class MySkinsActivity extends BaseActivity implements MySkinsView {

    @BindView(R.id.recySkins)
    RecyclerView recySkins;

    /**
     * Filled by MySkinsActivity_MembersInjector during initInjector; it is null until then, so
     * setPresenter, initData and the click handler all depend on that order.
     */
    MySkinsPresenter presenter;

    private BaseQuickAdapter<SkinListModelBean, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_skins;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public void initView() {
        // Each cell loads imageUrl with Glide, sets the title and ticks only the bean whose
        // isDefault equals "1"; the constant-first equals means a null isDefault simply shows no
        // tick.
        adapter = new BaseQuickAdapter<SkinListModelBean, BaseViewHolder>(R.layout.item_my_skin) {
            @Override
            protected void convert(BaseViewHolder holder, SkinListModelBean item) {
                ImageView ivSkin = holder.getView(R.id.ivSkin);
                Glide.with(mContext).load(item.imageUrl).into(ivSkin);
                holder.setText(R.id.tvSkinTitle, item.title)
                        .setVisible(R.id.ivSkinChecked, "1".equals(item.isDefault));
            }
        };
        // A tap on the current default or on a position with no item sends nothing, and the grid
        // does not change here; it only changes after the presenter reports success through
        // onSkinChanged.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            SkinListModelBean item = (SkinListModelBean) adapter.getItem(position);
            if (item != null && !"1".equals(item.isDefault)) {
                presenter.changeSkin(item.imgId);
            }
        });
        recySkins.setLayoutManager(new GridLayoutManager(this, 2));
        recySkins.setAdapter(adapter);
    }

    @Override
    public void initData() {
        presenter.loadSkins();
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.my_skins));
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void showSkins(List<SkinListModelBean> skins) {
        adapter.setNewData(skins);
    }

    @Override
    public void onSkinChanged(String imgId) {
        // Every bean is rewritten so only those whose imgId matches are "1" and the rest "0", then
        // all cells are redrawn; e.g. picking "b" from skins a, b, c gives 0, 1, 0. imgId must not
        // be null, which changeSkin ensures by dropping empty ids before any request.
        for (SkinListModelBean item : adapter.getData()) {
            item.isDefault = imgId.equals(item.imgId) ? "1" : "0";
        }
        adapter.notifyDataSetChanged();
    }
}
