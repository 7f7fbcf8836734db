/*
 * Plain-text counterpart of RunInfoDialog: the message is set as given with no HTML parsing, so
 * the line breaks already in the string separate the notices.
 */
package com.app.shanghai.metro.ui.arrivalreminding.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.app.shanghai.metro.R;

/**
 * Shows the notices of the train's line (one per line of the message) over the all-stations
 * strip; its button closes it.
 */
public class TrainMessageDialog extends Dialog {

    private final String message;

    public TrainMessageDialog(Context context, String message) {
        super(context, R.style.ActionSheetDialogStyle);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_train_message);
        TextView tvMessage = findViewById(R.id.tvTrainMessage);
        // A null message leaves the view empty, since TextView shows null text as an empty string.
        tvMessage.setText(message);
        findViewById(R.id.tvTrainMessageSure).setOnClickListener(v -> dismiss());
    }
}
