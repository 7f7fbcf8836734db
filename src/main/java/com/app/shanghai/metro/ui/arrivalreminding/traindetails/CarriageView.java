/*
 * Custom LinearLayout that inflates view_carriage into itself, then rebuilds the layTrian row from
 * scratch on every setCarriages call, with one item_carriage cell per TrailDetailModel. A missing
 * congestion or temperature shows as "--", and a present temperature is formatted through the
 * carriage_temperature string.
 */
package com.app.shanghai.metro.ui.arrivalreminding.traindetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.TrailDetailModel;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.List;

/**
 * The carriages of one train in a row (layTrian), each with its number, how crowded it is and
 * its temperature.
 */
public class CarriageView extends LinearLayout {

    @BindView(R.id.layTrian)
    LinearLayout layTrian;

    public CarriageView(Context context) {
        super(context);
        initView();
    }

    public CarriageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Both constructors run this, so the layout is inflated and ButterKnife has bound layTrian
     * before setCarriages can be called.
     */
    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_carriage, this);
        ButterKnife.bind(this);
    }

    /**
     * One cell per carriage, in the order given; a null list leaves the row empty.
     */
    public void setCarriages(List<TrailDetailModel> carriages) {
        // The old cells are removed first so that repeated calls replace the row instead of
        // appending to it, and a null list still clears the previous train.
        layTrian.removeAllViews();
        if (carriages == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (TrailDetailModel carriage : carriages) {
            // attachToRoot is false, so the cell picks up layTrian's layout params without being
            // attached yet; addView below attaches it exactly once.
            View cell = inflater.inflate(R.layout.item_carriage, layTrian, false);
            ((TextView) cell.findViewById(R.id.tvCarNo)).setText(carriage.carNo);
            ((TextView) cell.findViewById(R.id.tvCongestion)).setText(
                    StringUtils.isEmpty(carriage.congestion) ? "--" : carriage.congestion);
            ((TextView) cell.findViewById(R.id.tvTemp)).setText(
                    StringUtils.isEmpty(carriage.temp) ? "--" : getContext().getString(R.string.carriage_temperature, carriage.temp));
            layTrian.addView(cell);
        }
    }
}
