/*
 * Callback through which the merchant presenter hands the fetched merchant list to the screen.
 */
package com.app.shanghai.metro.ui.payset.other;

import com.app.shanghai.metro.base.BaseView;
import com.app.shanghai.metro.output.QrMarchant;

import java.util.List;

public interface PaySetOtherView extends BaseView {
    void showMerchants(List<QrMarchant> list);
}
