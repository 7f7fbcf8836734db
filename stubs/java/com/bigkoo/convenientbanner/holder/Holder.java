// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner.holder.Holder), which no Maven
// registry serves. Written from this project's banner holders.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes the view of one banner page and fills it with the page's data. */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
