/*
 * Gives each search row one of six layouts by its item type and fills in only the rows that carry
 * data. Type 3 shows the item's message. Types 4 and 5 share one layout and differ only in the tip
 * text. Types 1, 2 and 6 are shown as inflated, with nothing bound.
 */
package com.app.shanghai.metro.ui.search;

import abc.entity.SearchItem;

import com.app.shanghai.metro.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAdatper extends BaseMultiItemQuickAdapter<SearchItem, BaseViewHolder> {

    /**
     * Each number registered here must match a value that SearchItem.getItemType returns.
     */
    public SearchAdatper(List<SearchItem> data) {
        super(data);
        addItemType(1, R.layout.item_search_intelligent);
        addItemType(2, R.layout.item_search_intelligent_sorry);
        addItemType(3, R.layout.item_search_mine);
        addItemType(4, R.layout.item_search_intelligent_home_company);
        addItemType(5, R.layout.item_search_intelligent_home_company);
        addItemType(6, R.layout.item_search_intelligent_noconnect);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchItem item) {
        // 3 shows a message, 4 and 5 ask the user to set a company or home address
        switch (item.getItemType()) {
            case 3:
                helper.setText(R.id.tvMsg, item.getMessage());
                break;
            case 4:
                // addOnClickListener reports taps on tvSet through the adapter's child-click
                // listener. That listener is attached by whoever owns this adapter, not here.
                helper.addOnClickListener(R.id.tvSet).setText(R.id.tvSetTips, R.string.setCompanyPlease);
                break;
            case 5:
                helper.addOnClickListener(R.id.tvSet).setText(R.id.tvSetTips, R.string.setHomePlease);
                break;
        }

    }
}
