/*
 * Shows one sort's letters and reports the unread ones as read. setActionBar reads the sort from
 * the intent extra and titles the screen. initView builds the adapter over the shared letters
 * list. initData fills that list and asks the presenter to mark the unread letters. When the
 * server accepts, onLettersRead sets every letter's readStatus to "1" and redraws. initData uses
 * sort, so setActionBar has to run before it.
 */
package com.app.shanghai.metro.ui.messagetotal.messagelist;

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
import com.app.shanghai.metro.output.Letter;
import com.app.shanghai.metro.output.UnreadSortCountModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The letters of one message sort, newest first. Opened by openMessageList with the sort (an
 * UnreadSortCountModel) as the serializable extra; its unread letters are reported read on opening
 * and their marks go once the server has taken them.
 */
public class MessageListActivity extends BaseActivity implements MessageListView {

    @BindView(R.id.recyLetter)
    RecyclerView recyLetter;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Set by MessageListActivity_MembersInjector before setPresenter runs.
     */
    MessageListPresenter presenter;

    private UnreadSortCountModel sort;
    /**
     * The adapter holds this same list, so rows change by adding to it and calling
     * notifyDataSetChanged. Assigning a new list here would leave the adapter on the old one.
     */
    private List<Letter> letters = new ArrayList<>();
    private BaseQuickAdapter<Letter, BaseViewHolder> adapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_message_list;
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
        sort = MetroNavigator.getSerializableExtra2(this);
        // A missing extra or an empty sort name falls back to the message-centre title.
        setActivityTitle(sort != null && !TextUtils.isEmpty(sort.letterSortName)
                ? sort.letterSortName : getString(R.string.message_center));
    }

    @Override
    public void initView() {
        adapter = new BaseQuickAdapter<Letter, BaseViewHolder>(R.layout.item_message_list, letters) {
            @Override
            protected void convert(BaseViewHolder helper, Letter item) {
                helper.setText(R.id.tvTitle, item.title);
                helper.setText(R.id.tvContent, item.content);
                helper.setText(R.id.tvTime, item.sendTime);
                // Any readStatus other than "1", null included, shows the unread dot.
                helper.setVisible(R.id.vUnread, !TextUtils.equals("1", item.readStatus));
            }
        };
        recyLetter.setLayoutManager(new LinearLayoutManager(this));
        recyLetter.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (sort != null && sort.mLetter != null) {
            letters.addAll(sort.mLetter);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(letters.isEmpty() ? View.VISIBLE : View.GONE);
        // Called even with no letters; markRead then sends nothing.
        presenter.markRead(letters);
    }

    @Override
    public void onLettersRead() {
        for (Letter letter : letters) {
            // Every row is marked, not only the sent ones. That matches the server's state,
            // because only unread letters were sent and read ones already hold "1".
            letter.readStatus = "1";
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }
}
