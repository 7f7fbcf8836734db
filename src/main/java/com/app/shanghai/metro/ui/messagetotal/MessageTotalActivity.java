/*
 * Shows the message-centre list and lets the user open one sort. The base activity's hooks inject
 * the presenter, attach this view to it and build the RecyclerView and adapter in initView.
 * onResume then asks the presenter for the sorts, and the answer comes back through
 * showMessageSorts, which replaces the adapter's data. showMessageSorts uses the adapter, so
 * initView must have run before the first answer arrives.
 */
package com.app.shanghai.metro.ui.messagetotal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.shanghai.metro.MetroNavigator;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.UnreadSortCountModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader2;

/**
 * 消息中心: one row per message sort with its unread count and newest letter; a row opens the
 * sort's letters. The rows are reloaded on every resume, so counts drop once letters are read.
 */
public class MessageTotalActivity extends BaseActivity implements MessageTotalView {

    @BindView(R.id.recyMessage)
    RecyclerView recyMessage;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Set by MessageTotalActivity_MembersInjector before setPresenter runs.
     */
    MessageTotalPresenter presenter;

    /**
     * Created in initView with an empty list. showMessageSorts swaps in each new list.
     */
    private BaseQuickAdapter<UnreadSortCountModel, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_message_total;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public BasePresenter setPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void setActionBar() {
        setActivityTitle(getString(R.string.message_center));
    }

    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<UnreadSortCountModel, BaseViewHolder>(R.layout.item_message_total, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, UnreadSortCountModel item) {
                helper.setText(R.id.tvSortName, item.letterSortName);
                // The badge shows only a positive count; an empty or non-numeric one hides it.
                int unread = unreadCount(item.unReadNum);
                // For example, "5" shows 5, "150" shows 99+, and "abc" gives 0, which writes "0"
                // but hides the badge.
                helper.setText(R.id.tvUnread, unread > 99 ? "99+" : String.valueOf(unread));
                helper.setVisible(R.id.tvUnread, unread > 0);
                helper.setText(R.id.tvTitle, item.letter == null ? "" : item.letter.title);
                helper.setText(R.id.tvTime, item.letter == null ? "" : item.letter.sendTime);
                ImageLoader2.load(MessageTotalActivity.this, helper.getView(R.id.ivLogo), item.letterSortLogo);
            }
        };
        // The clicked row's model is passed on whole, so the letter screen reads its letters from
        // it without a new request.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                MetroNavigator.openMessageList(this, adapter.getItem(position)));
        recyMessage.setLayoutManager(new LinearLayoutManager(this));
        recyMessage.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.loadMessageSorts();
    }

    /**
     * Trims before parsing, so " 7 " reads as 7. A value too large for int also throws
     * NumberFormatException and gives 0, and a negative value parses but its badge stays hidden.
     */
    static int unreadCount(String unReadNum) {
        if (TextUtils.isEmpty(unReadNum)) {
            return 0;
        }
        try {
            return Integer.parseInt(unReadNum.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void showMessageSorts(List<UnreadSortCountModel> sorts) {
        adapter.setNewData(sorts);
        // sorts must not be null; the presenter always passes a list, which is empty when the
        // server sends none.
        tvEmpty.setVisibility(sorts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }
}
