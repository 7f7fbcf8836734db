/*
 * Collects a guide's settings. build hands this same builder to GuideController, which reads the
 * fields when it lays out and draws the mask, so setter changes still show later.
 */
package com.app.shanghai.library.guide;

import android.view.View;

/**
 * Describes one guide: the view it points at (shown through a hole in the dark mask, widened by
 * offsetX/offsetY px on each side, corners rounded by radius px), the picture beside it, whether
 * a tap on the mask closes it, and who hears that it closed.
 */
public class GuideBuilder {

    public interface OnDismissListener {
        void onDismiss();

        void onSkip();
    }

    /**
     * Required: without a target, show does nothing.
     */
    View targetView;
    /**
     * Px added on each side; a negative value shrinks the hole inside the target.
     */
    int offsetX;
    int offsetY;
    /**
     * The default 0 gives square corners.
     */
    int radius;
    boolean overlayClickable;
    GuideViewProvider viewProvider;
    OnDismissListener onDismissListener;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public GuideBuilder setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public GuideBuilder setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public GuideBuilder setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public GuideBuilder setOverlayClickable(boolean overlayClickable) {
        this.overlayClickable = overlayClickable;
        return this;
    }

    public GuideBuilder setViewProvider(GuideViewProvider viewProvider) {
        this.viewProvider = viewProvider;
        return this;
    }

    public GuideBuilder setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Each call makes a separate controller over the same builder.
     */
    public GuideController build() {
        return new GuideController(this);
    }
}
