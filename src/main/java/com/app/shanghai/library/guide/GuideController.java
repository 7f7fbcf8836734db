/*
 * Adds one full-window mask to the activity's decor view. The mask places the hole from the
 * target's window position and the provider's view from the hole, then paints the dim colour and
 * erases the hole. show adds at most one mask until dismiss removes it.
 */
package com.app.shanghai.library.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows a guide over the whole screen: a dark mask with a hole over the target and the
 * provider's picture beside it. {@link #dismiss()} takes it away again; so does a tap on the mask
 * when the builder allows it, which also tells the dismiss listener.
 */
public class GuideController {

    /**
     * Partly transparent black, so the screen stays visible under the mask.
     */
    private static final int MASK_COLOR = Color.argb(0xB3, 0, 0, 0);

    private final GuideBuilder builder;
    private MaskView maskView;

    GuideController(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        // A second show while a mask is up, or a builder with no target, does nothing.
        if (maskView != null || builder.targetView == null) {
            return;
        }
        // The decor view is the window's top view, so the mask covers the whole window rather than
        // only the content frame.
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        maskView = new MaskView(activity);
        root.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.overlayClickable) {
            maskView.setOnClickListener(v -> {
                // Runs before the listener, so the listener finds the mask gone and may show
                // another guide.
                dismiss();
                if (builder.onDismissListener != null) {
                    builder.onDismissListener.onDismiss();
                }
            });
        }
    }

    public void dismiss() {
        if (maskView != null && maskView.getParent() instanceof ViewGroup) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
        // Clearing the field lets a later show add a new mask.
        maskView = null;
    }

    /** The mask with its hole, and the provider's picture placed against the target. */
    private class MaskView extends FrameLayout {

        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();
        private View guideView;

        MaskView(Context context) {
            super(context);
            // FrameLayout skips onDraw by default; this turns it on so the mask is painted.
            setWillNotDraw(false);
            // A software layer lets the CLEAR paint erase the mask to transparent pixels, so the
            // target shows through the hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (builder.viewProvider != null) {
                guideView = builder.viewProvider.createView(LayoutInflater.from(context));
                if (guideView != null) {
                    addView(guideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
            }
        }

        private void updateHole() {
            int[] target = new int[2];
            int[] self = new int[2];
            builder.targetView.getLocationInWindow(target);
            getLocationInWindow(self);
            // Both positions are window coordinates, so their difference places the target inside
            // the mask.
            float left = target[0] - self[0];
            float top = target[1] - self[1];
            // Target at (100, 300), 200 x 80 px, offsets 10 and 10: hole (90, 290, 310, 390).
            hole.set(left - builder.offsetX, top - builder.offsetY,
                    left + builder.targetView.getWidth() + builder.offsetX,
                    top + builder.targetView.getHeight() + builder.offsetY);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            updateHole();
            if (guideView == null) {
                return;
            }
            GuideViewProvider provider = builder.viewProvider;
            int w = guideView.getMeasuredWidth();
            int h = guideView.getMeasuredHeight();
            float x;
            float y;
            switch (provider.getAnchor()) {
                case GuideViewProvider.ANCHOR_LEFT:
                    // Left puts the picture's right edge on the hole's left edge, tops aligned;
                    // Top puts its bottom on the hole's top; Right and Bottom mirror these.
                    x = hole.left - w;
                    y = hole.top;
                    break;
                case GuideViewProvider.ANCHOR_TOP:
                    x = hole.left;
                    y = hole.top - h;
                    break;
                case GuideViewProvider.ANCHOR_RIGHT:
                    x = hole.right;
                    y = hole.top;
                    break;
                case GuideViewProvider.ANCHOR_BOTTOM:
                    x = hole.left;
                    y = hole.bottom;
                    break;
                default:
                    // ANCHOR_OVER and any unknown value centre the picture on the hole.
                    x = hole.centerX() - w / 2f;
                    y = hole.centerY() - h / 2f;
                    break;
            }
            // The float position is truncated before the provider's offsets are added, and the
            // picture keeps its measured WRAP_CONTENT size.
            int left = (int) x + provider.getOffsetX();
            int top = (int) y + provider.getOffsetY();
            guideView.layout(left, top, left + w, top + h);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The mask paints before the children, so the provider's picture stays fully visible
            // on top.
            canvas.drawColor(MASK_COLOR);
            canvas.drawRoundRect(hole, builder.radius, builder.radius, clearPaint);
            super.onDraw(canvas);
        }
    }
}
