/*
 * Read-only notice dialog: the text given at construction is rendered once in onCreate and never
 * changed afterwards, and the close button is the only control it wires.
 */
package com.app.shanghai.metro.ui.arrivalreminding.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.shanghai.metro.R;

/**
 * Shows the full text of a running notice (the scrolling notice line of the home, trip, route
 * and arrival screens) in a dialog closed by its button.
 */
public class RunInfoDialog extends Dialog {

    private final String content;

    public RunInfoDialog(Context context, String content) {
        // Shares the action-sheet style with the other dialogs of these screens.
        super(context, R.style.ActionSheetDialogStyle);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_run_info);
        // A null or empty text leaves this view blank rather than going through Html.fromHtml.
        TextView tvContent = findViewById(R.id.tvRunInfoContent);
        // Notices may carry simple HTML markup such as <br/>.
        tvContent.setText(TextUtils.isEmpty(content) ? "" : Html.fromHtml(content));
        findViewById(R.id.tvRunInfoClose).setOnClickListener(v -> dismiss());
    }
}
