/*
 * Renders a horizontal step progress row. Each item shows a step name, an icon and a connecting
 * line on each side, styled by comparing its position with currentStep. Every bind first draws the
 * item as completed, using the completed icon and theme colours. convert() then overrides that
 * look for the first item, the current item and any later items. setCurrentStep() swaps the index
 * and redraws all rows, so the host only has to pass the new number.
 */
package com.app.shanghai.metro.ui.ticket.open;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.bean.StepIndicatorBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/*
 * Step indicator adapter for displaying step progress
 */
public class StepIndicatorAdapter extends BaseQuickAdapter<StepIndicatorBean, BaseViewHolder> {

    /**
     * Zero-based index of the step in progress; a negative value greys out even the first step.
     */
    private int currentStep;

    public StepIndicatorAdapter(ArrayList<StepIndicatorBean> list, int currentStep) {
        super(R.layout.item_step_view, list);
        this.currentStep = currentStep;
    }

    @Override
    protected void convert(BaseViewHolder helper, StepIndicatorBean item) {
        TextView tvLeft = (TextView) helper.getView(R.id.tvLeftLine);
        TextView tvRight = (TextView) helper.getView(R.id.tvRightLine);
        TextView tvStepName = (TextView) helper.getView(R.id.tvStepName);
        ImageView ivStepImage = (ImageView) helper.getView(R.id.stepImage);

        // The icon and colours are reset to the completed look on every bind, because recycled
        // holders may still carry grey colours or another icon from an earlier position.
        tvStepName.setText(item.getStepName());
        ivStepImage.setImageResource(item.getCompletedIcon());
        tvStepName.setTextColor(mContext.getResources().getColor(R.color.font_theme));
        tvLeft.setBackgroundColor(mContext.getResources().getColor(R.color.bg_theme));
        tvRight.setBackgroundColor(mContext.getResources().getColor(R.color.bg_theme));

        int layoutPosition = helper.getLayoutPosition();

        // The first item never shows a left line and is greyed out only when currentStep is
        // negative, so with currentStep 0 it keeps the completed icon rather than the handling
        // icon.
        if (layoutPosition == 0) {
            tvLeft.setVisibility(View.GONE);
            if (currentStep < 0) {
                ivStepImage.setImageResource(item.getDefaultIcon());
                tvStepName.setTextColor(mContext.getResources().getColor(R.color.font_gray_8));
                tvRight.setBackgroundColor(mContext.getResources().getColor(R.color.bg_iron));
            }
        } else {
            int step = currentStep;
            // Example with currentStep 2: position 1 stays completed, position 2 gets the handling
            // icon, and positions 3 and up are drawn grey with grey lines.
            if (layoutPosition <= step) {
                if (layoutPosition == step) {
                    ivStepImage.setImageResource(item.getHandingIcon());
                }
            } else {
                ivStepImage.setImageResource(item.getDefaultIcon());
                tvStepName.setTextColor(mContext.getResources().getColor(R.color.font_gray_8));
                tvLeft.setBackgroundColor(mContext.getResources().getColor(R.color.bg_iron));
                tvRight.setBackgroundColor(mContext.getResources().getColor(R.color.bg_iron));

                // The last item drops its right line only when it is a future step.
                if (layoutPosition == mData.size() - 1) {
                    tvRight.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A full rebind is needed because every row's look depends on this index.
     */
    public void setCurrentStep(int step) {
        currentStep = step;
        notifyDataSetChanged();
    }
}
