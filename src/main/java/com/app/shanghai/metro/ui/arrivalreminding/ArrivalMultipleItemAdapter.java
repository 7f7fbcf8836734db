/*
 * Binds metro station rows for a RecyclerView through BaseMultiItemQuickAdapter. The constructor
 * maps each Station item type to a row layout, and convert switches on that type to fill in
 * station names, transfer-line icons, GPS location highlights and clickable train markers. Two
 * helpers turn a TrainDetail into a train picture from its brightness flag and congestion text,
 * one in normal artwork and one in mirrored "reserves" artwork. setIconSize keeps station circles
 * aligned when a located station's circle grows. The lineId and mode fields are shared by every
 * row, and setMode changes mode and rebinds all rows; types 2 and 4 draw two stations per row,
 * reading the second from item.downStation, which type 0 binding sets to the item itself whenever
 * it shows a train.
 */
package com.app.shanghai.metro.ui.arrivalreminding;

import app.util.DensityUtil2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Station;
import com.app.shanghai.metro.output.TrainDetail;
import com.app.shanghai.metro.utils.ResourceUtils;
import com.app.shanghai.metro.utils.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows are recycled ViewHolders, so any view whose visibility, image or text colour a branch does
 * not write keeps whatever the previously bound station left there. That is why most branches
 * below write matching VISIBLE, INVISIBLE or GONE states for a whole group of views, not just the
 * ones they want shown. Click targets registered with addOnClickListener reach the owning screen
 * through the base adapter's child-click callback, and train views carry their TrainDetail as a
 * tag for that handler.
 */
public class ArrivalMultipleItemAdapter extends BaseMultiItemQuickAdapter<Station, BaseViewHolder> {

    /**
     * Line currently displayed. Each station's comma-separated lines list is compared with it so
     * the current line gets no transfer icon, and type 1 rows compare it with "05" to choose which
     * side of a branch to draw. A null value would fail at the first equals call in any icon loop.
     */
    private String lineId;

    /**
     * Display mode read only by item types 1 and 2, which test for the values 1 and 2; it chooses
     * the branch side in type 1 rows and the end-of-line styling in type 2 rows. Change it through
     * setMode so that existing rows are rebound.
     */
    private int mode;

    /**
     * Registers one layout for each item type value from 0 to 6; the base adapter inflates the
     * layout matching each Station's getItemType() before convert is called. convert has cases for
     * types 0 to 4, type 3 binds nothing so item_empty shows as inflated, and types 5 and 6 have
     * no case there.
     */
    public ArrivalMultipleItemAdapter(List<Station> stationList, int mode, String lineId) {
        super(stationList);
        this.mode = mode;
        this.lineId = lineId;
        addItemType(0, R.layout.item_arrival_recommind);
        addItemType(1, R.layout.item_arrival_recommind_bifurcate);
        addItemType(2, R.layout.item_arrival_recommind_double_line);
        addItemType(3, R.layout.item_empty);
        addItemType(4, R.layout.item_arrival_recommind_line4);
        addItemType(5,R.layout.view_line4_left);
        addItemType(6,R.layout.view_line4_right);
    }

    /**
     * Chooses the train picture for image view id. A null TrainDetail, a null detailModel or an
     * isBirght flag of false gives gray_train; otherwise the congestion text decides, with the
     * three recognised strings mapping to train_normal, train_more_crowded and train_crowded, and
     * empty or any other text falling back to train_empty. Example: isBirght true with congestion
     * "较拥挤" gives train_more_crowded. Strings are matched exactly, so text with extra spaces lands
     * in the fallback.
     */
    public void setTrainImage(BaseViewHolder helper, int id, TrainDetail trainDetail) {
        if (trainDetail == null || trainDetail.detailModel == null) {
            helper.setImageResource(id, R.drawable.gray_train);
        } else {
            if (trainDetail.detailModel.isBirght) {
                if (TextUtils.isEmpty(trainDetail.detailModel.congestion)){
                    helper.setImageResource(id, R.drawable.train_empty);
                }else if (StringUtils.equals("舒适",trainDetail.detailModel.congestion)){
                    helper.setImageResource(id, R.drawable.train_normal);
                }else if (StringUtils.equals("较拥挤",trainDetail.detailModel.congestion)){
                    helper.setImageResource(id, R.drawable.train_more_crowded);
                }else if (StringUtils.equals("拥挤",trainDetail.detailModel.congestion)){
                    helper.setImageResource(id, R.drawable.train_crowded);
                }else {
                    helper.setImageResource(id, R.drawable.train_empty);
                }
                // Written at error level for every bright train bound, so it repeats each time a
                // row showing such a train is rebound, including after setMode.
                Log.e("trainId",trainDetail.detailModel.trainGroupId);
            } else {
                helper.setImageResource(id, R.drawable.gray_train);
            }
        }
    }

    /**
     * Same decision table as setTrainImage, but drawing the reserves artwork used for the down
     * half of type 4 rows. The congestion strings are duplicated here, so a new congestion value
     * added to one method changes only that half of a folded row until it is added to both.
     */
    public void setReservedTrainImage(BaseViewHolder helper, int id, TrainDetail trainDetail) {
        if (trainDetail == null || trainDetail.detailModel == null) {
            helper.setImageResource(id, R.drawable.gray_train_reserves);
        } else {
            if (trainDetail.detailModel.isBirght) {

                if (TextUtils.isEmpty(trainDetail.detailModel.congestion)){
                    helper.setImageResource(id, R.drawable.trian_empty_reservies);
                }else if (StringUtils.equals("舒适",trainDetail.detailModel.congestion)){
                    helper.setImageResource(id, R.drawable.train_normal_reservies);
                }else if (StringUtils.equals("较拥挤",trainDetail.detailModel.congestion)){
                    helper.setImageResource(id, R.drawable.train_more_crowded_reservies);
                }else if (StringUtils.equals("拥挤",trainDetail.detailModel.congestion)){
                    helper.setImageResource(id, R.drawable.train_crowded_reservies);
                }else {
                    helper.setImageResource(id, R.drawable.trian_empty_reservies);
                }

                Log.e("trainId",trainDetail.detailModel.trainGroupId);
            } else {
                helper.setImageResource(id, R.drawable.gray_train_reserves);
            }
        }
    }

