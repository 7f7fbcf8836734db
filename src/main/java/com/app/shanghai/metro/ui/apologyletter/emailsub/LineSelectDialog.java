/*
 * Shows a full-screen dialog where the user picks metro lines, either as one "all lines" choice or
 * as single lines in a three-column grid, and reports the choice to LineSelectListener on confirm.
 * Single picks are stored in the isSelected flag of each Line in the list given to the
 * constructor, so the caller's Line objects change in place. The allSelected field holds the "all
 * lines" state. The two states are kept apart: whenever allSelected turns true, every single flag
 * is cleared and the grid redrawn. onCreate must inflate the layout before initViews looks up
 * views, and loadLines needs the adapter that initViews creates.
 */
package com.app.shanghai.metro.ui.apologyletter.emailsub;

import abc.util.ToastUtil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.output.Line;
import com.app.shanghai.metro.utils.JsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LineSelectDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private RecyclerView recyLine;
    private View closeView;
    private TextView tvAllLines;
    private ImageView selectIcon;
    private Button btnConfirm;
    /**
     * Starts true, but loadLines recomputes it from the flags, so this initial value only matters
     * before onCreate runs.
     */
    private boolean allSelected = true;
    private ArrayList<Line> lines;
    private BaseQuickAdapter<Line, BaseViewHolder> lineAdapter;
    private LineSelectListener selectListener;

    public interface LineSelectListener {
        void onSelected(boolean isAllSelected, String selectedLineNos);
    }

    public LineSelectDialog(Context context, ArrayList<Line> lines) {
        super(context);
        this.context = context;
        this.lines = lines;
    }

    private void initViews() {
        recyLine = findViewById(R.id.recyLine);
        closeView = findViewById(R.id.viewClose);
        tvAllLines = findViewById(R.id.tvLine);
        selectIcon = findViewById(R.id.ivSelect);
        btnConfirm = findViewById(R.id.btnConfitm);
        tvAllLines.setText(context.getString(R.string.all_lines));


        closeView.setOnClickListener(this);
        tvAllLines.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // Rebinds each grid cell from the Line's isSelected flag. It produces the same look that
        // the click handler applies directly, so recycled or refreshed cells stay consistent.
        lineAdapter = new BaseQuickAdapter<Line, BaseViewHolder>(R.layout.item_line) {
            @Override
            protected void convert(BaseViewHolder helper, Line item) {
                helper.setText(R.id.tvLine, item.lineNameShort)
                        .setVisible(R.id.ivSelect, item.isSelected)
                        .setBackgroundRes(R.id.tvLine,item.isSelected?R.drawable.edit_lightblue_background:R.drawable.edit_gray_background)
                        .setTextColor(R.id.tvLine, item.isSelected?context.getResources().getColor(R.color.line_select):context.getResources().getColor(R.color.font_black));
            }
        };
        lineAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the flag and restyles the tapped cell in place instead of notifying the
                // adapter, so these styles must match the ones used in convert.
                Line line = (Line) adapter.getData().get(position);
                ImageView ivSelect = view.findViewById(R.id.ivSelect);
                TextView tvName = view.findViewById(R.id.tvLine);
                if (line.isSelected) {
                    ivSelect.setVisibility(View.GONE);
                    line.isSelected = false;
                    tvName.setBackgroundResource(R.drawable.edit_gray_background);
                    tvName.setTextColor(context.getResources().getColor(R.color.font_black));
                } else {
                    ivSelect.setVisibility(View.VISIBLE);
                    line.isSelected = true;
                    tvName.setBackgroundResource(R.drawable.edit_lightblue_background);
                    tvName.setTextColor(context.getResources().getColor(R.color.line_select));
                }
                // once every single line is picked, fall back to the "all lines" state
                allSelected = isAllSelected();
                // refreshAllState both styles the "all lines" row and, when allSelected is true,
                // clears every flag. For example, with three lines, picking the third after the
                // first two turns the row blue and empties the grid.
                refreshAllState();
                if (allSelected) {
                    clearSelection();
                }
            }
        });

        recyLine.setLayoutManager(new GridLayoutManager(context, 3));
        recyLine.setAdapter(lineAdapter);
    }

    /**
     * Returns true only when the list is non-null, non-empty and every flag is set. The first
     * unselected line returns false at once, and a null or empty list also gives false.
     */
    public boolean isAllSelected() {
        boolean isAllSelected = false;
        if (lines != null) {
            for (Line line : lines) {
                if (line.isSelected) {
                    isAllSelected = true;
                } else {
                    return false;
                }
            }
        }
        return isAllSelected;
    }

    public String getSelectedLineNos() {
        List<String> lineNos = new ArrayList<>();

        if (allSelected) {
            for (Line line : lines) {
                lineNos.add(line.lineNo);
            }
        } else {
            if (lines != null)
                for (Line line : lines) {
                    if (line.isSelected) {
                        lineNos.add(line.lineNo);
                    }
                }
        }

        return JsonUtil.objetcToJson(lineNos);
    }


    /**
     * Fills the grid, then derives allSelected from the incoming flags. If every line arrives
     * flagged, refreshAllState clears them, so the dialog opens in the all-lines state.
     */
    public void loadLines() {
        if (lines != null) {
            lineAdapter.setNewData(lines);
        }

        allSelected = isAllSelected();
        refreshAllState();
    }


    public void clearSelection() {
        if (lines != null) {
            for (Line line : lines) {
                line.isSelected = false;
            }
        }
        lineAdapter.notifyDataSetChanged();
    }

    /**
     * Called wherever allSelected may have changed. Its true branch also clears the single flags,
     * which keeps the two states apart.
     */
    public void refreshAllState() {
        if (allSelected) {
            selectIcon.setVisibility(View.VISIBLE);
            tvAllLines.setBackgroundResource(R.drawable.edit_lightblue_background);
            tvAllLines.setTextColor(context.getResources().getColor(R.color.line_select));
            clearSelection();
        } else {
            selectIcon.setVisibility(View.GONE);
            tvAllLines.setBackgroundResource(R.drawable.edit_gray_background);
            tvAllLines.setTextColor(context.getResources().getColor(R.color.font_black));
        }
    }

    public void setSelectListener(LineSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        // Only views registered in initViews reach this switch. Taps on grid cells go to the
        // adapter's item listener, even though their text view shares the tvLine id.
        switch (v.getId()) {
            case R.id.viewClose:
                dismiss();
                break;
            case R.id.tvLine:
                if (allSelected) {
                    allSelected = false;
                } else {
                    allSelected = true;
                }
                // Both directions end with every flag cleared, so turning "all lines" off leaves
                // nothing selected until a cell is tapped.
                refreshAllState();
                clearSelection();
                break;
            case R.id.btnConfitm:
                // The selection string is parsed back into a list so an empty choice is rejected
                // with a toast. This happens when "all lines" is off and no cell is flagged, and
                // the dialog then stays open.
                if (JsonUtil.jsonToList(getSelectedLineNos(), String.class).size() == 0) {
                    ToastUtil.show(context.getString(R.string.Pleasechooselinesofyourattention));
                    return;
                }
                if (selectListener != null) {
                    selectListener.onSelected(allSelected, getSelectedLineNos());
                }
                dismiss();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.view_dialog_line, null);
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1 is MATCH_PARENT for width and height, and the transparent drawable replaces the
        // default dialog window background.
        getWindow().setLayout(-1, -1);
        // Views exist only after setContentView, and loadLines uses the adapter created in
        // initViews, so these calls must stay in this order.
        initViews();
        loadLines();
    }
}
