/*
 * View contract the presenter uses to toggle the skin entry.
 */
package com.app.shanghai.metro.ui.mine.page;

import com.app.shanghai.metro.base.BaseView;

public interface InterfaceDisplayView extends BaseView {
    void setChangeSkinVisible(boolean isVisible);
}
