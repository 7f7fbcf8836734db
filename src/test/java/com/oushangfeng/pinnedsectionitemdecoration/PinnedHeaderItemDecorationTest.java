package com.oushangfeng.pinnedsectionitemdecoration;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pinned header is the nearest header row at or above the first visible row (J63 country
 * list).
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedHeaderItemDecorationTest {

    private static final int HEADER = 1;
    private static final int ROW = 2;

    @Test
    public void theNearestHeaderAtOrAboveIsPinned() {
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(HEADER).create();
        RecyclerView.Adapter<?> adapter = new TypesAdapter(ROW, HEADER, ROW, ROW, HEADER, ROW);
        assertEquals(RecyclerView.NO_POSITION, decoration.headerPositionAtOrBefore(adapter, 0));
        assertEquals(1, decoration.headerPositionAtOrBefore(adapter, 1));
        assertEquals(1, decoration.headerPositionAtOrBefore(adapter, 3));
        assertEquals(4, decoration.headerPositionAtOrBefore(adapter, 5));
        // A position past the end counts from the last row.
        assertEquals(4, decoration.headerPositionAtOrBefore(adapter, 40));
    }

    @Test
    public void anotherHeaderTypeIsNotPinned() {
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(ROW).create();
        assertEquals(RecyclerView.NO_POSITION,
                decoration.headerPositionAtOrBefore(new TypesAdapter(HEADER, HEADER), 1));
    }

    private static class TypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int[] types;

        TypesAdapter(int... types) {
            this.types = types;
        }

        @Override
        public int getItemViewType(int position) {
            return types[position];
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return types.length;
        }
    }
}
