/*
 * Creates one check box per tag in layTags when the dialog is created, and keeps the boxes in tag
 * order. On submit it gathers the rounded star score, the ids of the checked boxes and the trimmed
 * remark into a TravelScoreReq, hands it to the listener and dismisses the dialog. Cancel only
 * dismisses, without calling the listener. The views are looked up in onCreate, so submit relies
 * on the dialog having been shown first.
 */
package abc.travelscore;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.input.TravelScoreReq;
import com.app.shanghai.metro.output.TravelScoreTag;

import java.util.ArrayList;
import java.util.List;

/**
 * Rates the trip just ended on the exit success page: a score of 1 to 5 stars, the tags that fit
 * and an optional remark, handed to the listener on submit.
 */
public class TravelScoreDialog extends Dialog {

    /**
     * Receives the filled request when the user submits.
     */
    public interface OnSubmitListener {
        void onSubmit(TravelScoreReq travelScoreReq);
    }

    private final List<TravelScoreTag> tags;
    /**
     * Filled in onCreate; each box carries its tag's id as its view tag.
     */
    private final List<CheckBox> tagBoxes = new ArrayList<>();
    private OnSubmitListener onSubmitListener;
    private RatingBar rbScore;
    private EditText etRemark;

    /**
     * tags may be null when they have not loaded yet; the dialog then offers none.
     */
    public TravelScoreDialog(Activity activity, List<TravelScoreTag> tags) {
        super(activity, R.style.ActionSheetDialogStyle);
        // A null list becomes an empty one, so the loop in onCreate just adds no boxes.
        this.tags = tags == null ? new ArrayList<TravelScoreTag>() : tags;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_travel_score);
        rbScore = findViewById(R.id.rbScore);
        etRemark = findViewById(R.id.etRemark);
        LinearLayout layTags = findViewById(R.id.layTags);
        for (TravelScoreTag tag : tags) {
            CheckBox box = new CheckBox(getContext());
            box.setText(tag.tagName);
            // submit casts this back to String, so tagId is expected to be a String.
            box.setTag(tag.tagId);
            layTags.addView(box);
            tagBoxes.add(box);
        }
        TextView tvSubmit = findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A rating of zero stars is not sent; the dialog stays open until a score is chosen.
     */
    void submit() {
        // Math.round rounds halves up: 2.5 stars gives 3, while 0.4 gives 0 and is refused below.
        int score = Math.round(rbScore.getRating());
        if (score <= 0) {
            return;
        }
        TravelScoreReq req = new TravelScoreReq();
        req.score = score;
        req.tagIds = new ArrayList<>();
        for (CheckBox box : tagBoxes) {
            if (box.isChecked()) {
                req.tagIds.add((String) box.getTag());
            }
        }
        // An untouched or blank remark is sent as an empty string, not null.
        req.remark = etRemark.getText().toString().trim();
        if (onSubmitListener != null) {
            onSubmitListener.onSubmit(req);
        }
        // Dismisses even when no listener is set, so the score is then simply dropped.
        dismiss();
    }
}
