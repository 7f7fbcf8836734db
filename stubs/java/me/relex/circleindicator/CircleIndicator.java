// Stand-in for CircleIndicator (me.relex.circleindicator.CircleIndicator): the served 1.2.2 takes
// the support-library ViewPager and 2.x drops configureIndicator, so neither fits this project's
// androidx calls. Written from the project's call sites: only the members they use.
package me.relex.circleindicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page; the dot of the page shown has the selected
 * background and plays the selection animator, the others the unselected background.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager viewPager;
    private int indicatorWidth = -1;
    private int indicatorHeight = -1;
    private int indicatorMargin = -1;
    private int animatorResId;
    private int animatorReverseResId;
    private int indicatorBackgroundResId;
    private int indicatorUnselectedBackgroundResId;
    private int lastPosition = -1;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    /**
     * Attributes reach only LinearLayout here, unlike the library, which reads its own indicator
     * attributes from them; in this stub only configureIndicator sets sizes, animators and
     * backgrounds.
     */
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Sizes and margin of the dots in pixels, the animators played when a dot is selected and
     * deselected, and the selected and unselected dot backgrounds.
     */
    public void configureIndicator(int indicatorWidth, int indicatorHeight, int indicatorMargin,
                                   int animatorResId, int animatorReverseResId,
                                   int indicatorBackgroundResId, int indicatorUnselectedBackgroundResId) {
        this.indicatorWidth = indicatorWidth;
        this.indicatorHeight = indicatorHeight;
        this.indicatorMargin = indicatorMargin;
        this.animatorResId = animatorResId;
        this.animatorReverseResId = animatorReverseResId;
        this.indicatorBackgroundResId = indicatorBackgroundResId;
        this.indicatorUnselectedBackgroundResId = indicatorUnselectedBackgroundResId;
        createIndicators();
    }

    public void setViewPager(@NonNull ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        createIndicators();
    }

    private void createIndicators() {
        removeAllViews();
        lastPosition = -1;
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // Unset sizes fall back on raw pixels (10 by 10, margin 5), not scaled for screen
            // density, where the library uses dp defaults.
            LayoutParams lp = new LayoutParams(indicatorWidth > 0 ? indicatorWidth : 10,
                    indicatorHeight > 0 ? indicatorHeight : 10);
            int margin = indicatorMargin > 0 ? indicatorMargin : 5;
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            dot.setBackgroundResource(indicatorUnselectedBackgroundResId);
            addView(dot, lp);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        if (position == lastPosition || position < 0 || position >= getChildCount()) {
            return;
        }
        if (lastPosition >= 0 && lastPosition < getChildCount()) {
            View old = getChildAt(lastPosition);
            old.setBackgroundResource(indicatorUnselectedBackgroundResId);
            play(animatorReverseResId, old);
        }
        View current = getChildAt(position);
        current.setBackgroundResource(indicatorBackgroundResId);
        play(animatorResId, current);
        lastPosition = position;
    }

    private void play(int animatorRes, View target) {
        // Id 0 plays nothing here; the library falls back on its bundled animator and plays it
        // reversed when a dot is deselected.
        if (animatorRes == 0) {
            return;
        }
        Animator animator = AnimatorInflater.loadAnimator(getContext(), animatorRes);
        animator.setTarget(target);
        animator.start();
    }
}
