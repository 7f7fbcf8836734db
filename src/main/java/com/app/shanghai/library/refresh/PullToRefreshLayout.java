/*
 * Runs a small state machine over the wrapped list. Touches move it from IDLE to PULL_DOWN or
 * PULL_UP. Release returns it to IDLE or enters REFRESHING or LOADING and calls the listener, and
 * finishRefresh or finishLoadMore go back to IDLE. All movement goes through moveTo, which shifts
 * the list, the state layout and both indicators by one shared offset.
 */
package com.app.shanghai.library.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.shanghai.library.R;

/**
 * Wraps a scrolling list (its first child in the layout). Pulling the list down from its top and
 * releasing past the trigger distance refreshes it; pulling it up from its end loads the next page
 * (only after setCanLoadMore(true)). The {@link PullRefreshListener} hears both and ends them with
 * {@link #finishRefresh()} / {@link #finishLoadMore()}.
 * <p>
 * Besides the list (state {@link #STATE_CONTENT}) it can show a state view at its top
 * ({@link #STATE_EMPTY}): a given empty view, or the walk / ride suggestions of the route search.
 */
public class PullToRefreshLayout extends FrameLayout {

    /** The list itself. */
    public static final int STATE_CONTENT = 0;
    /** The view shown when there is nothing to list. */
    public static final int STATE_EMPTY = 4;

    /**
     * Internal pull states, separate from the public STATE_ values even where the numbers match.
     */
    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int REFRESHING = 2;
    private static final int PULL_UP = 3;
    private static final int LOADING = 4;

    /**
     * While REFRESHING or LOADING, touch handling returns false, so the list scrolls normally
     * until the listener ends the work.
     */
    private int status = IDLE;
    private boolean canRefresh = true;
    private boolean canLoadMore = false;
    private PullRefreshListener refreshListener;

    private View contentView;
    private TextView headerView;
    private TextView footerView;
    private FrameLayout stateLayout;
    private View routeView;

    /**
     * In px: the system slop a move must pass to count as a pull.
     */
    private final int touchSlop;
    /**
     * 60 dp: the release threshold, the indicator height and the offset held while working.
     */
    private final int triggerDistance;
    /**
     * Y of the gesture's down event, the origin of every pull distance.
     */
    private float downY;
    /**
     * Positive while pulled down, negative while pulled up, 0 at rest.
     */
    private float offset;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    /** The list: the first child that is not one of this layout's own views. */
    private View content() {
        // Cached on the first call; the indicators and state layout are skipped by the check, so
        // the cache stays on the list even after bringToFront reorders children.
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView && child != stateLayout) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    private void ensureIndicators() {
        if (headerView == null) {
            // Finds and caches the list before any indicator becomes a child.
            content();
            headerView = createIndicator(Gravity.TOP);
            footerView = createIndicator(Gravity.BOTTOM);
        }
    }