    /**
     * Called by the base adapter for each row that comes into view or is rebound; it dispatches on
     * the Station's item type. The cases share nothing except the lineId and mode fields, the
     * helper methods, and Station objects that may be changed here, so the order of statements
     * within a case is what decides the final look of a row.
     */
    @Override
    protected void convert(BaseViewHolder helper, Station item) {
        switch (item.getItemType()) {
            case 0:
                // Name text plus three tap targets; the train images register their own targets
                // further down, only when a train is actually shown.
                helper.setText(R.id.tvStname, item.stName)
                        .addOnClickListener(R.id.tvStname)
                        .addOnClickListener(R.id.layClick)
                        .addOnClickListener(R.id.ivCircle);
                LinearLayout numLayout = (LinearLayout) helper.getView(R.id.layNum);
                // Transfer icons are rebuilt from scratch on each bind; without removeAllViews a
                // recycled row would keep the previous station's icons and append the new ones
                // after them.
                numLayout.removeAllViews();
                // split always returns at least one element, so the length check passes for any
                // non-null lines string. Example: lines "01,02,05" with lineId "05" adds two
                // icons, for "01" and "02", in that order.
                String[] lineIds = item.lines.split(",");
                if (lineIds != null && lineIds.length > 0) {
                    for (int i = 0; i < lineIds.length; i++) {
                        if (!lineId.equals(lineIds[i])) {
                            ImageView imageView = new ImageView(mContext);
                            // Icons are 22dp square with a 5dp top gap in this layout; dp2px
                            // converts to pixels so the size follows screen density.
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil2.dp2px(mContext, 22), DensityUtil2.dp2px(mContext, 22));
                            linearParams.topMargin = DensityUtil2.dp2px(mContext, 5);
                            imageView.setLayoutParams(linearParams);
                            imageView.setImageResource(ResourceUtils.getLineNumIconFill(lineIds[i]));
                            numLayout.addView(imageView);
                        }
                    }
                }

                // showArrivePosition 1 puts the train in ivTrainTop and hides ivHead; 2 puts it in
                // ivTrainRight and shows ivHead; any other value hides both train images and shows
                // ivHead.
                if (item.showArrivePosition == 1) { //上面显示
                    helper.getView(R.id.ivTrainTop).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                    helper.addOnClickListener(R.id.ivTrainTop);
                    // Points the station's downStation at the station itself. This writes to the
                    // data object held in the list, so it lasts beyond this bind and is seen by
                    // anything that later reads downStation from this Station.
                    item.downStation = item;
                    setTrainImage(helper, R.id.ivTrainTop, item.trainDetail);
                    // Stored as the view tag so a child-click handler can read the TrainDetail
                    // from the clicked view without looking up the row's item.
                    helper.getView(R.id.ivTrainTop).setTag(item.trainDetail);
                    helper.getView(R.id.ivHead).setVisibility(View.GONE);
                } else if (item.showArrivePosition == 2) {
                    helper.getView(R.id.ivTrainTop).setVisibility(View.GONE);
                    helper.getView(R.id.ivTrainRight).setVisibility(View.VISIBLE);
                    setTrainImage(helper, R.id.ivTrainRight, item.trainDetail);
                    helper.addOnClickListener(R.id.ivTrainRight);
                    helper.getView(R.id.ivHead).setVisibility(View.VISIBLE);
                    item.downStation = item;
                    helper.getView(R.id.ivTrainRight).setTag(item.trainDetail);
                } else { //都不显示
                    helper.getView(R.id.ivTrainTop).setVisibility(View.GONE);
                    helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.ivHead).setVisibility(View.VISIBLE);
                }

                // first item has no line to its left, last item ends the line
                if (helper.getLayoutPosition() == 0) {
                    // INVISIBLE keeps the connector's space in the layout, unlike GONE, so the
                    // first row's circle stays in the same horizontal place as the others.
                    helper.getView(R.id.ivLeftGray).setVisibility(View.INVISIBLE);
                } else {
                    helper.setVisible(R.id.ivLeftGray, true);
                }

