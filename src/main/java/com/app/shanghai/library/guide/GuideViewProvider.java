/*
 * Supplies the picture and its placement for GuideController's mask; createView is called once,
 * when the mask is built.
 */
package com.app.shanghai.library.guide;

import android.view.LayoutInflater;
import android.view.View;

/**
 * The picture a guide shows next to its target: the view, where it stands against the target
 * (see the ANCHOR_ values) and how far it is moved from there (px).
 */
public interface GuideViewProvider {

    /**
     * Values other than 1 to 4 are laid out as ANCHOR_OVER.
     */
    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    /** Centred over the target. */
    int ANCHOR_OVER = 5;

    View createView(LayoutInflater inflater);

    int getCornerRadius();

    int getOffsetX();

    int getOffsetY();

    int getAnchor();
}
