/*
 * Presenter for the in-station arrival screen: it fetches a line's stations and its device
 * elements through DataService and pushes them to StationArrivalView. loadElements stores the
 * direction and, on success, the element list, then runs showDetailInfos and showElements. Both of
 * these filter the stored list again by the same direction rule. The number of matching entries
 * picks the layout: more than one is split by door side, exactly one uses the single-direction
 * layout, and none leaves the view alone. loadLineDetail is a separate request that delivers
 * either the station list or an error message.
 */
package com.app.shanghai.metro.ui.arrivalreminding.instation;

import android.text.TextUtils;

import com.app.shanghai.metro.base.BaseObserver;
import com.app.shanghai.metro.base.ResponseCallbackWithToast;
import com.app.shanghai.metro.data.DataService;
import com.app.shanghai.metro.output.BlueToothElement;
import com.app.shanghai.metro.output.BlueToothElementDetail;
import com.app.shanghai.metro.output.BlueToothElementDetailInfo;
import com.app.shanghai.metro.output.BlueToothElementRsp;
import com.app.shanghai.metro.output.getLineDetailRes;
import com.app.shanghai.metro.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StationArrivalPresenter extends BasePresenter {
    /**
     * Source for both requests, supplied through the constructor, which the factory fills from a
     * provider.
     */
    private DataService dataService;
    /**
     * Last device list returned by getBlueToothElement; it is null until the first successful load
     * and is replaced whole on each later one.
     */
    private List<BlueToothElement> elements;
    /**
     * Travel direction set by loadElements: 1 keeps entries whose direction is "down", and any
     * other value keeps "up".
     */
    private int direction;

    public StationArrivalPresenter(DataService dataService) {
        this.dataService = dataService;
    }

    /**
     * 填充消息对象
     */
    public BlueToothElementDetailInfo fillDetailInfo(BlueToothElementDetailInfo info, BlueToothElementDetail detail, String openway) {
        // Copies one detail into the matching field of info by its element code and returns the
        // same object, so repeated calls merge entries and a later detail with the same code
        // overwrites the earlier value. WC stores the code itself rather than desc. An
        // unrecognised code changes only openway, which every call sets.
        if (StringUtils.equals(detail.element, "WC")) {
            info.WC = detail.element;
        }else if (StringUtils.equals(detail.element, "TR")) {
            info.TR = detail.desc;
        }else if (StringUtils.equals(detail.element, "EX")) {
            info.EX = detail.desc;
        }else if (StringUtils.equals(detail.element, "WA")) {
            info.WA = detail.desc;
        }else if (StringUtils.equals(detail.element, "ES")) {
            info.ES = detail.desc;
        }else if (StringUtils.equals(detail.element, "ST")) {
            info.ST = detail.desc;
        }else if (StringUtils.equals(detail.element, "TXT")) {
            info.TXT = detail.desc;
        }else if (StringUtils.equals(detail.element, "ESST")) {
            info.ESST = detail.desc;
        }
        info.openway = openway;
        return info;
    }

    /**
     * 展示设备信息
     */
    void showElements() {
        // Filters the stored list by direction and chooses a layout by match count: above one,
        // details are pooled by door side; exactly one, that entry's own detail list goes to the
        // single-direction view; zero, the view is not called. Any exception is swallowed.
        try {
            List<BlueToothElement> filteredElements = new ArrayList<>();
            if (this.elements != null) {
                for (BlueToothElement element : this.elements) {
                    // Example: with direction 1 and entries marked down, up, down, the two down
                    // entries are kept, which gives the two-sided layout.
                    if (direction == 1) {
                        // 下行
                        if (StringUtils.equals(element.direction, "down")) {
                            filteredElements.add(element);
                        }
                    } else {
                        // 上行
                        if (StringUtils.equals(element.direction, "up")) {
                            filteredElements.add(element);
                        }
                    }
                }
            }

            // 1、长度等于1说明 是标准默认的，不需要展示左边和右边
            // 2、长度大于1，说明是两个方向都有

            if (filteredElements.size() > 1) {
                //说明是两个方向

                List<BlueToothElementDetail> leftList = new ArrayList<>();
                List<BlueToothElementDetail> rightList = new ArrayList<>();
                for (BlueToothElement element : filteredElements) {
                    // Any openway other than "left", including null, counts as the right side, and
                    // several entries on one side have their details appended in list order.
                    if (StringUtils.equals(element.openway, "left")) {
                        // 左侧
                        List<BlueToothElementDetail> leftElements = element.elements;
                        if (leftElements != null) {
                            for (BlueToothElementDetail detail : leftElements) {
                                leftList.add(detail);
                            }
                        }
                    } else {
                        // 右侧
                        List<BlueToothElementDetail> rightElements = element.elements;
                        if (rightElements != null) {
                            for (BlueToothElementDetail detail : rightElements) {
                                rightList.add(detail);
                            }
                        }
                    }
                }

                // The view may have detached by the time the response arrives, so each view call
                // is guarded.
                if (this.view != null) {
                    this.view.showDirectionalElements(leftList, rightList);
                }

            } else if (filteredElements.size() > 0) {
                //说明是单个方向
                if (this.view != null) {
                    // The entry's detail list is passed as it is and may be null.
                    this.view.showSingleDirectionElements(filteredElements.get(0).elements);
                }
            }
        } catch (Exception e) {

        }


    }

    /** 展示站厅详情
     *
     */
    void showDetailInfos() {
        // Failures here are swallowed silently; entries with a null elements list are skipped in
        // the two-way branch.
        try {
            // Uses the same direction filter as showElements, then groups details by their local
            // code: 41 is an end, 42 a gate and 43 stairs; other codes are ignored.
            List<BlueToothElement> filteredElements = new ArrayList<>();
            if (this.elements != null) {
                for (BlueToothElement element : this.elements) {
                    if (direction == 1) {
                        // 下行
                        if (StringUtils.equals(element.direction, "down")) {
                            filteredElements.add(element);
                        }
                    } else {
                        // 上行
                        if (StringUtils.equals(element.direction, "up")) {
                            filteredElements.add(element);
                        }
                    }
                }
            }

            // One info for each side and location, created on the first matching detail, so an
            // absent location stays null and is left out of the lists or passed as null.
            BlueToothElementDetailInfo leftEndTxtInfo = null; // 左端
            BlueToothElementDetailInfo rightEndTxtInfo = null; // 右端
            BlueToothElementDetailInfo leftGateEndTxtInfo = null; //左闸机
            BlueToothElementDetailInfo rightGateEndTxtInfo = null; //右闸机
            BlueToothElementDetailInfo leftstairsEndTxtInfo = null; //左楼梯
            BlueToothElementDetailInfo rightstairsEndTxtInfo = null; //右楼梯

            // 1、长度等于1说明 是标准默认的，不需要展示左边和右边
            // 2、长度大于1，说明是两个方向都有

            if (filteredElements.size() > 1) {
                //说明是两个方向

                List<BlueToothElementDetailInfo> leftList = new ArrayList<>();
                List<BlueToothElementDetailInfo> rightList = new ArrayList<>();
                List<BlueToothElementDetailInfo> centerList = new ArrayList<>();

                for (BlueToothElement element : filteredElements) {
                    List<BlueToothElementDetail> elements = element.elements;
                    if (elements == null) {
                        continue;
                    }
                    if (StringUtils.equals("left", element.openway)) {
                        for (BlueToothElementDetail detail : elements) {
                            // local is turned into a string whatever its type, so a value of 41
                            // matches "41". Several details at one location merge into a single
                            // info through fillDetailInfo; for example, a TR and an EX both at 41
                            // fill TR and EX of the same object.
                            if (StringUtils.equals(detail.local + "", "41")) {
                                if (leftEndTxtInfo == null) {
                                    leftEndTxtInfo = new BlueToothElementDetailInfo();
                                }
                                fillDetailInfo(leftEndTxtInfo, detail, element.openway);
                            }else {
                                if (StringUtils.equals(detail.local + "", "42")) {
                                    if (leftGateEndTxtInfo == null) {
                                        leftGateEndTxtInfo = new BlueToothElementDetailInfo();
                                    }
                                    fillDetailInfo(leftGateEndTxtInfo, detail, element.openway);
                                }else if (StringUtils.equals(detail.local + "", "43")) {
                                    if (leftstairsEndTxtInfo == null) {
                                        leftstairsEndTxtInfo = new BlueToothElementDetailInfo();
                                    }
                                    fillDetailInfo(leftstairsEndTxtInfo, detail, element.openway);
                                }
                            }
                        }
                    } else {
                        for (BlueToothElementDetail detail : elements) {
                            if (StringUtils.equals(detail.local + "", "41")) {
                                if (rightEndTxtInfo == null) {
                                    rightEndTxtInfo = new BlueToothElementDetailInfo();
                                }
                                fillDetailInfo(rightEndTxtInfo, detail, element.openway);
                            }else{
                                if (StringUtils.equals(detail.local + "", "42")) {
                                    if (rightGateEndTxtInfo == null) {
                                        rightGateEndTxtInfo = new BlueToothElementDetailInfo();
                                    }
                                    fillDetailInfo(rightGateEndTxtInfo, detail, element.openway);
                                }else if (StringUtils.equals(detail.local + "", "43")) {
                                    if (rightstairsEndTxtInfo == null) {
                                        rightstairsEndTxtInfo = new BlueToothElementDetailInfo();
                                    }
                                    fillDetailInfo(rightstairsEndTxtInfo, detail, element.openway);
                                }
                            }
                        }
                    }
                }

                // Lists are grouped by location, not by side: the first holds end infos (left,
                // then right), the middle holds gate infos (left, then right) and the last holds
                // stair infos (right, then left), so each list has zero to two items.
                if (leftEndTxtInfo != null) {
                    leftList.add(leftEndTxtInfo);
                }
                if (rightEndTxtInfo != null) {
                    leftList.add(rightEndTxtInfo);
                }

                if (leftGateEndTxtInfo != null) {
                    centerList.add(leftGateEndTxtInfo);
                }
                if (rightGateEndTxtInfo != null) {
                    centerList.add(rightGateEndTxtInfo);
                }

                if (rightstairsEndTxtInfo != null) {
                    rightList.add(rightstairsEndTxtInfo);
                }
                if (leftstairsEndTxtInfo != null) {
                    rightList.add(leftstairsEndTxtInfo);
                }

                if (this.view != null) {
                    this.view.showTwoWayDetails(leftList,centerList,rightList);
                }

            } else if (filteredElements.size() > 0) {
                //说明是单个方向
                List<BlueToothElementDetail> leftElements = filteredElements.get(0).elements;
                if (leftElements != null) {
                    for (BlueToothElementDetail detail : leftElements) {
                        if (StringUtils.equals(detail.local + "", "41")) {
                            if (leftEndTxtInfo == null) {
                                leftEndTxtInfo = new BlueToothElementDetailInfo();
                            }
                            fillDetailInfo(leftEndTxtInfo, detail, filteredElements.get(0).openway);
                        }else {
                            if (StringUtils.equals(detail.local + "", "42")) {
                                if (leftGateEndTxtInfo == null) {
                                    leftGateEndTxtInfo = new BlueToothElementDetailInfo();
                                }
                                fillDetailInfo(leftGateEndTxtInfo, detail, filteredElements.get(0).openway);
                            }else if (StringUtils.equals(detail.local + "", "43")) {
                                if (rightstairsEndTxtInfo == null) {
                                    rightstairsEndTxtInfo = new BlueToothElementDetailInfo();
                                }
                                fillDetailInfo(rightstairsEndTxtInfo, detail, filteredElements.get(0).openway);
                            }
                        }
                    }
                }
                if (this.view != null) {
                    this.view.showSingleDirectionDetails(leftEndTxtInfo,leftGateEndTxtInfo,rightstairsEndTxtInfo);
                }
            }

            // Office location is read from the first filtered entry in both layouts, and only when
            // at least one entry matched.
            if (filteredElements.size() > 0) {
                if (this.view != null) {
                    this.view.showOfficeLocation(filteredElements.get(0).stationofficelocation);
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * view.context() is read when the request is built, so a view must be attached at call time;
     * the request is registered through addSubscription.
     */
    void loadLineDetail(String lineId) {
        addSubscription(dataService.getLineDetail(lineId, new ResponseCallbackWithToast<getLineDetailRes>(view.context()) {
            @Override
            protected void next(getLineDetailRes data) {
                if (view != null) {
                    // errCode "9999" is the success case here and delivers stationList, while any
                    // other code shows errMsg. Loading is hidden in both cases and on error.
                    if (TextUtils.equals("9999", data.errCode)) {
                        StationArrivalPresenter.this.view.showStations(data.stationList);
                    } else {
                        view.showMsg(data.errMsg);
                    }
                    view.hideLoading();
                }
            }

            @Override
            protected void onError(String code, String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.onError(msg);
                }
            }
        }));
    }

    /**
     * Stores direction first, so both display methods filter with it once the response arrives. On
     * success the response's data replaces elements, then detail infos are shown before the
     * element lists.
     */
    void loadElements(final String lineId, final int direction) {
        this.direction = direction;
        this.dataService.getBlueToothElement(lineId, new BaseObserver<BlueToothElementRsp>(this.view) {
            @Override
            protected void onSuccess(BlueToothElementRsp data) {
                StationArrivalPresenter.this.elements = data.data;
                showDetailInfos();
                showElements();
            }
        });
    }
}
