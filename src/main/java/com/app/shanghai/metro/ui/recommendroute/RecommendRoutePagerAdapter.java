/*
 * Shows each recommended transit route as one swipeable header page. instantiateItem inflates a
 * page for a Transit, fills in name, duration, cost and walking distance, and adds it to the
 * container; destroyItem removes it again. The page view itself is the key object, which
 * isViewFromObject compares by identity. A listener set through setOnItemClickListener receives
 * the ImageView clicks passed to onClick.
 */
package com.app.shanghai.metro.ui.recommendroute;

import app.util.DateUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Transit;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendRoutePagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Filled from the constructor's list, so later changes to the caller's list do not change the
     * page count.
     */
    private List<Transit> transits = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public RecommendRoutePagerAdapter(Context context, List<Transit> transits) {
        this.context = context;
        this.transits.addAll(transits);
    }

    @Override
    public int getCount() {
        return transits.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; it is attached with addView below, and the same view is
        // returned as the page key.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_route_header, null);
        TextView tv_route_name = (TextView)view.findViewById(R.id.tv_route_name);
        TextView tv_route_time = (TextView)view.findViewById(R.id.tv_route_time);
        TextView tv_route_cost = (TextView)view.findViewById(R.id.tv_route_cost);
        TextView imgview = (TextView)view.findViewById(R.id.imgview);
        TextView imgViewe = (TextView)view.findViewById(R.id. tvStepNum);
        tv_route_name.setText(StringUtils.stationName(transits.get(position).transitInfo));
        tv_route_time.setText(DateUtils.formatDuration(transits.get(position).duration));
        // "[]" is treated as no cost. The isEmpty check runs first, so a null cost is also treated
        // as no cost.
        if (TextUtils.isEmpty(transits.get(position).cost) || transits.get(position).cost.equals("[]")){
            tv_route_cost.setVisibility(View.GONE);
            imgview.setVisibility(View.GONE);
        } else {
            tv_route_cost.setVisibility(View.VISIBLE);
            imgview.setVisibility(View.VISIBLE);
           // In this branch cost must parse as a number, because Float.valueOf throws on any other
           // text.
           tv_route_cost.setText(context.getString(R.string.recommend_route_cost,
                   Float.valueOf(transits.get(position).cost)));
        }
        // imgview is set by both the cost check and this walking-distance check, and this later
        // check decides its final state: cost "[]" with walkingDistance "350" still leaves imgview
        // visible and shows the distance.
        if(transits.get(position).walkingDistance.equals("[]")){
            imgview.setVisibility(View.GONE);
            imgViewe.setVisibility(View.GONE);
        } else{
            imgview.setVisibility(View.VISIBLE);
            imgViewe.setVisibility(View.VISIBLE);
            imgViewe.setText(context.getString(R.string.recommend_route_walk_distance, Double.valueOf(transits.get(position).walkingDistance)));
        }

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v instanceof ImageView) {
                if (null != listener) {
                    listener.onItemClick(v, -1);
                }
            }
        }
    }
    /** 单击事件监听器 */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
