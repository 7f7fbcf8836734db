/*
 * Options are a list of strings, shown one per row with the platform's simple list item. The
 * listener gets the ListView's own callback arguments, so position indexes into names. The title
 * and names are read only in onCreate, so they must be in place before the dialog is first shown.
 */
package com.app.shanghai.metro.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shanghai.metro.R;

import java.util.List;

/**
 * A list of options at the bottom of the screen with a cancel button under it. A tap on an option
 * closes the dialog and tells the listener its position; cancel only closes it.
 */
public class SelectDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Activity activity;
    private final SelectDialogListener listener;
    /**
     * Read when onCreate builds the adapter, with one row per element in list order.
     */
    private final List<String> names;
    /**
     * Null or empty leaves the title view as the layout defines it; only a non-empty title is set
     * and made visible.
     */
    private String title;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    /** The same list under a title. */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names, String title) {
        // Runs the other constructor first and then stores the title, which onCreate reads once.
        this(activity, theme, listener, names);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_list);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        if (title != null && title.length() > 0) {
            TextView tvTitle = findViewById(R.id.tvTitle);
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        ListView listView = findViewById(R.id.listView);
        // The activity is the adapter's context for inflating the rows.
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismisses first, so the listener runs while the dialog is already closing and can
            // open another one.
            dismiss();
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
    }
}
