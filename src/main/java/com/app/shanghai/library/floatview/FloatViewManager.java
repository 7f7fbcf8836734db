/*
 * Keeps one process-wide bubble view and moves it between activities' content frames. show must
 * run once before attach does anything. setCoupon, hide, refresh and reset all go through update.
 * The drag offset lives in the view's translation, so it survives moving between screens until
 * reset clears it.
 */
package com.app.shanghai.library.floatview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.shanghai.metro.R;

/**
 * The floating coupon bubble: one small rounded view telling how many coupons the user can use,
 * moved from screen to screen (attach on start, detach on stop) near the bottom right corner. It
 * shows only while there are coupons and it is not hidden; the user can drag it, reset puts it back.
 */
public class FloatViewManager {

    private static FloatViewManager instance;

    private TextView floatView;
    /**
     * Set by hide and cleared by show, refresh and reset; while it is set, no count shows the
     * bubble.
     */
    private boolean hidden;
    private int coupon;

    private FloatViewManager() {
    }

    public static synchronized FloatViewManager getInstance() {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }

    /** Makes the bubble (once) and lets it show. */
    public void show(Context context) {
        if (floatView == null) {
            // Built on the application context, so the view outlives every activity it is attached
            // to without holding one.
            floatView = createView(context.getApplicationContext());
        }
        hidden = false;
        update();
    }

    /** Puts the bubble on the activity's screen. */
    public void attach(Activity activity) {
        if (floatView == null) {
            return;
        }
        // android.R.id.content holds the activity's own layout, so the bubble draws above that
        // layout.
        FrameLayout container = activity.findViewById(android.R.id.content);
        if (container == null || floatView.getParent() == container) {
            return;
        }
        // A view can have only one parent, so it leaves the previous screen first; this also
        // covers a new screen attaching before the old one detaches.
        if (floatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                dp(48), Gravity.BOTTOM | Gravity.END);
        params.rightMargin = dp(16);
        params.bottomMargin = dp(96);
        container.addView(floatView, params);
        update();
    }

    /** Takes the bubble off the activity's screen. */
    public void detach(Activity activity) {
        if (floatView == null) {
            return;
        }
        FrameLayout container = activity.findViewById(android.R.id.content);
        // Removes only from this activity's frame, so a late detach from a screen the bubble
        // already left does not pull it off the new one.
        if (container != null && floatView.getParent() == container) {
            container.removeView(floatView);
        }
    }

    public void hide() {
        hidden = true;
        update();
    }

    /** Shows the bubble again, with the current count. */
    public void refresh() {
        hidden = false;
        update();
    }

    /** Moves the bubble back to its corner and shows it again. */
    public void reset() {
        if (floatView != null) {
            floatView.setTranslationX(0);
            floatView.setTranslationY(0);
        }
        refresh();
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
        update();
    }

    private void update() {
        if (floatView == null) {
            return;
        }
        floatView.setText(floatView.getContext().getString(R.string.float_coupons, coupon));
        // A count of 0 or less hides it like hide does, with GONE taking it out of layout.
        floatView.setVisibility(!hidden && coupon > 0 ? View.VISIBLE : View.GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                floatView.getResources().getDisplayMetrics());
    }

    @SuppressLint("ClickableViewAccessibility")
    private static TextView createView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        // Twice the 12 dp padding is 24 dp, half the 48 dp height attach gives it.
        background.setCornerRadius(2 * padding);
        background.setColor(0xFFE60012);
        view.setBackground(background);
        view.setPadding(padding, 0, padding, 0);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = v.getTranslationX();
                        startY = v.getTranslationY();
                        return true;
                    // Follows the finger by the raw screen distance moved since the down event,
                    // added to the offset held at that time, so each drag continues from where the
                    // last one ended.
                    case MotionEvent.ACTION_MOVE:
                        v.setTranslationX(startX + event.getRawX() - downX);
                        v.setTranslationY(startY + event.getRawY() - downY);
                        return true;
                    default:
                        // Every event is consumed, so the whole gesture stays with this listener.
                        return true;
                }
            }
        });
        return view;
    }
}
