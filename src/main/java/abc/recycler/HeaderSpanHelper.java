/*
 * Static helpers that an adapter calls from its own onAttachedToRecyclerView and
 * onViewAttachedToWindow, passing the view type of its header rows. The grid case is decided per
 * position through a wrapping SpanSizeLookup; the staggered case is decided per view through its
 * layout params.
 */
package abc.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Lets the header rows of a sectioned adapter take a whole row in a grid. In a GridLayoutManager,
 * rows of the header item type span every column; in a StaggeredGridLayoutManager, a header row is
 * made full-span when it is attached. Other layout managers are left as they are.
 */
public class HeaderSpanHelper {

    public static void onAttachedToRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter adapter,
                                                final int headerType) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The lookup in place before is kept so that non-header rows keep their spans; with no
            // previous lookup they get 1.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == headerType) {
                        // For example, with 3 columns a header returns 3 and takes the whole row.
                        return gridLayoutManager.getSpanCount();
                    }
                    // Other rows keep the span the layout manager gave them before.
                    return spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    public static void onViewAttachedToWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter,
                                              int headerType) {
        // The layout position is -1 while the holder is not laid out. The range check keeps
        // getItemViewType from being asked about an invalid index.
        int position = holder.getLayoutPosition();
        if (position < 0 || position >= adapter.getItemCount() || adapter.getItemViewType(position) != headerType) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only staggered layout params carry a full-span flag. Other layout params are left
        // untouched, so calling this under a grid or list layout changes nothing.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }
    }
}