    private TextView createIndicator(int gravity) {
        TextView indicator = new TextView(getContext());
        indicator.setGravity(Gravity.CENTER);
        indicator.setVisibility(View.GONE);
        // As tall as the trigger distance and hidden at first; moveTo shows it and slides it into
        // the gap the list leaves.
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, triggerDistance, gravity));
        return indicator;
    }

    // ---- settings ----

    public void setRefreshListener(PullRefreshListener listener) {
        this.refreshListener = listener;
    }

    /** Whether pulling down refreshes (on by default). */
    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /** Whether pulling up at the end loads more (off by default). */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    // ---- refresh and load-more ----

    /**
     * Shows the refreshing header and calls onRefresh, after the current layout pass, so a listener
     * set right after this call is the one told.
     */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    /** Ends a refresh: the header goes away and the list moves back. */
    public void finishRefresh() {
        // Also accepts PULL_DOWN, so finishing during a drag puts the list back at 0; in other
        // states the call does nothing.
        if (status == REFRESHING || status == PULL_DOWN) {
            reset();
        }
    }

    /** Ends a load-more: the footer goes away and the list moves back. */
    public void finishLoadMore() {
        if (status == LOADING || status == PULL_UP) {
            reset();
        }
    }

    private void startRefresh() {
        ensureIndicators();
        // Set before the listener runs, so a listener that finishes at once returns straight to
        // IDLE.
        status = REFRESHING;
        headerView.setText(R.string.ptr_refreshing);
        // Holds the list one trigger distance down, so the whole header shows.
        moveTo(triggerDistance);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        ensureIndicators();
        status = LOADING;
        footerView.setText(R.string.ptr_loading);
        moveTo(-triggerDistance);
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    private void reset() {
        status = IDLE;
        moveTo(0);
    }

    private void moveTo(float newOffset) {
        ensureIndicators();
        offset = newOffset;
        if (content() != null) {
            contentView.setTranslationY(offset);
        }
        if (stateLayout != null) {
            stateLayout.setTranslationY(offset);
        }
        headerView.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
        // At offset 0 the header sits just above the layout; at offset trigger it fills the gap
        // above the list. The footer mirrors this at the bottom.
        headerView.setTranslationY(offset - triggerDistance);
        footerView.setVisibility(offset < 0 ? View.VISIBLE : View.GONE);
        footerView.setTranslationY(offset + triggerDistance);
    }

    // ---- touch ----

    private boolean canContentScrollUp() {
        // A hidden list counts as unable to scroll, so a pull works while the state view shows.
        return content() != null && contentView.getVisibility() == View.VISIBLE
                && contentView.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        return content() != null && contentView.getVisibility() == View.VISIBLE
                && contentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || status == REFRESHING || status == LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Saved here because once this returns true, onTouchEvent gets the later moves but
                // not this down.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Takes the gesture only past the slop and only in a direction the list cannot
                // scroll further, so normal scrolling stays with the list.
                if (canRefresh && dy > touchSlop && !canContentScrollUp()) {
                    status = PULL_DOWN;
                    return true;
                }
                if (canLoadMore && dy < -touchSlop && !canContentScrollDown()) {
                    status = PULL_UP;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || status == REFRESHING || status == LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down; returning true keeps the rest of the
                // gesture coming here.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                // For gestures that were not intercepted, the pull direction is decided here from
                // the slop alone.
                if (status == IDLE) {
                    if (canRefresh && dy > touchSlop) {
                        status = PULL_DOWN;
                    } else if (canLoadMore && dy < -touchSlop) {
                        status = PULL_UP;
                    }
                }
                ensureIndicators();
                if (status == PULL_DOWN) {
                    // The list moves at half the finger distance and never goes below 0 here. With
                    // a 120 px trigger, a 260 px drag gives 130 px and the release text.
                    float pulled = Math.max(0, dy / 2);
                    headerView.setText(pulled >= triggerDistance ? R.string.ptr_release_to_refresh : R.string.ptr_pull_to_refresh);
                    moveTo(pulled);
                } else if (status == PULL_UP) {
                    float pulled = Math.min(0, dy / 2);
                    footerView.setText(-pulled >= triggerDistance ? R.string.ptr_release_to_load : R.string.ptr_pull_to_load);
                    moveTo(pulled);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (status == PULL_DOWN) {
                    // At or past the trigger the work starts; short of it the list springs back.
                    // Cancel ends the gesture like up.
                    if (offset >= triggerDistance) {
                        startRefresh();
                    } else {
                        reset();
                    }
                } else if (status == PULL_UP) {
                    if (-offset >= triggerDistance) {
                        startLoadMore();
                    } else {
                        reset();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // ---- state views ----

    private FrameLayout ensureStateLayout() {
        if (stateLayout == null) {
            // Called before the state layout is added, so the list is already cached.
            content();
            ensureIndicators();
            stateLayout = new FrameLayout(getContext());
            stateLayout.setVisibility(View.GONE);
            addView(stateLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            // keep the pull indicators above it
            headerView.bringToFront();
            // bringToFront moves the indicators to the end of the child order, which FrameLayout
            // draws last.
            footerView.bringToFront();
        }
        return stateLayout;
    }

    /** The list for STATE_CONTENT, the state view for STATE_EMPTY, else null. */
    public View getStateView(int state) {
        switch (state) {
            case STATE_CONTENT:
                return content();
            case STATE_EMPTY:
                // Creates the state layout if needed but does not show it.
                return ensureStateLayout();
            default:
                return null;
        }
    }

    /** Shows the list (STATE_CONTENT) or the state view in its place (STATE_EMPTY). */
    public void showState(int state) {
        if (state == STATE_CONTENT) {
            if (content() != null) {
                contentView.setVisibility(View.VISIBLE);
            }
            if (stateLayout != null) {
                // Hidden but not cleared, so showState(STATE_EMPTY) brings the same view back.
                stateLayout.setVisibility(View.GONE);
            }
        } else if (state == STATE_EMPTY) {
            ensureStateLayout().setVisibility(View.VISIBLE);
            if (content() != null) {
                contentView.setVisibility(View.GONE);
            }
        }
    }

    /** Shows the given view in place of the list until the list is shown again. */
    public void showEmptyView(View emptyView) {
        FrameLayout layout = ensureStateLayout();
        layout.removeAllViews();
        // removeAllViews dropped any route view, so the field is cleared and the next route call
        // inflates it again.
        routeView = null;
        // A view can have only one parent, so it leaves its old one first.
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        layout.addView(emptyView);
        showState(STATE_EMPTY);
    }

    // ---- walk and ride suggestions of the empty route state ----

    private View ensureRouteView() {
        // Inflated once into the state layout, replacing what was there. The route setters do not
        // show it; showState(STATE_EMPTY) does.
        if (routeView == null) {
            FrameLayout layout = ensureStateLayout();
            layout.removeAllViews();
            routeView = LayoutInflater.from(getContext()).inflate(R.layout.ptr_state_route, layout, false);
            layout.addView(routeView);
        }
        return routeView;
    }

    public void setWalkVisible(boolean visible) {
        // Looks the row up on each call, which also creates the route view when needed.
        getWalkView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWalkDistance(String distance) {
        ((TextView) ensureRouteView().findViewById(R.id.ptrTvWalkDistance)).setText(distance);
    }

    public void setWalkDuration(String duration) {
        ((TextView) ensureRouteView().findViewById(R.id.ptrTvWalkDuration)).setText(duration);
    }

    /** The walk row, clickable to start walking navigation. */
    public View getWalkView() {
        return ensureRouteView().findViewById(R.id.ptrLayWalk);
    }

    public void setRideVisible(boolean visible) {
        getRideView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRideDistance(String distance) {
        ((TextView) ensureRouteView().findViewById(R.id.ptrTvRideDistance)).setText(distance);
    }

    public void setRideDuration(String duration) {
        ((TextView) ensureRouteView().findViewById(R.id.ptrTvRideDuration)).setText(duration);
    }

    /** The ride (bike) row, clickable to start riding navigation. */
    public View getRideView() {
        return ensureRouteView().findViewById(R.id.ptrLayRide);
    }
}