                // Last row: hides the right connector and any train drawn to the right and sets
                // the gray end circle. This runs after the train block, so it overrides
                // ivTrainRight even when showArrivePosition is 2; the tap target registered there
                // stays attached to the now invisible view.
                if (helper.getLayoutPosition() == getItemCount() - 1) {
                    helper.getView(R.id.ivRightGray).setVisibility(View.INVISIBLE);
                    helper.setImageResource(R.id.ivCircle, R.drawable.end_gray);
                    helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.ivRightGray).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.ivCircle, R.drawable.circle_arrow_right);
                }

                // This block must follow the end-of-line check because it rewrites ivCircle; it
                // repeats the last-position test to put an end image back, blue when located and
                // gray otherwise. Example: a located last station ends with end_blue at 24dp, a
                // non-located middle station with circle_arrow_right at 22dp. ivTrangle is hidden
                // in both branches.
                if (item.isLocation) { //是否有gps
                    helper.getView(R.id.ivTrangle).setVisibility(View.INVISIBLE);
                    helper.setVisible(R.id.ivLocation, true)
                            .setImageResource(R.id.ivCircle, R.drawable.icon_line_blue)
                            .setTextColor(R.id.tvStname, mContext.getResources().getColor(R.color.bg_theme));
                    // The located circle is drawn 2dp larger; setIconSize shifts its top margin so
                    // its centre matches the 22dp circles in neighbouring rows.
                    setIconSize(helper.getView(R.id.ivCircle), mContext, 24);
                    if (helper.getLayoutPosition() == getItemCount() - 1) {
                        helper.setImageResource(R.id.ivCircle, R.drawable.end_blue);
                    }
                } else {
                    setIconSize(helper.getView(R.id.ivCircle), mContext, 22);
                    helper.getView(R.id.ivTrangle).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.ivLocation).setVisibility(View.INVISIBLE);
                    helper.setImageResource(R.id.ivCircle, R.drawable.circle_arrow_right)
                            .setTextColor(R.id.tvStname, mContext.getResources().getColor(R.color.font_gray_8));
                    if (helper.getLayoutPosition() == getItemCount() - 1) {
                        helper.setImageResource(R.id.ivCircle, R.drawable.end_gray);
                    }
                }

                break;

            // Branch station row: the same name is written to a left and a right label and only
            // one of them is made visible. The side depends on whether lineId equals "05" together
            // with mode, and for the same mode the "05" line uses the opposite side from every
            // other line.
            case 1:
                helper.setText(R.id.tvStname, item.stName)
                        .setText(R.id.tvRightStname, item.stName)
                        .addOnClickListener(R.id.tvStname)
                        .addOnClickListener(R.id.tvRightStname);
                LinearLayout linearLayout = (LinearLayout) helper.getView(R.id.layNum);
                linearLayout.removeAllViews();
                // Same transfer-icon rebuild as type 0, with 22dp icons and a 5dp top gap.
                String[] lines = item.lines.split(",");
                if (lines != null && lines.length > 0) {
                    for (int i = 0; i < lines.length; i++) {
                        if (!lineId.equals(lines[i])) {
                            ImageView imageView = new ImageView(mContext);
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil2.dp2px(mContext, 22), DensityUtil2.dp2px(mContext, 22));
                            linearParams.topMargin = DensityUtil2.dp2px(mContext, 5);
                            imageView.setLayoutParams(linearParams);
                            imageView.setImageResource(ResourceUtils.getLineNumIconFill(lines[i]));
                            linearLayout.addView(imageView);
                        }
                    }
                }

                // With showArrivePosition 1 the down image is always hidden and the train goes to
                // ivTrainTop or ivTrainRight. Worked cases: lineId "05" with mode 2 uses
                // ivTrainTop; lineId "05" with any other mode uses ivTrainRight; other lines
                // reverse that pairing, so mode 2 uses ivTrainRight.
                if (item.showArrivePosition == 1) { //上面显示
                    helper.getView(R.id.ivDownTrainRight).setVisibility(View.INVISIBLE);
                    if (StringUtils.equals("05", lineId)) {
                        if (mode == 2) {
                            helper.getView(R.id.ivTrainTop).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                            helper.addOnClickListener(R.id.ivTrainTop);
                            helper.getView(R.id.ivTrainTop).setTag(item.trainDetail);
                            setTrainImage(helper, R.id.ivTrainTop, item.trainDetail);
                        }else {
                            helper.getView(R.id.ivTrainTop).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.ivTrainRight).setVisibility(View.VISIBLE);
                            helper.addOnClickListener(R.id.ivTrainRight);
                            helper.getView(R.id.ivTrainRight).setTag(item.trainDetail);
                            setTrainImage(helper, R.id.ivTrainRight, item.trainDetail);
                        }
                    }else {
                        if (mode == 2) {
                            helper.getView(R.id.ivTrainTop).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.ivTrainRight).setVisibility(View.VISIBLE);
                            helper.addOnClickListener(R.id.ivTrainRight);
                            helper.getView(R.id.ivTrainRight).setTag(item.trainDetail);
                            setTrainImage(helper, R.id.ivTrainRight, item.trainDetail);
                        } else {
                            helper.getView(R.id.ivTrainTop).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                            helper.addOnClickListener(R.id.ivTrainTop);
                            helper.getView(R.id.ivTrainTop).setTag(item.trainDetail);
                            setTrainImage(helper, R.id.ivTrainTop, item.trainDetail);
                        }
                    }

                } else if (item.showArrivePosition == 2) { //下面显示
                    // In mode 2 the train first goes to ivTrainRight with the top and down images
                    // hidden. For lineId "05" the upOrDown value then decides again: 1 repeats the
                    // same setup, 2 moves the train to ivDownTrainRight, and any other value
                    // leaves it on ivTrainRight.
                    if (mode == 2) {
                        helper.getView(R.id.ivTrainTop).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivDownTrainRight).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivTrainRight).setVisibility(View.VISIBLE);
                        helper.addOnClickListener(R.id.ivTrainRight);
                        helper.getView(R.id.ivTrainRight).setTag(item.trainDetail);
                        setTrainImage(helper, R.id.ivTrainRight, item.trainDetail);
                        if (StringUtils.equals("05", lineId)) {
                            if (item.upOrDown == 1) {
                                helper.getView(R.id.ivTrainRight).setVisibility(View.VISIBLE);
                                helper.getView(R.id.ivDownTrainRight).setVisibility(View.INVISIBLE);
                                helper.addOnClickListener(R.id.ivTrainRight);
                                helper.getView(R.id.ivTrainRight).setTag(item.trainDetail);
                                setTrainImage(helper, R.id.ivTrainRight, item.trainDetail);
                            }else if (item.upOrDown == 2){
                                helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                                helper.getView(R.id.ivDownTrainRight).setVisibility(View.VISIBLE);
                                helper.addOnClickListener(R.id.ivDownTrainRight);
                                helper.getView(R.id.ivDownTrainRight).setTag(item.trainDetail);
                                setTrainImage(helper, R.id.ivDownTrainRight, item.trainDetail);
                            }
                        }
                    } else {
                        // Outside mode 2 the "05" line always uses ivTrainRight. Other lines
                        // choose by upOrDown: 1 uses ivTrainRight, 2 uses ivDownTrainRight, and
                        // any other value writes neither image, only hiding ivTrainTop.
                        if (StringUtils.equals("05", lineId)) {
                            helper.getView(R.id.ivTrainTop).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.ivTrainRight).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ivDownTrainRight).setVisibility(View.INVISIBLE);

                            helper.addOnClickListener(R.id.ivTrainRight);
                            helper.getView(R.id.ivTrainRight).setTag(item.trainDetail);
                            setTrainImage(helper, R.id.ivTrainRight, item.trainDetail);

                        } else {
                            helper.getView(R.id.ivTrainTop).setVisibility(View.INVISIBLE);
                            if (item.upOrDown == 1) {
                                helper.getView(R.id.ivTrainRight).setVisibility(View.VISIBLE);
                                helper.getView(R.id.ivDownTrainRight).setVisibility(View.INVISIBLE);

                                helper.addOnClickListener(R.id.ivTrainRight);
                                helper.getView(R.id.ivTrainRight).setTag(item.trainDetail);
                                setTrainImage(helper, R.id.ivTrainRight, item.trainDetail);
                            } else if (item.upOrDown == 2) {
                                helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                                helper.getView(R.id.ivDownTrainRight).setVisibility(View.VISIBLE);

                                helper.addOnClickListener(R.id.ivDownTrainRight);
                                helper.getView(R.id.ivDownTrainRight).setTag(item.trainDetail);
                                setTrainImage(helper, R.id.ivDownTrainRight, item.trainDetail);
                            }
                        }
                    }
                } else { //都不显示
                    // No train at this station: all three train images are hidden, and no tap
                    // target is added for them.
                    helper.getView(R.id.ivTrainTop).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.ivDownTrainRight).setVisibility(View.INVISIBLE);
                }

                // Every combination of location, line and mode below writes the same group of
                // views: ivLocation, ivRightLocation, the ivBifurcate image, ivLocationLeft,
                // ivLocationRight, both gray connectors and the visibility and colour of both
                // labels. The reserves bifurcate image always pairs with the right label, right
                // connector and right markers, and the plain image with the left ones, so edit the
                // four branches together.
                if (item.isLocation) //是否有gps
                {
                    // For lineId "05", mode 1 selects the right-hand reserves side and other modes
                    // the left; other lines use the left side for mode 1 and the right side
                    // otherwise. Example: lineId "05", mode 1, located station gives
                    // ivRightLocation and ivLocationRight shown, both labels in the theme colour,
                    // but only tvRightStname visible.
                    if (StringUtils.equals("05", lineId)) {

                        if (mode == 1) {
                            helper.getView(R.id.ivLocation).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.ivRightLocation).setVisibility(View.VISIBLE);
                            helper.setImageResource(R.id.ivBifurcate, R.drawable.line_gray_bifurcate_reserves)
                                    .setVisible(R.id.ivLocationLeft, false)
                                    .setVisible(R.id.ivLocationRight, true)
                                    .setTextColor(R.id.tvStname, mContext.getResources().getColor(R.color.bg_theme))
                                    .setTextColor(R.id.tvRightStname, mContext.getResources().getColor(R.color.bg_theme));
                            helper.setVisible(R.id.ivLeftGray, false)
                                    .setVisible(R.id.ivRightGray, true);
                            helper.getView(R.id.tvStname).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.tvRightStname).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.ivLocation).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ivRightLocation).setVisibility(View.INVISIBLE);
                            helper.setImageResource(R.id.ivBifurcate, R.drawable.line_gray_bifurcate)
                                    .setVisible(R.id.ivLocationLeft, true)
                                    .setVisible(R.id.ivLocationRight, false)
                                    .setTextColor(R.id.tvStname, mContext.getResources().getColor(R.color.bg_theme))
                                    .setTextColor(R.id.tvRightStname, mContext.getResources().getColor(R.color.bg_theme));
                            helper.setVisible(R.id.ivLeftGray, true)
                                    .setVisible(R.id.ivRightGray, false);
                            helper.getView(R.id.tvStname).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tvRightStname).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (mode == 1) {
                            helper.getView(R.id.ivLocation).setVisibility(View.VISIBLE);
                            helper.getView(R.id.ivRightLocation).setVisibility(View.INVISIBLE);
                            helper.setImageResource(R.id.ivBifurcate, R.drawable.line_gray_bifurcate)
                                    .setVisible(R.id.ivLocationLeft, true)
                                    .setVisible(R.id.ivLocationRight, false)
                                    .setTextColor(R.id.tvStname, mContext.getResources().getColor(R.color.bg_theme))
                                    .setTextColor(R.id.tvRightStname, mContext.getResources().getColor(R.color.bg_theme));
                            helper.setVisible(R.id.ivLeftGray, true)
                                    .setVisible(R.id.ivRightGray, false);
                            helper.getView(R.id.tvStname).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tvRightStname).setVisibility(View.INVISIBLE);
                        } else {
                            helper.getView(R.id.ivLocation).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.ivRightLocation).setVisibility(View.VISIBLE);
                            helper.setImageResource(R.id.ivBifurcate, R.drawable.line_gray_bifurcate_reserves)
                                    .setVisible(R.id.ivLocationLeft, false)
                                    .setVisible(R.id.ivLocationRight, true)
                                    .setTextColor(R.id.tvStname, mContext.getResources().getColor(R.color.bg_theme))
                                    .setTextColor(R.id.tvRightStname, mContext.getResources().getColor(R.color.bg_theme));
                            helper.setVisible(R.id.ivLeftGray, false)
                                    .setVisible(R.id.ivRightGray, true);
                            helper.getView(R.id.tvStname).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.tvRightStname).setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // Not located: the side chosen is the same as in the located branch, but every
                    // location marker is hidden and both labels use the gray font colour.
                    if (StringUtils.equals("05", lineId)) {
                        if (mode == 1) {
                            helper.getView(R.id.ivLocation).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.ivRightLocation).setVisibility(View.INVISIBLE);
                            helper.setImageResource(R.id.ivBifurcate, R.drawable.line_gray_bifurcate_reserves)
                                    .setVisible(R.id.ivLocationLeft, false)
                                    .setVisible(R.id.ivLocationRight, false)
                                    .setTextColor(R.id.tvStname, mContext.getResources().getColor(R.color.font_gray_8))
                                    .setTextColor(R.id.tvRightStname, mContext.getResources().getColor(R.color.font_gray_8));
                            helper.setVisible(R.id.ivLeftGray, false)
                                    .setVisible(R.id.ivRightGray, true);
                            helper.getView(R.id.tvStname).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.tvRightStname).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.ivLocation).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.ivRightLocation).setVisibility(View.INVISIBLE);
                            helper.setImageResource(R.id.ivBifurcate, R.drawable.line_gray_bifurcate)
                                    .setVisible(R.id.ivLocationLeft, false)
                                    .setVisible(R.id.ivLocationRight, false)
                                    .setTextColor(R.id.tvStname, mContext.getResources().getColor(R.color.font_gray_8))
                                    .setTextColor(R.id.tvRightStname, mContext.getResources().getColor(R.color.font_gray_8));
                            helper.setVisible(R.id.ivLeftGray, true)
                                    .setVisible(R.id.ivRightGray, false);
                            helper.getView(R.id.tvStname).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tvRightStname).setVisibility(View.INVISIBLE);
                        }
                    }else {
                        if (mode == 1) {
                            helper.getView(R.id.ivLocation).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.ivRightLocation).setVisibility(View.INVISIBLE);
                            helper.setImageResource(R.id.ivBifurcate, R.drawable.line_gray_bifurcate)
                                    .setVisible(R.id.ivLocationLeft, false)
                                    .setVisible(R.id.ivLocationRight, false)
                                    .setTextColor(R.id.tvStname, mContext.getResources().getColor(R.color.font_gray_8))
                                    .setTextColor(R.id.tvRightStname, mContext.getResources().getColor(R.color.font_gray_8));
                            helper.setVisible(R.id.ivLeftGray, true)
                                    .setVisible(R.id.ivRightGray, false);
                            helper.getView(R.id.tvStname).setVisibility(View.VISIBLE);
                            helper.getView(R.id.tvRightStname).setVisibility(View.INVISIBLE);
                        } else {
                            helper.getView(R.id.ivLocation).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.ivRightLocation).setVisibility(View.INVISIBLE);
                            helper.setImageResource(R.id.ivBifurcate, R.drawable.line_gray_bifurcate_reserves)
                                    .setVisible(R.id.ivLocationLeft, false)
                                    .setVisible(R.id.ivLocationRight, false)
                                    .setTextColor(R.id.tvStname, mContext.getResources().getColor(R.color.font_gray_8))
                                    .setTextColor(R.id.tvRightStname, mContext.getResources().getColor(R.color.font_gray_8));
                            helper.setVisible(R.id.ivLeftGray, false)
                                    .setVisible(R.id.ivRightGray, true);
                            helper.getView(R.id.tvStname).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.tvRightStname).setVisibility(View.VISIBLE);
                        }
                    }
                }

                break;

            // Double-line row holding two stations: item fills the lower half (tvDownTenStname,
            // ivCircleDown, ivDownTrainLeft/Right) and item.downStation fills the upper half
            // (tvUpTenStname, ivCircleUp, ivTrainLeft/Right). Named end stations then adjust
            // connectors, end circles and the upper block per mode, and the last block in this
            // case decides whether the upper block is shown at all.
            case 2:
                LinearLayout layoutNum = (LinearLayout) helper.getView(R.id.layNum);
                layoutNum.removeAllViews();
                String[] lineNums = item.lines.split(",");
                if (lineNums != null && lineNums.length > 0) {
                    for (int i = 0; i < lineNums.length; i++) {
                        if (!lineId.equals(lineNums[i])) {
                            ImageView imageView = new ImageView(mContext);
                            // Icons here are 20dp with a 4dp top gap, smaller than in
                            // single-station rows.
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil2.dp2px(mContext, 20), DensityUtil2.dp2px(mContext, 20));
                            linearParams.topMargin = DensityUtil2.dp2px(mContext, 4);
                            imageView.setLayoutParams(linearParams);
                            imageView.setImageResource(ResourceUtils.getLineNumIconFill(lineNums[i]));
                            layoutNum.addView(imageView);
                        }
                    }
                }
                helper.setText(R.id.tvDownTenStname, item.stName)
                        .addOnClickListener(R.id.layUpClick)
                        .addOnClickListener(R.id.tvDownTenStname);

                // The upper circle, its label colour and ivLocation follow downStation's location
                // flag; when downStation is null none of these views is written in this bind.
                if (item.downStation!=null) {
                    if (item.downStation.isLocation) {
                        helper.setImageResource(R.id.ivCircleUp, R.drawable.icon_line_blue)
                                .setTextColor(R.id.tvUpTenStname, mContext.getResources().getColor(R.color.bg_theme));
                        setIconSize(helper.getView(R.id.ivCircleUp), mContext, 24);
                        helper.getView(R.id.ivLocation).setVisibility(View.VISIBLE);

                    } else {
                        helper.setImageResource(R.id.ivCircleUp, R.drawable.circle_arrow_right)
                                .setTextColor(R.id.tvUpTenStname, mContext.getResources().getColor(R.color.font_gray_8));
                        helper.getView(R.id.ivLocation).setVisibility(View.INVISIBLE);
                        setIconSize(helper.getView(R.id.ivCircleUp), mContext, 22);
                    }
                }

                // The lower circle follows item's own location flag, 24dp blue when located and
                // 22dp gray otherwise.
                if (item.isLocation) {
                    //判断下面的是否有gps
                    helper.setImageResource(R.id.ivCircleDown, R.drawable.icon_line_blue)
                            .setTextColor(R.id.tvDownTenStname, mContext.getResources().getColor(R.color.bg_theme));
                    helper.getView(R.id.ivDownLocation).setVisibility(View.VISIBLE);
                    setIconSize(helper.getView(R.id.ivCircleDown), mContext, 24);
                } else {
                    helper.setImageResource(R.id.ivCircleDown, R.drawable.circle_arrow_right)
                            .setTextColor(R.id.tvDownTenStname, mContext.getResources().getColor(R.color.font_gray_8));
                    helper.getView(R.id.ivDownLocation).setVisibility(View.INVISIBLE);
                    setIconSize(helper.getView(R.id.ivCircleDown), mContext, 22);
                }


                // layDown is hidden when there is no downStation and shown otherwise.
                if (item.downStation == null) {
                    helper.getView(R.id.layDown).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.layDown).setVisibility(View.VISIBLE);
                }


                // tvUp is cleared and set GONE, so only the downStation name appears in the upper
                // text area; a null downStation gives an empty name.
                helper.setText(R.id.tvUpTenStname, item.downStation == null ? "" : item.downStation.stName)
                        .setText(R.id.tvUp, "") //上下行
                        .addOnClickListener(R.id.tvUpTenStname);

                helper.getView(R.id.tvUp).setVisibility(View.GONE);
                helper.getView(R.id.tvUpTenStname).setVisibility(View.VISIBLE);

                // The lower train comes from item: 1 shows ivDownTrainLeft, 2 shows
                // ivDownTrainRight, any other value hides both.
                if (item.showArrivePosition == 1) {
                    helper.getView(R.id.ivDownTrainLeft).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ivDownTrainRight).setVisibility(View.INVISIBLE);
                    helper.addOnClickListener(R.id.ivDownTrainLeft);
                    helper.getView(R.id.ivDownTrainLeft).setTag(item.trainDetail);
                    setTrainImage(helper, R.id.ivDownTrainLeft, item.trainDetail);
                } else if (item.showArrivePosition == 2) {
                    helper.getView(R.id.ivDownTrainLeft).setVisibility(View.GONE);
                    helper.getView(R.id.ivDownTrainRight).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.ivDownTrainRight);
                    helper.getView(R.id.ivDownTrainRight).setTag(item.trainDetail);
                    setTrainImage(helper, R.id.ivDownTrainRight, item.trainDetail);
                } else {
                    helper.getView(R.id.ivDownTrainLeft).setVisibility(View.GONE);
                    helper.getView(R.id.ivDownTrainRight).setVisibility(View.INVISIBLE);
                }

                // The upper train comes from downStation with the same 1 for left, 2 for right
                // rule; a null downStation falls through to hiding both images.
                if (item.downStation != null && item.downStation.showArrivePosition == 1) {
                    helper.getView(R.id.ivTrainLeft).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.ivTrainLeft);
                    helper.getView(R.id.ivTrainLeft).setTag(item.downStation.trainDetail);
                    helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                    setTrainImage(helper, R.id.ivTrainLeft, item.downStation.trainDetail);
                } else if (item.downStation != null && item.downStation.showArrivePosition == 2) {
                    helper.getView(R.id.ivTrainLeft).setVisibility(View.GONE);
                    helper.getView(R.id.ivTrainRight).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.ivTrainRight);
                    helper.getView(R.id.ivTrainRight).setTag(item.downStation.trainDetail);
                    setTrainImage(helper, R.id.ivTrainRight, item.downStation.trainDetail);
                } else {
                    helper.getView(R.id.ivTrainLeft).setVisibility(View.GONE);
                    helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                }


                // Chain matched on station names; only the first matching test applies. In mode 1,
                // downStation 嘉定北 or 航中路 hides the upper right connector and upper train and gives
                // the upper circle an end image, and item 花桥 or 虹桥火车站 does the same for the lower
                // half, while 奉贤新城 and 闵行开发区 only hide a left connector. In other modes those
                // roles swap between the two groups. A row matching no name shows all four
                // connectors.
                if (mode == 1) {
                    // equals is called on item.stName directly, so these comparisons need a
                    // non-null item name; downStation names are only read after a null test on
                    // downStation.
                    if (item.downStation != null && item.downStation.stName.equals("嘉定北")) {
                        helper.getView(R.id.ivUpRightGray).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivLeftUpGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                        if (item.downStation.isLocation) {
                            helper.setImageResource(R.id.ivCircleUp, R.drawable.end_blue);
                        }else {
                            helper.setImageResource(R.id.ivCircleUp, R.drawable.end_gray);
                        }
                    } else if (item.stName.equals("花桥")) {
                        helper.getView(R.id.ivDownRightGray).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivLeftDownGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivDownTrainRight).setVisibility(View.INVISIBLE);
                        if (item.isLocation) {
                            helper.setImageResource(R.id.ivCircleDown, R.drawable.end_blue);
                            helper.getView(R.id.ivDownLocation).setVisibility(View.VISIBLE);
                        }else {
                            helper.setImageResource(R.id.ivCircleDown, R.drawable.end_gray);
                            helper.getView(R.id.ivDownLocation).setVisibility(View.INVISIBLE);
                        }
                    } else if (item.downStation != null && item.downStation.stName.equals("航中路")) {
                        helper.getView(R.id.ivUpRightGray).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivLeftUpGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                        if (item.downStation.isLocation) {
                            helper.setImageResource(R.id.ivCircleUp, R.drawable.end_blue);
                        }else {
                            helper.setImageResource(R.id.ivCircleUp, R.drawable.end_gray);
                        }
                    } else if (item.stName.equals("虹桥火车站")) {
                        helper.getView(R.id.ivDownRightGray).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivLeftDownGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivDownTrainRight).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.layUp).setVisibility(View.INVISIBLE);
                        if (item.isLocation) {
                            helper.setImageResource(R.id.ivCircleDown, R.drawable.end_blue);
                            helper.getView(R.id.ivDownLocation).setVisibility(View.VISIBLE);
                        }else {
                            helper.setImageResource(R.id.ivCircleDown, R.drawable.end_gray);
                            helper.getView(R.id.ivDownLocation).setVisibility(View.INVISIBLE);
                        }
                    } else if (item.stName.equals("奉贤新城")) {
                        helper.getView(R.id.ivDownRightGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivLeftDownGray).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.layUp).setVisibility(View.INVISIBLE);
                    } else if (item.downStation != null && item.downStation.stName.equals("闵行开发区")) {
                        helper.getView(R.id.ivLeftUpGray).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivUpRightGray).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.ivUpRightGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivLeftUpGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivDownRightGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivLeftDownGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.layUp).setVisibility(View.VISIBLE);
                    }

                } else {
                    // Mirror of the mode 1 chain: here 闵行开发区 and 奉贤新城 get end circles and hidden
                    // trains, and the other four names only hide a left connector.
                    if (item.downStation!=null && item.downStation.stName.equals("嘉定北")) {
                        helper.getView(R.id.ivLeftUpGray).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivUpRightGray).setVisibility(View.VISIBLE);
                    } else if (item.stName.equals("花桥")) {
                        helper.getView(R.id.ivDownRightGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivLeftDownGray).setVisibility(View.INVISIBLE);
                    } else if (item.downStation!=null && item.downStation.stName.equals("航中路")) {
                        helper.getView(R.id.ivLeftUpGray).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivUpRightGray).setVisibility(View.VISIBLE);
                    } else if (item.stName.equals("虹桥火车站")) {
                        helper.getView(R.id.ivDownRightGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivLeftDownGray).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.layUp).setVisibility(View.INVISIBLE);
                    } else if (item.downStation!=null && item.downStation.stName.equals("闵行开发区")) {
                        helper.getView(R.id.ivUpRightGray).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivLeftUpGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivTrainRight).setVisibility(View.INVISIBLE);
                        if (item.downStation.isLocation) {
                            helper.setImageResource(R.id.ivCircleUp, R.drawable.end_blue);
                        }else {
                            helper.setImageResource(R.id.ivCircleUp, R.drawable.end_gray);
                        }
                    } else if (item.stName.equals("奉贤新城")) {
                        helper.getView(R.id.ivDownRightGray).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivLeftDownGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivDownTrainRight).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.layUp).setVisibility(View.INVISIBLE);
                        if(item.isLocation){
                            helper.setImageResource(R.id.ivCircleDown, R.drawable.end_blue);
                            helper.getView(R.id.ivDownLocation).setVisibility(View.VISIBLE);
                        }else {
                            helper.setImageResource(R.id.ivCircleDown, R.drawable.end_gray);
                            helper.getView(R.id.ivDownLocation).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        helper.getView(R.id.ivUpRightGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivLeftUpGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivDownRightGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivLeftDownGray).setVisibility(View.VISIBLE);
                        helper.getView(R.id.layUp).setVisibility(View.VISIBLE);
                    }

                }

                // Runs after the chain, so for these two names both lower connectors are shown
                // whatever the mode.
                if (item.stName.equals("虹桥2号航站楼")) {
                    helper.getView(R.id.ivLeftDownGray).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ivDownRightGray).setVisibility(View.VISIBLE);
                    helper.getView(R.id.layUp).setVisibility(View.VISIBLE);
                }

                if (item.stName.equals("奉浦大道")) {
                    helper.getView(R.id.ivLeftDownGray).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ivDownRightGray).setVisibility(View.VISIBLE);
                    helper.getView(R.id.layUp).setVisibility(View.VISIBLE);

                }

                // This block runs last and sets layUp in both branches, so it alone decides
                // layUp's visibility for every type 2 row; the layUp writes in the chain and the
                // two blocks above do not last past this point. The upper block is hidden when
                // downStation's name is one of the nine listed here, and shown otherwise,
                // including when downStation is null.
                if (item.downStation != null && (item.downStation.stName.equals("安亭")
                        || item.downStation.stName.equals("兆丰路")
                        || item.downStation.stName.equals("光明路")
                        || item.downStation.stName.equals("花桥")
                        || item.downStation.stName.equals("虹桥火车站")
                        || item.downStation.stName.equals("环城东路")
                        || item.downStation.stName.equals("望园路")
                        || item.downStation.stName.equals("金海湖")
                        || item.downStation.stName.equals("奉贤新城"))
                ) {
                    helper.getView(R.id.layUp).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.layUp).setVisibility(View.VISIBLE);
                }

                break;

            // Nothing is bound, so the row shows item_empty as inflated.
            case 3:
                break;

            case 4: //折叠双线
                // The down name reads item.downStation.stName before any null check, so a type 4
                // row needs a non-null downStation; the later null test only guards the down
                // half's views.
                helper.setText(R.id.tvUpStname, item.stName) //站名 上行
                        .setText(R.id.tvDownStname, item.downStation.stName) //站名 下行
                        .addOnClickListener(R.id.tvUpStname)
                        .addOnClickListener(R.id.tvDownStname)
                        .addOnClickListener(R.id.ivCircleUp)
                        .addOnClickListener(R.id.layUp)
                        .addOnClickListener(R.id.ivCircleDown);

                // The up half uses the plain artwork: 1 shows ivUpTrainLeft, 2 shows
                // ivUpTrainRight, any other value hides both.
                if (item.showArrivePosition == 1) { //上面显示 上行
                    helper.getView(R.id.ivUpTrainLeft).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ivUpTrainRight).setVisibility(View.INVISIBLE);
                    helper.addOnClickListener(R.id.ivUpTrainLeft);
                    setTrainImage(helper, R.id.ivUpTrainLeft, item.trainDetail);
                    helper.getView(R.id.ivUpTrainLeft).setTag(item.trainDetail);
                } else if (item.showArrivePosition == 2) { //下面显示 上行
                    helper.getView(R.id.ivUpTrainLeft).setVisibility(View.GONE);
                    helper.getView(R.id.ivUpTrainRight).setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.ivUpTrainRight);
                    helper.getView(R.id.ivUpTrainRight).setTag(item.trainDetail);
                    setTrainImage(helper, R.id.ivUpTrainRight, item.trainDetail);
                } else { //都不显示
                    helper.getView(R.id.ivUpTrainLeft).setVisibility(View.GONE);
                    helper.getView(R.id.ivUpTrainRight).setVisibility(View.INVISIBLE);
                }

                // The up half's location state sets ivUpLocation, the up circle image and size and
                // the label colour; ivLeftTrangle is hidden in both branches.
                if (item.isLocation) { //判断是否有gps 上行
                    helper.getView(R.id.ivUpLocation).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.ivCircleUp, R.drawable.icon_line_blue)
                            .setTextColor(R.id.tvUpStname, mContext.getResources().getColor(R.color.bg_theme));
                    helper.getView(R.id.ivLeftTrangle).setVisibility(View.INVISIBLE);
                    setIconSize(helper.getView(R.id.ivCircleUp), mContext, 24);
                } else {
                    helper.getView(R.id.ivLeftTrangle).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.ivUpLocation).setVisibility(View.INVISIBLE);
                    helper.setImageResource(R.id.ivCircleUp, R.drawable.circle_arrow_right)
                            .setTextColor(R.id.tvUpStname, mContext.getResources().getColor(R.color.font_gray_8));
                    setIconSize(helper.getView(R.id.ivCircleUp), mContext, 22);
                }

                // Up-station transfer icons are rebuilt each bind from item.lines, 20dp with a 2dp
                // top gap, skipping the current lineId.
                LinearLayout layoutLineNumUp = (LinearLayout) helper.getView(R.id.layUpNum);
                layoutLineNumUp.removeAllViews();
                String[] lineNumUp = item.lines.split(",");
                if (lineNumUp != null && lineNumUp.length > 0) {
                    for (int i = 0; i < lineNumUp.length; i++) {
                        if (!lineId.equals(lineNumUp[i])) {
                            ImageView imageView = new ImageView(mContext);
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil2.dp2px(mContext, 20), DensityUtil2.dp2px(mContext, 20));
                            linearParams.topMargin = DensityUtil2.dp2px(mContext, 2);
                            imageView.setLayoutParams(linearParams);
                            imageView.setImageResource(ResourceUtils.getLineNumIconFill(lineNumUp[i]));
                            layoutLineNumUp.addView(imageView);
                        }
                    }
                }

                if (item.downStation != null) {
                    // The down circle uses the reserves images and is made visible in both
                    // branches, so it is always shown while downStation exists.
                    if (item.downStation.isLocation) { //判断是否有gps 下行
                        helper.getView(R.id.ivCircleDown).setVisibility(View.VISIBLE);
                        helper.setImageResource(R.id.ivCircleDown, R.drawable.icon_line_blue_reserves)
                                .setTextColor(R.id.tvDownStname, mContext.getResources().getColor(R.color.bg_theme));
                        helper.getView(R.id.ivDownLocation).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivRightTrangle).setVisibility(View.INVISIBLE);
                        setIconSize(helper.getView(R.id.ivCircleDown), mContext, 24);
                    } else {
                        helper.getView(R.id.ivRightTrangle).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.ivCircleDown).setVisibility(View.VISIBLE);
                        helper.setImageResource(R.id.ivCircleDown, R.drawable.circle_arrow_right_reservies)
                                .setTextColor(R.id.tvDownStname, mContext.getResources().getColor(R.color.font_gray_8));
                        helper.getView(R.id.ivDownLocation).setVisibility(View.INVISIBLE);
                        setIconSize(helper.getView(R.id.ivCircleDown), mContext, 22);
                    }

                    // The down half is mirrored: showArrivePosition 1 uses ivDownTrainRight and 2
                    // uses ivDownTrainLeft, the reverse of the up half. Example: a downStation
                    // with showArrivePosition 2 and a bright train whose congestion is "舒适" gets
                    // train_normal_reservies in ivDownTrainLeft.
                    if (item.downStation.showArrivePosition == 1) { // 下方车次
                        helper.getView(R.id.ivDownTrainRight).setVisibility(View.VISIBLE);
                        helper.getView(R.id.ivDownTrainLeft).setVisibility(View.INVISIBLE);
                        helper.addOnClickListener(R.id.ivDownTrainRight);
                        helper.getView(R.id.ivDownTrainRight).setTag(item.downStation.trainDetail);
                        setReservedTrainImage(helper, R.id.ivDownTrainRight, item.downStation.trainDetail);
                    } else if (item.downStation.showArrivePosition == 2) {
                        helper.getView(R.id.ivDownTrainRight).setVisibility(View.GONE);
                        helper.getView(R.id.ivDownTrainLeft).setVisibility(View.VISIBLE);
                        helper.addOnClickListener(R.id.ivDownTrainLeft);
                        helper.getView(R.id.ivDownTrainLeft).setTag(item.downStation.trainDetail);
                        setReservedTrainImage(helper, R.id.ivDownTrainLeft, item.downStation.trainDetail);
                    } else {
                        helper.getView(R.id.ivDownTrainRight).setVisibility(View.GONE);
                        helper.getView(R.id.ivDownTrainLeft).setVisibility(View.INVISIBLE);
                    }

                    LinearLayout layoutLineNumDown = (LinearLayout) helper.getView(R.id.layDownNum);
                    layoutLineNumDown.removeAllViews();
                    // Down-station icons come from downStation.lines but still skip the row's
                    // lineId, with the same 20dp size and 2dp gap as the up half.
                    String[] lineNumDown = item.downStation.lines.split(",");
                    if (lineNumDown != null && lineNumDown.length > 0) {
                        for (int i = 0; i < lineNumDown.length; i++) {
                            if (!lineId.equals(lineNumDown[i])) {
                                ImageView imageView = new ImageView(mContext);
                                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil2.dp2px(mContext, 20), DensityUtil2.dp2px(mContext, 20));
                                linearParams.topMargin = DensityUtil2.dp2px(mContext, 2);
                                imageView.setLayoutParams(linearParams);
                                imageView.setImageResource(ResourceUtils.getLineNumIconFill(lineNumDown[i]));
                                layoutLineNumDown.addView(imageView);
                            }
                        }

                    }
                }

                break;

        }

    }


    /**
     * Rebinds all rows because mode changes which side type 1 rows draw and which end styling type
     * 2 rows get; without notifyDataSetChanged only rows bound later would show the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Replaces the view's layout params with new LinearLayout params of size by size dp, which
     * drops any other params set in the layout XML, such as gravity, weight or other margins. Size
     * 22 gets a 1dp top margin and any other size none, so a 22dp circle (1 + 11 = 12dp) and a
     * 24dp circle (0 + 12 = 12dp) share the same vertical centre.
     */
    public void setIconSize(View view, Context context, int size) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(DensityUtil2.dp2px(context, size), DensityUtil2.dp2px(context, size));
        if (size == 22) {
            linearParams.topMargin = DensityUtil2.dp2px(context, 1);
        } else {
            linearParams.topMargin = 0;
        }
        view.setLayoutParams(linearParams);
    }
}
