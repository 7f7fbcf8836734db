/*
 * Shows a country list grouped under letter headers. The user can jump by letter or filter with a
 * search field, and tapping a country returns it to the caller as the "entity" extra. The
 * presenter loads and groups the data and pushes it back through showCountries, which fills the
 * adapter and the letter side bar. A letter touch goes through the adapter's getPositionForSection
 * to scrollToPosition, and ScrollListener finishes far jumps using the pendingScroll and
 * targetPosition fields the two share. Closing the search clears the text before asking the
 * presenter to refresh, so the full list replaces the filtered one.
 */
package com.app.shanghai.metro.ui.user.country;


import android.content.Intent;
import android.graphics.PointF;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.shanghai.library.floatview.FloatViewManager;
import com.app.shanghai.library.widget.LetterSideBar;
import com.app.shanghai.metro.R;
import com.app.shanghai.metro.base.BaseActivity;
import com.app.shanghai.metro.base.BasePresenter;
import com.app.shanghai.metro.output.CountryRsp;
import com.app.shanghai.metro.utils.EditTextWatcher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryActivity extends BaseActivity implements ChooseCountryView {

    @BindView(R.id.recyCountry)
    RecyclerView recyCountry;
    @BindView(R.id.letterSideBar)
    LetterSideBar mLetterSideBar;
    @BindView(R.id.tvMask)
    TextView mTvMask;
    @BindView(R.id.laySearch)
    LinearLayout laySearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    /**
     * Lets the scroll code ask which rows are on screen; it is created in initView, so the scroll
     * methods must not run before that.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Set when a jump needed a smooth scroll; the next onScrolled consumes it to pull the target
     * row to the top.
     */
    private boolean pendingScroll;
    private int targetPosition = 0;

    ChooseCountryPresenter presenter;
    private ChooseCountryAdapter adapter;

    /**
     * The adapter compares the letter's char code with each row's upper-cased first letter; -1
     * means no row matches, so nothing scrolls.
     */
    private void scrollToLetter(String letter) {
        int position = adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            scrollToPosition(position);
        }
    }

    /**
     * There are three cases, e.g. with rows 10 to 20 visible: target 5 is above, so a plain jump
     * puts it at the top; target 14 is on screen, so the list scrolls by the top of child 14-10=4,
     * lifting it to the top; target 30 is below, so a smooth scroll starts and ScrollListener does
     * the rest.
     */
    private void scrollToPosition(int targetPosition) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (targetPosition <= firstVisibleItemPosition) {
            recyCountry.scrollToPosition(targetPosition);
        } else if (targetPosition <= lastVisibleItemPosition) {
            int movePosition = targetPosition - firstVisibleItemPosition;
            // getChildAt counts from the first attached child, which is why the offset from the
            // first visible position is used as the index.
            int top = recyCountry.getChildAt(movePosition).getTop();
            recyCountry.scrollBy(0, top);
        } else {
            recyCountry.smoothScrollToPosition(targetPosition);
            // The parameter shadows the field, so this. is needed to store the target for
            // ScrollListener.
            this.targetPosition = targetPosition;
            pendingScroll = true;
        }
    }

    @Override
    public void showCountries(List<String> letters, List<CountryItem<CountryRsp>> items) {
        // An empty letter list, as sent by filterCountries, leaves the side bar with its earlier
        // letters.
        if (letters.size() > 0) {
            mLetterSideBar.setLetter(letters, R.color.font_gray_6);
        }
        adapter.setNewData(items);
    }


    @Override
    public BasePresenter setPresenter() {
        // The presenter must already have been injected by initInjector, or this call fails on
        // null.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initInjector() {
        getDataServiceComponent().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_choose_country;
    }

    @Override
    public void setActionBar() {
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void initView() {
        adapter = new ChooseCountryAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are ignored so only a country row ends the screen; CountryItem is
                // Serializable, so the row can go into the Intent directly.
                CountryItem<CountryRsp> item = (CountryItem<CountryRsp>) adapter.getData().get(position);
                if (item.getItemType() == CountryItem.HEAD_ITEM) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("entity", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                // Replaces the default scroller so that long jumps take a bounded time.
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return layoutManager.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        final int MAX_SCROLL_ON_FLING_DURATION = 1000;

                        // Distances over 1000 px are timed as if they were 1000 px, e.g. a 5000 px
                        // jump takes as long as a 1000 px one, so far letters are reached quickly.
                        return super.calculateTimeForScrolling(dx > MAX_SCROLL_ON_FLING_DURATION ? MAX_SCROLL_ON_FLING_DURATION : dx);
                    }
                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        recyCountry.setLayoutManager(layoutManager);
        recyCountry.addOnScrollListener(new ScrollListener());
        // Rows of type HEAD_ITEM stay pinned at the top while their section scrolls under them.
        recyCountry.addItemDecoration(new PinnedHeaderItemDecoration.Builder(CountryItem.HEAD_ITEM).create());
        recyCountry.setAdapter(adapter);

        /*关联TextView*/
        mLetterSideBar.setOverLayTextView(mTvMask);
        // Touching a letter scrolls to the first row that starts with that letter.
        mLetterSideBar.setOnTouchLetterListener(this::scrollToLetter);

        etSearch.addTextChangedListener(new EditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every text change re-filters the full list, including the setText("") calls in
                // the back handlers, which empty the adapter until refresh runs.
                presenter.filterCountries(s.toString());
            }
        });

    }


    /**
     * Completes the far jumps that scrollToPosition starts with a smooth scroll.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (pendingScroll) {
                pendingScroll = false;
                // This is the index of the target among the attached children. The bounds check
                // skips the correction when the target is not laid out, and because the flag is
                // already cleared, the row stays where the smooth scroll left it.
                int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < recyclerView.getChildCount()) {
                    recyclerView.scrollBy(0, recyclerView.getChildAt(n).getTop());
                }
            }
        }
    }

    @Override
    public void initData() {
        presenter.loadCountries();
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open search: clearing the text triggers a filter with empty input,
        // and the refresh after it restores the full grouped list. Only with no search open does
        // Back leave the screen.
        if (laySearch.getVisibility() == View.VISIBLE) {
            laySearch.setVisibility(View.GONE);
            etSearch.setText("");
            ivSearch.setVisibility(View.VISIBLE);
            presenter.refresh();
        } else {
            finish();
        }
    }

    @OnClick({R.id.ivBack, R.id.ivSearch})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // The same closing steps as onBackPressed, in the same order.
                if (laySearch.getVisibility() == View.VISIBLE) {
                    laySearch.setVisibility(View.GONE);
                    ivSearch.setVisibility(View.VISIBLE);
                    etSearch.setText("");
                    presenter.refresh();
                } else  finish();
                break;
            case R.id.ivSearch:
                laySearch.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.GONE);
                // Empties the list so nothing shows until the user types.
                adapter.setNewData(new ArrayList<>());
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the shared floating view each time this screen starts.
        FloatViewManager.getInstance().refresh();
    }
}
