package com.app.shanghai.metro.ui.suggestions;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.app.shanghai.metro.R;
import com.app.shanghai.metro.widget.SlidingTabStrip;

public class SuggestionTypeAct_ViewBinding implements Unbinder {
  private SuggestionTypeAct target;

  private View intellectView;

  public SuggestionTypeAct_ViewBinding(final SuggestionTypeAct target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", SlidingTabStrip.class);
    target.mRecyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerViewContent, "field 'mRecyclerViewContent'", RecyclerView.class);
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tvRedPoint, "field 'tvRedPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvIntellect, "method 'onClick'");
    intellectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionTypeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mRecyclerViewContent = null;
    target.tvRedPoint = null;

    intellectView.setOnClickListener(null);
    intellectView = null;
  }
}
