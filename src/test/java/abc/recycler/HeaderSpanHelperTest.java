/*
 * Gives HeaderSpanHelper a RecyclerView whose adapter reports fixed view types, then reads the
 * span-size lookup the helper leaves on the layout manager. On a four-column GridLayoutManager,
 * rows of the header type must take the full span count and other rows one cell. With a
 * LinearLayoutManager the helper must leave the manager as it is.
 */
package abc.recycler;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Header rows of a sectioned list take the whole row of a grid; other rows keep their span.
 */
@RunWith(RobolectricTestRunner.class)
public class HeaderSpanHelperTest {

    /**
     * The view type that marks a header row. It is passed to the helper as the type that should
     * span the grid.
     */
    private static final int HEADER = 1;

    /**
     * Adapter whose item count and per-position view types come straight from the varargs array.
     * Holders wrap empty Views, since only getItemViewType matters to the helper.
     */
    private static class TypedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int[] types;

        TypedAdapter(int... types) {
            this.types = types;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return types.length;
        }

        @Override
        public int getItemViewType(int position) {
            return types[position];
        }
    }

    @Test
    public void headersSpanTheGridAndOtherRowsKeepOneCell() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        GridLayoutManager grid = new GridLayoutManager(RuntimeEnvironment.getApplication(), 4);
        recyclerView.setLayoutManager(grid);
        // Positions 0 and 3 are headers, and positions 1, 2 and 4 have type 2.
        TypedAdapter adapter = new TypedAdapter(HEADER, 2, 2, HEADER, 2);
        HeaderSpanHelper.onAttachedToRecyclerView(recyclerView, adapter, HEADER);
        GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
        // A header spans 4, the grid's span count, so it fills its row. A type-2 row spans 1.
        assertEquals(4, lookup.getSpanSize(0));
        assertEquals(1, lookup.getSpanSize(1));
        assertEquals(4, lookup.getSpanSize(3));
        assertEquals(1, lookup.getSpanSize(4));
    }

    @Test
    public void aListThatIsNoGridIsLeftAlone() {
        RecyclerView recyclerView = new RecyclerView(RuntimeEnvironment.getApplication());
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        HeaderSpanHelper.onAttachedToRecyclerView(recyclerView, new TypedAdapter(HEADER), HEADER);
        // Only the manager's class is checked: attaching to a non-grid list must not throw or swap
        // in another manager.
        assertEquals(androidx.recyclerview.widget.LinearLayoutManager.class, recyclerView.getLayoutManager().getClass());
    }
}
