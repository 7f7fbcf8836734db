/*
 * Gives every RecyclerView item the same margins: 20 dp left and right and 5 dp top and bottom,
 * converted to pixels with DensityUtil2.dp2px using the stored Context. In a vertical list,
 * neighbouring items therefore end up 10 dp apart.
 */
package com.app.shanghai.metro.utils;

import app.util.DensityUtil2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public SpaceItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        outRect.set(DensityUtil2.dp2px(context, 20.0F), DensityUtil2.dp2px(context, 5.0F), DensityUtil2.dp2px(context, 20.0F), DensityUtil2.dp2px(context, 5.0F));

    }

}
