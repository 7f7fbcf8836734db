package com.app.shanghai.metro.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The BRVAH 2.x stand-in: rows are bound by convert, and item and child clicks report the item's
 * position in the data, with header rows not counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrvahAdapterTest {

    private Activity activity;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_2,
                new ArrayList<>(Arrays.asList("Xinzhuang", "Xujiahui"))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item).addOnClickListener(android.R.id.text2);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> clicks.add("item " + a.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.add("child " + position));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 1600);
    }

    private View row(int adapterPosition) {
        return recyclerView.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    @Test
    public void convertBindsEachItem() {
        layout();
        assertEquals(2, adapter.getItemCount());
        assertEquals("Xujiahui", ((TextView) row(1).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void clicksReportDataPositionsAfterTheHeader() {
        adapter.addHeaderView(new TextView(activity));
        layout();
        assertEquals(3, adapter.getItemCount());
        row(2).performClick();
        row(1).findViewById(android.R.id.text2).performClick();
        assertEquals(Arrays.asList("item Xujiahui", "child 0"), clicks);
    }

    @Test
    public void newDataReplacesAndAddDataAppends() {
        adapter.setNewData(new ArrayList<>(Arrays.asList("Lujiazui")));
        adapter.addData(Arrays.asList("Century Avenue"));
        layout();
        assertEquals(Arrays.asList("Lujiazui", "Century Avenue"), adapter.getData());
        assertEquals("Century Avenue", ((TextView) row(1).findViewById(android.R.id.text1)).getText().toString());
    }
}
