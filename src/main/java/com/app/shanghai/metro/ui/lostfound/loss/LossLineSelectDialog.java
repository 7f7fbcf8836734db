/*
 * Full-screen dialog that shows the given lines in a three-column grid and lets the user pick up
 * to three, then reports the picks as a map of comma-joined names and ids. onCreate sets the
 * layout, builds views and the adapter in initViews, and then fills the adapter and rebuilds
 * selectedLines in loadLines; that order matters because loadLines uses lineAdapter. The
 * isSelected flag on each Line object holds the picked state, and the click handler keeps
 * selectedLines in step with it.
 */
package com.app.shanghai.metro.ui.lostfound.loss;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.utils.AppLanguageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LossLineSelectDialog extends Dialog implements View.OnClickListener {
    private BaseQuickAdapter<Line, BaseViewHolder> lineAdapter;
    private Context context;
    private ArrayList<Line> lines;
    private View closeView;
    private TextView sureTextView;
    private TextView cancelTextView;
    private RecyclerView lineList;
    private Button confirmButton;
    /**
     * Chosen lines in pick order; this is null until loadLines runs in onCreate, so buildResult
     * needs the dialog to have been created.
     */
    private List<Line> selectedLines;
    private OnLinesSelectedListener listener;

    public LossLineSelectDialog(Context context, ArrayList<Line> lines) {
        super(context);
        this.context = context;
        // lines is kept by reference and its Line objects have isSelected changed in place, so a
        // later dialog built on the same list opens with the same picks.
        this.lines = lines;
    }

    private void initViews() {
        sureTextView = findViewById(R.id.btnSure);
        cancelTextView = findViewById(R.id.btnCancel);
        lineList = findViewById(R.id.recyLine);
        closeView = findViewById(R.id.viewClose);
        ImageView ivSelect = findViewById(R.id.ivSelect);
        confirmButton = findViewById(R.id.btnConfitm);
        closeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        sureTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        (lineAdapter = new BaseQuickAdapter<Line, BaseViewHolder>(R.layout.item_line) {
            @Override
            protected void convert(BaseViewHolder helper, Line item) {
                // The label is lineNameShort when the current language is zh and lineNameEn
                // otherwise; selected items show ivSelect, a highlighted background and white
                // text.
                helper.setText(R.id.tvLine, AppLanguageUtils.getCurrentLanguage().equals("zh") ? item.lineNameShort : item.lineNameEn)
                        .setVisible(R.id.ivSelect, item.isSelected)
                        .setBackgroundRes(R.id.tvLine, item.isSelected ? R.color.third_open : R.drawable.edit_gray_background)
                        .setTextColor(R.id.tvLine, item.isSelected ? context.getResources().getColor(R.color.font_white) : context.getResources().getColor(R.color.font_black));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The handler restyles the clicked row's views directly rather than rebinding
                // through convert, and updates isSelected and selectedLines together.
                Line item = (Line) adapter.getData().get(position);
                ImageView ivSelect = view.findViewById(R.id.ivSelect);
                TextView tvLine = view.findViewById(R.id.tvLine);
                if (item.isSelected) {
                    ivSelect.setVisibility(View.GONE);
                    item.isSelected = false;
                    tvLine.setBackgroundResource(R.drawable.edit_gray_background);
                    tvLine.setTextColor(context.getResources().getColor(R.color.font_black));
                    // Removal compares references, so only the exact Line object clicked is
                    // dropped from selectedLines.
                    for (Iterator iterator = selectedLines.iterator(); iterator.hasNext(); ) {
                        Line line = (Line) iterator.next();
                        if (line == item) {
                            iterator.remove();
                        }
                    }
                } else {
                    // A new pick is ignored while three lines are already chosen; one must be
                    // cleared first.
                    if (selectedLines.size() < 3) {
                        ivSelect.setVisibility(View.VISIBLE);
                        item.isSelected = true;
                        tvLine.setBackgroundResource(R.drawable.edit_lightblue_background2);
                        tvLine.setTextColor(context.getResources().getColor(R.color.font_white));
                        selectedLines.add(item);
                    }
                }
            }
        });
        lineList.setLayoutManager(new GridLayoutManager(context, 3));
        lineList.setAdapter(lineAdapter);
    }

    /**
     * Returns null when nothing is picked. Otherwise lineNameShort values and lineNo values are
     * joined in pick order, each followed by a comma that is then cut off; two picks with
     * lineNameShort 1 and 2 give name "1,2". name always uses lineNameShort, whatever language the
     * grid shows.
     */
    public HashMap buildResult() {
        if (selectedLines.size() == 0) {
            return null;
        } else {
            String names = "";
            String ids = "";
            for (Line line : selectedLines) {
                names += line.lineNameShort + ",";
                ids += line.lineNo + ",";
            }

            if (!names.equals("")) {
                names = names.substring(0, names.length() - 1);
            }

            if (!ids.equals("")) {
                ids = ids.substring(0, ids.length() - 1);
            }

            HashMap result = new HashMap<>();
            result.put("name", names);
            result.put("id", ids);
            return result;
        }

    }

    public void loadLines() {
        if (lines != null) {
            lineAdapter.setNewData(lines);
        }

        // Every Line already flagged isSelected counts as picked, so earlier picks are still there
        // when the dialog opens again; selectedLines is a fresh list each time.
        selectedLines = new ArrayList<>();
        if (lines != null) {
            for (Line line : lines) {
                if (line.isSelected) {
                    selectedLines.add(line);
                }

            }
        }
    }

    public void setOnLinesSelectedListener(OnLinesSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Cancel and close only dismiss, and any isSelected flags already toggled stay on the Line
        // objects. Both confirm ids pass buildResult, which may be null, to the optional listener
        // before dismissing.
        switch (v.getId()) {
            case R.id.btnCancel:
            case R.id.viewClose:
                this.dismiss();
                break;
            case R.id.btnConfitm:
            case R.id.btnSure:
                if (listener != null) {
                    listener.onLinesSelected(buildResult());
                }
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.view_dialog_line_loss, null));
        // A transparent background and MATCH_PARENT size let the inflated layout fill the whole
        // window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
        loadLines();
    }

    public interface OnLinesSelectedListener {
        void onLinesSelected(HashMap result);
    }
}
