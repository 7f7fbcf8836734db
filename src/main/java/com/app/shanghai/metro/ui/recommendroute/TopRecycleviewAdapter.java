/*
 * Adapter over Segment items that passes layout id 0 to its superclass and binds nothing in
 * convert.
 */
package com.app.shanghai.metro.ui.recommendroute;

import com.app.shanghai.metro.output.Segment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TopRecycleviewAdapter extends BaseQuickAdapter<Segment, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, Segment item) {

    }

    protected TopRecycleviewAdapter() {
        super(0);
    }
}
