// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.holder.CBViewHolderCreator).
package com.bigkoo.convenientbanner.holder;

/** Makes a new page holder each time the banner needs one. */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
