// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.listener.OnItemClickListener).
package com.bigkoo.convenientbanner.listener;

/** Told which page (its index in the data list) was clicked. */
public interface OnItemClickListener {

    void onItemClick(int position);
}
